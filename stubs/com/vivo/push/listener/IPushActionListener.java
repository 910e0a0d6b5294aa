// Stand-in for the vivo push SDK's action listener (com.vivo.push.listener.IPushActionListener), which no
// registry here serves. The app implements it (androidx.health.platform.client.impl.a_2); no project
// code calls the vivo push client, so the stand-in is the type alone. Pays nothing.
package com.vivo.push.listener;

public interface IPushActionListener {
    void onStateChanged(int state);
}
