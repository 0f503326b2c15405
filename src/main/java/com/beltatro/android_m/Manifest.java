/*
 * Declares permission name strings as constants so other code can refer to them by field instead
 * of repeating the literals.
 */
package com.beltatro.android_m;

public final class Manifest
{
  public static final class permission
  {
    public static final String MIPUSH_RECEIVE = "com.beltatro.android_m.permission.MIPUSH_RECEIVE";
    public static final String android_m = "getui.permission.GetuiService.com.shopin.android_m";
  }
}
