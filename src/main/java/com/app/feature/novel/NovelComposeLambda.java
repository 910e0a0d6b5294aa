/*
 * Restarts one of three composables with captured arguments. Each constructor fills the same
 * shared fields with different meanings and fixes $id, and invoke uses $id to cast the fields back
 * and choose the target. The int stored in $element is the caller's change flags.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.feedback.FeedbackScreens;
import com.zq.zqbao.feature.feedback.FeedbackSupplementViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The fields are typed loosely because their contents depend on $id. A mismatch between the
 * constructor used and the branch taken would cause a ClassCastException.
 */
public final class NovelComposeLambda implements Function2 {
    public final int $id;
    public final long $children;
    public final Function $callback;
    public final Object $action;
    public final Object $content;
    public final int $element;

    /**
     * Sets $id to 2. $callback and $action are both Function0 here, and $content holds the
     * FeedbackSupplementViewModel.
     */
    public NovelComposeLambda(long j, Function0 function0, Function0 function02, FeedbackSupplementViewModel feedbackSupplementViewModel, int i) {
        this.$id = 2;
        this.$children = j;
        this.$callback = function0;
        this.$action = function02;
        this.$content = feedbackSupplementViewModel;
        this.$element = i;
    }

    /**
     * Sets $id to 0. $action is the ComposableLambda, $content the String and $callback a
     * Function0.
     */
    public NovelComposeLambda(ComposableLambda composableLambda, String str, long j, Function0 function0, int i) {
        this.$id = 0;
        this.$action = composableLambda;
        this.$content = str;
        this.$children = j;
        this.$callback = function0;
        this.$element = i;
    }

    /**
     * Sets $id to 1. $action is the BookItem, $content the Modifier and $callback a Function1.
     */
    public NovelComposeLambda(BookItem bookItem, long j, Modifier modifier, Function1 function1, int i) {
        this.$id = 1;
        this.$action = bookItem;
        this.$children = j;
        this.$content = modifier;
        this.$callback = function1;
        this.$element = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument in each branch is read but ignored. Only the captured $element
        // flags matter.
        switch (this.$id) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int i = this.$element;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                // Argument order is lambda, text, long, callback.
                NovelScreensKt.bookshelfMoreActionButton((ComposableLambda) this.$action, (String) this.$content, this.$children, (Function0) this.$callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int i2 = this.$element;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                // Argument order is book, long, modifier, callback.
                NovelScreensKt.renderBookOpeningOverlay((BookItem) this.$action, this.$children, (Modifier) this.$content, (Function1) this.$callback, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            // This default branch handles $id 2, which only the feedback constructor sets.
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int i3 = this.$element;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(i3 | 1);
                // The long comes first here, then both Function0 callbacks, then the view model.
                FeedbackScreens.feedbackContent(this.$children, (Function0) this.$callback, (Function0) this.$action, (FeedbackSupplementViewModel) this.$content, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
