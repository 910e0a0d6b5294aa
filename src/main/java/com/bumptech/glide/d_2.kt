package com.bumptech.glide

/**
 * Not Glide: an app text helper R8 moved into this package. It cleans a book title for display:
 * trims it, drops the 《》 around it and folds runs of whitespace into one space.
 */
object d_2 {
    @JvmStatic
    fun l(text: String): String =
        text.trim().removePrefix("《").removeSuffix("》").trim().replace(Regex("\\s+"), " ")
}
