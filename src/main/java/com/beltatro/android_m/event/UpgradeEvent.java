/*
 * Mutable event pairing a CheckResult from the upgrade package with an APK file path; the
 * constructor sets both together, and the setters can replace either one afterward.
 */
package com.beltatro.android_m.event;

import com.beltatro.android_m.upgrade.CheckResult;

/**检查更新结果
 */

public class UpgradeEvent {
    private CheckResult result;
    private String apkPath;

    public CheckResult getResult() {
        return result;
    }

    public void setResult(CheckResult result) {
        this.result = result;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public UpgradeEvent(CheckResult result, String apkPath) {
        this.result = result;
        this.apkPath = apkPath;
    }
}
