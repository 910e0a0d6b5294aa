package app.image.support

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import app.dispatch.DiskCacheBuilder
import app.decode.ServiceLoaderDecoder
import app.dispatch.AdKeys
import app.layout.DefaultScale
import app.network.HttpClientFactory
import app.network.ServiceLoaderInterceptor
import app.style.AppStyleConfig
import app.style.ContentPadding
import app.style.DefaultShape
import okhttp3.OkHttpClient
import okio.FileSystem
import java.util.Arrays
import java.util.ServiceConfigurationError

/**
 * Builds a default value chosen by index. The state, cache, padding and client cases construct a
 * new instance on every call, while cases 0, 1 and 6 to 8 hand back shared instances.
 */
class DefaultProvider(val index: Int) : () -> Any? {
    override operator fun invoke(): Any {
        return when (this.index) {
            // Index 0 first reads the composition local so its holder is initialised before the
            // default is returned.
            0 -> {
                // ensures the composition local holder is loaded
                val local: ProvidableCompositionLocal<*> = ImageCompositionLocals.local
                PrimaryLocalDefault.instance
            }
            1 -> SecondaryLocalDefault.instance
            // Each call returns a new state holder starting empty, so separate consumers never
            // write into the same one.
            2 -> mutableStateOf("")
            3 -> mutableStateOf("")
            4 -> DiskCacheBuilder().apply {
                // The cache directory is a fixed folder under the system temporary directory, so
                // every cache built here points at the same files.
                this.directory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache")
            }.build()
            5 -> ContentPadding(
                Dp(value = 2.0f),
                Dp(value = 4.0f),
                Dp(value = 8.0f),
                Dp(value = 12.0f),
                Dp(value = 16.0f),
                Dp(value = 24.0f),
                Dp(value = 32.0f),
                Dp(value = 16.0f),
                Dp(value = 12.0f),
                Dp(value = 16.0f),
                Dp(value = 12.0f),
                Dp(value = 16.0f),
                Dp(value = 12.0f),
                Dp(value = 8.0f),
                Dp(value = 24.0f),
                Dp(value = 24.0f)
            )
            6 -> DefaultShape.instance
            7 -> AppStyleConfig.DEFAULT
            8 -> DefaultScale.instance
            9 -> HttpClientFactory(OkHttpClient())
            10 -> {
                // service implementations are listed directly instead of being looked up at runtime
                val iterator = try {
                    Arrays.asList(ServiceLoaderInterceptor()).iterator()
                } catch (e: Throwable) {
                    // Any failure while listing implementations surfaces as
                    // ServiceConfigurationError, the same error type ServiceLoader raises for a
                    // broken provider.
                    throw ServiceConfigurationError(e.message, e)
                }
                AdKeys.fromList(iterator.asSequence().toList())
            }
            11 -> {
                val iterator = try {
                    // No decoder implementations are listed, so an empty list reaches fromList.
                    Arrays.asList(*arrayOf<ServiceLoaderDecoder>()).iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                AdKeys.fromList(iterator.asSequence().toList())
            }
            12 -> Unit
            else -> mutableStateOf("Withdraw")
        }
    }
}
