/*
 * Click handler for the two WeChat share buttons. kind 0 reports "wechat" through
 * onChannelSelected and launches WechatShareBlock; any other kind reports "timeline" and launches
 * TimelineShareBlock. Each share job runs in the given coroutine scope with the graphics layer,
 * share info and share text, and starts only if WeChat is installed; otherwise a toast is shown
 * and no job is started.
 */
package com.zq.zqbao.feature.agent;

import android.content.Context;
import android.os.Handler;

import androidx.compose.ui.graphics.layer.GraphicsLayer;

import com.zq.zqbao.data.remote.model.AgentShareInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import util.ToastUtils;

import wechat.WechatManager;

public final class ShareChannelAction implements Function0 {
    public final int kind;
    public final Function1 onChannelSelected;
    public final WechatManager wechatManager;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final Context context;
    public final GraphicsLayer graphicsLayer;
    public final AgentShareInfo shareInfo;
    public final String shareText;

    public ShareChannelAction(Function1 function1, WechatManager wechatManager, kotlinx.coroutines.CoroutineScope coroutineScope, Context context, GraphicsLayer graphicsLayer, AgentShareInfo agentShareInfo, String str, int i) {
        this.kind = i;
        this.onChannelSelected = function1;
        this.wechatManager = wechatManager;
        this.scope = coroutineScope;
        this.context = context;
        this.graphicsLayer = graphicsLayer;
        this.shareInfo = agentShareInfo;
        this.shareText = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Shared values are read into locals once, before the switch, for both branches.
        Context context = this.context;
        kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
        Function1 onChannelSelected = this.onChannelSelected;
        switch (this.kind) {
            case 0: {
                // The channel is reported before the install check, so it is reported even when no
                // share starts.
                onChannelSelected.invoke("wechat");
                WechatManager wechatManager = this.wechatManager;
                if (wechatManager.isInstalled()) {
                    // launch returns at once; the share runs in the given scope and is cancelled
                    // together with it.
                    kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WechatShareBlock(this.graphicsLayer, wechatManager, this.shareInfo, this.shareText, null));
                } else {
                    Handler handler = ToastUtils.handler;
                    // Without WeChat only this toast appears; the click still counts as a channel
                    // selection.
                    ToastUtils.show(context, 0, "请先安装微信");
                }
                return unit;
            }
            default: {
                // Same flow as kind 0, differing only in the channel name and the share block
                // launched.
                onChannelSelected.invoke("timeline");
                WechatManager wechatManager = this.wechatManager;
                if (wechatManager.isInstalled()) {
                    // The share block gets the same graphics layer, share info and text as in kind
                    // 0.
                    kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TimelineShareBlock(this.graphicsLayer, wechatManager, this.shareInfo, this.shareText, null));
                } else {
                    Handler handler = ToastUtils.handler;
                    ToastUtils.show(context, 0, "请先安装微信");
                }
                return unit;
            }
        }
    }
}
