/*
 * Models the premium entitlement as one immutable value, usually built through three factories.
 * inactive means no access, lifetime means a one-off purchase, and premium means a time-limited
 * subscription. The factories fix hasPremiumAccess and isLifetime, so any value they make has
 * access whenever isLifetime is true.
 */
package com.calvevia.melvolor.model

/**
 * The user's entitlement as last reported by the billing SDK. Dates are epoch milliseconds, null
 * when unknown; store is the SDK's store name (e.g. PLAY_STORE).
 */
data class Subscription(
    val hasPremiumAccess: Boolean,
    val isLifetime: Boolean,
    val productId: String? = null,
    val expirationDateMillis: Long? = null,
    val willRenew: Boolean = false,
    val periodType: String? = null,
    val latestPurchaseDateMillis: Long? = null,
    val originalPurchaseDateMillis: Long? = null,
    val store: String? = null
) {
    companion object {
        /**
         * Only the two flags are given; every other field takes its default of null or false.
         */
        fun inactive() = Subscription(hasPremiumAccess = false, isLifetime = false)

        /**
         * expirationDateMillis stays null and willRenew false here, and premium also accepts a
         * null expiry, so isLifetime, not a null expiry, is what marks a lifetime purchase.
         */
        fun lifetime(
            productId: String,
            latestPurchaseDateMillis: Long?,
            originalPurchaseDateMillis: Long?,
            store: String
        ) = Subscription(
            hasPremiumAccess = true,
            isLifetime = true,
            productId = productId,
            latestPurchaseDateMillis = latestPurchaseDateMillis,
            originalPurchaseDateMillis = originalPurchaseDateMillis,
            store = store
        )

        /**
         * productId and store must be non-null, while the expiry, period type and dates may be
         * null when they are unknown.
         */
        fun premium(
            productId: String,
            expirationDateMillis: Long?,
            willRenew: Boolean,
            periodType: String?,
            latestPurchaseDateMillis: Long?,
            originalPurchaseDateMillis: Long?,
            store: String
        ) = Subscription(
            hasPremiumAccess = true,
            isLifetime = false,
            productId = productId,
            expirationDateMillis = expirationDateMillis,
            willRenew = willRenew,
            periodType = periodType,
            latestPurchaseDateMillis = latestPurchaseDateMillis,
            originalPurchaseDateMillis = originalPurchaseDateMillis,
            store = store
        )
    }
}
