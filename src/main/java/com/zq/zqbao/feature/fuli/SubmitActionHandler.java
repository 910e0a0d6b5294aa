/*
 * Click callback with two modes, set by whichever constructor built it. In mode 0, a string
 * derived from a BookshelfSource name is sent to a Function3 together with a key and
 * "fallback_task", and when flag is set a Function1 is then called with 0. In mode 1, a chosen
 * amount is checked against the member state of a FuliRepository2. When every check passes, a
 * ConfirmPopupState is stored in a MutableState; a failed check logs, and sometimes shows a toast,
 * instead. The fields are plain Objects that invoke casts according to kind.
 */
package com.zq.zqbao.feature.fuli;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.app.feature.novel.BookshelfSource;
import com.zq.zqbao.data.remote.model.CashWithdrawAmountItem;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SubmitActionHandler implements Function0 {
    public final int kind;
    /**
     * sink is a Function3 in mode 0 and a FuliRepository2 in mode 1, and payload, stateOrKey and
     * callback differ by mode in the same way. The casts in invoke rely on kind matching the
     * constructor that was used.
     */
    public final Object sink;
    public final Object payload;
    public final Object stateOrKey;
    public final boolean flag;
    public final Object callback;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                String name = ((BookshelfSource) this.payload).name();
                Locale locale = Locale.ROOT;
                // The source name is lower-cased with Locale.ROOT; the result is the first value
                // sent to sink.
                String lowerCase = name.toLowerCase(locale);
                ((Function3) this.sink).invoke(lowerCase, (String) this.stateOrKey, "fallback_task");
                // callback receives 0 only when flag is true, and only after sink has returned.
                if (this.flag) {
                    ((Function1) this.callback).invoke(0);
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean hasPaymentMethods = true;
                FuliRepository2 repository2 = (FuliRepository2) this.sink;
                State stateValue = (State) this.stateOrKey;
                // With flag set, a click event is logged with comma-separated details, e.g.
                // page=member,hasPaymentMethods=true,isSubmitting=false.
                if (this.flag) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("page=member");
                    sb.append(",");
                    sb.append("hasPaymentMethods=");
                    // hasPaymentMethods starts as true and becomes false only when the list is
                    // empty.
                    if (((MemberUiState) stateValue.getValue()).paymentMethods.isEmpty()) {
                        hasPaymentMethods = false;
                    }
                    sb.append(hasPaymentMethods);
                    sb.append(",");
                    sb.append("isSubmitting=");
                    sb.append(((MemberUiState) stateValue.getValue()).isSubmitting);
                    repository2.logEvent("bottom_button_click", sb.toString());
                }
                // An empty payment-method list in the captured State runs the Function0 payload
                // and skips every check below. Those checks read repository2.uiState rather than
                // the captured State.
                if (((MemberUiState) stateValue.getValue()).paymentMethods.isEmpty()) {
                    ((Function0) payload).invoke();
                } else {
                    MemberUiState value = (MemberUiState) repository2.uiState.getValue();
                    // findSelectedAmount receives the amount items, the selected amount and the
                    // payment methods. A null result stops here with a log and a toast.
                    CashWithdrawAmountItem withdrawItemById = FuliRepository2.findSelectedAmount(value.getAmountItems(), value.selectedAmount, value.paymentMethods);
                    ConfirmPopupState confirmPopupState = null;
                    kotlinx.coroutines.flow.MutableSharedFlow toastMessages = repository2.toastMessages;
                    if (withdrawItemById == null) {
                        repository2.logEvent("member_confirm_prepare_blocked", "reason=no_option");
                        toastMessages.tryEmit("请选择提现金额");
                    } else if (value.isSubmitting) {
                        repository2.logEvent("member_confirm_prepare_blocked", "reason=submitting");
                    } else {
                        double amount = withdrawItemById.getAmount();
                        double balanceAmount = value.withdrawableAmount;
                        // A negative withdrawable amount is treated as 0, so any positive amount
                        // then fails the limit check below.
                        if (balanceAmount < 0.0d) {
                            balanceAmount = 0.0d;
                        }
                        // The 0.0001 tolerance absorbs floating-point rounding. Example: an amount
                        // of 10.00005 against a balance of 10 exceeds it by 0.00005 and passes,
                        // while 10.5 against 10 is blocked.
                        if (amount - balanceAmount > 0.0001d) {
                            repository2.logEvent("member_confirm_prepare_blocked",
                                    "reason=insufficient,amount=" +
                                    FuliRepository2.formatAmount(amount) + ",max=" + FuliRepository2.formatAmount(balanceAmount));
                            toastMessages.tryEmit("可提现额度不足，当前最多可提现" + FuliRepository2.formatAmount(balanceAmount) + (char) 20803);
                        } else {
                            // The percentage becomes a fraction, so 80 becomes 0.8, and an
                            // infinite, NaN or negative result becomes 0. The actual figure is
                            // amount times this fraction: 50 at 0.8 gives 40.
                            double vipRate = value.vipRatePercent / 100.0d;
                            if (Double.isInfinite(vipRate) || Double.isNaN(vipRate) || vipRate < 0.0d) {
                                vipRate = 0.0d;
                            }
                            repository2.logEvent("member_confirm_popup_show", "amount=" + FuliRepository2.formatAmount(amount) + ",vipRate=" + vipRate + ",actual=" + FuliRepository2.formatAmount(amount * vipRate));
                            confirmPopupState = new ConfirmPopupState(amount, vipRate, amount * vipRate);
                        }
                    }
                    // confirmPopupState stays null on every blocked path, so the MutableState is
                    // written only when all checks pass.
                    if (confirmPopupState != null) {
                        ((MutableState) this.callback).setValue(confirmPopupState);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    public SubmitActionHandler(Function3 sink, BookshelfSource payload, String stateOrKey, boolean flag, Function1 callback) {
        this.kind = 0;
        this.sink = sink;
        this.payload = payload;
        this.stateOrKey = stateOrKey;
        this.flag = flag;
        this.callback = callback;
    }

    public SubmitActionHandler(boolean flag, FuliRepository2 sink, Function0 payload, Context context, State stateOrKey, MutableState callback) {
        this.kind = 1;
        this.flag = flag;
        this.sink = sink;
        this.payload = payload;
        this.stateOrKey = stateOrKey;
        this.callback = callback;
    }
}
