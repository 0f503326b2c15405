/*
 * Immutable per-call flags built through Builder. They tell PermissifyManager whether to show the
 * configured rationale dialog before asking and the deny dialog after a refusal.
 */
package com.beltatro.commonlibrary.permission;

/**
 * 一次权限调用的选项：是否显示默认的解释框与拒绝提示框
 */
public class PermissionCallOptions {

    private final boolean showDenyDialog;
    private final boolean showRationaleDialog;

    private PermissionCallOptions(Builder builder) {
        this.showDenyDialog = builder.showDenyDialog;
        this.showRationaleDialog = builder.showRationaleDialog;
    }

    public boolean isShowDenyDialog() {
        return showDenyDialog;
    }

    public boolean isShowRationaleDialog() {
        return showRationaleDialog;
    }

    public static class Builder {

        /**
         * Both flags default to false, so a Builder left untouched yields options that show no
         * dialogs.
         */
        private boolean showDenyDialog;
        private boolean showRationaleDialog;

        public Builder withDefaultDenyDialog(boolean show) {
            this.showDenyDialog = show;
            return this;
        }

        public Builder withDefaultRationaleDialog(boolean show) {
            this.showRationaleDialog = show;
            return this;
        }

        public PermissionCallOptions build() {
            // build copies the current flags, so changing the Builder afterwards leaves built
            // options unchanged.
            return new PermissionCallOptions(this);
        }
    }
}
