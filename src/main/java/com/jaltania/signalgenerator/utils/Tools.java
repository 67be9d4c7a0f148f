/*
 * Reports whether a view lies anywhere below the given ViewGroup by walking up its parent chain.
 */
package com.jaltania.signalgenerator.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class Tools {
    /**
     * 当前view是否属于子级view
     */
    public static boolean isParent(ViewGroup parent, View view) {
        ViewParent viewParent = view.getParent();

        if (viewParent == null) {
            return false;
        }

        if (viewParent == parent) {
            return true;
        }
        while (viewParent != null) {
            // The climb stops at the first ancestor that is not a ViewGroup, such as the top of
            // the hierarchy, and then returns false.
            if (!(viewParent instanceof ViewGroup)) {
                break;
            }
            ViewParent parent1 = viewParent.getParent();
            if (parent1 == parent) {
                return true;
            }
            viewParent = parent1;
        }

        return false;
    }
}
