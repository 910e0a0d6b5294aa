/*
 * Click handler for the treasure-box entry that receives an int value. It records an analytics
 * event and then opens the reward entry for the Activity found from the stored Context, passing
 * that int through. Kind 0 uses the novel-home labels and placement, and any other kind uses the
 * bookshelf labels.
 */
package com.app.feature.novel;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class TreasureBoxClick implements Function1 {
    public final int kind;
    public final Context activity;

    public final NovelViewModel viewModel;

    public TreasureBoxClick(NovelViewModel novelViewModel, Context context, int i) {
        this.kind = i;
        this.viewModel = novelViewModel;
        this.activity = context;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // A non-Number argument makes this cast throw before anything is tracked.
        int intValue = ((Number) obj).intValue();
        switch (kind) {
            case 0:
                NovelViewModel viewModel = this.viewModel;
                viewModel.trackNovelEvent("点击宝箱入口", "小说首页", "首页右下浮层", null, null, null, java.util.Collections.emptyMap());
                // Unlike the red-packet entry, this passes 21 and the clicked value instead of a
                // fixed 0.
                viewModel.showRewardAd(NovelScreenComponents.findActivity(this.activity), "小说首页宝箱", 21, intValue);
                return kotlin.Unit.INSTANCE;
            default:
                NovelViewModel viewModel2 = this.viewModel;
                viewModel2.trackNovelEvent("点击宝箱入口", "小说书架", "书架右下浮层", null, null, null, java.util.Collections.emptyMap());
                viewModel2.showRewardAd(NovelScreenComponents.findActivity(this.activity), "小说书架宝箱", 21, intValue);
                return kotlin.Unit.INSTANCE;
        }
    }
}
