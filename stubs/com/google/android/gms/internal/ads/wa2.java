// Stand-in for the ad SDK's internal factory interface wa2; not the real SDK.
package com.google.android.gms.internal.ads;

public interface wa2 {
    Object b();
}
