package com.cynorix.nepachannel.utils.extensions

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs the Single's work on the IO scheduler and delivers results on the main thread; a null
 * receiver yields null.
 */
fun <T> Single<T>?.getSubscription(): Single<T>? {
    return this?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
}
