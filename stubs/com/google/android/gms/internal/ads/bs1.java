// Stand-in for the ad SDK's internal async function bs1; not the real SDK.
package com.google.android.gms.internal.ads;

import org.json.JSONException;

public interface bs1 {
    u7.b_2 c(Object obj) throws JSONException;
}
