package com.zq.zqbao.data.remote.model

import tracking.UserEvent

/** Body of app/user-event/batch: the tracked events of one batch. */
data class UserEventBatchRequest(val events: List<UserEvent>)
