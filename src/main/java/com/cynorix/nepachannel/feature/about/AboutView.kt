/*
 * The callback the presenter uses to hand loaded or default about details to the screen.
 */
package com.cynorix.nepachannel.feature.about

import com.cynorix.nepachannel.feature.shared.base.BaseView
import com.cynorix.nepachannel.feature.shared.model.About

interface AboutView : BaseView{
    fun getAboutDetails(about: About)
}
