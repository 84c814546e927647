package com.synerel.vplus.chat.support;

/**
 * One expression entry: drawable resource id, display name and its ExpressionType.
 */
public class ExpressionItem {

    private int iconResId;
    private String name;
    private ExpressionType type;

    public ExpressionItem(){

    }

    public ExpressionItem(int iconResId, String name, ExpressionType type) {
        this.iconResId = iconResId;
        this.name = name;
        this.type = type;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }

}
