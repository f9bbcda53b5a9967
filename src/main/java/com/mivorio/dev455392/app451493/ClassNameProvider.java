/*
 * Declares one lookup that maps a Context to an array of class-name strings.
 */
package com.mivorio.dev455392.app451493;

import android.content.Context;

public interface ClassNameProvider {
    String[] getClassNamesArray(Context context);
}
