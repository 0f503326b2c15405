/*
 * Event carrying a UserEntity in a public field set by the constructor.
 */
package com.beltatro.android_m.event;

import com.beltatro.android_m.entity.UserEntity;

/**修改个人信息user自己的，获取用信息
 */

public class UpdateUserEvent {
    public UserEntity user;

    public UpdateUserEvent(UserEntity user) {
        this.user = user;
    }
}
