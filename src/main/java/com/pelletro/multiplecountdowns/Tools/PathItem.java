/*
 * Describes one popup entry as a mutable holder. Each setter returns the same object, so an entry
 * can be built in one chained expression.
 */
package com.pelletro.multiplecountdowns.Tools;

//"+"按钮弹出的一项：名称、图片和背景
public class PathItem {
    public String name;
    public int imageResId;
    public int backgroundResId;

    public PathItem name(String name) {
        this.name = name;
        return this;
    }

    public PathItem imageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public PathItem backgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
        return this;
    }
}
