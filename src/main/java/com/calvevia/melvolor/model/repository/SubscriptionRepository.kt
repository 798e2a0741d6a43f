/*
 * Keeps the app's view of the user's paid access in step with the RevenueCat Purchases singleton
 * and exposes it as state flows. Customer info arrives by four paths: the listener registered at
 * construction, the initial fetch, a completed purchase and a restore. Each path caches the raw
 * CustomerInfo and maps it to a Subscription. The isReady flow turns true once the listener or
 * initial fetch answers or fails, so callers can wait before trusting the subscription state. The
 * history queries read only the cached CustomerInfo, and close() detaches the listener.
 */
package com.calvevia.melvolor.model.repository

import android.app.Activity
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.models.StoreTransaction
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.model.EntitlementType
import com.calvevia.melvolor.model.Subscription
import java.io.Closeable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SubscriptionRepository(
    private val analytics: Analytics
) : Closeable {
    /**
     * Starts inactive, so readers see no access until customer info has arrived.
     */
    private val _subscriptionState = MutableStateFlow(Subscription.inactive())
    private val subscriptionState = _subscriptionState.asStateFlow()
    /**
     * Last raw CustomerInfo seen; it stays null until a fetch, listener update, purchase or
     * restore succeeds, and the history queries return null or false until then.
     */
    private var cachedCustomerInfo: CustomerInfo? = null
    private val _isReady = MutableStateFlow(false)
    private val isReady = _isReady.asStateFlow()

    /**
     * Each update pushed by the SDK replaces both the cache and the mapped state, and releases
     * anyone waiting on isReady.
     */
    private val customerInfoListener = UpdatedCustomerInfoListener {
        cachedCustomerInfo = it
        _subscriptionState.value = it.toSubscription()
        _isReady.value = true
    }

    init {
        try {
            Purchases.sharedInstance.updatedCustomerInfoListener = customerInfoListener
            refreshSubscriptionState()
        } catch (e: IllegalStateException) {
            _isReady.value = true
            analytics.logException(e)
            refreshSubscriptionState()
        }
    }

    /**
     * On error the subscription keeps its previous value but isReady still becomes true, so ready
     * means an answer or failure was seen, not that the user is subscribed.
     */
    private fun refreshSubscriptionState() {
        try {
            Purchases.sharedInstance.getCustomerInfo(object : ReceiveCustomerInfoCallback {
                override fun onError(error: PurchasesError) {
                    analytics.logNamedEvent("revenue_cat_error")
                    _isReady.value = true
                }

                override fun onReceived(customerInfo: CustomerInfo) {
                    cachedCustomerInfo = customerInfo
                    _subscriptionState.value = customerInfo.toSubscription()
                    _isReady.value = true
                }
            })
        } catch (e: IllegalStateException) {
            _isReady.value = true
        }
    }

    /**
     * Lifetime is checked first, so a customer holding both active lifetime and premium
     * entitlements maps to lifetime; with neither active the result is inactive.
     */
    private fun CustomerInfo.toSubscription(): Subscription {
        val premium = entitlements.active[EntitlementType.PREMIUM.entitlementId]
        val lifetime = entitlements.active[EntitlementType.LIFETIME.entitlementId]
        return when {
            lifetime != null -> Subscription.lifetime(
                productId = lifetime.productIdentifier,
                latestPurchaseDateMillis = lifetime.latestPurchaseDate?.time,
                originalPurchaseDateMillis = lifetime.originalPurchaseDate?.time,
                store = lifetime.store.name
            )
            premium != null -> Subscription.premium(
                productId = premium.productIdentifier,
                expirationDateMillis = premium.expirationDate?.time,
                willRenew = premium.willRenew,
                periodType = premium.periodType?.name,
                latestPurchaseDateMillis = premium.latestPurchaseDate?.time,
                originalPurchaseDateMillis = premium.originalPurchaseDate?.time,
                store = premium.store.name
            )
            else -> Subscription.inactive()
        }
    }

    /**
     * Clearing the listener stops the SDK from calling back into this instance; a failure here
     * leaves nothing to detach, so it is ignored.
     */
    override fun close() {
        try {
            Purchases.sharedInstance.updatedCustomerInfoListener = null
        } catch (e: IllegalStateException) {
            // do nothing
        }
    }

    fun getCurrentSubscription(): Subscription = _subscriptionState.value

    /**
     * Looks at every entitlement, active or expired, and ignores non-positive times; for original
     * purchase times 5000, 0 and 3000 the result is 3000. No cache, no dates or any exception
     * gives null.
     */
    fun getEarliestPurchaseDate(): Long? {
        return try {
            val customerInfo = cachedCustomerInfo
            if (customerInfo != null) {
                // Check all entitlements for purchase dates, not just active ones
                val purchaseDates = customerInfo.entitlements.all.values.mapNotNull { entitlement ->
                    entitlement.originalPurchaseDate?.time
                }
                purchaseDates.filter { it > 0 }.minOrNull()
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Changes no state; errors are logged before being forwarded.
     */
    fun getOfferings(onSuccess: (Offerings) -> Unit, onError: (PurchasesError) -> Unit) {
        Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsCallback {
            override fun onError(error: PurchasesError) {
                analytics.logNamedEvent("revenue_cat_error")
                onError.invoke(error)
            }

            override fun onReceived(offerings: Offerings) {
                onSuccess.invoke(offerings)
            }
        })
    }

    fun getSubscriptionState() = subscriptionState

    /**
     * PREMIUM excludes lifetime holders, so a lifetime subscription answers false for PREMIUM and
     * true for LIFETIME.
     */
    fun hasEntitlement(entitlementType: EntitlementType): Boolean {
        val subscription = getCurrentSubscription()

        return when (entitlementType) {
            EntitlementType.PREMIUM -> subscription.hasPremiumAccess && !subscription.isLifetime
            EntitlementType.LIFETIME -> subscription.isLifetime
        }
    }

    fun hasPremiumAccess(): Boolean = getCurrentSubscription().hasPremiumAccess

    /**
     * True when any entitlement, active or expired, carries the lifetime id; no cache or an
     * exception gives false.
     */
    fun hasLifetimePurchaseHistory(): Boolean {
        return try {
            val customerInfo = cachedCustomerInfo
            if (customerInfo != null) {
                // Check if user has any lifetime entitlement (active or not)
                val hasActiveLifetime = customerInfo.entitlements.active.values.any { 
                    it.identifier == EntitlementType.LIFETIME.entitlementId 
                }
                val hasAnyLifetime = customerInfo.entitlements.all.values.any { 
                    it.identifier == EntitlementType.LIFETIME.entitlementId 
                }
                
                // User has made a lifetime purchase if they have any lifetime entitlement
                hasActiveLifetime || hasAnyLifetime
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    fun isReady() = isReady

    /**
     * Does not touch isReady; on success the cache and state are updated before onSuccess runs, so
     * the callback already sees the new subscription.
     */
    fun purchasePackage(
        activity: Activity,
        packageToPurchase: Package,
        onSuccess: (StoreTransaction, CustomerInfo) -> Unit,
        onError: (PurchasesError) -> Unit
    ) {
        Purchases.sharedInstance.purchase(
            PurchaseParams.Builder(activity, packageToPurchase).build(),
            object : PurchaseCallback {
                override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
                    analytics.logNamedEvent("purchase_completed")
                    cachedCustomerInfo = customerInfo
                    _subscriptionState.value = customerInfo.toSubscription()
                    onSuccess.invoke(storeTransaction, customerInfo)
                }

                override fun onError(error: PurchasesError, userCancelled: Boolean) {
                    // A cancellation by the user invokes neither callback and logs nothing.
                    if (!userCancelled) {
                        analytics.logNamedEvent("purchase_failed")
                        onError.invoke(error)
                    }
                }
            }
        )
    }

    /**
     * On success the cache and state are replaced before onSuccess runs; on failure the state is
     * left as it was.
     */
    fun restorePurchases(
        onSuccess: (CustomerInfo) -> Unit,
        onError: (PurchasesError) -> Unit
    ) {
        Purchases.sharedInstance.restorePurchases(object : ReceiveCustomerInfoCallback {
            override fun onReceived(customerInfo: CustomerInfo) {
                analytics.logNamedEvent("restore_completed")
                cachedCustomerInfo = customerInfo
                _subscriptionState.value = customerInfo.toSubscription()
                onSuccess.invoke(customerInfo)
            }

            override fun onError(error: PurchasesError) {
                analytics.logNamedEvent("restore_failed")
                onError.invoke(error)
            }
        })
    }
}
