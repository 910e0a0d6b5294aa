/*
 * Builds, once during class initialization, arrays indexed by an enum constant's ordinal. Each
 * entry is a case number starting at 1, and a constant with no case gets 0. Three of the tables
 * are stored in the public fields, covering Lifecycle.Event, NovelHomeStyle and CatalogTab; the
 * others stay local to the static block. A switch reads table[value.ordinal()] and branches on the
 * small integer, so reordering an enum's constants changes which case each one reaches.
 */
package com.app.feature.novel;

import androidx.lifecycle.Lifecycle;

// Ordinal lookup tables used by switch statements over enums.
public abstract class EnumSwitchMaps {
   /**
    * ON_RESUME maps to 1, ON_PAUSE to 2, and every other event to 0.
    */
   public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;
   public static final int[] $SwitchMap$com$szh$fhxsjsb$feature$novel$NovelHomeStyle;
   public static final int[] $SwitchMap$com$szh$fhxsjsb$feature$novel$CatalogTab;

   static {
      // The array is sized from values().length, so every ordinal is a valid index, even for
      // constants without a case.
      int[] eventMap = new int[Lifecycle.Event.values().length];
      // Each entry sits in its own try block. A constant missing at run time raises
      // NoSuchFieldError, which leaves only that slot at 0 while the rest of the table still fills
      // in.
      try {
         eventMap[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         eventMap[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      $SwitchMap$androidx$lifecycle$Lifecycle$Event = eventMap;
      // Indices here are written directly rather than through ordinal(), so NovelHomeStyle needs
      // at least five constants. A shorter enum throws ArrayIndexOutOfBoundsException, which these
      // catch clauses do not handle, and class initialization fails.
      int[] homeStyleMap = new int[NovelHomeStyle.values().length];
      try {
         homeStyleMap[0] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         NovelHomeStyle style = NovelHomeStyle.Tabs;
         homeStyleMap[1] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         NovelHomeStyle style = NovelHomeStyle.Tabs;
         homeStyleMap[2] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         NovelHomeStyle style = NovelHomeStyle.Tabs;
         homeStyleMap[3] = 4;
      } catch (NoSuchFieldError ignored) {}
      try {
         NovelHomeStyle style = NovelHomeStyle.Tabs;
         homeStyleMap[4] = 5;
      } catch (NoSuchFieldError ignored) {}
      int[] destinationMap = new int[NovelDestination.values().length];
      try {
         destinationMap[0] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         NovelDestination destination = NovelDestination.Home;
         destinationMap[1] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         NovelDestination destination = NovelDestination.Home;
         destinationMap[2] = 3;
      } catch (NoSuchFieldError ignored) {}
      // Case numbers follow a different order from the ordinals: 0 gives 1, 1 gives 2, 5 gives 3,
      // 6 gives 4, 2 gives 5, 4 gives 6 and 3 gives 7. The enum therefore needs at least seven
      // constants.
      int[] rankingMap = new int[NovelRankingKind.values().length];
      try {
         rankingMap[0] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         NovelRankingKind kind = NovelRankingKind.Recommend;
         rankingMap[1] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         NovelRankingKind kind = NovelRankingKind.Recommend;
         rankingMap[5] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         NovelRankingKind kind = NovelRankingKind.Recommend;
         rankingMap[6] = 4;
      } catch (NoSuchFieldError ignored) {}
      try {
         NovelRankingKind kind = NovelRankingKind.Recommend;
         rankingMap[2] = 5;
      } catch (NoSuchFieldError ignored) {}
      try {
         NovelRankingKind kind = NovelRankingKind.Recommend;
         rankingMap[4] = 6;
      } catch (NoSuchFieldError ignored) {}
      try {
         NovelRankingKind kind = NovelRankingKind.Recommend;
         rankingMap[3] = 7;
      } catch (NoSuchFieldError ignored) {}
      int[] listStyleMap = new int[BookListStyle.values().length];
      try {
         listStyleMap[0] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         BookListStyle listStyle = BookListStyle.List;
         listStyleMap[1] = 2;
      } catch (NoSuchFieldError ignored) {}
      int[] shelfTabMap = new int[ShelfTab.values().length];
      try {
         shelfTabMap[0] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         ShelfTab tab = ShelfTab.Shelf;
         shelfTabMap[1] = 2;
      } catch (NoSuchFieldError ignored) {}
      int[] shelfPanelMap = new int[ShelfPanel.values().length];
      try {
         shelfPanelMap[0] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         ShelfPanel panel = ShelfPanel.Shelf;
         shelfPanelMap[1] = 2;
      } catch (NoSuchFieldError ignored) {}
      // Ordinals 1, 0, 3 and 2 map to cases 1, 2, 3 and 4. For example, a constant with ordinal 0
      // selects case 2.
      int[] pageTurnMap = new int[PageTurnMode.values().length];
      try {
         pageTurnMap[1] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         PageTurnMode mode = PageTurnMode.Vertical;
         pageTurnMap[0] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         PageTurnMode mode = PageTurnMode.Vertical;
         pageTurnMap[3] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         PageTurnMode mode = PageTurnMode.Vertical;
         pageTurnMap[2] = 4;
      } catch (NoSuchFieldError ignored) {}
      // Constants are looked up by name, so the entries stay correct if ReaderTheme's constants
      // are reordered. Dark is case 1 and Paper is case 7.
      int[] themeMap = new int[ReaderTheme.values().length];
      try {
         themeMap[ReaderTheme.Dark.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         themeMap[ReaderTheme.White.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         themeMap[ReaderTheme.Green.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         themeMap[ReaderTheme.Blue.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {}
      try {
         themeMap[ReaderTheme.Pink.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {}
      try {
         themeMap[ReaderTheme.Peach.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {}
      try {
         themeMap[ReaderTheme.Paper.ordinal()] = 7;
      } catch (NoSuchFieldError ignored) {}
      $SwitchMap$com$szh$fhxsjsb$feature$novel$NovelHomeStyle = homeStyleMap;
      // Ordinal 1 maps to case 1 and ordinal 0 to case 2, the reverse of their natural order.
      int[] catalogTabMap = new int[CatalogTab.values().length];
      try {
         catalogTabMap[1] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         CatalogTab tab = CatalogTab.Chapter;
         catalogTabMap[0] = 2;
      } catch (NoSuchFieldError ignored) {}
      $SwitchMap$com$szh$fhxsjsb$feature$novel$CatalogTab = catalogTabMap;
   }
}
