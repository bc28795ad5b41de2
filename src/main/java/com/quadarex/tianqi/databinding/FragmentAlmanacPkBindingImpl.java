/*
 * Concrete binding for the almanac comparison layout. mapBindings walks the inflated tree and
 * fills a 34-slot array, using a static table from view ids to slots. The constructor then casts
 * those slots into the base class fields. Changes are tracked in the bitmask mDirtyFlags, always
 * read and written under synchronized(this). setVariable and the LiveData callbacks set bits and
 * request a rebind. executeBindings takes the mask, reads city and date from the view model,
 * re-registers both observers, and writes the results into two text views. The constructor ends
 * with invalidateAll so the first pass binds everything.
 */
package com.quadarex.tianqi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentAlmanacPkBindingImpl extends FragmentAlmanacPkBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array. Slots 0 to 2 are not
        // listed: the root and the two text views carrying expressions are found by their binding
        // tags instead, and the constructor reads them from those slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297429, 3);
        sViewsWithIds.put(2131296693, 4);
        sViewsWithIds.put(2131297425, 5);
        sViewsWithIds.put(2131296562, 6);
        sViewsWithIds.put(2131304341, 7);
        sViewsWithIds.put(2131304337, 8);
        sViewsWithIds.put(2131297882, 9);
        sViewsWithIds.put(2131297594, 10);
        sViewsWithIds.put(2131297903, 11);
        sViewsWithIds.put(2131297595, 12);
        sViewsWithIds.put(2131297887, 13);
        sViewsWithIds.put(2131297888, 14);
        sViewsWithIds.put(2131296397, 15);
        sViewsWithIds.put(2131296398, 16);
        sViewsWithIds.put(2131296416, 17);
        sViewsWithIds.put(2131297390, 18);
        sViewsWithIds.put(2131297582, 19);
        sViewsWithIds.put(2131296705, 20);
        sViewsWithIds.put(2131297895, 21);
        sViewsWithIds.put(2131297583, 22);
        sViewsWithIds.put(2131297400, 23);
        sViewsWithIds.put(2131297869, 24);
        sViewsWithIds.put(2131297401, 25);
        sViewsWithIds.put(2131297870, 26);
        sViewsWithIds.put(2131297581, 27);
        sViewsWithIds.put(2131297580, 28);
        sViewsWithIds.put(2131297391, 29);
        sViewsWithIds.put(2131297896, 30);
        sViewsWithIds.put(2131304358, 31);
        sViewsWithIds.put(2131297859, 32);
        sViewsWithIds.put(2131297646, 33);
    }
    /**
     * The root ScrollView, taken from slot 0 of the mapped array.
     */
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public FragmentAlmanacPkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the array length mapBindings fills, covering the highest slot, 33. Adding a slot
        // to the table without raising this count would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, null, sViewsWithIds));
    }
    private FragmentAlmanacPkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed sources: city at local id 0 and date at local id 1. Each
        // slot is cast to the type the base constructor expects, so a layout whose view type
        // differs from its slot fails here with a ClassCastException.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.quadarex.tianqi.widget.PkBarChartView) bindings[28]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.ProgressBar) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[31]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The binding tags were needed only to locate these three views; clearing them leaves each
        // view's tag free for other use.
        this.mboundView0.setTag(null);
        this.cityNameText.setTag(null);
        this.hintText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            this.mViewModel = (com.quadarex.tianqi.viewmodel.CitySelectionViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCity(fieldId);
            case 1 :
                return onChangeViewModelDate(fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 stands for a change to the whole observed value, which is how a LiveData
     * update arrives. It sets bit 0x1, which only the city mask 0xd contains.
     */
    public final boolean onChangeViewModelCity(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the city handler, but it sets bit 0x2, which only the date mask 0xe contains.
     */
    public final boolean onChangeViewModelDate(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelCity = null;
        com.quadarex.tianqi.viewmodel.CitySelectionViewModel viewModel = mViewModel;
        java.lang.String viewModelCityGetValue = null;
        java.lang.String viewModelDateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDate = null;
        java.lang.String javaLangStringViewModelCity = null;
        boolean viewModelCityGetValueNotNull = false;
        boolean viewModelDateGetValueNotNull = false;

        // 0xf covers bits 0 to 3: city, date, viewModel and the invalidateAll flag. With none of
        // these set there is nothing to bind.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers city, viewModel and invalidate. For a date-only update the mask is 0x2:
            // 0x2 & 0xd is 0, so this branch is skipped, while 0x2 & 0xe is 2, so only hintText is
            // rewritten.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.city
                    viewModelCity = viewModel.city;
                }
                // Runs even when viewModel is null. Registering at local id 0 routes later city
                // changes to onFieldChange, and passing null drops the observer left by an earlier
                // view model.
                updateLiveDataRegistration(0, viewModelCity);

                if (viewModelCity != null) {
                    // read viewModel.city.getValue()
                    viewModelCityGetValue = viewModelCity.getValue();
                }

                // read viewModel.city.getValue() != null
                viewModelCityGetValueNotNull = (viewModelCityGetValue) != (null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelCityGetValueNotNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }

            // 0xe covers date, viewModel and invalidate, so a city-only change (0x1) leaves the
            // date untouched.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.date
                    viewModelDate = viewModel.date;
                }
                // Mirrors the city registration at local id 1, attaching to or detaching from the
                // current date LiveData.
                updateLiveDataRegistration(1, viewModelDate);

                if (viewModelDate != null) {
                    // read viewModel.date.getValue()
                    viewModelDateGetValue = viewModelDate.getValue();
                }

                // read viewModel.date.getValue() != null
                viewModelDateGetValueNotNull = (viewModelDateGetValue) != (null);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelDateGetValueNotNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
                // A missing view model, missing LiveData and null value all end here as a null
                // city value, so each case shows the fixed fallback label rather than null.
                if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel.city.getValue() != null ? viewModel.city.getValue() : "当前城市"
                    javaLangStringViewModelCity = ((viewModelCityGetValueNotNull) ? (viewModelCityGetValue) : ("当前城市"));
                }
                // A null date becomes the empty string, so hintText shows no text instead of
                // keeping a stale value.
                if ((dirtyFlags & 0xeL) != 0) {
                    // read viewModel.date.getValue() != null ? viewModel.date.getValue() : ""
                    viewModelDateGetValue = ((viewModelDateGetValueNotNull) ? (viewModelDateGetValue) : (""));
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Only the text views whose masks matched are written. The adapter leaves a view alone
            // when its text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityNameText, javaLangStringViewModelCity);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Uses the same date mask as the read above, so hintText is written only in the passes
            // that reread the date.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelDateGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.city
        flag 1 (0x2L): viewModel.date
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.date.getValue() != null ? viewModel.date.getValue() : ""
        flag 5 (0x20L): viewModel.date.getValue() != null ? viewModel.date.getValue() : ""
        flag 6 (0x40L): viewModel.city.getValue() != null ? viewModel.city.getValue() : "当前城市"
        flag 7 (0x80L): viewModel.city.getValue() != null ? viewModel.city.getValue() : "当前城市"
    flag mapping end*/
}
