/*
 * Serves fragments to a ViewPager from a list filled by addFragment, with tab titles kept in a
 * second list that is read by the same position.
 */
package com.cynorix.nepachannel.feature.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

class HomeViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val fragmentList = ArrayList<Fragment>()
    private val fragmentNameList: ArrayList<String> = ArrayList()

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fragmentNameList[position]
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged treat every page as gone, so the pager rebuilds all
     * pages.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    fun addFragment(fragment: Fragment) {
        fragmentList.add(fragment)
    }

    /**
     * Adding both together keeps each title at its fragment's index.
     */
    fun addFragment(fragment: Fragment, name: String) {
        fragmentList.add(fragment)
        fragmentNameList.add(name)
    }
}
