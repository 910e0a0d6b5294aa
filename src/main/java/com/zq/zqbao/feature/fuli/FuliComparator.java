/*
 * Orders fuli feature models for sorting. The int kind fixed at construction picks which model
 * type both arguments are cast to and which key is read from each. The two keys are then handed to
 * f3.c_2.l, and whatever it returns becomes the comparison result.
 */
package com.zq.zqbao.feature.fuli;

import com.zq.zqbao.data.remote.model.CashWithdrawAmountItem;
import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod;
import com.zq.zqbao.data.remote.model.FuliGuideItem;
import com.zq.zqbao.data.remote.model.FuliMoreConfigItem;
import com.zq.zqbao.data.remote.model.FuliTaskItem;
import com.zq.zqbao.data.remote.model.PmdMessageItem;
import com.zq.zqbao.data.remote.model.VipConfigItem;
import com.zq.zqbao.data.remote.model.VipInfo;

import java.util.Comparator;

/**
 * One instance only handles one element type. Passing an element of another type throws
 * ClassCastException from the cast; for example, a VipInfo given to kind 3 fails this way.
 */
public final class FuliComparator implements Comparator {
    /**
     * Set once in the constructor. Any value outside 0 to 20, negatives included, falls to the
     * default branch, which reads CashWithdrawAmountItem amounts exactly as kinds 3 and 20 do.
     */
    public final int kind;

    public FuliComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Several kinds read the same key and differ only by number. Kinds 1, 2 and 14 all use
        // VipConfigItem.getOrder, and kinds 8, 9 and 13 all use FuliTaskItem.getSort.
        switch (this.kind) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(((FuliTaskState) obj).order, ((FuliTaskState) obj2).order);
            case 1:
                return kotlin.comparisons.ComparisonsKt.compareValues(((VipConfigItem) obj).getOrder(), ((VipConfigItem) obj2).getOrder());
            case 2:
                return kotlin.comparisons.ComparisonsKt.compareValues(((VipConfigItem) obj).getOrder(), ((VipConfigItem) obj2).getOrder());
            case 3:
                return kotlin.comparisons.ComparisonsKt.compareValues(((CashWithdrawAmountItem) obj).getAmount(), ((CashWithdrawAmountItem) obj2).getAmount());
            case 4:
                return kotlin.comparisons.ComparisonsKt.compareValues(((FuliGuideItem) obj).getSort(), ((FuliGuideItem) obj2).getSort());
            case 5:
                return kotlin.comparisons.ComparisonsKt.compareValues(((FuliTimedItem) obj).sortTime, ((FuliTimedItem) obj2).sortTime);
            case 6:
                // Kind 6 never compares sortValue directly. Each sortValue goes through h5.q.a0
                // first, and those two results are what get compared.
                return kotlin.comparisons.ComparisonsKt.compareValues(kotlin.text.StringsKt.isBlank(((FuliSortItem) obj).sortValue), kotlin.text.StringsKt.isBlank(((FuliSortItem) obj2).sortValue));
            case 7:
                return kotlin.comparisons.ComparisonsKt.compareValues(((FuliGuideItem) obj).getSort(), ((FuliGuideItem) obj2).getSort());
            case 8:
                return kotlin.comparisons.ComparisonsKt.compareValues(((FuliTaskItem) obj).getSort(), ((FuliTaskItem) obj2).getSort());
            case 9:
                return kotlin.comparisons.ComparisonsKt.compareValues(((FuliTaskItem) obj).getSort(), ((FuliTaskItem) obj2).getSort());
            case 10:
                return kotlin.comparisons.ComparisonsKt.compareValues(((PmdMessageItem) obj).getSort(), ((PmdMessageItem) obj2).getSort());
            case 11:
                return kotlin.comparisons.ComparisonsKt.compareValues(((FuliMoreConfigItem) obj).getOrder(), ((FuliMoreConfigItem) obj2).getOrder());
            case 12:
                return kotlin.comparisons.ComparisonsKt.compareValues(((FuliTaskState) obj).order, ((FuliTaskState) obj2).order);
            case 13:
                return kotlin.comparisons.ComparisonsKt.compareValues(((FuliTaskItem) obj).getSort(), ((FuliTaskItem) obj2).getSort());
            case 14:
                return kotlin.comparisons.ComparisonsKt.compareValues(((VipConfigItem) obj).getOrder(), ((VipConfigItem) obj2).getOrder());
            case 15:
                // items with a positive rate come first
                return kotlin.comparisons.ComparisonsKt.compareValues(((VipConfigItem) obj2).getRate() > 0.0d, ((VipConfigItem) obj).getRate() > 0.0d);
            case 16:
                return kotlin.comparisons.ComparisonsKt.compareValues(((VipInfo) obj).getOrder(), ((VipInfo) obj2).getOrder());
            case 17:
                return kotlin.comparisons.ComparisonsKt.compareValues(((VipInfo) obj).getOrder(), ((VipInfo) obj2).getOrder());
            case 18:
                return kotlin.comparisons.ComparisonsKt.compareValues(((CashWithdrawPaymentMethod) obj).getType(), ((CashWithdrawPaymentMethod) obj2).getType());
            case 19:
                return kotlin.comparisons.ComparisonsKt.compareValues(((CashWithdrawPaymentMethod) obj).getType(), ((CashWithdrawPaymentMethod) obj2).getType());
            case 20:
                return kotlin.comparisons.ComparisonsKt.compareValues(((CashWithdrawAmountItem) obj).getAmount(), ((CashWithdrawAmountItem) obj2).getAmount());
            default:
                return kotlin.comparisons.ComparisonsKt.compareValues(((CashWithdrawAmountItem) obj).getAmount(), ((CashWithdrawAmountItem) obj2).getAmount());
        }
    }
}
