package com.beltatro.android_m.entity;

/**
 * Answer of saving the member's profile: the nick name now stored.
 */
public class SaveUserInfoEntity {

    public String nickName;
}
