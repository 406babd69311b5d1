/*
 * An immutable video entry with no defaults, so every field must be passed, even when null.
 */
package com.cynorix.nepachannel.feature.shared.model

data class Video(
    val type: String?,
    val imageUrl: String?,
    val title: String?,
    val videoUrl: String?,
    val displayOrder: Int?,
    val displayOrderTitle: Int?
)
