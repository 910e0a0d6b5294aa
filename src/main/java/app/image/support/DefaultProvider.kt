package app.image.support

import androidx.activity.ImmLeaksCleaner
import androidx.activity.result.ActivityResultRegistry
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.tooling.CompositionErrorContextKt
import androidx.compose.runtime.tooling.InspectionTablesKt
import androidx.compose.ui.text.SpanStyleKt
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.compose.LocalLifecycleOwnerKt
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.room.TriggerBasedInvalidationTracker
import androidx.savedstate.internal.SavedStateRegistryImpl
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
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
                AdKeys.fromList(g5.n.A(g5.n.q(iterator)))
            }
            11 -> {
                val iterator = try {
                    // No decoder implementations are listed, so an empty list reaches fromList.
                    Arrays.asList(*arrayOf<ServiceLoaderDecoder>()).iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                AdKeys.fromList(g5.n.A(g5.n.q(iterator)))
            }
            12 -> Unit
            13 -> ImmLeaksCleaner.a()
            14 -> ActivityResultRegistry.a()
            15 -> CompositionErrorContextKt.a()
            16 -> InspectionTablesKt.a()
            17 -> SpanStyleKt.a()
            18 -> ViewModelLazy.a()
            19 -> LocalLifecycleOwnerKt.a()
            20 -> LocalViewModelStoreOwner.a()
            21 -> TriggerBasedInvalidationTracker.e()
            22 -> TriggerBasedInvalidationTracker.b()
            23 -> TriggerBasedInvalidationTracker.a()
            24 -> TriggerBasedInvalidationTracker.f()
            25 -> TriggerBasedInvalidationTracker.d()
            26 -> SavedStateRegistryImpl.b()
            27 -> FrameworkSQLiteDatabase.q()
            28 -> FrameworkSQLiteDatabase.j()
            else -> mutableStateOf("Withdraw")
        }
    }
}
