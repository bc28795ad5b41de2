package app.ui.list.adapter.base.binder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Binds items of type [T] to view holders of type [VH] for a binder-based adapter.
 * The context is set by the adapter before [getContext] may be used.
 */
abstract class BinderAdapter<T, VH : BaseViewHolder> {

    // First id list, created on first use
    val idsPrimary: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) {
        // NONE skips locking, so first access from two threads may create two lists.
        arrayListOf<Int>()
    }

    // Second id list, created on first use
    val idsSecondary: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf<Int>()
    }

    @JvmField
    var context: Context? = null

    fun setContext(context: Context) {
        this.context = context
    }


    fun getContext(): Context {
        // Throws IllegalStateException when setContext() has not been called yet.
        checkNotNull(context) {
            "This " + this +
                    " has not been attached to BaseBinderAdapter yet.\n" +
                    "                    You should not call the method before onCreateViewHolder()."
        }
        // The cast cannot fail here because the check above has thrown on null.
        return context as Context
    }

    /**
     * Implement this method and add sub class logic.
     */
    abstract fun createViewHolder(parent: ViewGroup, viewType: Int): VH



    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param holder A fully-initialized ViewHolder.
     * @param item   The item that needs to be displayed.
     */
    abstract fun bindItem(holder: VH, item: T)


    /**
     * Update the ViewHolder with the given payloads. Does nothing by default.
     *
     * @param holder   A fully-initialized ViewHolder which will be changed.
     * @param payloads if payloads is not empty,you can use them to partially update the ViewHolder
     */
    open fun onBindPayloads(holder: BaseViewHolder, payloads: List<Any>) {}

    open fun onViewDetached(holder: VH) {}

    open fun onViewAttached(holder: VH) {}

    /**
     * Returns false by default.
     */
    open fun onFailedToRecycleView(holder: VH): Boolean {
        return false
    }

    /**
     * @param holder
     * @param view
     * @return false by default
     */
    open fun onItemChildLongClick(holder: BaseViewHolder, view: View): Boolean {
        return false
    }

    /**
     * @param holder
     * @param view
     */
    open fun onItemChildClick(holder: BaseViewHolder, view: View) {}

    /**
     * @param holder ViewHolder
     * @return false by default
     */
    open fun onItemLongClick(holder: BaseViewHolder, view: View): Boolean {
        return false
    }

    /**
     * @param holder ViewHolder
     */
    open fun onItemClick(holder: BaseViewHolder, view: View) {}
}
