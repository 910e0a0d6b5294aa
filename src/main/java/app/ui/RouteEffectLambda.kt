package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.umeng.analytics.MobclickAgent

/**
 * Disposable effects keyed on a route or page name; kind 2 tracks the route on screen as a Umeng
 * page: started when the route shows, ended when it leaves.
 */
class RouteEffectLambda(private val page: String, private val kind: Int) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        MobclickAgent.onPageStart(page)
        return object : DisposableEffectResult {
            override fun dispose() = MobclickAgent.onPageEnd(page)
        }
    }
}
