// PLACEHOLDER: wt-13 writes this class
package com.zq.zqbao.feature.wechatgroup

import android.content.Context
import kotlin.coroutines.Continuation

class SaveGroupImageTask(continuation: Continuation<*>?, context: Context, value: String?)
