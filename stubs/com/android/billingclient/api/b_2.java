// Stand-in for the Play Billing library (not the real one).
// The results the client gives without asking the store.
package com.android.billingclient.api;

public final class b_2 {
    public static final BillingResult b = a("Not supported.", -2);
    public static final BillingResult f = a("Not supported.", -2);
    public static final BillingResult g = a("Invalid purchase token.", 5);
    public static final BillingResult j = a("Client is not connected.", -1);
    public static final BillingResult k = a("Timed out.", -3);
    public static final BillingResult l = a("Not supported.", -2);
    public static final BillingResult m = a("Not supported.", -2);
    public static final BillingResult n = a("Not supported.", -2);
    public static final BillingResult o = a("Not supported.", -2);
    public static final BillingResult q = a("No purchases listener.", 5);

    public static BillingResult a(String msg, int code) {
        return new BillingResult(code, msg);
    }
}
