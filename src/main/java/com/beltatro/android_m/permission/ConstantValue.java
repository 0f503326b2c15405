/*
 * Groups string keys under one interface so every class that uses it shares the same identifiers
 * for message, title, style, animation, permission, callback, colour-filter and permission-type
 * data.
 */
package com.beltatro.android_m.permission;

/**
 * constant value
 *
 */
public interface ConstantValue {
    String DATA_MSG = "data_msg";
    String DATA_TITLE = "data_title";
    String DATA_STYLE_ID = "data_style_id";
    String DATA_ANIM_STYLE = "data_anim_style";
    String DATA_PERMISSIONS = "data_permissions";
    String DATA_CALLBACK = "data_callback";
    String DATA_FILTER_COLOR = "data_color_filter";
    String DATA_PERMISSION_TYPE = "data_permission_type";
}
