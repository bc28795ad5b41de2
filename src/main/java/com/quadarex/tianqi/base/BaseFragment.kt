/*
 * Inflates the subclass's layout, then clears the view cache and calls setupViews once the view
 * exists. findCachedViewById serves later lookups from a cache keyed by id.
 */
package com.quadarex.tianqi.base

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    private val viewCache = SparseArray<View?>()

    abstract fun getLayoutId(): Int

    abstract fun setupViews()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared for each new view, so a recreated view is never served views from the old one.
        viewCache.clear()
        setupViews()
    }

    /** The view with this id in the fragment's layout, looked up once per view. */
    fun findCachedViewById(id: Int): View? {
        // A null result is cached too, but get returns null for it, so an id that is missing is
        // searched again on every call.
        viewCache.get(id)?.let { return it }
        val found = view?.findViewById<View>(id)
        viewCache.put(id, found)
        return found
    }
}
