/*
 * Null-tolerant visibility helpers: setters do nothing on a null view, and isVisible reports false
 * for null or any non-VISIBLE state.
 */
package com.cynorix.nepachannel.utils.extensions

import android.view.View

fun View?.viewVisible() {
    this?.visibility = View.VISIBLE
}

fun View?.viewInVisible() {
    this?.visibility = View.INVISIBLE
}

fun View?.viewGone() {
    this?.visibility = View.GONE
}

fun View?.isVisible(): Boolean {
    this?.let{
        return it.visibility == View.VISIBLE
    }
    return false
}
