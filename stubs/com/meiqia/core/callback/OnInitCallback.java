// Stand-in for the Meiqia customer-support SDK's init callback (com.meiqia.core.callback.OnInitCallback),
// which no registry here serves. The app implements it (ad.callback.MeiqiaInitCallback); no project code
// starts Meiqia, so the stand-in is the type alone. Pays nothing.
package com.meiqia.core.callback;

public interface OnInitCallback {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
