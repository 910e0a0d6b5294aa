/*
 * Creates a fresh initial value for the slot chosen by index. Most slots get Compose state holders
 * with defaults of 0, empty text, false, -1, 0L or fixed text. Slot 15 gets a plain float and slot
 * 10 gets an OkHttp client. Each call builds a new object, so a caller that needs one shared
 * instance must keep it.
 */
package com.zq.zqbao.feature.feedback

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import okhttp3.OkHttpClient

class StateInitializer(private val index: Int) : () -> Any {
  override fun invoke(): Any {
    return when (index) {
      0 -> mutableIntStateOf(0)
      1 -> mutableStateOf("")
      2 -> mutableStateOf(false)
      3 -> mutableIntStateOf(0)
      4 -> mutableStateOf("")
      5 -> mutableStateOf("")
      6, 7, 8 -> mutableStateOf(false)
      9 -> mutableIntStateOf(0)
      // This client does not follow redirects on its own and retries after a connection failure.
      10 ->
        OkHttpClient
          .Builder()
          .followRedirects(false)
          .retryOnConnectionFailure(true)
          .build()
      11 -> mutableStateOf("Main")
      12 -> mutableStateOf(false)
      13 -> mutableStateOf(-1)
      14 -> mutableStateOf(0L)
      15 -> 1.0f
      16 -> mutableStateOf("")
      17 -> mutableStateOf(0L)
      18 -> mutableStateOf(false)
      19 -> mutableStateOf(-1)
      20 -> mutableStateOf(-1)
      21 -> mutableStateOf(0L)
      22 -> mutableStateOf("None")
      23 -> mutableIntStateOf(0)
      24 -> mutableStateOf(5)
      25, 27, 28 -> mutableStateOf("")
      26 -> mutableStateOf(false)
      else -> mutableStateOf("")
    }
  }
}
