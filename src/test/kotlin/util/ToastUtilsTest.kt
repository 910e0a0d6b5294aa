package util

import android.app.Application
import android.widget.Toast
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToastUtilsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theNumericStringIdsTheEarnTabPassesAreItsTwoToastTexts() {
        // ShowToastCoroutineB and A pass these ids as plain numbers; public.xml keeps them fixed.
        ToastUtils.show(context, 2131820548)
        assertEquals(context.getString(com.zq.zqbao.R.string.fuli_no_result_toast_b), ShadowToast.getTextOfLatestToast())
        ToastUtils.show(context, 2131820549)
        assertEquals(context.getString(com.zq.zqbao.R.string.fuli_no_result_toast_a), ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().duration)
    }
}
