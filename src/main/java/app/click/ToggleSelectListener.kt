/*
 * Click handler that flips the selected state of the given ImageView on every click.
 */
package app.click

import android.view.View
import android.widget.ImageView

class ToggleSelectListener(val imageView: ImageView) : View.OnClickListener {

    override fun onClick(v: View) {
        imageView.isSelected = !imageView.isSelected
    }
}
