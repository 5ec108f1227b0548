/*
 * Holds title-bar settings for a page: title and subtitle, text colours, a right-hand button's
 * text, icon and colour, and back-button look and route. Every field is a plain mutable value with
 * a getter and setter and no checks, so anything not set stays null. The back button's look is
 * picked by TitleBackIcon, where URL stands for a custom icon rather than one of the built-in
 * colours.
 */
package com.ixrivex.oa.widgets.web.bean;

public class JsTitleMsgBean {
    /**
     * 按钮文字
     */
    private String rightText;
    /**
     * 按钮图标
     */
    private String rightIcon;
    /**
     * 返回按钮颜色
     */
    private TitleBackIcon backIcon;
    /**
     * 标题文字的颜色
     */
    private String textColor;
    /**
     * 按钮文字的颜色
     */
    private String rightColor;
    /**
     * 有返回按钮时点击返回的跳转路由
     */
    private String backUrl;

    private String title;

    private String subTitle;


    public String getRightText() {
        return rightText;
    }

    public String getRightIcon() {
        return rightIcon;
    }

    public TitleBackIcon getBackIcon() {
        return backIcon;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getRightColor() {
        return rightColor;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setRightIcon(String rightIcon) {
        this.rightIcon = rightIcon;
    }

    public void setBackIcon(TitleBackIcon backIcon) {
        this.backIcon = backIcon;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setRightColor(String rightColor) {
        this.rightColor = rightColor;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
