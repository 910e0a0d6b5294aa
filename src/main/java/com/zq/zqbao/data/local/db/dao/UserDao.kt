package com.zq.zqbao.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zq.zqbao.data.local.db.entity.UserEntity
import kotlinx.coroutines.flow.Flow

/**
 * The saved user: written when an account is saved, read once on load and watched by the screens
 * that show it, cleared when the account goes.
 */
@Dao
interface UserDao {
    /** A user with the same id is replaced. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: UserEntity)

    @Query("SELECT * FROM users LIMIT 1")
    suspend fun getUser(): UserEntity?

    /** Emits the saved user now and again after every change to the table; null while there is none. */
    @Query("SELECT * FROM users LIMIT 1")
    fun observeUser(): Flow<UserEntity?>

    @Query("DELETE FROM users")
    suspend fun deleteAll()
}
