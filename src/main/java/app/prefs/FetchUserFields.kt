package app.prefs

import androidx.datastore.preferences.core.stringPreferencesKey
import config.AdConfig
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import prefs.dataStore

// The saved user's fields (AdConfig.saveUser) read from the DataStore; null when none is saved.

class FetchUid(private val prefs: AdConfig, val completion: Continuation<*>?) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? = prefs.context.dataStore.data.first()[stringPreferencesKey("user_uid")]
}

class FetchName(private val prefs: AdConfig, val completion: Continuation<*>?) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? = prefs.context.dataStore.data.first()[stringPreferencesKey("user_name")]
}

class FetchAccount(private val prefs: AdConfig, val completion: Continuation<*>?) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? = prefs.context.dataStore.data.first()[stringPreferencesKey("user_account")]
}

class FetchAvatar(private val prefs: AdConfig, val completion: Continuation<*>?) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? = prefs.context.dataStore.data.first()[stringPreferencesKey("user_avatar")]
}

class FetchCode(private val prefs: AdConfig, val completion: Continuation<*>?) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? = prefs.context.dataStore.data.first()[stringPreferencesKey("user_code")]
}
