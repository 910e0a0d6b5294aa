/*
 * Flow collector that reports ad-cache changes to NovelViewModel.onAdCacheChanged. Kind 0 turns an
 * integer into a flag and passes a zero amount; other kinds pass the value as a double with the
 * flag false.
 */
package com.app.feature.novel;

public final class CacheChangeCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int kind;
    public final NovelViewModel viewModel;
    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                // Only exactly 1 yields true; 0, 2 and -1 all give false.
                boolean flag = ((Number) value).intValue() == 1;
                NovelViewModel.onAdCacheChanged(this.viewModel, flag, 0.0, "fk缓存变化", 6);
                return kotlin.Unit.INSTANCE;
            default:
                double doubleValue = ((Number) value).doubleValue();
                NovelViewModel.onAdCacheChanged(this.viewModel, false, doubleValue, "激励eCPM缓存变化", 5);
                return kotlin.Unit.INSTANCE;
        }
    }
    public CacheChangeCollector(NovelViewModel novelViewModel, int kind) {
        this.kind = kind;
        this.viewModel = novelViewModel;
    }
}
