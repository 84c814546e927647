/*
 * Holds a list of ExpressionItem entries with one ExpressionType, readable only through getters.
 */
package com.synerel.vplus.chat.support;

import java.util.List;

public class ExpressionGroup {

    private List<ExpressionItem> items;
    private ExpressionType type;

    public List<ExpressionItem> getItems() {
        return items;
    }

    public ExpressionType getType() {
        return type;
    }

}
