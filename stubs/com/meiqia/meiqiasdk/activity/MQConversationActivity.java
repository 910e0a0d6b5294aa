// Stand-in for the Meiqia SDK's conversation screen (com.meiqia.meiqiasdk.activity.MQConversationActivity):
// an empty activity that MQIntentBuilder's intent opens. Contacts nobody, pays nothing.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;

public class MQConversationActivity extends Activity {
}
