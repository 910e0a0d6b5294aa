package androidx.health.platform.client.impl;

import android.content.Context;

import com.vivo.push.listener.IPushActionListener;
import com.zq.zqbao.push.channel.VivoPushChannel;

import listeners.StateChangeListener;

/**
 * One holder serves the state-change callback through the shared fields u and v; n is not read.
 * The callback casts u and v to the types it expects. A wrong pairing fails with
 * ClassCastException only when the callback fires, not at construction.
 */
public final class a_2 implements StateChangeListener, IPushActionListener {
    // Mode id; the remaining callback does not read it.
    public final int n;
    public final Object u;
    public final Object v;

    public a_2(int i, Object target, Object argument) {
        this.n = i;
        this.u = target;
        this.v = argument;
    }

    @Override
    public void onStateChanged(int i) {
        // Ignores n. The new state is forwarded together with the stored context and channel.
        VivoPushChannel.handleStateChanged((Context) this.u, (VivoPushChannel) this.v, i);
    }
}
