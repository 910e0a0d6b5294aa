/*
 * Remote operation carrying one upsert request: execute() hands the stored client, that request,
 * the bound service and the callback to one of two client calls picked by n. The outcome goes
 * through the callback, and a RemoteException from the call reaches execute()'s caller.
 */
package androidx.health.platform.client.impl;

import concurrent.ResultCallback;

import android.os.RemoteException;

import androidx.health.platform.client.impl.ipc.RemoteFutureOperation;
import androidx.health.platform.client.request.UpsertDataRequest;
import androidx.health.platform.client.service.IHealthDataService;

public final class c_2 implements RemoteFutureOperation {
    // Selects which client call execute() makes.
    public final int n;
    public final ServiceBackedHealthDataClient u;
    public final UpsertDataRequest v;

    public c_2(ServiceBackedHealthDataClient serviceBackedHealthDataClient, UpsertDataRequest upsertDataRequest, int i) {
        this.n = i;
        this.u = serviceBackedHealthDataClient;
        this.v = upsertDataRequest;
    }

    @Override
    public final void execute(Object service, ResultCallback resultCallback) throws RemoteException {
        int i = this.n;
        UpsertDataRequest upsertDataRequest = this.v;
        ServiceBackedHealthDataClient serviceBackedHealthDataClient = this.u;
        // n of 0 calls f and any other value calls i; the service is cast to IHealthDataService,
        // so a different type throws ClassCastException before either call runs.
        switch (i) {
            case 0:
                ServiceBackedHealthDataClient.f(serviceBackedHealthDataClient, upsertDataRequest, (IHealthDataService) service, resultCallback);
                return;
            default:
                ServiceBackedHealthDataClient.i(serviceBackedHealthDataClient, upsertDataRequest, (IHealthDataService) service, resultCallback);
                return;
        }
    }
}
