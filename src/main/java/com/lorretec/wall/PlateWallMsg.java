/*
 * Immutable message carrying a single int; getType and code both return that same value.
 */
package com.lorretec.wall;

/**
 * 壁纸流程的 EventBus 消息
 */
public class PlateWallMsg {

    private final int type;

    public PlateWallMsg(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int code() {
        return type;
    }
}
