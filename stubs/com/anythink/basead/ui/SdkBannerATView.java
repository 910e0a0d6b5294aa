// Stand-in for the Taku/AnyThink ad SDK's banner view (com.anythink.basead.ui.SdkBannerATView), which no registry here
// serves: a plain view, all app.util.PathHelpers needs of it. Pays nothing.
package com.anythink.basead.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class SdkBannerATView extends FrameLayout {
    public SdkBannerATView(Context context) {
        super(context);
    }
}
