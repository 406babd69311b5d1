/*
 * Wraps one spinner ProgressDialog that callers show with a message, dismiss, and finally destroy;
 * after destroy every call does nothing.
 */
package com.cynorix.nepachannel.utils.util

import android.app.ProgressDialog
import android.content.Context

class ProgressDialogHelper(context: Context?) {

    private var progressDialog: ProgressDialog? = ProgressDialog(context)

    init {
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
    }

     fun show(msg:String) {
        progressDialog?.setMessage(msg)
        // Not cancelable, so only dismiss or destroy can close it.
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

     fun dismiss() {
        progressDialog?.dismiss()
    }

     fun destroy() {
        progressDialog?.dismiss()
        progressDialog = null
    }
}
