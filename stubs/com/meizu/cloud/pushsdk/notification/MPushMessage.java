// Stand-in for the Meizu push SDK's push message (com.meizu.cloud.pushsdk.notification.MPushMessage),
// which no registry here serves: a serializable message carrying its push task id. Pays nothing.
package com.meizu.cloud.pushsdk.notification;

import java.io.Serializable;

public class MPushMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String taskId;

    public MPushMessage(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }
}
