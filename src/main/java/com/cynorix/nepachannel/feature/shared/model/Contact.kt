/*
 * Contact details and map coordinates; all fields are mutable and default to empty strings or 0.0.
 */
package com.cynorix.nepachannel.feature.shared.model

data class Contact(
        var email: String? = "",
        var facebookUrl: String? = "",
        var location: String? = "",
        var phoneNo: String? = "",
        var youtubeUrl: String? = "",
        var latitude: Double? = 0.0,
        var longitude: Double? = 0.0
)
