/*
 * Static bridges to single platform calls: publishing a widget preview and reporting whether the
 * manager accepted it, tagging a job builder for tracing, and creating a loudness controller for a
 * codec session.
 */
package androidx.health.connect.client.impl.platform.response;

import concurrent.DirectExecutor;

import android.app.job.JobInfo;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.media.LoudnessCodecController;
import android.widget.RemoteViews;

public abstract class b {
    public static final boolean i(AppWidgetManager manager, ComponentName componentName, RemoteViews views) {
        return manager.setWidgetPreview(componentName, 1, views);
    }

    public static final void e(JobInfo.Builder builder, String name) {
        builder.setTraceTag(name);
    }

    public static final LoudnessCodecController c(int codecSessionId, LoudnessCodecController.OnLoudnessCodecUpdateListener listener) {
        // Listener callbacks are delivered through this shared executor instance.
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        return LoudnessCodecController.create(codecSessionId, directExecutor, listener);
    }
}
