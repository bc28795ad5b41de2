/*
 * Declares a ViewBinding for its layout that holds no view references and offers only getRoot.
 */
package com.quadarex.tianqi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAddCityBinding implements ViewBinding {

    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
