/*
 * Stores the price under PREVALUE_KEY in the preferences DataStore reached through the manager's
 * prefs context, suspending until the edit completes.
 */
package app.ads2

import androidx.datastore.preferences.core.edit
import prefs.PREVALUE_KEY
import prefs.dataStore

suspend fun savePrice(manager: GromoreAdManager, price: Double) {
    manager.prefs.context.dataStore.edit { preferences ->
        preferences[PREVALUE_KEY] = price
    }
}
