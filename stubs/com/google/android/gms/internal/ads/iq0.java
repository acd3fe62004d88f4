// Stand-in for the ad SDK's internal server request adapter iq0; not the real SDK.
// a() answers at once with the request it was given.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class iq0 {
    public u7.b_2 a(JSONObject request, String method) {
        u7.b_2 f = new u7.b_2();
        f.complete(request);
        return f;
    }
}
