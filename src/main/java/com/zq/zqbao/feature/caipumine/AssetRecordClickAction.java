/*
 * Click handler for the two asset-record entries. Kind 0 tracks the income-detail click and passes
 * index 0 to onSelect. Any other kind tracks the withdraw-record click and passes index 1.
 */
package com.zq.zqbao.feature.caipumine;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AssetRecordClickAction implements Function0 {

    public AssetRecordClickAction(CaipuMineState viewModel, Function1 onSelect, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        Integer num;
        int index;
        switch (this.kind) {
            case 0:
                this.viewModel.trackEvent("asset_income_detail_click", "");
                index = 0;
                // Boxed because onSelect is a Function1 over Object.
                num = Integer.valueOf(index);
                this.onSelect.invoke(num);
                return kotlin.Unit.INSTANCE;
            // Any kind other than 0 lands here, not only 1.
            default:
                this.viewModel.trackEvent("asset_withdraw_record_click", "");
                index = 1;
                num = Integer.valueOf(index);
                this.onSelect.invoke(num);
                return kotlin.Unit.INSTANCE;
        }
    }

    public final int kind;
    public final Function1 onSelect;
    public final CaipuMineState viewModel;
}
