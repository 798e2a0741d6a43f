/*
 * Each call of this lambda builds a new default Dimens instance.
 */
package com.calvevia.melvolor.compose.styles

import app.theme.Dimens

@Suppress("ObjectPropertyName")
val LocalAppDimensDefault = { Dimens() }
