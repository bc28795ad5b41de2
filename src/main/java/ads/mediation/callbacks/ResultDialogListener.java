/*
 * A click on any dialog button publishes the value 2 to the shared EventBus subject.
 */
package ads.mediation.callbacks;

import android.content.DialogInterface;

public class ResultDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventBus.subject.onNext(2);
    }
}
