package com.zq.zqbao.data.local.db

import androidx.test.core.app.ApplicationProvider
import com.zq.zqbao.data.local.db.entity.UserEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
}
