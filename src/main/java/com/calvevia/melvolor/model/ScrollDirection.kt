/*
 * Four scroll direction values, where NONE is an explicit no-direction choice.
 */
package com.calvevia.melvolor.model

enum class ScrollDirection {
    NONE,
    HORIZONTAL,
    VERTICAL,
    DIAGONAL
}
