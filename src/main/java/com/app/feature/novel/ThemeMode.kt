package com.app.feature.novel

/** Which typeface the reader uses: the system font, or the app's own. Saved by name. */
enum class ThemeMode { System, App }
