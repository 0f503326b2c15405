/*
 * Immutable event carrying one WrapMsgCountEntity, set once in the constructor and read back
 * through getEntity.
 */
package com.beltatro.android_m.event;

import com.beltatro.android_m.entity.WrapMsgCountEntity;

public class MsgCountEvent {

    private final WrapMsgCountEntity entity;

    public MsgCountEvent(WrapMsgCountEntity entity) {
        this.entity = entity;
    }

    public WrapMsgCountEntity getEntity() {
        return entity;
    }
}
