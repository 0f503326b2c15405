/*
 * Holds a PrivateMsgEntity in a package-private field with no getter, so it is readable only
 * within this package.
 */
package com.beltatro.android_m.event;

import com.beltatro.android_m.entity.PrivateMsgEntity;

/**更新会话
 */

public class UpdateMsgEvent {

    PrivateMsgEntity entity;

    public UpdateMsgEvent(PrivateMsgEntity entity) {
        this.entity=entity;
    }
}
