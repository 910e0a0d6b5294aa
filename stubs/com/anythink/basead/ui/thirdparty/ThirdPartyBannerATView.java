// Stand-in for the Taku/AnyThink ad SDK's third-party banner view (com.anythink.basead.ui.thirdparty.ThirdPartyBannerATView), which no registry here
// serves: a plain view, all app.util.PathHelpers needs of it. Pays nothing.
package com.anythink.basead.ui.thirdparty;

import android.content.Context;
import android.widget.FrameLayout;

public class ThirdPartyBannerATView extends FrameLayout {
    public ThirdPartyBannerATView(Context context) {
        super(context);
    }
}
