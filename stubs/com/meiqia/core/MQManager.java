// Stand-in for the Meiqia customer-support SDK's entry (com.meiqia.core.MQManager), which no registry
// here serves: init answers the callback on the calling thread, a client id for a non-blank app key,
// else a failure. It contacts no server. Pays nothing.
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallback;

import java.util.UUID;

public final class MQManager {
    private static volatile String clientId;

    private MQManager() {}

    public static void init(Context context, String appKey, OnInitCallback callback) {
        if (appKey == null || appKey.trim().isEmpty()) {
            callback.onFailure(-1, "appKey is empty");
            return;
        }
        if (clientId == null) clientId = UUID.randomUUID().toString().replace("-", "");
        callback.onSuccess(clientId);
    }
}
