// Stand-in for the 7moor chat SDK's KfStartHelper: there is no 7moor service here, so no chat
// opens; initSdkChat only records the request (access id, user name, user id).
package com.m7.imkfsdk;

import android.app.Activity;

public class KfStartHelper {
    private static String[] sLastChat;

    private int mSaveMsgType;

    public KfStartHelper(Activity activity) {
    }

    public void setSaveMsgType(int saveMsgType) {
        mSaveMsgType = saveMsgType;
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        sLastChat = new String[]{accessId, userName, userId, String.valueOf(mSaveMsgType)};
    }

    /** The last chat asked for: access id, user name, user id, save-message type; or null. */
    public static String[] getLastChat() {
        return sLastChat == null ? null : sLastChat.clone();
    }
}
