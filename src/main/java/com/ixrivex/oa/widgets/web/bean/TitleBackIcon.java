/*
 * Picks the back button's look: built-in white, built-in black, or a custom icon.
 */
package com.ixrivex.oa.widgets.web.bean;

public enum TitleBackIcon {
    /**
     * 白色的后退按钮
     */
    WHITE,
    /**
     * 黑色的后退按钮
     */
    BLACK,
    /**
     * 自定义图标
     */
    URL;

}
