package com.zq.zqbao.feature.fuli

import ad.callback.WidgetActionCallback
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The widget's tap opens MainActivity with the target extras; a launcher that can't pin gets the hint. */
@RunWith(RobolectricTestRunner::class)
class DesktopWidgetTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun tapCarriesTheTargetExtras() {
        val intent = CaipuAppWidgetProvider.tapIntent(context, CaipuAppWidgetProvider.items[1])
        assertEquals("com.solnoza.fhxsjsb.MainActivity", intent.component?.className)
        assertEquals("route", intent.getStringExtra("desktop_widget_target_type"))
        assertEquals("check_in", intent.getStringExtra("desktop_widget_target_value"))
    }

    @Test
    fun addWidgetWithoutPinSupportShowsTheHint() {
        WidgetActionCallback(context, 4).invoke()
        assertEquals("请长按系统桌面，在小组件列表中添加", ShadowToast.getTextOfLatestToast())
    }
}
