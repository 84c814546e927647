package com.synerel.vplus.chat.support;

/**
 * One expression entry: numeric code, display name and its ExpressionType.
 */
public class ExpressionItem {

    private int code;
    private String name;
    private ExpressionType type;

    public ExpressionItem(){

    }

    public ExpressionItem(int code, String name, ExpressionType type) {
        this.code = code;
        this.name = name;
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

}
