// Stand-in for the ad SDK's internal ad response holder ld1; not the real SDK.
package com.google.android.gms.internal.ads;

public final class ld1 {
    public final Response s;

    public ld1(String response) {
        this.s = new Response(response);
    }

    public static final class Response {
        public final String c;

        Response(String c) {
            this.c = c;
        }
    }
}
