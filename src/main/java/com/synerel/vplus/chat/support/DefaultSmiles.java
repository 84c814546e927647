/*
 * Returns the built-in smiley table. Each entry pairs the bracketed code text as it appears in a
 * message with its drawable, and all entries are of NORMAL type.
 */
package com.synerel.vplus.chat.support;

import com.synerel.vplus.R;

/**
 * Built-in smileys: the code text in a message and its drawable.
 */
public class DefaultSmiles {

    public static ExpressionItem[] getAll() {
        // A new array is built on each call, so a caller that changes it affects no other caller.
        return new ExpressionItem[]{
                new ExpressionItem(R.drawable.ee_1, "[微笑]", ExpressionType.NORMAL),
                new ExpressionItem(R.drawable.ee_2, "[大笑]", ExpressionType.NORMAL),
                new ExpressionItem(R.drawable.ee_3, "[害羞]", ExpressionType.NORMAL),
                new ExpressionItem(R.drawable.ee_4, "[得意]", ExpressionType.NORMAL),
                new ExpressionItem(R.drawable.ee_5, "[流泪]", ExpressionType.NORMAL),
                new ExpressionItem(R.drawable.ee_6, "[惊讶]", ExpressionType.NORMAL),
                new ExpressionItem(R.drawable.ee_7, "[再见]", ExpressionType.NORMAL),
                new ExpressionItem(R.drawable.ee_8, "[爱心]", ExpressionType.NORMAL)
        };
    }
}
