/*
 * Holds what one self-rendered feed ad displays: texts, logo, image size, URL, modes and
 * media-view flag.
 */
package app.ads2

import android.graphics.Bitmap

data class SelfRenderFeedAdData(
    val title: String,
    val description: String,
    val buttonText: String,
    val source: String,
    val adLogo: Bitmap?,
    val imageWidth: Int,
    val imageHeight: Int,
    val imageMode: Int,
    val interactionType: Int,
    val imageUrl: String,
    val hasNativeMediaView: Boolean
)
