// STAND-IN for androidx.databinding:databinding-adapters (not served by any reachable registry).
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text unless it is already the same characters, so the cursor and listeners are spared. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        // Unlike the library, a Spanned with the same characters but new spans is skipped here.
        if (text != null && text.toString().contentEquals(old)) {
            return;
        }
        view.setText(text);
    }
}
