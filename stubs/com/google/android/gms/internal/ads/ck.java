// Stand-in for the ad SDK's internal flag list ck; not the real SDK.
package com.google.android.gms.internal.ads;

public final class ck {
    /** Whether deep-link validation may be skipped; off unless a test turns it on. */
    public static final rj y7 = new rj(Boolean.FALSE);
}
