/*
 * Releases a MediaPlayer when playback completes, so every player this listener is attached to
 * frees its resources after a single play.
 */
package com.app.feature.novel;

import android.media.MediaPlayer;

public final class CoinSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int $r8$classId;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.$r8$classId) {
            case 0:
                mediaPlayer.release();
                return;
            case 1:
                try {
                    mediaPlayer.release();
                    return;
                } catch (Throwable th) {
                    // Variants other than 0 catch any Throwable from release and hand it to
                    // a5.a_2.r, so onCompletion returns normally. Variant 0 lets the exception
                    // propagate.
                    kotlin.ResultKt.createFailure(th);
                    return;
                }
            default:
                try {
                    mediaPlayer.release();
                    return;
                } catch (Throwable th2) {
                    kotlin.ResultKt.createFailure(th2);
                    return;
                }
        }
    }

    public CoinSoundCompletionListener(int i) {
        this.$r8$classId = i;
    }
}
