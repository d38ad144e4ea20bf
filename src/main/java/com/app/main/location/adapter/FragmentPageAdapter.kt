/*
 * Feeds a fixed list of fragment instances to a ViewPager2 and returns the stored instance for
 * each position rather than building a new one. The four-argument constructor routes through
 * setFragments, which removes the held fragments from the manager, swaps in the new list and
 * refreshes the pager.
 */
package com.app.main.location.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentPageAdapter : FragmentStateAdapter {
    private var fragmentList: List<Fragment> = ArrayList()
    private var mTitles: List<String>? = null

    constructor(ac: FragmentActivity, fm: FragmentManager, fragmentList: List<Fragment>): super(ac){
        this.fragmentList = fragmentList
    }

    constructor(ac: FragmentActivity, fm: FragmentManager, fragmentList: List<Fragment>, mTitles: List<String>): super(ac){
        this.mTitles = mTitles
        setFragments(fm, fragmentList, mTitles)
    }

    // Removes the previously held fragments from the manager before switching to the new list
    private fun setFragments(fm: FragmentManager, fragments: List<Fragment>, mTitles: List<String>) {
        this.mTitles = mTitles
        val ft: FragmentTransaction = fm.beginTransaction()
        // On the constructor path fragmentList is still the empty initial list, so nothing is
        // removed there.
        for (f in fragmentList) {
            ft.remove(f)
        }
        ft.commitAllowingStateLoss()
        // Runs the removal at once, so it completes before the new list is installed and the pager
        // is notified.
        fm.executePendingTransactions()
        fragmentList = fragments
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
       return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
       return fragmentList[position]
    }
}
