package ad

import app.ads2.RewardPopupHelper

/** The coin type key a placement request sends for a reward flow: the flow's scene name ("flow_<type>"). */
fun coinTypeKeyOf(flowType: Int): String = RewardPopupHelper.getRewardSceneName(flowType)
