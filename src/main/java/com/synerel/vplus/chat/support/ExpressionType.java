/*
 * ExpressionItem and ExpressionGroup each store one value of this type.
 */
package com.synerel.vplus.chat.support;

public enum ExpressionType {

    /**
     * 普通表情
     */
    NORMAL,
    /**
     * 大表情
     */
    BIG_EXPRESSION,
    ;
}
