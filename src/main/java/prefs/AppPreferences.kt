package prefs

/** The splash screen's name for the settings and session store; the DI graph hands it the same AdConfig. */
typealias AppPreferences = config.AdConfig
