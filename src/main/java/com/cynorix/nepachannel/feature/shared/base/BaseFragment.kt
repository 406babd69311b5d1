/*
 * Gives Mosby MVP fragments the same lazily created progress dialog as BaseActivity.
 */
package com.cynorix.nepachannel.feature.shared.base

import com.cynorix.nepachannel.utils.util.ProgressDialogHelper
import com.hannesdorfmann.mosby3.mvp.MvpFragment
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

abstract class BaseFragment<V : MvpView, P : MvpPresenter<V>> : MvpFragment<V, P>(), BaseView {

    private var dialogHelper: ProgressDialogHelper? = null

    override fun showLoading() {
        if (dialogHelper == null) {
            // Built once from the context current at the first call and kept afterwards.
            dialogHelper = ProgressDialogHelper(context)
        }
        dialogHelper?.show("Loading")
    }

    override fun hideLoading() {
        dialogHelper?.dismiss()
    }

}
