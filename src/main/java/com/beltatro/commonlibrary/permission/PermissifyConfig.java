/*
 * Holds the process-wide map from permission group to DialogText. initDefault installs a config,
 * and get falls back to an empty one built on first use. PermissifyManager looks up texts here and
 * gets null for groups with no entry.
 */
package com.beltatro.commonlibrary.permission;

import java.util.HashMap;
import java.util.Map;

/**
 * 权限说明文字的全局配置，键为权限组（android.Manifest.permission_group）
 */
public class PermissifyConfig {

    private static PermissifyConfig sDefault;

    private final Map<String, DialogText> mTextForPermissions;

    private PermissifyConfig(Map<String, DialogText> textForPermissions) {
        this.mTextForPermissions = textForPermissions;
    }

    public static void initDefault(PermissifyConfig config) {
        sDefault = config;
    }

    public static PermissifyConfig get() {
        if (sDefault == null) {
            // With this empty default, PermissifyManager shows no dialogs until initDefault
            // supplies texts.
            sDefault = new Builder().build();
        }
        return sDefault;
    }

    /**
     * @return 该权限组的文字，没有配置时为 null
     */
    public DialogText getTextForPermissionGroup(String permissionGroup) {
        return mTextForPermissions.get(permissionGroup);
    }

    public static class Builder {

        private final Map<String, DialogText> mTextForPermissions = new HashMap<>();

        public Builder withDefaultTextForPermissions(Map<String, DialogText> textForPermissions) {
            mTextForPermissions.putAll(textForPermissions);
            return this;
        }

        public PermissifyConfig build() {
            // build copies the map, so later Builder calls do not change configs that were already
            // built.
            return new PermissifyConfig(new HashMap<>(mTextForPermissions));
        }
    }
}
