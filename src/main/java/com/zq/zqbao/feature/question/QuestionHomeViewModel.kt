package com.zq.zqbao.feature.question

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import audio.SoundEffectManager
import config.AdConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import music.BgMusicManager
import tracking.EventTracker

/** The quiz home: the user's card (real name, coins), today's count, and the music and sound switches. */
class QuestionHomeViewModel(
    private val repository: QuestionRepository,
    private val adConfig: AdConfig,
    private val bgMusicManager: BgMusicManager,
    private val eventTracker: EventTracker,
    private val soundEffectManager: SoundEffectManager,
) : ViewModel() {
    val card = MutableStateFlow<CardInfo?>(null)
    val page = MutableStateFlow<QuestionPage?>(null)
    val musicOn = MutableStateFlow(bgMusicManager.enabled)
    val soundOn = MutableStateFlow(soundEffectManager.enabled)

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            card.value = repository.fetchCardInfo()
            repository.fetchQuestions().onSuccess { page.value = it }
        }
    }

    fun setMusic(on: Boolean) {
        bgMusicManager.enabled = on
        musicOn.value = on
        eventTracker.trackEvent("question_music_switch", "on=$on")
    }

    fun setSound(on: Boolean) {
        soundEffectManager.enabled = on
        soundOn.value = on
        eventTracker.trackEvent("question_sound_switch", "on=$on")
    }
}
