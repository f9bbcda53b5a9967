package com.mivorio.dev455392.app451493;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item that carries no data through a parcel; AudioItemCreator makes a new one on the way
 * back.
 */
public final class AudioItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new AudioItemCreator();

    AudioItem(byte unused) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
