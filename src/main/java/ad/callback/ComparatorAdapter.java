/*
 * Provides one Comparator whose compare method picks its ordering rule by the kind number given at
 * construction. Kinds 0 to 20 first ask the target comparator. Only when the target reports a tie
 * do they compare one field of the two items through AdKeys.compareValues, so each kind adds a
 * single tie-breaker to an existing ordering. Some kinds take another ComparatorAdapter as target,
 * so adapters can be nested to stack several tie-breakers. Any other kind orders MaterialButtons
 * inside the MaterialButtonToggleGroup held as target.
 */
package ad.callback;

import app.actions.ItemComparator;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.app.feature.novel.BookItem;
import com.app.feature.novel.NovelChapter;
import com.app.feature.novel.NovelComparator;
import com.app.feature.novel.NovelItemComparator;
import com.zq.zqbao.data.remote.model.CashWithdrawAmountItem;
import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod;
import com.zq.zqbao.data.remote.model.FuliGuideItem;
import com.zq.zqbao.data.remote.model.FuliMoreConfigItem;
import com.zq.zqbao.data.remote.model.PmdMessageItem;
import com.zq.zqbao.data.remote.model.QuestionTypeInfo;
import com.zq.zqbao.data.remote.model.VipConfigItem;
import com.zq.zqbao.feature.fuli.FuliComparator;
import com.zq.zqbao.feature.fuli.FuliSortItem;
import com.zq.zqbao.feature.fuli.FuliTimedItem;

import common.AdKeys;

import java.util.Comparator;

import text.IntegerUtils;

/**
 * Raw Comparator: both arguments are cast to the item type of the chosen kind, so items or a
 * target of another type fail with ClassCastException at compare time.
 */
public final class ComparatorAdapter implements Comparator {
    /**
     * Selects the branch in compare; values 0 to 20 have their own case, and every other value,
     * negative ones included, falls to the button ordering.
     */
    public final int kind;
    /**
     * Primary comparator whose nonzero result always wins; in the default branch it is the toggle
     * group that supplies child positions, so its required type depends on kind.
     */
    public final Object target;

