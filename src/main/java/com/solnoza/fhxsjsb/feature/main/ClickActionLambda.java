/*
 * Turns a one-argument callback into a no-argument action whose argument is fixed by an integer
 * kind chosen at construction. invoke switches on the kind, calls onSelect once with that kind's
 * value and returns Unit. The values are small Integers, new NavLambda instances, NovelTab2 or
 * NovelPage constants, null, or fixed strings. One class therefore serves many click handlers that
 * differ only in what they pass.
 */
package com.solnoza.fhxsjsb.feature.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickActionLambda implements Function0 {
    /**
     * Selects the argument that invoke sends, and stays fixed for the instance's lifetime. Kinds 0
     * to 28 each have their own case; every other value, negative ones included, falls through to
     * the default string.
     */
    public final int index;
    public ClickActionLambda(Function1 param, int kind) {
        this.index = kind;
        this.onSelect = param;
    }

    /**
     * Called exactly once per invoke. Function1 is untyped here, so a receiver whose parameter
     * type does not accept the value sent for the chosen kind may throw ClassCastException only
     * when the call happens.
     */
    public final Function1 onSelect;

    // each kind forwards a fixed argument to the callback
    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // Kinds 0 to 3 pass their own number; for example, kind 2 calls onSelect with
                // Integer 2.
                this.onSelect.invoke(Integer.valueOf(0));
                return Unit.INSTANCE;
            case 1:
                this.onSelect.invoke(Integer.valueOf(1));
                return Unit.INSTANCE;
            case 2:
                this.onSelect.invoke(Integer.valueOf(2));
                return Unit.INSTANCE;
            case 3:
                this.onSelect.invoke(Integer.valueOf(3));
                return Unit.INSTANCE;
            case 4:
                // Kinds 4 to 12 each build a new NavLambda on every click, from a fixed int that
                // does not follow the kind: kind 4 uses 22 and kind 7 uses 16.
                this.onSelect.invoke(new app.navigation.NavLambda(22));
                return Unit.INSTANCE;
            case 5:
                this.onSelect.invoke(new app.navigation.NavLambda(21));
                return Unit.INSTANCE;
            case 6:
                this.onSelect.invoke(new app.navigation.NavLambda(25));
                return Unit.INSTANCE;
            case 7:
                this.onSelect.invoke(new app.navigation.NavLambda(16));
                return Unit.INSTANCE;
            case 8:
                this.onSelect.invoke(new app.navigation.NavLambda(23));
                return Unit.INSTANCE;
            case 9:
                this.onSelect.invoke(new app.navigation.NavLambda(20));
                return Unit.INSTANCE;
            case 10:
                this.onSelect.invoke(new app.navigation.NavLambda(24));
                return Unit.INSTANCE;
            case 11:
                this.onSelect.invoke(new app.navigation.NavLambda(18));
                return Unit.INSTANCE;
            case 12:
                this.onSelect.invoke(new app.navigation.NavLambda(26));
                return Unit.INSTANCE;
            case 13:
                // Kinds 13 and 14 pass NovelTab2 constants. Kind 15 passes null, so its receiver
                // must accept a null argument.
                this.onSelect.invoke(com.app.feature.novel.NovelTab2.Shelf);
                return Unit.INSTANCE;
            case 14:
                this.onSelect.invoke(com.app.feature.novel.NovelTab2.History);
                return Unit.INSTANCE;
            case 15:
                this.onSelect.invoke(null);
                return Unit.INSTANCE;
            case 16:
                // Kinds 16 and 17 both pass NovelPage.Home; kind 18 passes NovelPage.Bookshelf.
                this.onSelect.invoke(com.app.feature.novel.NovelPage.Home);
                return Unit.INSTANCE;
            case 17:
                this.onSelect.invoke(com.app.feature.novel.NovelPage.Home);
                return Unit.INSTANCE;
            case 18:
                this.onSelect.invoke(com.app.feature.novel.NovelPage.Bookshelf);
                return Unit.INSTANCE;
            case 19:
                // Kind 19 passes the String "0", not an Integer. Kinds 20, 22 and 24 pass Integer
                // 0, and kinds 21, 23 and 25 pass Integer 1.
                this.onSelect.invoke("0");
                return Unit.INSTANCE;
            case 20:
                this.onSelect.invoke(Integer.valueOf(0));
                return Unit.INSTANCE;
            case 21:
                this.onSelect.invoke(Integer.valueOf(1));
                return Unit.INSTANCE;
            case 22:
                this.onSelect.invoke(Integer.valueOf(0));
                return Unit.INSTANCE;
            case 23:
                this.onSelect.invoke(Integer.valueOf(1));
                return Unit.INSTANCE;
            case 24:
                this.onSelect.invoke(Integer.valueOf(0));
                return Unit.INSTANCE;
            case 25:
                this.onSelect.invoke(Integer.valueOf(1));
                return Unit.INSTANCE;
            case 26:
                // Kinds 26 to 28 each pass their own fixed event-name string.
                this.onSelect.invoke("popup_dismiss");
                return Unit.INSTANCE;
            case 27:
                this.onSelect.invoke("redbag_dialog_dismiss");
                return Unit.INSTANCE;
            case 28:
                this.onSelect.invoke("redbag_give_up");
                return Unit.INSTANCE;
            default:
                // Reached for any kind outside 0 to 28.
                this.onSelect.invoke("红包弹出层关闭按钮");
                return Unit.INSTANCE;
        }
    }

}
