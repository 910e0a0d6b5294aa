/*
 * Guards adding another image. If the list already holds six or more Uris, it shows a short toast
 * saying at most six images can be uploaded. Otherwise it sets the flag state to true. The check
 * uses the list's current size on each call, so removing an image makes adding possible again.
 * Both values of switching_field behave the same.
 */
package com.zq.zqbao.feature.feedback;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function0;

public final class MaxImageCountCheck implements Function0 {
    public final int switching_field;
    public final Context context;
    public final MutableState<Boolean> flagState$delegate;
    public final SnapshotStateList<Uri> list;

    public MaxImageCountCheck(SnapshotStateList list, Context context, MutableState flagState, int i) {
        this.switching_field = i;
        this.list = list;
        this.context = context;
        this.flagState$delegate = flagState;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                // Example: size 5 passes and sets the flag; size 6 shows the toast and leaves the
                // flag as it was.
                if (this.list.size() >= 6) {
                    Toast.makeText(this.context, "最多上传6张图片", 0).show();
                } else {
                    this.flagState$delegate.setValue(Boolean.TRUE);
                }
                break;
            default:
                if (this.list.size() >= 6) {
                    Toast.makeText(this.context, "最多上传6张图片", 0).show();
                } else {
                    this.flagState$delegate.setValue(Boolean.TRUE);
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

}
