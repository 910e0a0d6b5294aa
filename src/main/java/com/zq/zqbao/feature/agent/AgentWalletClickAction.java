/*
 * Click handler for the wallet screen held by AgentPromptState, chosen by kind. kind 0 checks a
 * withdrawal request against the current WithdrawUiState and, if it passes, launches
 * DoWithdrawBlock in the view model's scope; any other kind logs a retry event and calls reload().
 * Both paths send their analytics event first, before any check. When nothing is selected, the
 * payment method and then the amount fall back to the first entry of their lists.
 */
package com.zq.zqbao.feature.agent;

import analytics.Analytics;

import androidx.lifecycle.ViewModelKt;

import com.zq.zqbao.data.remote.model.CashWithdrawAmountItem;
import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod;

import feed.ChapterFeedStateHolder;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AgentWalletClickAction implements Function0 {
    public final int kind;
    public final AgentPromptState owner;

    public AgentWalletClickAction(AgentPromptState agentPromptState, int i) {
        this.kind = i;
        this.owner = agentPromptState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AgentPromptState viewModel = this.owner;
                Analytics.track(viewModel.appContext, "wallet_withdraw_click", "");
                WithdrawUiState withdrawUiState = (WithdrawUiState) viewModel.uiState.getValue();
                // Clicks while loading or submitting do nothing beyond the analytics event already
                // sent, so no second withdrawal is launched while isSubmitting is set.
                if (!withdrawUiState.isLoading && !withdrawUiState.isSubmitting) {
                    List<CashWithdrawPaymentMethod> methods = withdrawUiState.methods;
                    Integer selectedType = withdrawUiState.selectedType;
                    Object matched = null;
                    // With no selected type the first method's type is used; an empty method list
                    // leaves it null, so no method can match below.
                    if (selectedType == null) {
                        CashWithdrawPaymentMethod firstMethod = (CashWithdrawPaymentMethod) kotlin.collections.CollectionsKt.firstOrNull(methods);
                        selectedType = firstMethod != null ? Integer.valueOf(firstMethod.getType()) : null;
                    }
                    // Linear search for the first method whose type equals selectedType; with
                    // duplicate types the earliest wins.
                    Iterator it = methods.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            Object next = it.next();
                            int type = ((CashWithdrawPaymentMethod) next).getType();
                            if (selectedType != null && type == selectedType.intValue()) {
                                matched = next;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    CashWithdrawPaymentMethod method = (CashWithdrawPaymentMethod) matched;
                    List<CashWithdrawAmountItem> options = method != null ? method.getOptions() : null;
                    CashWithdrawAmountItem item = null;
                    if (options != null) {
                        // Prefer the amount the user picked, else the method's first option
                        for (CashWithdrawAmountItem option : options) {
                            Integer selectedAmountId = withdrawUiState.selectedAmountId;
                            if (selectedAmountId != null && option.getId() == selectedAmountId.intValue()) {
                                item = option;
                                break;
                            }
                        }
                        if (item == null) {
                            item = (CashWithdrawAmountItem) kotlin.collections.CollectionsKt.firstOrNull(options);
                        }
                    }
                    // A missing method, an empty option list or no selected type all end as 0
                    // here, which sends the click to the first message instead of a withdrawal.
                    double amount = item != null ? item.getAmount() : 0.0d;
                    int methodType = selectedType != null ? selectedType.intValue() : 0;
                    ChapterFeedStateHolder messageHolder = viewModel.messageHolder;
                    if (amount <= 0.0d || methodType <= 0) {
                        messageHolder.showMessage("请选择提现金额和提现方式");
                    } else {
                        double balance = withdrawUiState.balance;
                        // A negative balance counts as 0, so any positive amount then fails the
                        // check below.
                        if (balance < 0.0d) {
                            balance = 0.0d;
                        }
                        // The 1e-4 tolerance absorbs floating-point rounding: with balance 10.0,
                        // amount 10.00005 passes, while 10.001 is rejected.
                        if (amount - balance > 1.0E-4d) {
                            messageHolder.showMessage("可提现额度不足");
                        } else {
                            // DoWithdrawBlock receives the amount and method type validated here;
                            // they are not read from state again at launch.
                            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DoWithdrawBlock(viewModel, amount, methodType, null));
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 lands here.
                Analytics.track(this.owner.appContext, "wallet_retry", "");
                this.owner.reload();
                return Unit.INSTANCE;
        }
    }
}
