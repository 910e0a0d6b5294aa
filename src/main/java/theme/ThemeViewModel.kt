package theme

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.style.SettingsStore
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import prefs.dataStore

/** The theme settings of `theme_settings`: the chosen text size level, kept in the app's settings store. */
class ThemeViewModel(private val settings: SettingsStore) : ViewModel() {
    private val key = intPreferencesKey("theme_text_level")

    val textLevel: StateFlow<Int> = settings.context.dataStore.data
        .map { it[key] ?: 0 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    fun selectTextLevel(level: Int) {
        viewModelScope.launch { settings.context.dataStore.edit { it[key] = level } }
    }
}
