package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/** An image loaded from [url]. */
@Composable
fun NetworkImage(url: String, contentDescription: String?, modifier: Modifier, contentScale: ContentScale) =
    AsyncImage(url, contentDescription, modifier, contentScale = contentScale)
