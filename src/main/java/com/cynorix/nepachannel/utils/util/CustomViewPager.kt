/*
 * A ViewPager whose swipe paging can be switched off; when disabled both touch handlers return
 * false, so swipes are neither intercepted nor handled.
 */
package com.cynorix.nepachannel.utils.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {

    private var pagingEnabled: Boolean = false

    /**
     * Only this constructor exists, so the pager is meant to be inflated from XML; paging starts
     * enabled.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {    // Initialize to true
        pagingEnabled = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return this.pagingEnabled && super.onTouchEvent(event)

    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return this.pagingEnabled && super.onInterceptTouchEvent(event)

    }

    fun setPagingEnabled(enabled: Boolean) {
        this.pagingEnabled = enabled
    }
}
