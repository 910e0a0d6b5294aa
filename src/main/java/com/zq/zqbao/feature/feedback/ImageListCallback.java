/*
 * Click callback that reports an image tap as the message's image list plus the tapped index.
 */
package com.zq.zqbao.feature.feedback;

import com.zq.zqbao.data.remote.model.FeedbackThreadMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImageListCallback implements Function0 {
    public final Function2 onSelect;
    public final FeedbackThreadMessage message;
    public final int index;

    public ImageListCallback(Function2 onSelect, FeedbackThreadMessage message, int index) {
        this.onSelect = onSelect;
        this.message = message;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // The index is boxed to match the two-argument callback; getImages() is read at click
        // time, not at construction.
        onSelect.invoke(message.getImages(), Integer.valueOf(index));
        return Unit.INSTANCE;
    }
}
