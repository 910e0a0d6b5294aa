package util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

// Toasts from any thread (OkHttp interceptors, coroutines): off the main thread the toast is posted
// to handler.
object ToastUtils {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    // duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
    @JvmStatic
    fun show(context: Context, duration: Int, text: CharSequence) {
        val appContext = context.applicationContext ?: context
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, duration).show()
        } else {
            handler.post { Toast.makeText(appContext, text, duration).show() }
        }
    }

    @JvmStatic
    fun show(context: Context, @StringRes resId: Int) = show(context, Toast.LENGTH_SHORT, context.getString(resId))
}
