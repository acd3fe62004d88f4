// Stand-in for the Play Billing library (not the real one).
package com.android.billingclient.api;

/**
 * This class is empty, while the library's activity runs the store's purchase screen and relays
 * its result.
 */
public class ProxyBillingActivity extends android.app.Activity {
}
