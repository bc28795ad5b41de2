// STAND-IN for androidx.databinding:databinding-runtime (not served by any reachable registry).
// Only what the project's hand-written binding classes call: view lookup by tag or id, LiveData
// observation through a lifecycle owner, and rebinding on the main thread.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private final LiveData<?>[] mLiveData;
    private final Observer<?>[] mObservers;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        // Runs even when the root is detached; the library defers that until the root is attached
        // again.
        executePendingBindings();
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLiveData = new LiveData<?>[localFieldCount];
        mObservers = new Observer<?>[localFieldCount];
    }

    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }

    public abstract boolean setVariable(int variableId, @Nullable Object value);

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Runs the bindings now if anything is dirty. */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Schedules executePendingBindings on the main thread, once per batch of changes. */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // The library skips this while the lifecycle owner is below STARTED and uses a frame
        // callback; this posts at once on a plain Handler.
        MAIN.post(mRebindRunnable);
    }

    protected void setRootTag(View view) {
        // Uses the view's plain tag, where the library stores the binding under R.id.dataBinding.
        view.setTag(this);
    }

    /** LiveData is observed only while an owner is set, as with the generated code. */
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        for (int i = 0; i < mLiveData.length; i++) {
            unobserve(i);
        }
        mLifecycleOwner = owner;
        for (int i = 0; i < mLiveData.length; i++) {
            observe(i);
        }
    }

    /** Makes local field {@code localFieldId} observe {@code liveData}; returns whether it changed. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        if (mLiveData[localFieldId] == liveData) {
            return false;
        }
        unobserve(localFieldId);
        mLiveData[localFieldId] = liveData;
        observe(localFieldId);
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void observe(int id) {
        LiveData live = mLiveData[id];
        if (live == null || mLifecycleOwner == null) {
            return;
        }
        Observer observer = value -> {
            if (onFieldChange(id, live, 0)) {
                requestRebind();
            }
        };
        mObservers[id] = observer;
        live.observe(mLifecycleOwner, observer);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void unobserve(int id) {
        if (mLiveData[id] != null && mObservers[id] != null) {
            ((LiveData) mLiveData[id]).removeObserver((Observer) mObservers[id]);
        }
        mObservers[id] = null;
    }

    /**
     * Collects the views of {@code root} into an array of {@code numBindings} slots: a view tagged
     * "layout/..._N" or "binding_N" goes to slot N, and a view whose id is in {@code viewsWithIds}
     * goes to the slot mapped there.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, Object includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        // includes is ignored, so included layouts get no bindings of their own. A layout tag also
        // counts on any view here, not only on the root as in the library.
        mapBindings(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int index = -1;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String s = (String) tag;
            if (s.startsWith("layout") && s.lastIndexOf('_') > 0) {
                index = parseIndex(s.substring(s.lastIndexOf('_') + 1));
            } else if (s.startsWith("binding_")) {
                index = parseIndex(s.substring("binding_".length()));
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    private static int parseIndex(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
