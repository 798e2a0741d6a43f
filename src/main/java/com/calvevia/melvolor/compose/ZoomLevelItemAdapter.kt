package com.calvevia.melvolor.compose

// Maps an item index to the value the wrapped function gives for the item at that index.
internal class ZoomLevelItemAdapter(
    private val itemContent: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(item: Int): Any? {
        // Out-of-range indices throw IndexOutOfBoundsException instead of returning null.
        return itemContent(items[item])
    }
}
