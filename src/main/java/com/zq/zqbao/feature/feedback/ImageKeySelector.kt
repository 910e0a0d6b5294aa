package com.zq.zqbao.feature.feedback

/** Lazy-list key of one image of a feedback message: the message's [prefix] joined to the image, so equal images of two messages differ. */
class ImageKeySelector(private val prefix: String, @JvmField val kind: Int) : (Any?) -> Any {
    override fun invoke(image: Any?): Any = prefix + "_" + image
}
