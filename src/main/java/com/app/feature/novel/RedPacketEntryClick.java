/*
 * Click handler for the red-packet entry. It records an analytics event and then opens the reward
 * entry for the Activity found from the stored Context. Kind 0 uses the novel-home labels and
 * placement, and any other kind uses the bookshelf labels and placement.
 */
package com.app.feature.novel;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class RedPacketEntryClick implements Function0 {
    public final int kind;
    public final Context activity;

    public final NovelViewModel viewModel;

    public RedPacketEntryClick(NovelViewModel novelViewModel, Context context, int i) {
        this.kind = i;
        this.viewModel = novelViewModel;
        this.activity = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                NovelViewModel viewModel = this.viewModel;
                // The event is tracked before the reward entry opens, so it is recorded even if
                // opening fails.
                viewModel.trackNovelEvent("点击红包入口", "小说首页", "首页右下浮层", null, null, null, java.util.Collections.emptyMap());
                // The Activity is looked up from the Context on each click instead of being kept,
                // and the fixed values 7 and 0 are passed through unchanged.
                viewModel.showRewardAd(NovelScreenComponents.findActivity(this.activity), "小说首页红包", 7, 0);
                return kotlin.Unit.INSTANCE;
            default:
                NovelViewModel viewModel2 = this.viewModel;
                viewModel2.trackNovelEvent("点击红包入口", "小说书架", "书架右下浮层", null, null, null, java.util.Collections.emptyMap());
                viewModel2.showRewardAd(NovelScreenComponents.findActivity(this.activity), "小说书架红包", 7, 0);
                return kotlin.Unit.INSTANCE;
        }
    }
}
