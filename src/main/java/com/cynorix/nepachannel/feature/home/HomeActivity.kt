/*
 * Hosts the main screen: a view pager holds the home, contact and about fragments, and the bottom
 * navigation bar moves between them instead of swiping. onCreate builds the pager once. Each tap
 * on the bar maps a menu id to a page index, and those indexes follow the order in which the
 * fragments are added to the adapter. A back press first asks the home fragment to leave
 * landscape; otherwise it asks for confirmation before finishing.
 */
package com.cynorix.nepachannel.feature.home

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.cynorix.nepachannel.R
import com.cynorix.nepachannel.feature.about.AboutFragment
import com.cynorix.nepachannel.feature.contact.ContactFragment
import com.cynorix.nepachannel.feature.home.adapter.HomeViewPagerAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.android.synthetic.main.activity_home.*

class HomeActivity: AppCompatActivity(), BottomNavigationView.OnNavigationItemSelectedListener {

    private lateinit var homeFragment: HomeFragment
    private lateinit var contactFragment: ContactFragment
    private lateinit var aboutFragment: AboutFragment

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_home)

        setupViewPager()
        viewpager?.currentItem = 0
    }

    private fun setupViewPager() {
        bottomNavigation?.setOnNavigationItemSelectedListener(this)
        bottomNavigation?.selectedItemId = R.id.action_home

        // Pages are indexed in the order they are added below (home 0, contact 1, about 2), and
        // onNavigationItemSelected relies on that order.
        val adapter = HomeViewPagerAdapter(
            supportFragmentManager
        )


        if (!::homeFragment.isInitialized)
            homeFragment = HomeFragment()

        adapter.addFragment(homeFragment)

        if (!::contactFragment.isInitialized)
            contactFragment = ContactFragment()

        adapter.addFragment(contactFragment)

        if (!::aboutFragment.isInitialized)
            aboutFragment = AboutFragment()

        adapter.addFragment(aboutFragment)

        // Paging is turned off so pages change only through the bottom bar, and an offscreen limit
        // of 3 keeps all three fragments alive while switching.
        viewpager?.setPagingEnabled( false)
        viewpager?.adapter = adapter
        viewpager?.offscreenPageLimit = 3
    }

    override fun onBackPressed() {
        // If the home fragment was never created, there is no landscape state to undo, so the exit
        // dialog shows at once.
        if (!::homeFragment.isInitialized)
            showExitDialog()
        else if (homeFragment.isInLandscape())
            homeFragment.setPortraitScreen()
        else
            showExitDialog()

    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // A menu id not listed here leaves the page unchanged, but true is still returned, so the
        // bar still marks the item selected.
        when (menuItem.itemId) {
            R.id.action_home -> viewpager.currentItem = 0

            R.id.action_contact -> viewpager.currentItem = 1

            R.id.action_about -> viewpager.currentItem = 2
        }
        return true
    }

    // show dialog modal to confirm closing app.
    private fun showExitDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.exit_message)
        builder.setPositiveButton(R.string.yes) { _, _ -> finish() }
        builder.setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
        val dialog = builder.create()
        dialog.show()
    }

    fun setBottomNavBarVisibility(visibility: Int) {
        bottomNavigation?.visibility = visibility
    }
}
