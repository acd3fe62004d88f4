/*
 * Parcelable creator that builds b20 objects from a Parcel; newArray returns a b20 array whose
 * slots are null.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class o00 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new b20(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new b20[size];
    }
}
