package navigation

import ad.callback.WidgetActionCallback
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.meiqia.meiqiasdk.util.MQIntentBuilder
import com.zq.zqbao.data.local.db.entity.UserEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Customer service opens the Meiqia conversation as the user; "forgot password" goes to teen mode's route. */
@RunWith(RobolectricTestRunner::class)
class NavigationHelperTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun customerServiceOpensMeiqiaWithTheUser() {
        NavigationHelper.openCustomerService(app, UserEntity(7, "U7", "13800000000", "小明", null, "ABC"), "vip_level")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.meiqia.meiqiasdk.activity.MQConversationActivity", intent.component?.className)
        assertEquals("U7", intent.getStringExtra(MQIntentBuilder.CUSTOMIZED_ID))
        @Suppress("UNCHECKED_CAST")
        val info = intent.getSerializableExtra(MQIntentBuilder.CLIENT_INFO) as Map<String, String>
        assertEquals("vip_level", info["source"])
        assertEquals("小明", info["name"])
    }

    @Test
    fun widgetActionOpensTheTeenModeRoute() {
        WidgetActionCallback(app, 0).invoke()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(NavigationHelper.MAIN_ACTIVITY, intent.component?.className)
        assertEquals("teen_mode", intent.getStringExtra("desktop_widget_target_value"))
    }
}
