/*
 * Handles an image picker result by ignoring a null Uri, otherwise appending its string to the
 * shared list, or showing a toast instead when the list already holds six entries.
 */
package com.zq.zqbao.feature.feedback

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.snapshots.SnapshotStateList

class ImagePickCallback(private val images: SnapshotStateList<String>, private val context: Context) : (Uri?) -> Unit {
  override fun invoke(p1: Uri?) {
    if (p1 == null) return
    if (images.size >= 6) {
      Toast.makeText(context, "最多上传6张图片", Toast.LENGTH_SHORT).show()
      return
    }
    images.add(p1.toString())
  }
}
