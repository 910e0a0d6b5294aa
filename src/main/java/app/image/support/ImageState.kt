package app.image.support

import coil3.compose.AsyncImagePainter

/** The states of an async image's painter, under the names the app's lambda group reads them by. */
typealias ImageState = AsyncImagePainter.State
typealias LoadingImageState = AsyncImagePainter.State.Loading
typealias ErrorImageState = AsyncImagePainter.State.Error
