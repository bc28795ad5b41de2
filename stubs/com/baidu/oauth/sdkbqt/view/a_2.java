// STAND-IN for the sign-in SDK's web sign-in activity (sign-in services are not rebuilt): it
// hosts the sign-in web view with a progress bar and a retry view, and loads the URL it is
// started with (extra "url").
package com.baidu.oauth.sdkbqt.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.baidu.oauth.sdkbqt.auth.i;

import app.auth.session.DelayedUrlLoader;
import sdk.oauth.web.activity.ActivityRefCallback;
import sdk.oauth.web.activity.RunOnUiClickListener;

public class a_2 extends Activity {
    public i OooO0oO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        OooO0oO = new i(this);
        ProgressBar progress = new ProgressBar(this);
        Button retry = new Button(this);
        retry.setText("Retry");
        retry.setVisibility(Button.INVISIBLE);
        retry.setOnClickListener(new RunOnUiClickListener(this, retry));
        root.addView(OooO0oO);
        root.addView(progress);
        root.addView(retry);
        setContentView(root);
        OooO0oO.OooOOO0 = progress;
        OooO0oO.OooO = OooO0oO;
        OooO0oO.OooO0oo = retry;
        OooO0oO.OooOOo0 = new ActivityRefCallback(this);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            OooO0oO.post(new DelayedUrlLoader(OooO0oO, url));
        }
    }

    /** Ends the sign-in page without a result. */
    public void close() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
