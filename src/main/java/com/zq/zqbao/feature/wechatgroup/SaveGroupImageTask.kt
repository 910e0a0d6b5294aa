package com.zq.zqbao.feature.wechatgroup

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL
import kotlin.coroutines.Continuation

/**
 * Saves the group's QR image, fetched from [value] (its address), to the gallery's Pictures as a PNG, the way
 * app/media/AppUtils.saveBitmapToGallery writes one (that file is on the left-out list). Returns whether it was saved.
 */
class SaveGroupImageTask(continuation: Continuation<*>?, private val context: Context, private val value: String?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        save()
    }

    suspend fun save(): Boolean = withContext(Dispatchers.IO) {
        runCatching {
            val bitmap = URL(value).openStream().use { BitmapFactory.decodeStream(it) } ?: return@runCatching false
            val values = ContentValues()
            values.put("_display_name", "wechat_group_" + System.currentTimeMillis() + ".png")
            values.put("mime_type", "image/png")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put("relative_path", Environment.DIRECTORY_PICTURES)
            } else {
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                dir.mkdirs()
                values.put("_data", File(dir, values.getAsString("_display_name")).absolutePath)
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return@runCatching false
            resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            true
        }.getOrDefault(false)
    }
}
