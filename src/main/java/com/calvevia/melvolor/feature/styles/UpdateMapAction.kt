/*
 * Applies a style to a row's map by calling g(1) first and then posting a StyleUpdateTask to the
 * row's view.
 */
package com.calvevia.melvolor.feature.styles

import com.calvevia.melvolor.model.domain.MapStyle
import m3.b_2
import tasks.StyleUpdateTask
import viewholder.StyleViewHolder

internal class UpdateMapAction(
    private val map: b_2,
    private val holder: StyleViewHolder,
    private val style: MapStyle,
) : () -> Boolean {
    override fun invoke(): Boolean {
        map.g(1)

        val job = StyleUpdateTask(13, map, style)

        // View.post queues the task on the UI thread and returns false if it could not be queued.
        return holder.itemView.post(job)
    }
}
