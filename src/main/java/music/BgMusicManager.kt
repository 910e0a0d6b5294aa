package music

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

/**
 * The app's background music: one looping player for a source (a URL or content uri), paused and
 * resumed with the pages that play it, and stopped when the app leaves. The user's music switch
 * ([enabled]) is kept in SharedPreferences, so it holds across restarts.
 */
class BgMusicManager(context: Context) {
    private val appContext = context.applicationContext
    private val prefs = appContext.getSharedPreferences("bg_music", Context.MODE_PRIVATE)
    private var player: MediaPlayer? = null
    var source: String? = null
        private set

    var enabled: Boolean
        get() = prefs.getBoolean(KEY_ENABLED, true)
        set(value) {
            prefs.edit().putBoolean(KEY_ENABLED, value).apply()
            if (!value) stop()
        }

    val isPlaying: Boolean get() = runCatching { player?.isPlaying == true }.getOrDefault(false)

    /** Starts [source] looping (from the start when it is another source); nothing while music is switched off. */
    fun play(source: String) {
        if (!enabled) return
        if (source == this.source && player != null) return resume()
        stop()
        this.source = source
        val mp = MediaPlayer()
        player = runCatching {
            mp.apply {
                setDataSource(appContext, Uri.parse(source))
                isLooping = true
                setOnPreparedListener { it.start() }
                prepareAsync()
            }
        }.onFailure { mp.release() }.getOrNull()
    }

    fun pause() {
        runCatching { player?.takeIf { it.isPlaying }?.pause() }
    }

    fun resume() {
        if (enabled) runCatching { player?.start() }
    }

    fun stop() {
        player?.let { runCatching { it.stop() }; it.release() }
        player = null
        source = null
    }

    private companion object {
        const val KEY_ENABLED = "enabled"
    }
}
