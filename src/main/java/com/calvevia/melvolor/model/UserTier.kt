package com.calvevia.melvolor.model

/**
 * What a user may use. FREE is the default (also for an unknown saved id); PREMIUM comes from an
 * active subscription, LIFETIME from a lifetime purchase, GRANDFATHERED from paying or engaging
 * before subscriptions existed. A [maxConfigurations] of 0 or less means unlimited.
 */
enum class UserTier(
    val id: Int,
    val displayName: String,
    val maxConfigurations: Int,
    private val features: Set<Feature>
) {
    FREE(0, "Free", 3, emptySet()),
    PREMIUM(1, "Premium", 0, Feature.entries.toSet()),
    LIFETIME(2, "Lifetime", 0, Feature.entries.toSet()),
    GRANDFATHERED(3, "Grandfathered", 0, Feature.entries.toSet());

    enum class Feature { PREMIUM_STYLES, ADVANCED_CUSTOMIZATION, MAP_3D, AIR_QUALITY_OVERLAY, WEATHER_OVERLAY }

    fun hasFeature(feature: Feature): Boolean = feature in features

    val canAccessPremiumStyles: Boolean get() = hasFeature(Feature.PREMIUM_STYLES)

    companion object {
        fun fromId(id: Int): UserTier = entries.firstOrNull { it.id == id } ?: FREE
    }
}
