package server

import com.zq.zqbao.data.remote.model.VersionCheckResponse

/**
 * The version part of [ServerState]: the app's releases, newest last, each with its package under /files/apk/. A
 * client older than a forced release must update; a channel listed in [reviewChannels] is told of no update.
 */
class VersionServerState(private val state: ServerState) {
    class Release(val version: String, val desc: String, val force: Boolean, val type: Int, val apk: ByteArray)

    val releases = mutableListOf<Release>()
    val reviewChannels = linkedSetOf<String>()

    fun publish(version: String, desc: String, force: Boolean, type: Int = 1, apk: ByteArray = ByteArray(64 * 1024) { it.toByte() }) {
        releases += Release(version, desc, force, type, apk)
        state.putFile("apk/$version.apk", ServerState.StoredFile("application/vnd.android.package-archive", apk))
    }

    fun check(call: ServerState.Call): VersionCheckResponse {
        val current = call.query("version") ?: throw ServerState.ApiError(400, "缺少版本号")
        val newer = releases.filter { compare(it.version, current) > 0 }
        val latest = newer.maxWithOrNull { a, b -> compare(a.version, b.version) }
        if (latest == null || call.query("channel") in reviewChannels) return VersionCheckResponse(hasUpdate = false, latestVersion = current)
        return VersionCheckResponse(
            hasUpdate = true, latestVersion = latest.version, updateDesc = latest.desc,
            forceUpdate = newer.any { it.force }, type = latest.type,
            downloadUrl = if (latest.type == 1) "${state.origin()}/files/apk/${latest.version}.apk" else "${state.origin()}/download",
        )
    }

    /** Dotted versions by number, part by part; a missing part counts as 0. */
    private fun compare(a: String, b: String): Int {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = (x.getOrElse(i) { 0 }).compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }
}
