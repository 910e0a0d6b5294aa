package androidx.health.platform.client.impl;

import concurrent.ResultCallback;

import android.content.Context;
import android.os.RemoteException;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.health.platform.client.impl.ipc.RemoteFutureOperation;
import androidx.health.platform.client.proto.RequestProto;
import androidx.health.platform.client.request.DeleteDataRangeRequest;
import androidx.health.platform.client.request.DeleteDataRequest;
import androidx.health.platform.client.request.ReadDataRangeRequest;
import androidx.health.platform.client.request.ReadDataRequest;
import androidx.health.platform.client.service.IHealthDataService;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.work.WorkerKt;

import com.vivo.push.listener.IPushActionListener;
import com.zq.zqbao.push.channel.VivoPushChannel;

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

import listeners.StateChangeListener;

/**
 * One holder serves several unrelated callback interfaces through the shared fields u and v. Only
 * execute, create and invoke(Object) read n; the other callbacks use u and v the same way whatever
 * the mode. Each use casts u and v to the types its mode expects. A wrong pairing fails with
 * ClassCastException only when the callback fires, not at construction.
 */
public final class a_2 implements RemoteFutureOperation, StateChangeListener, ListenerSet.Event, ListenerSet.IterationFinishedEvent,
        DefaultTrackSelector.TrackInfo.Factory, CallbackToFutureAdapter.Resolver, IPushActionListener {
    // Selects which call the shared callbacks below make.
    public final int n;
    public final Object u;
    public final Object v;

    public a_2(int i, Object target, Object argument) {
        this.n = i;
        this.u = target;
        this.v = argument;
    }

    @Override
    public void execute(Object service, ResultCallback resultCallback) throws RemoteException {
        // u is the client and v the request. The service is bound only at call time and arrives as
        // a parameter.
        Object request = this.v;
        Object client = this.u;
        // Modes 0 to 7 pick a specific request type. Any other value falls through to the
        // read-data call, so a mistyped mode turns into a cast failure on the request.
        switch (this.n) {
            case 0:
                ServiceBackedHealthDataClient.q((ServiceBackedHealthDataClient) client, (RequestProto.GetChangesRequest) request, (IHealthDataService) service, resultCallback);
                return;
            case 1:
                ServiceBackedHealthDataClient.r((ServiceBackedHealthDataClient) client, (RequestProto.GetChangesTokenRequest) request, (IHealthDataService) service, resultCallback);
                return;
            case 2:
                ServiceBackedHealthDataClient.n((ServiceBackedHealthDataClient) client, (RequestProto.AggregateDataRequest) request, (IHealthDataService) service, resultCallback);
                return;
            case 3:
                ServiceBackedHealthDataClient.m((ServiceBackedHealthDataClient) client, (DeleteDataRequest) request, (IHealthDataService) service, resultCallback);
                return;
            case 4:
                ServiceBackedHealthDataClient.k((ServiceBackedHealthDataClient) client, (DeleteDataRangeRequest) request, (IHealthDataService) service, resultCallback);
                return;
            case 5:
                ServiceBackedHealthDataClient.j((ServiceBackedHealthDataClient) client, (RequestProto.RegisterForDataNotificationsRequest) request, (IHealthDataService) service, resultCallback);
                return;
            case 6:
                ServiceBackedHealthDataClient.h((ServiceBackedHealthDataClient) client, (ReadDataRangeRequest) request, (IHealthDataService) service, resultCallback);
                return;
            case 7:
                ServiceBackedHealthDataClient.p((ServiceBackedHealthDataClient) client, (RequestProto.UnregisterFromDataNotificationsRequest) request, (IHealthDataService) service, resultCallback);
                return;
            default:
                ServiceBackedHealthDataClient.l((ServiceBackedHealthDataClient) client, (ReadDataRequest) request, (IHealthDataService) service, resultCallback);
                return;
        }
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Ignores n. u must be an Executor and v a Function0 whenever this resolver is used.
        return WorkerKt.c((Executor) this.u, (Function0) this.v, completer);
    }

    @Override
    public void onStateChanged(int i) {
        // Ignores n. The new state is forwarded together with the stored context and channel.
        VivoPushChannel.handleStateChanged((Context) this.u, (VivoPushChannel) this.v, i);
    }

    @Override
    public final List create(int i, TrackGroup trackGroup, int[] values) {
        int id = this.n;
        Object parameters = this.u;
        Object filter = this.v;
        // Only mode 21 uses an int[] filter. Every other mode treats v as a String filter.
        switch (id) {
            default:
                return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) parameters, (String) filter, i, trackGroup, values);
            case 21:
                return DefaultTrackSelector.d((DefaultTrackSelector.Parameters) parameters, (int[]) filter, i, trackGroup, values);
        }
    }

    @Override
    public void invoke(Object event, FlagSet flagSet) {
        // Ignores n. u is the collector and v the player; event is the listener being notified.
        DefaultAnalyticsCollector.z((DefaultAnalyticsCollector) this.u, (Player) this.v, (AnalyticsListener) event, flagSet);
    }

    @Override
    public void invoke(Object event) {
        // u is the event time and v the new value. Mode decides the value's type.
        AnalyticsListener analyticsListener = (AnalyticsListener) event;
        Object value = this.v;
        Object eventTime = this.u;
        switch (this.n) {
            default:
                // Covers every mode not listed, including 12 and 20, and expects a
                // TrackSelectionParameters value.
                DefaultAnalyticsCollector.a((AnalyticsListener.EventTime) eventTime, (TrackSelectionParameters) value, analyticsListener);
                return;
            case 10:
                DefaultAnalyticsCollector.H((AnalyticsListener.EventTime) eventTime, (PlaybackParameters) value, analyticsListener);
                return;
            case 11:
                DefaultAnalyticsCollector.c0((AnalyticsListener.EventTime) eventTime, (Player.Commands) value, analyticsListener);
                return;
            case 13:
                DefaultAnalyticsCollector.h((AnalyticsListener.EventTime) eventTime, (AudioAttributes) value, analyticsListener);
                return;
            case 14:
                DefaultAnalyticsCollector.D((AnalyticsListener.EventTime) eventTime, (Metadata) value, analyticsListener);
                return;
            case 15:
                DefaultAnalyticsCollector.u((AnalyticsListener.EventTime) eventTime, (Tracks) value, analyticsListener);
                return;
            case 16:
                DefaultAnalyticsCollector.L((AnalyticsListener.EventTime) eventTime, (List) value, analyticsListener);
                return;
            case 17:
                DefaultAnalyticsCollector.v((AnalyticsListener.EventTime) eventTime, (DeviceInfo) value, analyticsListener);
                return;
            case 18:
                DefaultAnalyticsCollector.o((AnalyticsListener.EventTime) eventTime, (VideoSize) value, analyticsListener);
                return;
            case 19:
                DefaultAnalyticsCollector.k0((AnalyticsListener.EventTime) eventTime, (CueGroup) value, analyticsListener);
                return;
        }
    }
}
