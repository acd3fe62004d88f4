// Stand-in for the ad SDK's internal parcelled value b20; not the real SDK.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public final class b20 {
    public final String a;

    public b20(Parcel parcel) {
        this.a = parcel.readString();
    }
}
