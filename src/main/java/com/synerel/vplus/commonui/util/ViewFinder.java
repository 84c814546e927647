/*
 * Caches child-view lookups per parent in a SparseArray keyed by id, stored as the parent's tag
 * under view_finder_id, so repeated finds skip findViewById.
 */
package com.synerel.vplus.commonui.util;

import android.util.SparseArray;
import android.view.View;

import com.synerel.vplus.R;

public class ViewFinder {

    public static <T extends View> T findView(View parentView,int id) {
        SparseArray<View> viewArrays = (SparseArray<View>) parentView.getTag(R.id.view_finder_id);
        if (viewArrays == null) {
            viewArrays = new SparseArray<>();
            parentView.setTag(R.id.view_finder_id,viewArrays);
        }
        View view = viewArrays.get(id);
        if (view == null) {
            view = parentView.findViewById(id);
            // A missing id is stored as null, which get cannot tell apart from an absent key, so
            // it is searched for again next time.
            viewArrays.put(id, view);
        }
        return (T) view;
    }
}
