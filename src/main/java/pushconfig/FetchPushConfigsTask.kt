package pushconfig

import com.zq.zqbao.data.remote.model.PushConfig
import kotlinx.coroutines.CoroutineScope

/** The block PushInitCoroutine runs on the IO dispatcher: the push configs from [repository]. */
@Suppress("FunctionName")
fun FetchPushConfigsTask(repository: PushConfigRepository): suspend CoroutineScope.() -> List<PushConfig> = { repository.fetch() }
