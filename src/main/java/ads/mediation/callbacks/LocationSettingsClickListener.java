/*
 * Dialog button handler that opens the system location settings screen for a result and then
 * closes the dialog.
 */
package ads.mediation.callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public LocationSettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The request code 887 identifies this return in the activity's onActivityResult.
        activity.startActivityForResult(intent,887);
        dialog.dismiss();
    }
}
