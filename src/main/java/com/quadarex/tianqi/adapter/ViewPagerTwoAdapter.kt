/*
 * Pages through a fixed list of Fragment instances with FragmentStatePagerAdapter, so the page
 * count and contents come straight from that list.
 */
package com.quadarex.tianqi.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerTwoAdapter : FragmentStatePagerAdapter {

    var fragments: List<Fragment>


    constructor(
        fm: FragmentManager, list: List<Fragment>
    ) : super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        this.fragments = list
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // Returns the same instance on each call rather than creating a new one.
        return fragments[position]
    }
}
