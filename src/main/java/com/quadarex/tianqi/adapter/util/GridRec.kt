/*
 * Gives every cell half the space on each side, so neighbours end up space apart and the outer
 * edge gets half. An odd space loses a pixel: 5 gives 2 per side.
 */
package com.quadarex.tianqi.adapter.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even spacing (in px) around the cells of a grid. */
class GridRec(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space / 2, space / 2, space / 2, space / 2)
    }
}
