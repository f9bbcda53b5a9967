/*
 * Parcelable creator that rebuilds SlidingPanel.SavedState from a parcel through its byte-marker
 * constructor, and that allocates typed SavedState arrays of the requested size.
 */
package com.mivorio.dev455392.app451493;

import android.os.Parcel;
import android.os.Parcelable;

final class SlidingPanelSavedStateCreator
implements Parcelable.Creator {
    SlidingPanelSavedStateCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SlidingPanel.SavedState(parcel, (byte)0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SlidingPanel.SavedState[size];
    }
}
