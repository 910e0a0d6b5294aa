/*
 * A fixed palette for the novel screens, stored as packed Compose color longs that are computed
 * once when the class initialises. Each ColorKt.Color call turns a 32-bit ARGB value into
 * Compose's long color form, and the named fields keep the results for direct reads. Some Color
 * calls in the initializer keep no result, so they do nothing beyond running at class load.
 */
package com.app.feature.novel;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

/**
 * Abstract and holding only static members, so callers read its values through the class itself.
 */
public abstract class NovelColors {

    /**
     * Always 0; it is assigned in the static block rather than where it is declared.
     */
    public static final int defaultIndex;
    public static final long primaryBlue;
    public static final long blueTint;
    public static final long lightBlue;
    public static final long blueGrayBorder;
    public static final long paleBlue;
    public static final long paleGreen;
    public static final long orange;
    public static final long coral;
    public static final long green;
    public static final long cyan;
    public static final long navy;
    public static final long slateGray;
    public static final long lightSlate;
    public static final long offWhite;
    public static final long lightGray;
    public static final long cream;
    public static final long darkText;
    public static final long grayText;
    public static final long mutedText;
    public static final long beige;
    public static final long red;
    public static final long gold;

    /** The same palette as Compose colours, for the Kotlin screens. */
    public static final Color ACCENT = (Color) NovelPaletteKt.novelColor(4280838128L);
    public static final Color Accent = (Color) NovelPaletteKt.novelColor(4280838128L);
    public static final Color accent = (Color) NovelPaletteKt.novelColor(4280838128L);
    public static final Color TEXT = (Color) NovelPaletteKt.novelColor(4280295716L);
    public static final Color TextPrimary = (Color) NovelPaletteKt.novelColor(4280295716L);
    public static final Color textPrimary = (Color) NovelPaletteKt.novelColor(4280295716L);
    public static final Color SUB_TEXT = (Color) NovelPaletteKt.novelColor(4284441448L);
    public static final Color TextSecondary = (Color) NovelPaletteKt.novelColor(4284441448L);
    public static final Color textSecondary = (Color) NovelPaletteKt.novelColor(4284441448L);
    public static final Color secondaryText = (Color) NovelPaletteKt.novelColor(4284441448L);
    public static final Color textTertiary = (Color) NovelPaletteKt.novelColor(4287336600L);
    public static final Color disabled = (Color) NovelPaletteKt.novelColor(4287336600L);
    public static final Color PANEL = (Color) NovelPaletteKt.novelColor(4294375155L);
    public static final Color background = (Color) NovelPaletteKt.novelColor(4294967295L);
    public static final Color homeBackground = (Color) NovelPaletteKt.novelColor(4294309624L);
    public static final Color error = (Color) NovelPaletteKt.novelColor(4290787627L);
    public static final Color hotSearchAccent = (Color) NovelPaletteKt.novelColor(4294926217L);
    public static final Color onlineHotColor = (Color) NovelPaletteKt.novelColor(4294937088L);
    public static final Color relatedHotColor = (Color) NovelPaletteKt.novelColor(4294926217L);
    public static final Color searchHistoryAccent = (Color) NovelPaletteKt.novelColor(4279806152L);

    static {
        defaultIndex = 0;
        // The white color is fetched and dropped, so it sets no field.
        ColorKt.Color(4294967295L);
        // The fields are long rather than Color because Compose's Color is an inline value class
        // over a long. Java callers pass these longs wherever a Color parameter is expected.
        primaryBlue = ColorKt.Color(4280838128L);
        ColorKt.Color(4279588568L);
        blueTint = ColorKt.Color(4294244607L);
        lightBlue = ColorKt.Color(4293194495L);
        blueGrayBorder = ColorKt.Color(4292929780L);
        paleBlue = ColorKt.Color(4293588223L);
        paleGreen = ColorKt.Color(4293590005L);
        ColorKt.Color(4294964196L);
        ColorKt.Color(4294962932L);
        orange = ColorKt.Color(4294937088L);
        coral = ColorKt.Color(4294926217L);
        green = ColorKt.Color(4279609195L);
        cyan = ColorKt.Color(4279806152L);
        navy = ColorKt.Color(4279310375L);
        slateGray = ColorKt.Color(4285100934L);
        lightSlate = ColorKt.Color(4288324530L);
        offWhite = ColorKt.Color(4294375155L);
        lightGray = ColorKt.Color(4294309624L);
        cream = ColorKt.Color(4294966259L);
        darkText = ColorKt.Color(4280295716L);
        grayText = ColorKt.Color(4284441448L);
        mutedText = ColorKt.Color(4287336600L);
        beige = ColorKt.Color(4293255640L);
        red = ColorKt.Color(4290787627L);
        gold = ColorKt.Color(4288375315L);
    }

    /**
     * A plain accessor. The other colors are read straight from their public fields.
     */
    public static long getLightGray() {
        return lightGray;
    }
}
