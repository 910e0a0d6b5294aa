/*
 * Compose recomposition callback that redraws AgentScreens.ShareSheet from the arguments captured
 * when it was built: the WeChat manager, share info, title, subtitle, enabled flag and four
 * callbacks. Invoking it ignores the changed value Compose passes in and forwards the stored
 * changedFlags with the lowest bit set, through updateChangedFlags. All fields are final, so each
 * recomposition draws the sheet from the same captured values.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.data.remote.model.AgentShareInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import wechat.WechatManager;

public final class AgentShareSheetContent implements Function2 {
    public final WechatManager wechatManager;
    public final AgentShareInfo shareInfo;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final Function0 onDismiss;
    public final Function1 onChannelSelected;
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;
    /**
     * Flag bits from the original call, reused unchanged on every recomposition.
     */
    public final int changedFlags;

    public AgentShareSheetContent(WechatManager wechatManager, AgentShareInfo shareInfo, String title, String subtitle, boolean enabled, Function0 onDismiss, Function1 onChannelSelected, Function0 onPrimaryAction, Function0 onSecondaryAction, int changedFlags) {
        this.wechatManager = wechatManager;
        this.shareInfo = shareInfo;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.onChannelSelected = onChannelSelected;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 primaryAction = this.onPrimaryAction;
        Function0 secondaryAction = this.onSecondaryAction;
        // Arguments must stay in ShareSheet's parameter order; onDismiss, onPrimaryAction and
        // onSecondaryAction are all Function0, so swapping any two would still compile yet wire
        // the wrong handler.
        AgentScreens.ShareSheet(this.wechatManager, this.shareInfo, this.title, this.subtitle, this.enabled, this.onDismiss, this.onChannelSelected, primaryAction, secondaryAction, composer, changed);
        return Unit.INSTANCE;
    }
}
