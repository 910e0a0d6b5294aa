/*
 * A suspend function object that asks the activity's ad request helper for home-tab interstitial
 * placement data, naming the reward scene from the slot's flow type and returning the result,
 * which may be null.
 */
package ad.callback

import app.ads2.AdType
import app.ads2.RewardPopupHelper
import com.solnoza.fhxsjsb.MainActivity
import com.zq.zqbao.data.remote.model.AdPlacementData
import kotlinx.coroutines.CoroutineScope

class InterstitialRequestJob(
    private val activity: MainActivity,
    private val request: AdSlotState,
) : suspend (CoroutineScope) -> AdPlacementData? {
    override suspend fun invoke(scope: CoroutineScope): AdPlacementData? {
        // Both keyPrefix and cancelKey use the same string, and isRewardInterstitial is false, so
        // this is a plain interstitial request.
        return activity.advRequest.launchAdWork(
            adType = AdType.INTERSTITIAL,
            keyPrefix = "home_interstitial",
            isRewardInterstitial = false,
            flowType = request.flowType,
            cancelKey = "home_interstitial",
            rewardScene = RewardPopupHelper.getRewardSceneName(request.flowType),
        )
    }
}
