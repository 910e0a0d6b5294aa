/*
 * Gathers unrelated static helpers: a pool of reusable PoolSegment objects, serializer and
 * FileImageSource factories, a suspend bridge that waits for a TaskImpl, subarray comparison and
 * printing, suppressed-exception support with a reflective fallback through SuppressedMethods,
 * connectivity, hex and character helpers, saving a bitmap as a PNG to the pictures collection,
 * and pulling a readable message out of an HTTP error body. Only the segment pool keeps shared
 * state: takeSegment and recycleSegment change segmentPool and pooledByteCount together, and only
 * while holding the AppUtils class lock.
 */
package app.media

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import app.reflect.SuppressedMethods
import com.google.gson.JsonParser
import com.zq.zqbao.feature.fuli.ContinuationSuccessCallback
import com.zq.zqbao.feature.walker.WalkerStateHelper
import imagemeta.ImageSourceMetadata
import imagesource.FileImageSource
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.UnsupportedEncodingException
import java.util.Locale
import kotlin.reflect.KClass
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.KSerializer
import netcore.ContinuationFailureListener
import netcore.HttpStatusException
import okio.FileSystem
import okio.Path
import platformcompat.SdkVersion
import serialimpl.ListSerializerImpl
import serialimpl.NullableSerializer
import serialimpl.ObjectArraySerializer
import taskadapters.SuccessListenerAdapter
import taskapi.CancelListenerEntry
import taskapi.ExecutorHolder
import taskapi.TaskImpl

public object AppUtils {
    // head of the free segment list
    @JvmField
    var segmentPool: PoolSegment? = null

    /**
     * Grows by 2048 for each pooled segment and never goes above 65536, so at most 32 segments are
     * held.
     */
    @JvmField
    var pooledByteCount: Long = 0L

    @JvmField
    var primaryFlag: Boolean = false

    @JvmField
    var secondaryFlag: Boolean = false

    @JvmStatic
    fun arraySerializer(kClass: KClass<*>, elementSerializer: KSerializer<*>): ObjectArraySerializer {
        return ObjectArraySerializer(kClass, elementSerializer)
    }

    // bit 4 of mask drops the key, bit 8 drops the metadata
    @JvmStatic
    fun fileImageSource(path: Path, system: FileSystem, key: String?, metadata: ImageSourceMetadata?, mask: Int): FileImageSource {
        val sourceKey = if ((mask and 4) != 0) null else key
        val sourceMetadata = if ((mask and 8) != 0) null else metadata
        return FileImageSource(path, system, sourceKey, sourceMetadata)
    }

    @JvmStatic
    fun listSerializer(elementSerializer: KSerializer<*>): ListSerializerImpl {
        return ListSerializerImpl(elementSerializer, 0)
    }

    @JvmStatic
    fun takeSegment(): PoolSegment {
        synchronized(AppUtils::class.java) {
            val head = segmentPool
            if (head != null) {
                segmentPool = head.next
                head.next = null
                pooledByteCount -= 2048L
                return head
            }
        }
        return PoolSegment()
    }

    @JvmStatic
    fun recycleSegment(segment: PoolSegment) {
        if (segment.next != null || segment.prev != null) {
            throw IllegalArgumentException()
        }
        if (segment.shared) {
            return
        }
        synchronized(AppUtils::class.java) {
            val newCount = pooledByteCount + 2048L
            // Example: at 63488 a recycle brings the count to 65536 and is accepted; the next one
            // would reach 67584 and is discarded.
            if (newCount <= 65536L) {
                pooledByteCount = newCount
                segment.next = segmentPool
                segment.limit = 0
                segment.pos = 0
                segmentPool = segment
            }
        }
    }

    @JvmStatic
    suspend fun awaitTask(task: TaskImpl): Any? = suspendCancellableCoroutine<Any?> { continuation ->
        val successListener = SuccessListenerAdapter(ContinuationSuccessCallback(continuation, 1), 5)
        val executor = ExecutorHolder.main
        val listeners = task.listeners
        listeners.add(taskapi.ListenerEntry(executor, successListener))
        task.flushListeners()
        val failureListener = ContinuationFailureListener(continuation, 3)
        listeners.add(taskapi.ListenerEntry(executor, failureListener))
        task.flushListeners()
        val cancelListener = WalkerStateHelper()
        listeners.add(CancelListenerEntry(executor, cancelListener))
        task.flushListeners()
    }

