package com.beltatro.android_m.event;

/**退出
 */

public class ExitAppToLoginEvent {
}
