/*
 * The callback the presenter uses to hand loaded or default contact details to the screen.
 */
package com.cynorix.nepachannel.feature.contact

import com.cynorix.nepachannel.feature.shared.base.BaseView
import com.cynorix.nepachannel.feature.shared.model.Contact

interface ContactView : BaseView {
    fun getContactDetails(contact: Contact)

}