    @JvmStatic
    fun subarrayContentEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
        if (length == other.size) {
            for (index in 0 until length) {
                if (array[offset + index] != other[index]) {
                    return false
                }
            }
            return true
        }
        return false
    }

    @JvmStatic
    fun subarrayContentToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: Collection<*>): String {
        // The capacity is only a size estimate; the builder grows as needed.
        val builder = StringBuilder(length * 3 + 2)
        builder.append("[")
        for (index in 0 until length) {
            if (index > 0) {
                builder.append(", ")
            }
            val element = array[offset + index]
            // Printing the collection itself would call its own toString and recurse, so an
            // element that is the collection is written as a placeholder. Example output for two
            // elements: [1, 2].
            if (element === thisCollection) {
                builder.append("(this Collection)")
            } else {
                builder.append(element)
            }
        }
        return builder.append("]").toString()
    }

    @JvmStatic
    fun addSuppressedCompat(error: Throwable, exception: Throwable) {
        // A throwable cannot suppress itself, so the identical pair is skipped.
        if (error !== exception) {
            val apiLevel = SdkVersion.apiLevel
            // An unknown API level (null) is treated as new enough to call addSuppressed directly.
            if (apiLevel == null || apiLevel >= 19) {
                error.addSuppressed(exception)
                return
            }
            // Older platforms go through the reflected method; if SuppressedMethods found none,
            // nothing is recorded.
            SuppressedMethods.addSuppressedMethod?.invoke(error, exception)
        }
    }

    @JvmStatic
    fun isWifiConnected(context: Context): Boolean {
        var info: NetworkInfo? = null
        try {
            // Any failure here is printed and treated as having no active network, so the result
            // is false.
            val manager = context.getSystemService("connectivity") as ConnectivityManager?
            if (manager != null) {
                info = manager.activeNetworkInfo
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // True only when an active network exists, is connected and reports type 1.
        return info != null && info.isConnected && info.type == 1
    }

    @JvmStatic
    fun bytesToHex(bytes: ByteArray?): String {
        if (bytes != null && bytes.size != 0) {
            val builder = StringBuilder()
            for (index in bytes.indices) {
                // Masking with 0xff turns a negative byte into 0..255, and the padding keeps two
                // digits per byte. Example: bytes -1 and 10 give "ff0a". Null or empty input gives
                // "".
                val hex = Integer.toHexString(bytes[index].toInt() and 0xff)
                if (hex.length == 1) {
                    builder.append('0')
                }
                builder.append(hex)
            }
            return builder.toString()
        }
        return ""
    }

    @JvmStatic
    fun checkRadix(radix: Int) {
        // Accepts 2 through 36 inclusive; 1 and 37 both throw.
        if (2 > radix || radix >= 37) {
            throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
        }
    }

    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable != null) {
            if (cause == null) {
                closeable.close()
                return
            }
            try {
                closeable.close()
            } catch (closeError: Throwable) {
                addSuppressedCompat(cause, closeError)
            }
        }
    }

    @JvmStatic
    fun digitToInt(c: Char): Int {
        // Character.digit accepts any Unicode decimal digit, not only '0'..'9', and returns -1 for
        // anything else.
        val digit = Character.digit(c.code, 10)
        if (digit < 0) {
            throw IllegalArgumentException("Char $c is not a decimal digit")
        }
        return digit
    }

    @JvmStatic
    fun charEquals(c: Char, other: Char, ignoreCase: Boolean): Boolean {
        if (c == other) {
            return true
        }
        if (!ignoreCase) {
            return false
        }
        // Comparing upper case and then the lower case of the upper forms also matches letters
        // whose case mappings are not one-to-one.
        val upper = Character.toUpperCase(c)
        val otherUpper = Character.toUpperCase(other)
        return upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper)
    }

    @JvmStatic
    fun nullableSerializer(serializer: KSerializer<*>): KSerializer<*> {
        // An already nullable serializer is returned as is, so it is never wrapped twice.
        if (serializer.descriptor.isNullable) {
            return serializer
        }
        return NullableSerializer(serializer)
    }

    @JvmStatic
    fun hexToBytes(hex: String?): ByteArray {
        if (TextUtils.isEmpty(hex)) {
            return ByteArray(0)
        }
        val upper: String = try {
            // A fixed locale keeps the upper-casing independent of the device language.
            hex!!.uppercase(Locale.ENGLISH)
        } catch (e: Throwable) {
            e.message
            return ByteArray(0)
        }
        // Two characters make one byte, so an odd trailing character is ignored. Example: "0aFf"
        // becomes "0AFF" and yields 0x0A and 0xFF.
        val count = upper.length / 2
        val result = ByteArray(count)
        try {
            val bytes = upper.toByteArray(Charsets.UTF_8)
            for (index in 0 until count) {
                val position = index * 2
                val high = byteArrayOf(bytes[position])
                // For 'F' the high digit is 15, shifted to 240, which becomes -16 as a byte; xor
                // with a low digit of 15 gives -1, that is 0xFF. The shifted digit and the low
                // digit share no bits, so xor acts like or.
                val highBits = (java.lang.Byte.decode("0x" + String(high, Charsets.UTF_8)).toInt() shl 4).toByte()
                val low = byteArrayOf(bytes[position + 1])
                result[index] = (highBits.toInt() xor java.lang.Byte.decode("0x" + String(low, Charsets.UTF_8)).toInt()).toByte()
            }
            return result
        } catch (e: UnsupportedEncodingException) {
            e.message
            return ByteArray(0)
        } catch (e: NumberFormatException) {
            e.message
            return ByteArray(0)
        }
    }

    @JvmStatic
    fun isWhitespaceChar(c: Char): Boolean {
        // isSpaceChar adds no-break spaces, which isWhitespace excludes.
        return Character.isWhitespace(c) || Character.isSpaceChar(c)
    }

    @JvmStatic
    fun resetRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
        var index = fromIndex
        while (index < toIndex) {
            array[index] = null
            index++
        }
    }

    @JvmStatic
    fun saveBitmapToGallery(context: Context, name: String?, bitmap: Bitmap): Boolean {
        try {
            // A null name is written as the text "null". The timestamp suffix keeps repeated saves
            // from colliding.
            val fileName = name + "_" + System.currentTimeMillis() + ".png"
            if (Build.VERSION.SDK_INT >= 29) {
                val values = ContentValues()
                values.put("_display_name", fileName)
                values.put("mime_type", "image/png")
                values.put("relative_path", Environment.DIRECTORY_PICTURES)
                // On API 29 and later the entry stays pending while the PNG is written and is
                // cleared to 0 afterwards. A null insert result returns false before anything is
                // written.
                values.put("is_pending", 1)
                val contentResolver = context.contentResolver
                val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
                contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                values.clear()
                values.put("is_pending", 0)
                contentResolver.update(uri, values, null, null)
                return true
            }
            // Before API 29 the file is written straight into the public pictures directory, which
            // is created if missing, and then handed to the media scanner so it shows up in the
            // gallery.
            val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            if (!picturesDir.exists()) {
                picturesDir.mkdirs()
            }
            val file = File(picturesDir, fileName)
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/png"), null)
            return true
        } catch (e: Exception) {
            // log message is only built, nothing is printed
            "saveBitmapToGallery failed: " + e.message
            // Any exception on either path means the save reports false.
            return false
        }
    }

    @JvmStatic
    fun errorMessage(error: Throwable?, fallback: String): String {
        val errorBody: String? = if (error is HttpStatusException) {
            error.response?.errorBody?.string()?.takeIf { !it.isBlank() }
        } else {
            null
        }
        val parsed: String? = if (errorBody != null) {
            // runCatching turns a body that is not a JSON object into null instead of throwing.
            runCatching {
                val asJsonObject = JsonParser.parseString(errorBody).asJsonObject
                // Keys are tried in this order, and only non-blank primitive values count.
                // Example: {"message":"","msg":"bad"} gives "bad".
                listOf("message", "msg", "error").asSequence()
                    .mapNotNull { key -> asJsonObject.get(key)?.takeIf { it.isJsonPrimitive }?.asString }
                    .firstOrNull { !it.isBlank() }
            }.getOrNull()
        } else {
            null
        }
        return parsed?.takeIf { !it.isBlank() } ?: fallback
    }
}
