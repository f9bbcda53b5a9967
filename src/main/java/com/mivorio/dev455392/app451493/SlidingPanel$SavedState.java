package com.mivorio.dev455392.app451493;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Keeps the panel's open state across a parcel round trip.
 */
class SlidingPanel$SavedState extends View.BaseSavedState {
	int openState;

	private SlidingPanel$SavedState(Parcel in) {
		super(in);
        // Read after the base state, in the same order that writeToParcel writes it.
        this.openState = in.readInt();
	}

	// Lets the creator reach the private constructor
	SlidingPanel$SavedState(Parcel in, byte unused) {
		this(in);
	}

	public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(openState);
    }
	public static final Parcelable.Creator CREATOR = new SlidingPanelSavedStateCreator();
}
