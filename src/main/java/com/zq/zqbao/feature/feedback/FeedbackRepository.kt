/*
 * Wraps the feedback API calls in Result values, so an unsuccessful response, a response without
 * data, or a thrown exception becomes a failure, and exceptions are also logged. Submitting
 * feedback or a supplement first runs uploadImages, so local images become server URLs before the
 * request is built. An upload error throws inside the same try, so the submit call is skipped and
 * the caller gets a failed Result. Local image bytes, types and names are read through the app's
 * ContentResolver.
 */
package com.zq.zqbao.feature.feedback

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import android.webkit.MimeTypeMap
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.FeedbackPageResponse
import com.zq.zqbao.data.remote.model.FeedbackSubmitRequest
import com.zq.zqbao.data.remote.model.FeedbackSubmitResponse
import com.zq.zqbao.data.remote.model.FeedbackSupplementRequest
import com.zq.zqbao.data.remote.model.MyFeedbackItem
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class FeedbackRepository(appContext: Context, private val apiService: ApiService) {
  private val context  = appContext
  @JvmName("loadMyFeedback") suspend fun loadMyFeedback(page: Int, pageSize: Int): Result<PageResult<MyFeedbackItem>> {
    return try {
      val response = apiService.getMyFeedback(page, pageSize)
      // A success flag without data still counts as a failure; the server message is used when
      // present, otherwise a fixed fallback text.
      if (response.isSuccess && response.data != null) {
        Result.success(response.data)
      } else {
        Result.failure(IllegalStateException(response.msg ?: "获取反馈列表失败"))
      }
    } catch (e: Exception) {
      Log.e("FeedbackRepository", "getMyFeedback error: ${e.message}", e)
      Result.failure(e)
    }
  }

  @JvmName("loadPageConfig") suspend fun loadPageConfig(): Result<FeedbackPageResponse> {
    return try {
      val response = apiService.getFeedbackPageConfig()
      if (response.isSuccess && response.data != null) {
        Result.success(response.data)
      } else {
        Result.failure(IllegalStateException(response.msg ?: "获取反馈配置失败"))
      }
    } catch (e: Exception) {
      Log.e("FeedbackRepository", "getPageConfig error: ${e.message}", e)
      Result.failure(e)
    }
  }

  @JvmName("submitFeedback") suspend fun submitFeedback(title: String, content: String, contact: String, imageUris: List<String>): Result<FeedbackSubmitResponse> {
    return try {
      val imageUrls = uploadImages(imageUris)
      // A blank contact is sent as null rather than as an empty string.
      val response = apiService.submitFeedback(FeedbackSubmitRequest(title, content, contact.takeIf { it.isNotBlank() }, imageUrls))
      if (response.isSuccess && response.data != null) {
        Result.success(response.data)
      } else {
        Result.failure(IllegalStateException(response.msg ?: "提交失败"))
      }
    } catch (e: Exception) {
      Log.e("FeedbackRepository", "submitFeedback error: ${e.message}", e)
      Result.failure(e)
    }
  }

  @JvmName("submitSupplement") suspend fun submitSupplement(feedbackId: Long, content: String, imageUris: List<String>): Result<FeedbackSubmitResponse> {
    return try {
      val imageUrls = uploadImages(imageUris)
      val response = apiService.submitFeedbackSupplement(FeedbackSupplementRequest(feedbackId, content, imageUrls))
      if (response.isSuccess && response.data != null) {
        Result.success(response.data)
      } else {
        Result.failure(IllegalStateException(response.msg ?: "补充失败"))
      }
    } catch (e: Exception) {
      Log.e("FeedbackRepository", "submitSupplement error: ${e.message}", e)
      Result.failure(e)
    }
  }

  // Remote http(s) URLs are kept as they are; local content URIs are uploaded and replaced by their URLs.
  suspend fun uploadImages(imageUris: List<String>): List<String> {
    // Entries are trimmed, blanks are dropped and duplicates removed first, so [" a.jpg ",
    // "a.jpg", ""] becomes the single entry "a.jpg".
    val sourceUrls = imageUris.map { it.trim() }.filter { it.isNotBlank() }.distinct()
    if (sourceUrls.isEmpty()) return emptyList()
    val remoteUrls = sourceUrls.filter { it.isHttpUrl() }
    val localUris = sourceUrls.filterNot { it.isHttpUrl() }
    // When every entry is already remote, no upload request is made.
    if (localUris.isEmpty()) return remoteUrls
    val parts = localUris.mapIndexed { index, uriString ->
        val uri = Uri.parse(uriString)
        // A missing or blank MIME type falls back to image/jpeg, which also decides the file
        // extension below.
        val mimeType = context.contentResolver.getType(uri)?.trim().takeUnless { it.isNullOrBlank() } ?: "image/jpeg"
        // A single unreadable or empty image throws and aborts the whole upload, so no partial
        // batch is sent.
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: throw IllegalStateException("无法读取图片数据")
        if (bytes.isEmpty()) throw IllegalStateException("图片内容为空")
        // The name comes from the provider's first row; a null cursor, a missing column or no rows
        // gives an empty string.
        val displayName = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
          }?.trim().orEmpty()
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)?.trim()?.lowercase().takeUnless { it.isNullOrBlank() } ?: "jpg"
        // Without a display name, the part is named from the current time and the 1-based
        // position, for example feedback_<millis>_2.jpg for the second local JPEG.
        MultipartBody.Part.createFormData("files", displayName.ifBlank { "feedback_${System.currentTimeMillis()}_${index + 1}.$ext" }, bytes.toRequestBody(mimeType.toMediaTypeOrNull()))
      }
    // All local images go in one multipart request under the field name files, together with a
    // plain-text part holding feedback.
    val response = apiService.uploadFeedbackImages(parts, "feedback".toRequestBody("text/plain".toMediaTypeOrNull()))
    if (!response.isSuccess || response.data == null) throw IllegalStateException(response.msg ?: "上传反馈图片失败")
    // Blank returned URLs are dropped, and if none remain the upload counts as failed even though
    // the response reported success.
    val uploadedUrls = (response.data ?: emptyList()).map { it.url.trim() }.filter { it.isNotBlank() }
    if (uploadedUrls.isEmpty()) throw IllegalStateException("上传反馈图片失败")
    return (uploadedUrls + remoteUrls).distinct()
  }

  companion object {
    private val URL_PREFIXES = listOf("http://", "https://")

    private fun String.isHttpUrl(): Boolean = trim().lowercase().let { value -> URL_PREFIXES.any { value.startsWith(it) } }
  }
}
