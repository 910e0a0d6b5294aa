/*
 * Composes a text button for the bookshelf page whose click handler is a BookRemoveAction built
 * from the captured confirm action, callbacks and mutable states. Each composition either skips
 * the body entirely or rebuilds that handler only when one of its compared inputs changed. The
 * handler is cached in the composer's remembered slot, so recompositions reuse the same Function0
 * instance. The button's label is a remembered composable lambda built from the confirm action.
 */
package com.app.feature.novel;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.navigation.NavComposeLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * 书架页的文本按钮内容。
 */
public final class BookshelfTextButtonContent implements Function2 {
    public final BookshelfConfirmAction confirmAction;
    public final Function2 onConfirm;
    public final Function1 removeCallback;
    public final MutableState dialogState;
    public final MutableState selectionState;
    public final MutableState editState;
    public final MutableState targetState;
    public final Function1 historyCallback;
    public final Function1 messageCallback;

    public BookshelfTextButtonContent(
        MutableState mutableState,
        MutableState mutableState2,
        MutableState mutableState3,
        MutableState mutableState4,
        BookshelfConfirmAction bookshelfConfirmAction,
        Function1 function1,
        Function1 function12,
        Function1 function13,
        Function2 function2
    ) {
        this.onConfirm = function2;
        this.confirmAction = bookshelfConfirmAction;
        this.removeCallback = function1;
        this.dialogState = mutableState;
        this.historyCallback = function12;
        this.messageCallback = function13;
        this.selectionState = mutableState2;
        this.editState = mutableState3;
        this.targetState = mutableState4;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changedFlags = ((Number) p2).intValue();
        // The low two bits equal to 2 mean the caller reports no parameter change; together with a
        // skipping composer, that lets the whole body be skipped.
        if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
            // Trace events bracket the body only while a trace is active, so traceEventEnd below
            // must stay paired with this start.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-775207089, changedFlags, -1, "com.solnoza.fhxsjsb.feature.novel.NovelBookshelfPage.<anonymous>.<anonymous> (NovelScreens.kt:5803)");
            }
            // The replace group scopes the remembered handler slot, and endReplaceGroup must come
            // before the button is emitted.
            composer.startReplaceGroup(-1119357474);
            Function2 confirm = this.onConfirm;
            BookshelfConfirmAction action = this.confirmAction;
            Function1 remove = this.removeCallback;
            MutableState dialog = this.dialogState;
            Function1 history = this.historyCallback;
            Function1 message = this.messageCallback;
            MutableState selection = this.selectionState;
            MutableState edit = this.editState;
            // The non-short-circuit | runs every changed call, so each input's slot is checked and
            // recorded on every pass, even after an earlier input reports a change.
            boolean hasChanged = ((((composer.changed(confirm) | composer.changedInstance(action)) | composer.changed(remove)) | composer.changed(dialog)) | composer.changed(history)) | composer.changed(message);
            boolean changed = hasChanged | composer.changed(selection) | composer.changed(edit);
            Object rememberedValue = composer.rememberedValue();
            // The handler is rebuilt when any compared input changed, or on first composition
            // while the slot still holds Composer.Empty; an unchanged recomposition keeps the same
            // onClick.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                BookRemoveAction removeAction = new BookRemoveAction(this.targetState, this.dialogState, this.selectionState, this.editState, this.confirmAction, this.removeCallback, this.historyCallback, this.messageCallback, this.onConfirm);
                composer.updateRememberedValue(removeAction);
                rememberedValue = removeAction;
            }
            Function0 onClick = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // The label lambda is wrapped with rememberComposableLambda so the same instance
            // survives recompositions.
            ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(123980172, true, new NavComposeLambda(this.confirmAction, 1), composer, 54), composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
