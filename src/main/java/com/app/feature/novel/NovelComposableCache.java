/*
 * Builds each shared composable lambda once, during class initialization, and keeps it in a static
 * field for reuse. Each field wraps a body under a fixed integer key, and the false argument marks
 * the instance as not tracked. Bodies come either from INSTANCE singletons or from fields of
 * NovelSharedLambdas and NovelScreenLambdas.
 */
package com.app.feature.novel;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NovelComposableCache {
    /**
     * Static initializers run top to bottom on first use of the class, so touching any one field
     * builds all thirty-five wrappers at once.
     */
    public static final ComposableLambda novelLambda01 = ComposableLambdaKt.composableLambdaInstance(828277351, false, NovelSharedLambdas.lambda01);
    /**
     * Reading NovelScreenLambdas.lambda02 first initializes that class if it has not run yet; the
     * value the field holds at that moment is what gets wrapped, and a later reassignment of it
     * would not reach this wrapper.
     */
    public static final ComposableLambda novelLambda02 = ComposableLambdaKt.composableLambdaInstance(916580762, false, NovelScreenLambdas.lambda02);
    /**
     * A singleton body comes from its own class's INSTANCE field, so one object backs every use of
     * this wrapper.
     */
    public static final ComposableLambda novelLambda03 = ComposableLambdaKt.composableLambdaInstance(-2006731915, false, NovelLambda03.INSTANCE);
    public static final ComposableLambda novelLambda04 = ComposableLambdaKt.composableLambdaInstance(-1754221198, false, NovelLambda04.INSTANCE);
    public static final ComposableLambda novelLambda05 = ComposableLambdaKt.composableLambdaInstance(870605225, false, NovelLambda05.INSTANCE);
    public static final ComposableLambda novelLambda06 = ComposableLambdaKt.composableLambdaInstance(-934898070, false, NovelScreenLambdas.lambda06);
    /**
     * This key matches the one AutoStoriesIconLambda passes to traceEventStart, so the trace event
     * and this wrapper carry the same number; change both together.
     */
    public static final ComposableLambda novelLambda07 = ComposableLambdaKt.composableLambdaInstance(-1273461803, false, AutoStoriesIconLambda.INSTANCE);
    /**
     * The same pairing holds for BookmarkIconLambda's trace key, whose body draws the
     * bookmark-added icon.
     */
    public static final ComposableLambda novelLambda08 = ComposableLambdaKt.composableLambdaInstance(920444044, false, BookmarkIconLambda.INSTANCE);
    public static final ComposableLambda novelLambda09 = ComposableLambdaKt.composableLambdaInstance(2138723661, false, NovelScreenLambdas.lambda09);
    public static final ComposableLambda novelLambda10 = ComposableLambdaKt.composableLambdaInstance(245733180, false, NovelScreenLambdas.lambda10);
    public static final ComposableLambda novelLambda11 = ComposableLambdaKt.composableLambdaInstance(-1590985101, false, NovelScreenLambdas.lambda11);
    public static final ComposableLambda novelLambda12 = ComposableLambdaKt.composableLambdaInstance(1204807197, false, NovelLambda12.INSTANCE);
    public static final ComposableLambda novelLambda13 = ComposableLambdaKt.composableLambdaInstance(925852636, false, NovelLambda13.INSTANCE);
    public static final ComposableLambda novelLambda14 = ComposableLambdaKt.composableLambdaInstance(-984868381, false, NovelScreenLambdas.lambda14);
    public static final ComposableLambda novelLambda15 = ComposableLambdaKt.composableLambdaInstance(1174215713, false, NovelScreenLambdas.lambda15);
    /**
     * Bodies from NovelSharedLambdas follow the same rule as those from NovelScreenLambdas: each
     * static field is read once, here.
     */
    public static final ComposableLambda novelLambda16 = ComposableLambdaKt.composableLambdaInstance(-554023620, false, NovelSharedLambdas.lambda16);
    public static final ComposableLambda novelLambda17 = ComposableLambdaKt.composableLambdaInstance(525518427, false, NovelSharedLambdas.lambda17);
    public static final ComposableLambda novelLambda18 = ComposableLambdaKt.composableLambdaInstance(2019907880, false, NovelScreenLambdas.lambda18);
    public static final ComposableLambda novelLambda19 = ComposableLambdaKt.composableLambdaInstance(1046637395, false, NovelLambda19.INSTANCE);
    public static final ComposableLambda novelLambda20 = ComposableLambdaKt.composableLambdaInstance(-2043069119, false, NovelLambda20.INSTANCE);
    public static final ComposableLambda novelLambda21 = ComposableLambdaKt.composableLambdaInstance(-1395757116, false, NovelLambda21.INSTANCE);
    public static final ComposableLambda novelLambda22 = ComposableLambdaKt.composableLambdaInstance(1663799310, false, NovelScreenLambdas.lambda22);
    public static final ComposableLambda novelLambda23 = ComposableLambdaKt.composableLambdaInstance(544177335, false, NovelScreenLambdas.lambda23);
    public static final ComposableLambda novelLambda24 = ComposableLambdaKt.composableLambdaInstance(1009685774, false, NovelScreenLambdas.lambda24);
    public static final ComposableLambda novelLambda25 = ComposableLambdaKt.composableLambdaInstance(-1701162037, false, NovelLambda25.INSTANCE);
    public static final ComposableLambda novelLambda26 = ComposableLambdaKt.composableLambdaInstance(1427465575, false, NovelLambda26.INSTANCE);
    public static final ComposableLambda novelLambda27 = ComposableLambdaKt.composableLambdaInstance(-477698160, false, NovelLambda27.INSTANCE);
    public static final ComposableLambda novelLambda28 = ComposableLambdaKt.composableLambdaInstance(-734620771, false, NovelLambda28.INSTANCE);
    public static final ComposableLambda novelLambda29 = ComposableLambdaKt.composableLambdaInstance(1484256187, false, NovelLambda29.INSTANCE);
    public static final ComposableLambda novelLambda30 = ComposableLambdaKt.composableLambdaInstance(-186062342, false, NovelLambda30.INSTANCE);
    public static final ComposableLambda novelLambda31 = ComposableLambdaKt.composableLambdaInstance(-88432115, false, NovelLambda31.INSTANCE);
    public static final ComposableLambda novelLambda32 = ComposableLambdaKt.composableLambdaInstance(-794981124, false, NovelLambda32.INSTANCE);
    public static final ComposableLambda novelLambda33 = ComposableLambdaKt.composableLambdaInstance(-599777750, false, NovelLambda33.INSTANCE);
    public static final ComposableLambda novelLambda34 = ComposableLambdaKt.composableLambdaInstance(1910167139, false, NovelLambda34.INSTANCE);
    /**
     * Every field is public, static and final and is assigned once; a new entry needs its own
     * field with its own key and body.
     */
    public static final ComposableLambda novelLambda35 = ComposableLambdaKt.composableLambdaInstance(-1268829438, false, NovelLambda35.INSTANCE);
}
