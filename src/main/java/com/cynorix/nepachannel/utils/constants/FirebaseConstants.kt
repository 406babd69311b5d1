/*
 * String keys kept in one place so callers spell field names alike: display order, video entry
 * type, title and URLs, and about and contact.
 */
package com.cynorix.nepachannel.utils.constants

object FirebaseConstants {
    const val displayOrderTitle = "displayOrderTitle"
    const val displayOrder = "displayOrder"
    const val videoTypes = "videoTypes"

    const val type = "type"
    const val title = "title"
    const val imageUrl = "imageUrl"
    const val videoUrl = "videoUrl"
    const val liveUrl = "liveUrl"

    const val about="about"
    const val contact="contact"

}
