package prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/** The app's one preferences file; every AdConfig instance on the same process reads and writes it. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "app_preferences")

/** The price floor in yuan taken from the last rewarded video's eCPM. */
val PREVALUE_KEY = doublePreferencesKey("prevalue")
