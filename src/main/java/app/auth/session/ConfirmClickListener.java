/*
 * A dialog click listener that confirms the stored JsResult, so the page's pending JavaScript
 * dialog resolves as accepted whichever button index is passed.
 */
package app.auth.session;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class ConfirmClickListener implements DialogInterface.OnClickListener {
    
    public final JsResult jsResult;

    public ConfirmClickListener(WebAuthHost webAuthHost, JsResult jsResult) {
        this.jsResult = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.jsResult.confirm();
    }
}
