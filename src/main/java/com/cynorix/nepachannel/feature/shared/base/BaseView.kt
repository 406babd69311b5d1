/*
 * A Mosby view contract adding the show and hide loading calls.
 */
package com.cynorix.nepachannel.feature.shared.base

import com.hannesdorfmann.mosby3.mvp.MvpView

interface BaseView : MvpView {

    fun showLoading()
    fun hideLoading()

}
