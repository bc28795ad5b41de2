/*
 * Ties one context to the FusionClient built from it. That client may keep the application context
 * rather than this one.
 */
package app.location.service;

import android.content.Context;

import app.location.fusion.FusionClient;

/** The location engine of one app: its context and the client that runs it. */
public class LocationService {
    public final Context context;
    public FusionClient fusion;

    public LocationService(Context context) {
        this.context = context;
        this.fusion = new FusionClient(context);
    }
}
