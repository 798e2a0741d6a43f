package com.calvevia.melvolor.compose.view

import com.calvevia.melvolor.model.domain.MapStyle

// Content type of each style item: the item is read, but no type is given.
class StylesIndexKeyLambda(val styles: List<MapStyle>) : (Int) -> Any? {
    /**
     * The style at index is read, but the result is always null.
     */
    override fun invoke(index: Int): Any? {
        styles[index]
        return null
    }
}
