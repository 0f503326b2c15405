package com.beltatro.android_m.entity;

/**
 * A user row of the sample user list: login name and avatar.
 */
public class User {

    private String login;
    private String avatarUrl;

    public String getLogin() {
        return login;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
