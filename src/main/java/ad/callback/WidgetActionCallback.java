/*
 * Runs one of several click actions against the stored Context, chosen by variant. It either opens
 * a navigation route by name, asks the launcher to pin a widget with a toast as fallback, or, for
 * any unlisted variant, builds an image memory cache. The navigation and pin branches return Unit.
 */
package ad.callback;

import android.content.Context;
import android.widget.Toast;

import com.zq.zqbao.feature.fuli.CaipuAppWidgetProvider;
import com.zq.zqbao.feature.fuli.WidgetPinHelper;

import config.AppConstants;

import java.util.List;

import kotlin.jvm.functions.Function0;

import navigation.NavigationHelper;

public final class WidgetActionCallback implements Function0 {
    public final int variant;
    public final Context context;

    public WidgetActionCallback(Context context, int i) {
        this.variant = i;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Context context = this.context;
        switch (this.variant) {
            case 0:
                // Routes are plain strings passed to NavigationHelper.open; variants 1, 2 and 3
                // open the same route.
                NavigationHelper.open(context, null, "teen_mode");
                return unit;
            case 1:
                NavigationHelper.open(context, null, "app_nav_graph");
                return unit;
            case 2:
                NavigationHelper.open(context, null, "app_nav_graph");
                return unit;
            case 3:
                NavigationHelper.open(context, null, "app_nav_graph");
                return unit;
            case 4:
                List list = CaipuAppWidgetProvider.items;
                // The two pin requests are tried in order, and || stops at the first that returns
                // true; only when both return false is the toast shown.
                if (WidgetPinHelper.requestPin(context) || AppConstants.requestPinWidget(context)) {
                    return unit;
                }
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, "请长按系统桌面，在小组件列表中添加", 0).show();
                return unit;
            case 5:
                List list2 = CaipuAppWidgetProvider.items;
                if (WidgetPinHelper.requestPin(context) || AppConstants.requestPinWidget(context)) {
                    return unit;
                }
                Toast.makeText(context, "请长按系统桌面，在小组件列表中添加", 0).show();
                return unit;
            case 6:
                NavigationHelper.open(context, null, "teen_mode_screen");
                return unit;
            // Unlike the other branches, this one returns whatever build() yields rather than the unit
            // value.
            default:
                coil3.memory.MemoryCache.Builder iVar = new coil3.memory.MemoryCache.Builder();
                // Sizes the cache at a 0.25 share of the memory coil computes for this context;
                // each call creates a separate cache.
                iVar.maxSizePercent(context, 0.25d);
                return iVar.build();
        }
    }
}
