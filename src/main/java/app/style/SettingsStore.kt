package app.style

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** The app-wide settings store injected into MainActivity; its values live in the shared `prefs.dataStore`. */
@Singleton
class SettingsStore @Inject constructor(@ApplicationContext val context: Context)
