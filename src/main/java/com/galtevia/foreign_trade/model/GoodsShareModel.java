/*
 * Immutable pair of an int icon and a display name, built in code rather than parsed.
 */
package com.galtevia.foreign_trade.model;

public class GoodsShareModel {
    private int icon;
    private String name;

    public GoodsShareModel(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
