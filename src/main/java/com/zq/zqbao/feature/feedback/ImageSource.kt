package com.zq.zqbao.feature.feedback

/** Where a feedback image comes from; a pending one asks for its permission first. */
enum class ImageSource { Camera, Album }
