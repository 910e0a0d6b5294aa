// Stand-in for the CSJ/GroMore ad SDK's dislike (close) callback holder
// (com.bytedance.sdk.openadsdk.TTAdDislike). Pays nothing.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
