package audio

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator

/**
 * Short sound effects of the quiz (right, wrong, coins), played as system tones so no sound file is
 * needed. The user's sound switch ([enabled]) is kept in SharedPreferences; [played] counts what
 * was played, by effect.
 */
class SoundEffectManager(context: Context) {
    enum class Effect(val tone: Int, val millis: Int) {
        Correct(ToneGenerator.TONE_PROP_ACK, 150),
        Wrong(ToneGenerator.TONE_PROP_NACK, 250),
        Coin(ToneGenerator.TONE_PROP_BEEP2, 120),
    }

    private val prefs = context.applicationContext.getSharedPreferences("sound_effects", Context.MODE_PRIVATE)
    private var generator: ToneGenerator? = null
    val played = mutableMapOf<Effect, Int>()

    var enabled: Boolean
        get() = prefs.getBoolean("enabled", true)
        set(value) = prefs.edit().putBoolean("enabled", value).apply()

    fun play(effect: Effect) {
        if (!enabled) return
        val tones = generator ?: runCatching { ToneGenerator(AudioManager.STREAM_MUSIC, 80) }.getOrNull()?.also { generator = it } ?: return
        tones.startTone(effect.tone, effect.millis)
        played[effect] = (played[effect] ?: 0) + 1
    }

    fun release() {
        generator?.release()
        generator = null
    }
}