    /**
     * Takes the target before the kind, the reverse of the field order; both fields are final, so
     * one instance keeps a single rule for its lifetime.
     */
    public ComparatorAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Object obj3 = this.target;
        // Every numbered case has the same shape: cast both items, ask the target, and fall back
        // to a field comparison only on a zero result. Swapping which item supplies the left
        // operand of the fallback reverses that key's direction.
        switch (this.kind) {
            case 0:
                InterstitialTarget interstitialTarget = (InterstitialTarget) obj;
                InterstitialTarget interstitialTarget2 = (InterstitialTarget) obj2;
                int compare = ((ComparatorBase) obj3).compare(interstitialTarget, interstitialTarget2);
                // Ties fall back to cpIndex, with the first item's value as the left operand, the
                // same operand order the descending kinds below swap.
                return compare != 0 ? compare : AdKeys.compareValues(Integer.valueOf(interstitialTarget.cpIndex), Integer.valueOf(interstitialTarget2.cpIndex));
            case 1:
                NovelChapter novelChapter = (NovelChapter) obj;
                NovelChapter novelChapter2 = (NovelChapter) obj2;
                int compare2 = ((NovelComparator) obj3).compare(novelChapter, novelChapter2);
                if (compare2 != 0) {
                    return compare2;
                }
                // Descending by sort key
                String str = novelChapter2.sortKey;
                // A null sortKey on either side is treated as an empty string, so compareValues
                // never receives a null here; taking the second chapter's key as the left operand
                // is what reverses the order.
                if (str == null) {
                    str = "";
                }
                String str2 = novelChapter.sortKey;
                return AdKeys.compareValues(str, str2 != null ? str2 : "");
            case 2:
                BookItem bookItem = (BookItem) obj;
                BookItem bookItem2 = (BookItem) obj2;
                int compare3 = ((NovelItemComparator) obj3).compare(bookItem, bookItem2);
                // Books the target ranks equal are ordered by title, passed without a null
                // substitute, unlike the chapter keys above.
                return compare3 != 0 ? compare3 : AdKeys.compareValues(bookItem.title, bookItem2.title);
            case 3:
                CashWithdrawAmountItem cashWithdrawAmountItem = (CashWithdrawAmountItem) obj;
                CashWithdrawAmountItem cashWithdrawAmountItem2 = (CashWithdrawAmountItem) obj2;
                int compare4 = ((ItemComparator) obj3).compare(cashWithdrawAmountItem, cashWithdrawAmountItem2);
                // Amounts are boxed as Double, so a tie is broken on the numeric amount.
                return compare4 != 0 ? compare4 : AdKeys.compareValues(Double.valueOf(cashWithdrawAmountItem.getAmount()), Double.valueOf(cashWithdrawAmountItem2.getAmount()));
            case 4:
                CashWithdrawPaymentMethod cashWithdrawPaymentMethod = (CashWithdrawPaymentMethod) obj;
                CashWithdrawPaymentMethod cashWithdrawPaymentMethod2 = (CashWithdrawPaymentMethod) obj2;
                int compare5 = ((ItemComparator) obj3).compare(cashWithdrawPaymentMethod, cashWithdrawPaymentMethod2);
                // Payment methods the target ties fall back to their integer type code.
                return compare5 != 0 ? compare5 : AdKeys.compareValues(Integer.valueOf(cashWithdrawPaymentMethod.getType()), Integer.valueOf(cashWithdrawPaymentMethod2.getType()));
            case 5:
                VipConfigItem vipConfigItem = (VipConfigItem) obj;
                VipConfigItem vipConfigItem2 = (VipConfigItem) obj2;
                int compare6 = ((ItemComparator) obj3).compare(vipConfigItem, vipConfigItem2);
                // The second item's rate is the left operand, so a tie puts higher rates first;
                // for example, rates 0.5 and 0.8 place the 0.8 item ahead.
                return compare6 != 0 ? compare6 : AdKeys.compareValues(Double.valueOf(vipConfigItem2.getRate()), Double.valueOf(vipConfigItem.getRate()));
            case 6:
                VipConfigItem vipConfigItem3 = (VipConfigItem) obj;
                VipConfigItem vipConfigItem4 = (VipConfigItem) obj2;
                // The target here is another ComparatorAdapter, so its whole rule, including its
                // own tie-breaker, runs before order is consulted.
                int compare7 = ((ComparatorAdapter) obj3).compare(vipConfigItem3, vipConfigItem4);
                // Order is compared with its operands swapped, so larger order values come first
                // on a tie.
                return compare7 != 0 ? compare7 : AdKeys.compareValues(Integer.valueOf(vipConfigItem4.getOrder()), Integer.valueOf(vipConfigItem3.getOrder()));
            case 7:
                VipConfigItem vipConfigItem5 = (VipConfigItem) obj;
                VipConfigItem vipConfigItem6 = (VipConfigItem) obj2;
                int compare8 = ((FuliComparator) obj3).compare(vipConfigItem5, vipConfigItem6);
                // Kinds 7, 8 and 16 share this logic: a tie is broken by level, with the first
                // item as the left operand.
                return compare8 != 0 ? compare8 : AdKeys.compareValues(Integer.valueOf(vipConfigItem5.getLevel()), Integer.valueOf(vipConfigItem6.getLevel()));
            case 8:
                VipConfigItem vipConfigItem7 = (VipConfigItem) obj;
                VipConfigItem vipConfigItem8 = (VipConfigItem) obj2;
                int compare9 = ((FuliComparator) obj3).compare(vipConfigItem7, vipConfigItem8);
                return compare9 != 0 ? compare9 : AdKeys.compareValues(Integer.valueOf(vipConfigItem7.getLevel()), Integer.valueOf(vipConfigItem8.getLevel()));
            case 9:
                FuliGuideItem fuliGuideItem = (FuliGuideItem) obj;
                FuliGuideItem fuliGuideItem2 = (FuliGuideItem) obj2;
                int compare10 = ((FuliComparator) obj3).compare(fuliGuideItem, fuliGuideItem2);
                // Guide items tie-break on id; kind 13 repeats this rule.
                return compare10 != 0 ? compare10 : AdKeys.compareValues(Integer.valueOf(fuliGuideItem.getId()), Integer.valueOf(fuliGuideItem2.getId()));
            case 10:
                FuliTimedItem fuliTimedItem = (FuliTimedItem) obj;
                FuliTimedItem fuliTimedItem2 = (FuliTimedItem) obj2;
                int compare11 = ((FuliComparator) obj3).compare(fuliTimedItem, fuliTimedItem2);
                // Timed items are compared on the long time field, so values beyond the int range
                // keep their order.
                return compare11 != 0 ? compare11 : AdKeys.compareValues(Long.valueOf(fuliTimedItem.time), Long.valueOf(fuliTimedItem2.time));
            case 11:
                FuliSortItem fuliSortItem = (FuliSortItem) obj;
                FuliSortItem fuliSortItem2 = (FuliSortItem) obj2;
                int compare12 = ((FuliComparator) obj3).compare(fuliSortItem, fuliSortItem2);
                if (compare12 != 0) {
                    return compare12;
                }
                // Non-numeric sort values go last
                Integer intOrNull = IntegerUtils.toIntOrNull(fuliSortItem.sort);
                // One boxed MAX_VALUE is the fallback for both items; the second item replaces it
                // only when its parse succeeds.
                Integer valueOf = Integer.valueOf(Integer.MAX_VALUE);
                if (intOrNull == null) {
                    intOrNull = valueOf;
                }
                Integer intOrNull2 = IntegerUtils.toIntOrNull(fuliSortItem2.sort);
                if (intOrNull2 != null) {
                    valueOf = intOrNull2;
                }
                return AdKeys.compareValues(intOrNull, valueOf);
            case 12:
                FuliSortItem fuliSortItem3 = (FuliSortItem) obj;
                FuliSortItem fuliSortItem4 = (FuliSortItem) obj2;
                // The nested adapter runs first; if it still ties, the raw sort strings are
                // compared, so items whose parsed numbers match, or that both failed to parse, can
                // still be told apart by text.
                int compare13 = ((ComparatorAdapter) obj3).compare(fuliSortItem3, fuliSortItem4);
                return compare13 != 0 ? compare13 : AdKeys.compareValues(fuliSortItem3.sort, fuliSortItem4.sort);
            case 13:
                FuliGuideItem fuliGuideItem3 = (FuliGuideItem) obj;
                FuliGuideItem fuliGuideItem4 = (FuliGuideItem) obj2;
                int compare14 = ((FuliComparator) obj3).compare(fuliGuideItem3, fuliGuideItem4);
                return compare14 != 0 ? compare14 : AdKeys.compareValues(Integer.valueOf(fuliGuideItem3.getId()), Integer.valueOf(fuliGuideItem4.getId()));
            case 14:
                PmdMessageItem pmdMessageItem = (PmdMessageItem) obj;
                PmdMessageItem pmdMessageItem2 = (PmdMessageItem) obj2;
                int compare15 = ((FuliComparator) obj3).compare(pmdMessageItem, pmdMessageItem2);
                // Messages the target ties fall back to id.
                return compare15 != 0 ? compare15 : AdKeys.compareValues(Integer.valueOf(pmdMessageItem.getId()), Integer.valueOf(pmdMessageItem2.getId()));
            case 15:
                FuliMoreConfigItem fuliMoreConfigItem = (FuliMoreConfigItem) obj;
                FuliMoreConfigItem fuliMoreConfigItem2 = (FuliMoreConfigItem) obj2;
                int compare16 = ((FuliComparator) obj3).compare(fuliMoreConfigItem, fuliMoreConfigItem2);
                // Config items the target ties fall back to id.
                return compare16 != 0 ? compare16 : AdKeys.compareValues(Integer.valueOf(fuliMoreConfigItem.getId()), Integer.valueOf(fuliMoreConfigItem2.getId()));
            case 16:
                VipConfigItem vipConfigItem9 = (VipConfigItem) obj;
                VipConfigItem vipConfigItem10 = (VipConfigItem) obj2;
                int compare17 = ((FuliComparator) obj3).compare(vipConfigItem9, vipConfigItem10);
                return compare17 != 0 ? compare17 : AdKeys.compareValues(Integer.valueOf(vipConfigItem9.getLevel()), Integer.valueOf(vipConfigItem10.getLevel()));
            case 17:
                VipConfigItem vipConfigItem11 = (VipConfigItem) obj;
                VipConfigItem vipConfigItem12 = (VipConfigItem) obj2;
                int compare18 = ((FuliComparator) obj3).compare(vipConfigItem11, vipConfigItem12);
                // Same descending-rate tie-breaker as kind 5, but with a FuliComparator as target.
                return compare18 != 0 ? compare18 : AdKeys.compareValues(Double.valueOf(vipConfigItem12.getRate()), Double.valueOf(vipConfigItem11.getRate()));
            case 18:
                VipConfigItem vipConfigItem13 = (VipConfigItem) obj;
                VipConfigItem vipConfigItem14 = (VipConfigItem) obj2;
                int compare19 = ((ComparatorAdapter) obj3).compare(vipConfigItem13, vipConfigItem14);
                // Same as kind 6: the nested adapter first, then order with larger values first.
                return compare19 != 0 ? compare19 : AdKeys.compareValues(Integer.valueOf(vipConfigItem14.getOrder()), Integer.valueOf(vipConfigItem13.getOrder()));
            case 19:
                QuestionTypeInfo questionTypeInfo = (QuestionTypeInfo) obj;
                QuestionTypeInfo questionTypeInfo2 = (QuestionTypeInfo) obj2;
                int compare20 = ((ItemComparator) obj3).compare(questionTypeInfo, questionTypeInfo2);
                // Question types fall back to id, with an ItemComparator as target.
                return compare20 != 0 ? compare20 : AdKeys.compareValues(Integer.valueOf(questionTypeInfo.getId()), Integer.valueOf(questionTypeInfo2.getId()));
            case 20:
                VipConfigItem vipConfigItem15 = (VipConfigItem) obj;
                VipConfigItem vipConfigItem16 = (VipConfigItem) obj2;
                int compare21 = ((ItemComparator) obj3).compare(vipConfigItem15, vipConfigItem16);
                // Same level tie-breaker as kind 7, but the target is an ItemComparator.
                return compare21 != 0 ? compare21 : AdKeys.compareValues(Integer.valueOf(vipConfigItem15.getLevel()), Integer.valueOf(vipConfigItem16.getLevel()));
            default:
                MaterialButton materialButton = (MaterialButton) obj;
                MaterialButton materialButton2 = (MaterialButton) obj2;
                // Boolean.compareTo puts false before true, so a button whose E is false sorts
                // ahead of one where it is true.
                int compareTo = Boolean.valueOf(materialButton.E).compareTo(Boolean.valueOf(materialButton2.E));
                // On equal E, unpressed buttons precede pressed ones; on equal pressed state, each
                // button's index in the target group decides, so two distinct children of that
                // group never tie.
                return compareTo == 0 ? (compareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()))) == 0 ? Integer.valueOf(((MaterialButtonToggleGroup) obj3).indexOfChild(materialButton)).compareTo(Integer.valueOf(((MaterialButtonToggleGroup) obj3).indexOfChild(materialButton2))) : compareTo : compareTo;
        }
    }
}
