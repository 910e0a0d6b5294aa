package com.zq.zqbao.data.local.db

import androidx.test.core.app.ApplicationProvider
import com.zq.zqbao.data.local.db.entity.UserEntity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val guest = UserEntity(7L, "u7", "guest_7", null, "", "ABC123")

    @Test
    fun theSavedUserIsStillThereWhenTheDatabaseIsOpenedAgain() = runBlocking {
        val first = AppDatabase.create(ApplicationProvider.getApplicationContext())
        first.userDao().insertUser(guest)
        first.close()

        val again = AppDatabase.create(ApplicationProvider.getApplicationContext())
        assertEquals(guest, again.userDao().getUser())
        again.close()
    }

    @Test
    fun savingTheSameUserReplacesItAndClearingLeavesNone() = runBlocking {
        val db = AppDatabase.create(ApplicationProvider.getApplicationContext())
        val dao = db.userDao()
        dao.insertUser(guest)
        dao.insertUser(guest.copy(name = "小明"))
        assertEquals("小明", dao.getUser()?.name)
        dao.deleteAll()
        assertNull(dao.getUser())
        db.close()
    }

    @Test
    fun watchersSeeTheUserOnceItIsSaved() = runBlocking {
        val db = AppDatabase.create(ApplicationProvider.getApplicationContext())
        val firstRead = CompletableDeferred<Unit>()
        val seen = async(Dispatchers.Default) {
            db.userDao().observeUser().onEach { firstRead.complete(Unit) }.take(2).toList()
        }
        // The write comes after the watcher's first (empty) read.
        firstRead.await()
        db.userDao().insertUser(guest)
        assertEquals(listOf(null, guest), withTimeout(5_000) { seen.await() })
        db.close()
    }
}
