/*
 * Holds the permissions for one request, built through Builder.
 */
package com.evmetro.lib.permission;

/**
 * 一次权限申请的参数
 */
public class AcpOptions {

    private final String[] permissions;

    private AcpOptions(Builder builder) {
        this.permissions = builder.permissions;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public static class Builder {

        private String[] permissions = new String[0];

        public Builder setPermissions(String... permissions) {
            // A null argument becomes an empty array, so getPermissions never returns null.
            this.permissions = permissions == null ? new String[0] : permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
