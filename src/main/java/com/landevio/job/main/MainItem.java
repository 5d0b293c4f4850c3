/*
 * Mutable holder of a tile's name and avatar, each written through its own setter.
 */
package com.landevio.job.main;

/**
 * One tile of the portal grid.
 */
public class MainItem {
    private String name;
    private String avatar;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
