package server

import com.zq.zqbao.data.remote.model.TeenModeStatus
import java.security.MessageDigest

/** The teen-mode part of [ServerState]: each user's guardian password, kept as a salted hash. */
class TeenServerState {
    private val passwords = hashMapOf<Long, String>()

    private fun hash(user: ServerState.User, password: String): String =
        MessageDigest.getInstance("SHA-256").digest("${user.id}:$password".toByteArray()).joinToString("") { "%02x".format(it) }

    private fun password(call: ServerState.Call): String =
        call.body.text("password")?.takeIf { it.matches(Regex("\\d{4,6}")) } ?: throw ServerState.ApiError(400, "请输入4-6位数字密码")

    private fun check(call: ServerState.Call) {
        val stored = passwords[call.me.id] ?: throw ServerState.ApiError(40031, "青少年模式未开启")
        if (stored != hash(call.me, password(call))) throw ServerState.ApiError(40032, "密码错误")
    }

    fun status(user: ServerState.User) = TeenModeStatus(user.id in passwords)

    fun enable(call: ServerState.Call): TeenModeStatus {
        if (call.me.id in passwords) throw ServerState.ApiError(40033, "青少年模式已开启")
        passwords[call.me.id] = hash(call.me, password(call))
        return status(call.me)
    }

    fun disable(call: ServerState.Call): TeenModeStatus {
        check(call)
        passwords.remove(call.me.id)
        return status(call.me)
    }

    fun verify(call: ServerState.Call): TeenModeStatus {
        check(call)
        return status(call.me)
    }
}
