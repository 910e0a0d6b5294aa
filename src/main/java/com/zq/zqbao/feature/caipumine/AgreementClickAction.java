/*
 * Click handler for the two agreement links. Kind 0 passes a privacy-policy title and
 * AdConfig.privacyPolicyUrl() to onOpen. Any other kind passes a user-agreement title and
 * AdConfig.userAgreementUrl().
 */
package com.zq.zqbao.feature.caipumine;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import config.AdConfig;

public final class AgreementClickAction implements Function0 {

    public AgreementClickAction(Function2 onOpen, PrefsStateViewModel viewModel, int kind) {
        this.kind = kind;
        this.onOpen = onOpen;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {

        switch (this.kind) {
            case 0: {
                PrefsStateViewModel prefsStateViewModel = this.viewModel;
                // getClass() throws NullPointerException here if the view model's prefs is null,
                // before any URL is read.
                prefsStateViewModel.prefs.getClass();
                this.onOpen.invoke("隐私政策", prefsStateViewModel.prefs.privacyPolicyUrl());
                return kotlin.Unit.INSTANCE;
            }
            default: {
                PrefsStateViewModel prefsStateViewModel = this.viewModel;
                prefsStateViewModel.prefs.getClass();
                this.onOpen.invoke("用户协议", prefsStateViewModel.prefs.userAgreementUrl());
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixed at construction; any value other than 0 selects the user agreement.
     */
    public final int kind;
    public final Function2 onOpen;
    public final PrefsStateViewModel viewModel;
}
