// Stand-in for the Play Billing library (not the real one).
package com.android.billingclient.api;

/**
 * This class is empty, while the library's SkuDetails is built from a JSON string.
 */
public final class SkuDetails {
}
