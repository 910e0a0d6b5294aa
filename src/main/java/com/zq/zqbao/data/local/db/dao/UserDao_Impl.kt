/*
 * Written by hand: this build runs no Room annotation processor (kapt/KSP), so this is the class
 * Room's processor would generate for UserDao, in its plainest form. Keep the SQL and the column
 * reads in step with UserDao and UserEntity.
 */
package com.zq.zqbao.data.local.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.zq.zqbao.data.local.db.entity.UserEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

class UserDao_Impl(private val __db: RoomDatabase) : UserDao {
    private val __insertAdapterOfUserEntity = object : EntityInsertAdapter<UserEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `users` (`id`,`uid`,`account`,`name`,`avatar`,`code`) VALUES (?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: UserEntity) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.uid)
            statement.bindText(3, entity.account)
            bindTextOrNull(statement, 4, entity.name)
            bindTextOrNull(statement, 5, entity.avatar)
            bindTextOrNull(statement, 6, entity.code)
        }
    }

    override suspend fun insertUser(user: UserEntity) = performSuspending(__db, false, true) { connection ->
        __insertAdapterOfUserEntity.insert(connection, user)
    }

    override suspend fun getUser(): UserEntity? = performSuspending(__db, true, false) { connection ->
        readUser(connection)
    }

    override fun observeUser(): Flow<UserEntity?> = createFlow(__db, false, arrayOf("users")) { connection ->
        readUser(connection)
    }

    override suspend fun deleteAll() = performSuspending(__db, false, true) { connection ->
        val statement = connection.prepare("DELETE FROM users")
        try {
            statement.step()
            Unit
        } finally {
            statement.close()
        }
    }

    private fun readUser(connection: SQLiteConnection): UserEntity? {
        val statement = connection.prepare("SELECT * FROM users LIMIT 1")
        try {
            val id = getColumnIndexOrThrow(statement, "id")
            val uid = getColumnIndexOrThrow(statement, "uid")
            val account = getColumnIndexOrThrow(statement, "account")
            val name = getColumnIndexOrThrow(statement, "name")
            val avatar = getColumnIndexOrThrow(statement, "avatar")
            val code = getColumnIndexOrThrow(statement, "code")
            if (!statement.step()) return null
            return UserEntity(
                id = statement.getLong(id),
                uid = statement.getText(uid),
                account = statement.getText(account),
                name = textOrNull(statement, name),
                avatar = textOrNull(statement, avatar),
                code = textOrNull(statement, code)
            )
        } finally {
            statement.close()
        }
    }

    private fun bindTextOrNull(statement: SQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindText(index, value)
    }

    private fun textOrNull(statement: SQLiteStatement, index: Int): String? =
        if (statement.isNull(index)) null else statement.getText(index)

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
