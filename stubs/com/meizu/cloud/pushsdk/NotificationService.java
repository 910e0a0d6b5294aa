// Stand-in for the Meizu push SDK's notification service (com.meizu.cloud.pushsdk.NotificationService),
// which no registry here serves. The app only reads its package name; the stand-in delivers no pushes
// and is not declared in the manifest. Pays nothing.
package com.meizu.cloud.pushsdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NotificationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
