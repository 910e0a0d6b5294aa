/*
 * Restarts the reader controls composable. The constructor captures the reader settings, book and
 * chapter titles, progress, page count, chapter list, screen and menu flags, ten callbacks, the ad
 * flag, the modifier and two change-flag words. invoke forwards all of them in the same order,
 * with the supplied Composer, to NovelScreenComponents.ReaderControls.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NovelScreenComposable implements Function2 {
    public final ReaderSettings settings;
    public final String bookTitle;
    public final String chapterTitle;
    public final float progress;
    public final int totalPages;
    public final ArrayList chapters;
    public final boolean keepScreenOn;
    public final boolean menuVisible;
    public final Function0 onBack;
    public final Function0 onMenu;
    public final Function0 onCatalog;
    public final Function0 onSettings;
    public final Function0 onAddBookmark;
    public final Function0 onDownload;
    public final Function1 onChapterSelect;
    public final Function1 onSeek;
    public final Function1 onBrightness;
    public final Function1 onFontSize;
    public final boolean showAd;
    public final Modifier modifier;
    /**
     * Change flags for the first group of parameters; bit 0 of this word is the one set on
     * restart.
     */
    public final int changedFlags;
    /**
     * Second change-flag word, covering the remaining parameters of ReaderControls that the first
     * word does not hold.
     */
    public final int changedFlags1;

    public NovelScreenComposable(ReaderSettings settings, String bookTitle, String chapterTitle, float progress, int totalPages, ArrayList chapters, boolean keepScreenOn, boolean menuVisible, Function0 onBack, Function0 onMenu, Function0 onCatalog, Function0 onSettings, Function0 onAddBookmark, Function0 onDownload, Function1 onChapterSelect, Function1 onSeek, Function1 onBrightness, Function1 onFontSize, boolean showAd, Modifier modifier, int changedFlags, int changedFlags1) {
        this.settings = settings;
        this.bookTitle = bookTitle;
        this.chapterTitle = chapterTitle;
        this.progress = progress;
        this.totalPages = totalPages;
        this.chapters = chapters;
        this.keepScreenOn = keepScreenOn;
        this.menuVisible = menuVisible;
        this.onBack = onBack;
        this.onMenu = onMenu;
        this.onCatalog = onCatalog;
        this.onSettings = onSettings;
        this.onAddBookmark = onAddBookmark;
        this.onDownload = onDownload;
        this.onChapterSelect = onChapterSelect;
        this.onSeek = onSeek;
        this.onBrightness = onBrightness;
        this.onFontSize = onFontSize;
        this.showAd = showAd;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the first word gets bit 0 set before RecomposeScopeImplKt.updateChangedFlags, since
        // that bit forces the restarted call to run; the second word is normalised as it is.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        // The argument order must match ReaderControls' parameter list exactly; many neighbouring
        // parameters share a type, such as the six Function0 and four Function1 callbacks, so a
        // swap would still compile.
        NovelScreenComponents.ReaderControls(this.settings, this.bookTitle, this.chapterTitle, this.progress, this.totalPages, this.chapters, this.keepScreenOn, this.menuVisible, this.onBack, this.onMenu, this.onCatalog, this.onSettings, this.onAddBookmark, this.onDownload, this.onChapterSelect, this.onSeek, this.onBrightness, this.onFontSize, this.showAd, this.modifier, composer, updateChangedFlags, updateChangedFlags1);
        return kotlin.Unit.INSTANCE;
    }
}
