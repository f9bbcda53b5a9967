/*
 * Parcelable creator for AudioItem. createFromParcel reads nothing from the parcel and always
 * builds a fresh item through the byte constructor.
 */
package com.mivorio.dev455392.app451493;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unchecked")
final class AudioItemCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel in)
    {
        return new AudioItem((byte) 0);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new AudioItem[size];
    }
}
