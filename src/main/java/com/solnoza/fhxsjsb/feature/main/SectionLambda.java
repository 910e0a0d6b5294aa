/*
 * Stores the arguments for one of four composable calls and passes them on when invoked with a
 * Composer. Each constructor's parameter types pick a mode: a Map selects the bottom navigation
 * bar, a BookItem a rank line, a List the agent list, and a FuliMoreConfigItem a config item view.
 * invoke casts the shared data and control fields back according to mode. Each constructor sets
 * mode together with the matching data type, so those casts agree with what was stored.
 */
package com.solnoza.fhxsjsb.feature.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.app.feature.novel.BookItem;
import com.app.feature.novel.NovelScreenComponents;
import com.zq.zqbao.data.remote.model.FuliMoreConfigItem;
import com.zq.zqbao.feature.agent.AgentScreens;
import com.zq.zqbao.feature.fuli.FuliDialogs;

import java.util.List;
import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionLambda implements Function2 {
    /**
     * 0 selects AppBottomNavBar, 1 rankLine, 2 AgentList, and any other value
     * FuliMoreConfigItemView. It is set only by the constructors.
     */
    public final int mode;
    public SectionLambda(int indexValue, boolean flagValue, Map dataValue, Function1 onSelect, int changed) {
        mode=0;
        this.index = indexValue;
        this.flag = flagValue;
        this.data = dataValue;
        this.control = onSelect;
        this.changedFlags = changed;
    }

    public final int index;
    public final boolean flag;
    /**
     * Holds a Map, BookItem, List or FuliMoreConfigItem depending on mode.
     */
    public final Object data;
    /**
     * A Function1 in mode 0 and a Function0 in every other mode; invoke casts it to match.
     */
    public final Function control;
    public final int changedFlags;


    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (mode) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                // Every branch discards the caller's changed value and converts the stored flags
                // with bit 0 set; for example, 8 becomes 9.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MainScreenKt.AppBottomNavBar(this.index, this.flag, (Map) this.data, (Function1) control, composer, $changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerObj;
                ((Number) changedObj).intValue();
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Argument order differs between targets: rankLine takes the index before the book
                // item, AgentList takes the list first, and FuliMoreConfigItemView takes the flag
                // before the index.
                NovelScreenComponents.rankLine(this.index, (BookItem) this.data, this.flag, (Function0) control, composer2, $changed2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerObj;
                ((Number) changedObj).intValue();
                int $changed3 = RecomposeScopeImplKt.updateChangedFlags((int) this.changedFlags | 1);
                AgentScreens.AgentList((List) this.data, this.index, this.flag, (Function0) control, composer3, $changed3);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composerObj;
                ((Number) changedObj).intValue();
                int $changed4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FuliDialogs.FuliMoreConfigItemView((FuliMoreConfigItem) this.data, this.flag, this.index, (Function0) control, composer4, $changed4);
                return Unit.INSTANCE;
        }
    }





    public SectionLambda(List dataValue, int indexValue, boolean flagValue, Function0 onClick, int changed) {
        // The List form sets mode 2; its parameters come in the same order AgentList expects.
        mode=2;
        this.data = dataValue;
        this.index = indexValue;
        this.flag = flagValue;
        this.control = onClick;
        this.changedFlags = changed;
    }

    public SectionLambda(FuliMoreConfigItem dataValue, boolean flagValue, int indexValue, Function0 onClick, int changed) {
        // The FuliMoreConfigItem form sets mode 3, the default branch.
        mode=3;
        this.data = dataValue;
        this.flag = flagValue;
        this.index = indexValue;
        this.control = onClick;
        this.changedFlags = changed;
    }
    public SectionLambda(int indexValue, BookItem dataValue, boolean flagValue, Function0 onClick, int changed) {
        // The BookItem form sets mode 1, used for rankLine.
        mode=1;
        this.index = indexValue;
        this.data = dataValue;
        this.flag = flagValue;
        this.control = onClick;
        this.changedFlags = changed;
    }

}
