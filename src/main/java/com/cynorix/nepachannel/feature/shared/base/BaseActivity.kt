/*
 * Gives Mosby MVP activities a shared progress dialog, implementing the loading calls from
 * BaseView.
 */
package com.cynorix.nepachannel.feature.shared.base

import com.cynorix.nepachannel.utils.util.ProgressDialogHelper
import com.hannesdorfmann.mosby3.mvp.MvpActivity
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

abstract class BaseActivity<V : MvpView, P : MvpPresenter<V>> : MvpActivity<V, P>(), BaseView {

    /**
     * Stays null until the first showLoading call creates it, and is then reused, so hideLoading
     * before any show does nothing.
     */
    private var dialogHelper: ProgressDialogHelper? = null

    override fun showLoading() {
        if (dialogHelper == null) {
            dialogHelper = ProgressDialogHelper(this)
        }
        dialogHelper?.show("Loading")
    }

    override fun hideLoading() {
        dialogHelper?.dismiss()
    }

}
