// Stand-in for the CSJ/GroMore ad image (com.bytedance.sdk.openadsdk.TTImage). The stand-in's ads carry
// no images, so none is ever made; the type is what the callers read. Pays nothing.
package com.bytedance.sdk.openadsdk;

public final class TTImage {
    private final String imageUrl;
    private final int width;
    private final int height;

    TTImage(String imageUrl, int width, int height) {
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
    }

    public boolean isValid() {
        return imageUrl != null && !imageUrl.isEmpty() && width > 0 && height > 0;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
