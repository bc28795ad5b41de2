/*
 * One session instance whose getContext returns App.instance, which stays null until App.onCreate
 * has run.
 */
package app.sdk.oauth.core.session;

import android.content.Context;

import com.quadarex.tianqi.App;

/**
 * The sign-in session; its Context is the application's.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return App.instance;
    }
}
