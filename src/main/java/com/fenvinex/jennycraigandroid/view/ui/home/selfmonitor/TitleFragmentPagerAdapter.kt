/*
 * Pager adapter backed by two parallel lists, fragments and titles, that each add and remove keep
 * index-aligned. Every change calls notifyDataSetChanged. getItemPosition then returns
 * POSITION_NONE for a fragment no longer listed, so the pager drops it, and its current index
 * otherwise, so a moved page is repositioned.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class TitleFragmentPagerAdapter : FragmentStatePagerAdapter {

    private val mFragmentList = ArrayList<Fragment>()
    private val mFragmentTitleList = ArrayList<String>()
    constructor(fm: FragmentManager, behaviour: Int) : super(fm, behaviour) {
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList.get(position)
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    fun addFragment(fragment: Fragment, title: String) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
        notifyDataSetChanged();
    }

    /**
     * position must be between 0 and the current size inclusive, otherwise add throws
     * IndexOutOfBoundsException.
     */
    fun addFragment(fragment: Fragment, title: String, position: Int) {
        mFragmentList.add(position, fragment)
        mFragmentTitleList.add(position, title)
        notifyDataSetChanged()
    }

    fun removeFragment(position: Int) {
        mFragmentList.removeAt(position)
        mFragmentTitleList.removeAt(position)
        notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mFragmentTitleList.get(position)
    }

    override fun getItemPosition(`object`: Any): Int {
        val index = mFragmentList.indexOf(`object`)
        return if (index < 0)
            PagerAdapter.POSITION_NONE
        else
            index


    }
}
