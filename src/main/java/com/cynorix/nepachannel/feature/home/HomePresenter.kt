package com.cynorix.nepachannel.feature.home

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class HomePresenter : MvpBasePresenter<HomeView>() {

    private var homeInteractor: HomeInteractor = HomeInteractor()

    fun getVideoUrl() {
        // Runs only while a view is attached. The callbacks keep this same view instance, so they
        // still call it if it detaches before the result arrives.
        ifViewAttached {
            it.showLoading()
            homeInteractor.getLiveVideoUrl()
                .subscribe(
                    { videoUrl ->
                        it.setUpPlayer(liveUrl = videoUrl)
                        it.hideLoading()
                    },
                    { throwable ->
                        it.setUpPlayer(liveUrl = null)
                        it.hideLoading()

                    })
        }
    }

    fun getVideoTypes() {
        ifViewAttached {
            it.showLoading()
            homeInteractor.getVideoTypes()
                .subscribe(
                    { videoTypes ->
                        it.initViewPager(videoTypes)
                        it.hideLoading()
                    },
                    { throwable ->
                        it.initViewPager(videoTypes = ArrayList())
                        it.hideLoading()
                    })
        }
    }
}
