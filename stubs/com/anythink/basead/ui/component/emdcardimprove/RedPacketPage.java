// Stand-in for the Taku/AnyThink ad SDK's red-packet page (com.anythink.basead.ui.component.emdcardimprove.RedPacketPage), which no registry here
// serves: a plain view, all app.util.PathHelpers needs of it. Pays nothing.
package com.anythink.basead.ui.component.emdcardimprove;

import android.content.Context;
import android.widget.FrameLayout;

public class RedPacketPage extends FrameLayout {
    public RedPacketPage(Context context) {
        super(context);
    }
}
