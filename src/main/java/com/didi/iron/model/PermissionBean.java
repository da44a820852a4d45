/*
 * One permission entry with a name, two description texts and an allowed flag, all set by the
 * constructor but still public and mutable.
 */
package com.didi.iron.model;

public class PermissionBean {

    public PermissionBean(String name, String desc,
                          String permissionDesc, boolean isAllow) {
        this.name = name;
        this.desc = desc;
        this.permissionDesc = permissionDesc;
        this.isAllow = isAllow;
    }

    public String name;
    public String desc;
    public String permissionDesc;
    public boolean isAllow;
}
