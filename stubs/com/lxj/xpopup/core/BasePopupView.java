// STAND-IN for XPopup (not served by any reachable registry): a popup view laid over the
// activity's content, holding the layout its subclass gives.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import OooOO0O.OooOOo0.OooO0O0.OooO0OO.OooOO0;

public abstract class BasePopupView extends FrameLayout {
    public OooOO0 popupInfo;
    private View content;
    private boolean created;
    private boolean shown;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout shown in the popup. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the content sits on the screen. */
    protected int getContentGravity() {
        return Gravity.NO_GRAVITY;
    }

    /** Called once, after the layout is inflated and before the popup first shows. */
    protected void OooOOOO() {
    }

    /** Called after the popup is taken off the screen. */
    protected void onDismiss() {
    }

    public Activity getActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /**
     * This stub adds the popup straight to the activity's content view with no show or dismiss
     * animation, unlike XPopup, which animates its popups in and out; a centred popup, for one,
     * scales and fades in from the middle.
     */
    public BasePopupView show() {
        if (shown) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new OooOO0();
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                LayoutParams lp = new LayoutParams(content.getLayoutParams());
                lp.gravity = getContentGravity();
                addView(content, lp);
            }
            OooOOOO();
        }
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.OooO0OO) ? 0x7F000000 : Color.TRANSPARENT);
        ViewGroup host = getActivity().findViewById(android.R.id.content);
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shown = true;
        if (Boolean.TRUE.equals(popupInfo.OooOOOO)) {
            setFocusableInTouchMode(true);
            requestFocus();
        }
        return this;
    }

    public boolean isShow() {
        return shown;
    }

    public void dismiss() {
        if (!shown) {
            return;
        }
        shown = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && shown) {
            if (event.getAction() == KeyEvent.ACTION_UP && Boolean.TRUE.equals(popupInfo.OooO00o)) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Touches that reach the popup itself are outside the content; the popup keeps them from the activity. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && Boolean.TRUE.equals(popupInfo.OooO0O0)) {
            Rect r = new Rect();
            if (content == null || !content.getGlobalVisibleRect(r)
                    || !r.contains((int) event.getRawX(), (int) event.getRawY())) {
                dismiss();
            }
        }
        return true;
    }
}
