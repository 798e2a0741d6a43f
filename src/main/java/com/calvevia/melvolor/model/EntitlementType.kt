/*
 * Two entitlement kinds, each carrying its own string identifier in entitlementId.
 */
package com.calvevia.melvolor.model

enum class EntitlementType(val entitlementId: String) {
    PREMIUM("pro"),
    LIFETIME("lifetime")
}
