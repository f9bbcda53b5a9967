package com.mivorio.dev455392.app451493;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Helper class for replacing items in the view hierarchy.
 */
public final class ViewReplacer {

    /**
     * Replaces the specified {@link View} in its parent with a view inflated from the given layout resource, at the
     * same index.
     *
     * @param v {@link View} to be replaced.
     * @param newChildId The identifier of the layout resource to be inflated as a replacement for the specified one.
     * @return The newly inflated {@link View} instance, or null if the view, inflater or parent is missing.
     */
    public static View replaceView(final View v, final int newChildId) {
        final View newChild;
        if (v != null) {
            final LayoutInflater inflator = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflator != null) {
                // A view without a parent is left in place and null is returned. The parent is
                // cast to ViewGroup.
                final ViewGroup parent = (ViewGroup) v.getParent();
                if (parent != null) {
                    // The index is read before removal so the new view goes back into the same
                    // slot among its siblings.
                    final int childIndex = parent.indexOfChild(v);
                    parent.removeView(v);
                    // With attachToRoot false, the view gets layout params from the parent but is
                    // not added. addView then places it at the saved index.
                    newChild = inflator.inflate(newChildId, parent, false);
                    parent.addView(newChild, childIndex);
                } else {
                    newChild = null;
                }
            } else {
                newChild = null;
            }
        } else {
            newChild = null;
        }

        return newChild;
    }
}
