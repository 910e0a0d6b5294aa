/*
 * The signed-in user (a guest until they log in), as the server's user record gives it at track,
 * guest registration and login. One row: the repository clears the table before it saves the next
 * account.
 */
package com.zq.zqbao.data.local.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "users")
data class UserEntity(
    @PrimaryKey val id: Long,
    val uid: String,
    val account: String,
    val name: String?,
    val avatar: String?,
    val code: String?
)
