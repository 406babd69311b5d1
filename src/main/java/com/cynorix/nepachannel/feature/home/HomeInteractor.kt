/*
 * Gives the home screen its live stream URL and video type list from a HomeRepository that each
 * interactor creates for itself.
 */
package com.cynorix.nepachannel.feature.home

import com.cynorix.nepachannel.feature.shared.model.Video
import com.cynorix.nepachannel.feature.shared.repository.HomeRepository
import io.reactivex.Single

/**
 * Passes the repository's Singles through unchanged.
 */
class HomeInteractor {

    private var homeRepository = HomeRepository()

    fun getLiveVideoUrl(): Single<String> {
        return homeRepository.getLiveVideoUrl()
    }

    fun getVideoTypes(): Single<List<Video>> {
        return homeRepository.getVideoTypes()
    }
}
