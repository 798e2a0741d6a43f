/*
 * Display theme choices, where UNSET is a value distinct from DEFAULT and DARK.
 */
package com.calvevia.melvolor.model

enum class DisplayTheme {
    DEFAULT,
    DARK,
    UNSET
}
