/*
 * Written by hand: this build runs no Room annotation processor (kapt/KSP), so this is the class
 * Room's processor would generate for AppDatabase, in its plainest form. Keep it in step with
 * UserEntity and bump the version (with a migration) when the table changes; the identity hash is
 * the MD5 of the CREATE TABLE statement below.
 */
package com.zq.zqbao.data.local.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.local.db.dao.UserDao_Impl
import kotlin.reflect.KClass

class AppDatabase_Impl : AppDatabase() {
    private val _userDao: Lazy<UserDao> = lazy { UserDao_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
        override fun createAllTables(connection: SQLiteConnection) {
            connection.execSQL(CREATE_USERS)
            connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
        }

        override fun dropAllTables(connection: SQLiteConnection) {
            connection.execSQL("DROP TABLE IF EXISTS `users`")
        }

        override fun onCreate(connection: SQLiteConnection) {}

        override fun onOpen(connection: SQLiteConnection) {
            internalInitInvalidationTracker(connection)
        }

        override fun onPreMigrate(connection: SQLiteConnection) {
            dropFtsSyncTriggers(connection)
        }

        override fun onPostMigrate(connection: SQLiteConnection) {}

        override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
            val columns = mutableMapOf<String, TableInfo.Column>()
            columns["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
            columns["uid"] = TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
            columns["account"] = TableInfo.Column("account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
            columns["name"] = TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
            columns["avatar"] = TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
            columns["code"] = TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
            val expected = TableInfo("users", columns, mutableSetOf(), mutableSetOf())
            val existing = TableInfo.read(connection, "users")
            if (expected != existing) {
                return ValidationResult(false, "users(com.zq.zqbao.data.local.db.entity.UserEntity).\n Expected:\n$expected\n Found:\n$existing")
            }
            return ValidationResult(true, null)
        }
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "users")

    override fun clearAllTables() {
        performClear(false, "users")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mapOf(UserDao::class to UserDao_Impl.getRequiredConverters())

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = emptyList()

    override fun userDao(): UserDao = _userDao.value

    private companion object {
        const val CREATE_USERS = "CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `uid` TEXT NOT NULL, " +
            "`account` TEXT NOT NULL, `name` TEXT, `avatar` TEXT, `code` TEXT, PRIMARY KEY(`id`))"
        const val IDENTITY_HASH = "e3aee49b25225b7862c6b10fc7324ab2"
    }
}
