package com.welbelix.permission.entity;

/**
 * 清单文件中注册的一个权限
 */
public class MkPermission {
    private String permission;
    private int index;
    private boolean granted;

    /**
     * @param permission 权限名
     * @param index      在清单文件注册权限中的位置
     * @param granted    是否已授予
     */
    public MkPermission(String permission, int index, boolean granted) {
        this.permission = permission;
        this.index = index;
        this.granted = granted;
    }

    /**
     * 权限名
     */
    public String getPermissionDec() {
        return permission;
    }
}
