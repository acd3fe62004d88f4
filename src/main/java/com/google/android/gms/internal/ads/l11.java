/*
 * Builds the JSON request for a native-ads pre-processing step and hands it to the adapter passed
 * in, then chains a k11 step onto the result.
 */
package com.google.android.gms.internal.ads;

import org.json.JSONException;
import org.json.JSONObject;

public final class l11 implements bs1 {
    public final o11 a;
    public final ld1 b;

    public l11(o11 a, ld1 b) {
        this.a = a;
        this.b = b;
    }

    @Override // com.google.android.gms.internal.ads.bs1
    public final u7.b_2 c(Object obj) throws JSONException {
        iq0 nonAgonServerRequestAdapter = (iq0)obj;
        o11 nativeAdsHandler = this.a;
        nativeAdsHandler.getClass();
        JSONObject sdkParams = new JSONObject();
        sdkParams.put("isNonagon", true);
        rj adRequestInternalParamDeepLink = ck.y7;
        // skipDeepLinkValidation is added only when the flag read for ck.y7 is true and s5.f_2.b()
        // also returns true; otherwise sdk_params holds only isNonagon.
        if ((Boolean)v4.r_2.d.c.a(adRequestInternalParamDeepLink) && s5.f_2.b()) {
            sdkParams.put("skipDeepLinkValidation", true);
        }
        JSONObject request = new JSONObject();
        request.put("response",this.b.s.c);
        request.put("sdk_params", sdkParams);
        // The adapter is called with the string naming the step, and ns1.D0 receives its result, a
        // new k11 and the handler's b field.
        return ns1.D0(nonAgonServerRequestAdapter.a(request, "google.afma.nativeAds.preProcessJson"),
                new k11(nativeAdsHandler, nonAgonServerRequestAdapter),
                nativeAdsHandler.b);
    }
}
