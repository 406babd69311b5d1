/*
 * Passes the about request straight through to a repository it creates itself and returns that
 * Single unchanged.
 */
package com.cynorix.nepachannel.feature.about

import com.cynorix.nepachannel.feature.shared.model.About
import com.cynorix.nepachannel.feature.shared.repository.AboutRepository
import io.reactivex.Single

class AboutInteractor {
    private var aboutRepository = AboutRepository()

    fun getAboutDetails(): Single<About> {
        return aboutRepository.getAbout()
    }
}
