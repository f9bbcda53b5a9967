package com.mivorio.dev455392.app451493;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * Drawable resources by name; each name is looked up once, and a fresh drawable is made for each
 * caller.
 */
final class IconCache {
    private final HashMap<String, Integer> resourceIds = new HashMap<String, Integer>();

    /**
     * The drawable resource of that name, or null where there is none.
     */
    Drawable getIcon(Context context, String name) {
        Integer resourceId = resourceIds.get(name);
        if (resourceId == null) {
            resourceId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (resourceId == 0) return null;
            resourceIds.put(name, resourceId);
        }
        return context.getResources().getDrawable(resourceId);
    }
}
