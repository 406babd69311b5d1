/*
 * Holds the about text and store link, with empty-string defaults on every field.
 */
package com.cynorix.nepachannel.feature.shared.model

data class About(
    var about: String? = "",
    var appPlayStoreLink: String? = ""
)
