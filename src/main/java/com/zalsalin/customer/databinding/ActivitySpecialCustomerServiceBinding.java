/*
 * Implements ViewBinding holding no views or state, and its getRoot returns null to every caller
 * asking.
 */
package com.zalsalin.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySpecialCustomerServiceBinding implements ViewBinding {
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return null;
    }
}
