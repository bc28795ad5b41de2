// STAND-IN for carbs IndicatorView (not served by any reachable registry): a row of items (the
// child views the layout gives), one selected at a time; a tap selects an item and reports the
// old and new index.
package cn.carbs.android.indicatorview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class IndicatorView extends LinearLayout {
    public interface OnIndicatorChangedListener {
        void onIndicatorChanged(int oldSelectedIndex, int newSelectedIndex);
    }

    private OnIndicatorChangedListener listener;
    private int selectedIndex;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            int index = i;
            getChildAt(i).setOnClickListener(v -> setIndex(index));
            getChildAt(i).setSelected(i == selectedIndex);
        }
    }

    public void setOnIndicatorChangedListener(OnIndicatorChangedListener listener) {
        this.listener = listener;
    }

    public void setIndex(int index) {
        int old = selectedIndex;
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (old != index && listener != null) {
            listener.onIndicatorChanged(old, index);
        }
    }
}
