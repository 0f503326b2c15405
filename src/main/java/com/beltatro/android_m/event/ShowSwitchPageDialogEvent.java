package com.beltatro.android_m.event;

/**显示切换页面dialog
 */

public class ShowSwitchPageDialogEvent {
}
