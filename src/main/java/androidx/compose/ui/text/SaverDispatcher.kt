package androidx.compose.ui.text

import android.animation.Animator
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.animation.AnimatorKt
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.room.RoomRawQuery
import androidx.room.TransactorKt
import androidx.room.TriggerBasedInvalidationTracker
import androidx.savedstate.serialization.SavedStateConfigurationKt
import androidx.savedstate.serialization.SavedStateConfiguration_androidKt
import androidx.sqlite.SQLiteStatement
import androidx.work.impl.utils.PreferenceUtils

/**
 * Single-argument function shared by many call sites; [kind] selects which body runs.
 * Kinds 22 to 29 configure navigation arguments.
 */
class SaverDispatcher(val kind: Int) : (Any?) -> Any? {

    /**
     * Each kind maps to one fixed call. The input must match the type that call casts to, or it
     * throws ClassCastException.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> SaversKt.t(input)
            1 -> SaversKt.s(input)
            2 -> SaversKt.R(input)
            3 -> SaversKt.z(input)
            4 -> SaversKt.H(input)
            5 -> SaversKt.f(input)
            6 -> SaversKt.q(input)
            7 -> Savers_androidKt.e(input)
            8 -> Savers_androidKt.c(input)
            9 -> Savers_androidKt.a(input)
            10 -> FontFamilyResolverImpl.c(input as TypefaceResult.Immutable)
            11 -> FontFamilyResolverImpl.b(input as TypefaceResult.Immutable)
            12 -> FontListFontFamilyTypefaceAdapter.a(input as TypefaceRequest)
            13 -> TextFieldValue.b(input)
            14 -> AnimatorKt.b(input as Animator)
            15 -> AnimatorKt.a(input as Animator)
            16 -> RoomRawQuery.a(input as SQLiteStatement)
            17 -> TransactorKt.a(input as SQLiteStatement)
            18 -> TriggerBasedInvalidationTracker.c(input as SQLiteStatement)
            19 -> SavedStateConfigurationKt.a(input as List<*>)
            20 -> SavedStateConfiguration_androidKt.a(input as List<*>)
            // The input must be a boxed Long; a boxed Int fails this cast.
            21 -> PreferenceUtils.a(input as Long)
            // No default is set, so the argument is not optional.
            22 -> {
                val builder = input as NavArgumentBuilder
                builder.type = NavType.StringType
                // Unit is returned because these branches only configure the builder.
                Unit
            }
            23 -> {
                val builder = input as NavArgumentBuilder
                builder.type = NavType.StringType
                // An empty default lets navigation omit this argument.
                builder.defaultValue = ""
                Unit
            }
            24 -> {
                val builder = input as NavArgumentBuilder
                builder.type = NavType.IntType
                // The argument is 0 when no value is passed.
                builder.defaultValue = 0
                Unit
            }
            25 -> {
                val builder = input as NavArgumentBuilder
                builder.type = NavType.LongType
                Unit
            }
            26 -> {
                val builder = input as NavArgumentBuilder
                builder.type = NavType.LongType
                // The argument is -1 when no value is passed.
                builder.defaultValue = -1L
                Unit
            }
            27 -> {
                val builder = input as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.defaultValue = ""
                Unit
            }
            28 -> {
                val builder = input as NavArgumentBuilder
                builder.type = NavType.LongType
                Unit
            }
            else -> {
                // Every kind from 29 up, and any unlisted kind including negatives, lands here as
                // a string argument without a default.
                val builder = input as NavArgumentBuilder
                builder.type = NavType.StringType
                Unit
            }
        }
    }
}
