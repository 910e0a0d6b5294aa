/*
 * Packages a pending composable call as a two-argument function, so the call can be run again
 * later with a Composer. Each constructor stores one call's arguments in shared fields and fixes
 * kind. invoke then casts the fields back to that call's parameter types and calls it again with
 * the stored flags plus the force bit. The mapping from field to parameter differs per
 * constructor, so the runtime type in a field depends on kind.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.caipumine.CaipuScreens;
import com.zq.zqbao.feature.food.FoodDefaults;
import com.zq.zqbao.feature.food.FoodItemState;
import com.zq.zqbao.feature.food.FoodOptions;
import com.zq.zqbao.feature.fuli.FuliRepository;
import com.zq.zqbao.feature.fuli.WelfareListScreen;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda shared by several composables; kind selects which one is re-invoked.
public final class BookshelfTopAreaScope implements Function2 {
    /**
     * Set to 0 by the bookshelf constructor, 1 by the string constructor and 4 by the repository
     * constructor; the food constructor uses whatever the caller passes, and only 2 or 3 match a
     * branch whose casts succeed.
     */
    public final int kind;
    /**
     * First argument of every call: a NovelTab, the card's first string, a FoodItemState or
     * Modifier.Companion, depending on kind.
     */
    public final Object target;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final Object extra;
    /**
     * Holds a Function1 for kinds 0, 2 and 3, the second string for kind 1 and a Function0 for
     * kind 4; each branch of invoke casts it accordingly.
     */
    public final Object callback;
    public final boolean flag;
    public final Object payload;
    /**
     * Flags captured from the original call; invoke ORs in 1 before passing them through
     * updateChangedFlags.
     */
    public final int changed;

    public BookshelfTopAreaScope(NovelTab novelTab, boolean z, Function1 function1, Function0 function0, BookshelfData bookshelfData, Function0 function02, Function0 function03, int i) {
        kind = 0;
        this.target = novelTab;
        this.flag = z;
        this.callback = function1;
        this.primaryAction = function0;
        this.payload = bookshelfData;
        this.secondaryAction = function02;
        this.extra = function03;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // Setting bit 0 forces the called composable to run its body rather than skip
                    // it; for example, captured flags of 6 become 7.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    NovelScreenComponents.BookshelfTopArea((NovelTab) this.target, this.flag, (Function1) this.callback, this.primaryAction, (BookshelfData) this.payload, this.secondaryAction, (Function0) this.extra, composer, updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // Kind 1 reads its three strings from target, callback and payload in that
                    // order, so the string constructor must keep filling those fields in that
                    // order.
                    CaipuScreens.CaipuCard((String) this.target, (String) this.callback, (String) this.payload, this.flag, this.primaryAction, this.secondaryAction, (Function0) this.extra, composer, updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // Kinds 2 and 3 differ only in payload, which is a String for the titled
                    // section and a List for the list section.
                    FoodDefaults.FoodTitledSection((FoodItemState) this.target, (FoodOptions) this.extra, (String) this.payload, this.flag, (Function1) this.callback, this.primaryAction, this.secondaryAction, composer, updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) obj;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    FoodDefaults.FoodListSection((FoodItemState) this.target, (FoodOptions) this.extra, (List) this.payload, this.flag, (Function1) this.callback, this.primaryAction, this.secondaryAction, composer, updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // Any kind outside 0 to 3 reaches this branch; here callback is cast to
                    // Function0, not to the Function1 it holds for kinds 0, 2 and 3.
                    WelfareListScreen.WelfareListContent((Modifier.Companion) this.target, this.primaryAction, this.secondaryAction, (Function0) this.extra, (Function0) this.callback, this.flag, (FuliRepository) this.payload, composer, updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixes kind at 4 and stores the four actions so invoke hands them to WelfareListContent in
     * the same order they arrive here: primaryAction, secondaryAction, extra, then callback.
     */
    public BookshelfTopAreaScope(Modifier.Companion companion, Function0 function0, Function0 function02, Function0 function03, Function0 function04, boolean z, FuliRepository fuliRepository, int i) {
        kind = 4;
        this.target = companion;
        this.primaryAction = function0;
        this.secondaryAction = function02;
        this.extra = function03;
        this.callback = function04;
        this.flag = z;
        this.payload = fuliRepository;
        this.changed = i;
    }

    /**
     * Takes kind from its last argument, which must be 2 or 3: a 0 or 1 would make invoke cast the
     * FoodItemState to NovelTab or String, and payload must be a String for 2 or a List for 3.
     */
    public BookshelfTopAreaScope(FoodItemState foodItemState, FoodOptions foodOptions, Object obj, boolean z, Function1 function1, Function0 function0, Function0 function02, int i, int i2) {
        this.kind = i2;
        this.target = foodItemState;
        this.extra = foodOptions;
        this.payload = obj;
        this.flag = z;
        this.callback = function1;
        this.primaryAction = function0;
        this.secondaryAction = function02;
        this.changed = i;
    }

    /**
     * Fixes kind at 1; the three strings go into the Object-typed fields target, callback and
     * payload.
     */
    public BookshelfTopAreaScope(String str, String str2, String str3, boolean z, Function0 function0, Function0 function02, Function0 function03, int i) {
        kind = 1;
        this.target = str;
        this.callback = str2;
        this.payload = str3;
        this.flag = z;
        this.primaryAction = function0;
        this.secondaryAction = function02;
        this.extra = function03;
        this.changed = i;
    }
}
