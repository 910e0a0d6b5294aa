/*
 * Remote operation that, once given the bound service, runs one of two client calls on the stored
 * client and set, picked by n. The result goes through the callback, and a RemoteException from
 * the call reaches the caller.
 */
package androidx.health.platform.client.impl;

import concurrent.ResultCallback;

import android.os.RemoteException;

import androidx.health.platform.client.impl.ipc.RemoteFutureOperation;
import androidx.health.platform.client.service.IHealthDataService;

import java.util.Set;

public final class b implements RemoteFutureOperation {
    // Selects which client call execute() makes.
    public final int n;
    public final ServiceBackedHealthDataClient u;
    public final Set v;

    public b(ServiceBackedHealthDataClient serviceBackedHealthDataClient, Set set, int i) {
        this.n = i;
        this.u = serviceBackedHealthDataClient;
        this.v = set;
    }

    @Override
    public final void execute(Object service, ResultCallback resultCallback) throws RemoteException {
        int i = this.n;
        Set set = this.v;
        ServiceBackedHealthDataClient serviceBackedHealthDataClient = this.u;
        // 0 calls o and any other n calls e; a service that is not an IHealthDataService fails the
        // cast with ClassCastException.
        switch (i) {
            case 0:
                ServiceBackedHealthDataClient.o(serviceBackedHealthDataClient, set, (IHealthDataService) service, resultCallback);
                return;
            default:
                ServiceBackedHealthDataClient.e(serviceBackedHealthDataClient, set, (IHealthDataService) service, resultCallback);
                return;
        }
    }
}
