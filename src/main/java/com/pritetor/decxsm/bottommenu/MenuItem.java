package com.pritetor.decxsm.bottommenu;

/**
 * One row of the bottom menu: its text, its look and what a tap does.
 */
public class MenuItem {

    /**
     * 行的样式
     */
    public enum MenuItemStyle {
        COMMON
    }

    private String text;
    private MenuItemStyle style;
    private MenuItemOnClickListener menuItemOnClickListener;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setStyle(MenuItemStyle style) {
        this.style = style;
    }

    public MenuItemOnClickListener getMenuItemOnClickListener() {
        return menuItemOnClickListener;
    }

    public void setMenuItemOnClickListener(MenuItemOnClickListener menuItemOnClickListener) {
        this.menuItemOnClickListener = menuItemOnClickListener;
    }
}
