/*
 * Keeps a selected index and a sheet visibility flag in step. Cases 0 and 1 take an Integer index,
 * store it and show the sheet. The other case takes a Boolean visibility and applies it; when
 * hiding, it also resets the index to 0, so a reopened sheet starts from index 0 unless a new
 * index is set. The two-argument constructor always builds this visibility kind, with
 * switching_field 2.
 */
package com.zq.zqbao.feature.feedback;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class SelectionStateHandler implements Function1 {
    public final int switching_field;
    public final MutableState<Boolean> sheetVisibleState$delegate;
    public final MutableIntState selectedIndexState$delegate;

    public SelectionStateHandler(MutableIntState selectedIndexState, MutableState sheetVisibleState, int i) {
        this.switching_field = i;
        this.selectedIndexState$delegate = selectedIndexState;
        this.sheetVisibleState$delegate = sheetVisibleState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0: {
                int index = ((Integer) obj).intValue();
                // The index is stored exactly as given, with no range check against any list.
                this.selectedIndexState$delegate.setIntValue(index);
                this.sheetVisibleState$delegate.setValue(Boolean.TRUE);
                break;
            }
            case 1: {
                int index = ((Integer) obj).intValue();
                this.selectedIndexState$delegate.setIntValue(index);
                this.sheetVisibleState$delegate.setValue(Boolean.TRUE);
                break;
            }
            default:
                boolean visible = ((Boolean) obj).booleanValue();
                this.sheetVisibleState$delegate.setValue(Boolean.valueOf(visible));
                if (!visible) {
                    this.selectedIndexState$delegate.setIntValue(0);
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Note the argument order: the visibility state comes first here, while the four-argument
     * constructor takes the index state first.
     */
    public SelectionStateHandler(MutableState sheetVisibleState, MutableIntState selectedIndexState) {
        this.switching_field = 2;
        this.sheetVisibleState$delegate = sheetVisibleState;
        this.selectedIndexState$delegate = selectedIndexState;
    }

}
