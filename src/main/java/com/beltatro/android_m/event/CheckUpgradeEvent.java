package com.beltatro.android_m.event;

/** 检查更新
 *
 */

public class CheckUpgradeEvent {
}
