// Stand-in for the ad SDK's internal provider interface fb2; not the real SDK.
package com.google.android.gms.internal.ads;

public interface fb2 {
    Object b();
}
