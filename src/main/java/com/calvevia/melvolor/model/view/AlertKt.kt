/*
 * Predefined success and error alerts as top-level properties, each built from a title string
 * resource, a text string resource and an icon. Every read runs the getter and builds a new
 * AlertRes, so createdAt is taken at access time rather than once at load. Gravity is not passed,
 * so each one uses the AlertRes default of TOP.
 */
@file:JvmName("AlertKt")

package com.calvevia.melvolor.model.view

import app.map2.DrawableRes2
import app.map2.StringResources

val uploadToCommunityFailure get() = AlertRes(StringResources.error, StringResources.uploaded_to_community_failure, DrawableRes2.ic_close)

val uploadToCommunitySuccess get() = AlertRes(StringResources.success, StringResources.uploaded_to_community_success, DrawableRes2.ic_check)

val generic get() = AlertRes(StringResources.error, StringResources.error_text, DrawableRes2.ic_close)

val wallpaperSet get() = AlertRes(StringResources.static_wallpaper, StringResources.set_successfully, DrawableRes2.ic_check)

val liveWallpaperSet get() = AlertRes(StringResources.live_wallpaper, StringResources.set_successfully, DrawableRes2.ic_check)

val wallpaperSaved get() = AlertRes(StringResources.success, StringResources.saved, DrawableRes2.ic_check)

val liveWallpaperUpdated get() = AlertRes(StringResources.success, StringResources.live_wallpaper_updated, DrawableRes2.ic_check)

val communityStylesFetchFailed get() = AlertRes(StringResources.error, StringResources.failed_to_fetch_community_styles, DrawableRes2.ic_close)

val signInFailure get() = AlertRes(StringResources.error, StringResources.sign_in_failed, DrawableRes2.ic_close)

val noMoreCommunityStylesFound get() = AlertRes(StringResources.error, StringResources.no_more_community_styles_found, DrawableRes2.ic_close)
