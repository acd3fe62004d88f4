// Stand-in for the Play Billing library (not the real one).
package com.android.billingclient.api;

public final class BillingResult {
    public final int a; // response code, 0 = OK
    public final String b; // debug message

    public BillingResult(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
