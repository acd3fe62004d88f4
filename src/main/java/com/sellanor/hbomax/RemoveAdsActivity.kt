/*
 * Shows a list of subscription products for removing ads, lets the user buy one, and records a
 * successful purchase through ServerPreference. onCreate builds the billing object with a
 * purchase-update callback and connects. When setup returns code 0, showProducts queries five
 * subscription ids, and after a 2000 ms delay the results fill the RecyclerView through
 * PriceListAdapter. A tapped row reaches clickListener and then launchPurchaseFlow, which
 * validates the product, builds an extras Bundle, waits up to 5000 ms for a Future and starts
 * ProxyBillingActivity with the returned BUY_INTENT. Purchase updates from the onCreate callback,
 * and unacknowledged subscriptions found in onResume, go to handlePurchase. Acknowledgement code 0
 * sets the purchased flag and restarts the screen. initViews must run before any callback, because
 * the callbacks read prefs, handler and productDetailsList.
 */
package com.sellanor.hbomax

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.b_2
import com.google.android.gms.internal.play_billing.p_2

import adapter.PriceListAdapter

import app.vpn.AdManager

import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import util.ItemClickListener
import prefs.ServerPreference

/**
 * Implements ItemClickListener so that PriceListAdapter, which receives this activity as an
 * argument, can report a tapped row position to clickListener.
 */
class RemoveAdsActivity : AppCompatActivity(), ItemClickListener {

    /**
     * Set to this in initViews. It is the Context for the purchase flow and back navigation, and
     * its launching intent is checked for a PROXY_PACKAGE extra.
     */
    lateinit var activity: Activity
    lateinit var recyclerView : RecyclerView
    /**
     * Backs the adapter. postProductsLater clears it and updateProductsView refills it, and
     * clickListener indexes it by row position, so it must hold exactly the items the adapter
     * shows.
     */
    private lateinit var productDetailsList: MutableList<a3.f_2>
    lateinit var prefs: ServerPreference
    /**
     * Stays visible until updateProductsView hides it, which happens only after a product query
     * reaches postProductsLater.
     */
    private lateinit var loadProducts : ProgressBar
    private lateinit var adContainerView: FrameLayout
    /**
     * Created with the no-argument constructor inside onCreate, so it posts to the main thread's
     * looper; the delayed product display therefore always runs on the main thread.
     */
    private lateinit var handler: Handler
    /**
     * Assigned in onCreate and replaced by restorePurchases. launchPurchaseFlow, handlePurchase
     * and showProducts cast it to a3.c_2, so any other implementation would throw
     * ClassCastException there.
     */
    private lateinit var billingClient: a3.b_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViews must come before the billing object is built, because its callbacks read
        // prefs, handler and productDetailsList.
        setContentView(R.layout.activity_remove_ads)
        initViews()
        title = "Remove Ads"
        // Every purchase update from this object is forwarded with this activity to
        // handleCreatedPurchases, which acknowledges the unacknowledged ones.
        billingClient = a3.c_2(this) { billingResult, purchases ->
            handleCreatedPurchases(this, billingResult, purchases)
        }
        // Products appear only after this connection reports setup code 0.
        establishConnection()
        AdManager(this)
        // These two preference values decide only which message is logged; the banner call below
        // runs either way.
        if (prefs.preferences.getInt("Premium", 0) == 0) {
            if (!prefs.preferences.getBoolean("isRemoveAd", false)) {
                Log.d("RemoveAds", "Remove ads off")
            } else {
               Log.d("RemoveAds", "Remove ads On")
            }
        }
        adContainerView = findViewById(R.id.ad_view_container)
        AdManager.helper.loadBannerIfEnabled(adContainerView, this)
    }


    /**
     * Starts the purchase screen for one product. Validation problems throw exceptions, while
     * billing failures are reported through billingClientImpl.f.b and, on most paths,
     * billingClientImpl.e, using a result taken from b_2. Nothing is returned to the caller.
     */
    private fun launchPurchaseFlow(productDetails: a3.f_2) {
        // Takes field a of the first element of productDetails.h as the offer token. A null h or a
        // null first element gives null, and an empty non-null h makes get(0) throw.
        val offerToken = (productDetails.h?.get(0) as a3.f_2.c_2?)?.a
        // A product without an offer token produces a null item. The single-item list is then not
        // empty, but the null check in the loop throws "ProductDetailsParams cannot be null." So
        // only products with an offer can be bought.
        val productDetailsParamsItem: a3.e_2.a_2? = if (offerToken != null) {
            val builder = a3.e_2.a_2.a_3()
            builder.a = productDetails
            if (productDetails.a() != null) {
                productDetails.a()
                    .javaClass
                builder.b = productDetails.a()
                    .a
            }
            builder.b = offerToken
            // builder.a was just set to a non-null productDetails, so this check passes on this
            // path.
            if (builder.a == null) {
                throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
            }
            a3.e_2.a_2(
                builder
            )
        } else {
            null
        }
        // The list always holds exactly one item, so the type and package-name loops below compare
        // that item only with itself.
        val productDetailsParamsList = listOf(productDetailsParamsItem)
        val mutableList = ArrayList<a3.e_2.a_2?>(productDetailsParamsList)
        val hasProducts: Boolean = !mutableList.isEmpty()
        if (!hasProducts) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        val productDetailsParams = mutableList[0]
        // Every item must be non-null. Items after the first must have the same product type d as
        // the first, unless their type is "play_pass_subs".
        for (i in mutableList.indices) {
            val detailsParams = mutableList[i]
            if (detailsParams == null) {
                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            }
            if (i != 0) {
                if (!detailsParams.a.d
                        .equals(productDetailsParams!!.a.d) && !detailsParams.a
                        .d.equals("play_pass_subs")
                ) {
                    throw IllegalArgumentException(
                        "All products should have same ProductType."
                    )
                }
            }
        }
        // optString returns an empty string when the key is missing, so a product without
        // packageName compares as "". Items with a different package name are rejected unless
        // either type is "play_pass_subs".
        val packageName = productDetailsParams!!.a.b.optString("packageName")
        for (productDetailsParamsItem in mutableList) {
            if (!productDetailsParams.a
                    .d.equals("play_pass_subs") && !productDetailsParamsItem!!.a
                    .d.equals("play_pass_subs")
                && !packageName.equals(
                    productDetailsParamsItem.a
                        .b.optString("packageName")
                )
            ) {
                throw IllegalArgumentException("All products must have the same package name.")
            }
        }
        val billingFlowParams: a3.e_2 = a3.e_2()
        // Becomes true only when the first item has a non-empty packageName. This flag alone can
        // make i2 non-zero further down, which then requires billingClientImpl.k.
        billingFlowParams.a =
            hasProducts && !mutableList[0]!!.a.b.optString("packageName").isEmpty()
        billingFlowParams.b = null
        billingFlowParams.c = null
        val oldSkuInfoMissing = TextUtils.isEmpty(null) && TextUtils.isEmpty(null)
        val hasExternalTransactionId: Boolean = !TextUtils.isEmpty(null)
        if (!oldSkuInfoMissing && hasExternalTransactionId) {
            throw IllegalArgumentException(
                "Please provide Old SKU purchase information(token/id) or original external transaction id, not both."
            )
        }
        // All update fields are null or 0. As a result, neither prorationMode nor
        // oldSkuPurchaseToken nor originalExternalTransactionId is ever added to the extras
        // bundle.
        val subscriptionUpdateParams = a3.e_2.b_2()
        subscriptionUpdateParams.a = null
        subscriptionUpdateParams.c = 0
        subscriptionUpdateParams.d = 0
        subscriptionUpdateParams.b = null
        billingFlowParams.d = subscriptionUpdateParams
        billingFlowParams.f = ArrayList<SkuDetails>()
        billingFlowParams.g = false
        // The items are stored as a list in e, which is read back below as
        // detailsParamsImmutableList.
        billingFlowParams.e =
            com.google.android.gms.internal.play_billing.e_2.x(mutableList)
        val billingClient: a3.b_2 = billingClient
        val activity = activity
        // This cast assumes the concrete a3.c_2 type. A different billing object throws
        // ClassCastException before anything is reported.
        val billingClientImpl = billingClient as a3.c_2
        // Work proceeds only when d and the a field of its r are both non-null. Otherwise b_2.q is
        // reported with code 12, and e is not called.
        if (billingClientImpl.d != null && (billingClientImpl.d.r as a3.x_2).a != null) {
            // When c() is false, b_2.j is reported with codes 2 and 2 and passed to e, and no
            // purchase screen opens.
            if (!billingClientImpl.c()) {
                val result = b_2.j
                billingClientImpl.f.b(w7.b_2.u(2, 2, result))
                billingClientImpl.e(result)
            } else {
                val flowParams: a3.e_2 = billingFlowParams
                val arrayList = ArrayList<SkuDetails>()
                val detailsParamsImmutableList = flowParams.e
                arrayList.addAll(flowParams.f)
                // f was set to an empty list, so skuDetails is null and builder is the first
                // product item.
                val skuDetails: SkuDetails? = if (arrayList.isEmpty()) null else arrayList[0]
                val builder = if (detailsParamsImmutableList.isEmpty()) null else detailsParamsImmutableList[0] as a3.e_2.a_2
                if (skuDetails != null) {
                    throw NullPointerException()
                } else if (builder != null) {
                    val productDetails1: a3.f_2 = builder.a
                    val productId: String = productDetails1.c
                    val productType: String = productDetails1.d
                    // A "subs" product needs flag i to be set; otherwise b_2.l is reported with
                    // code 9.
                    if (productType == "subs" && !billingClientImpl.i) {
                        p_2.e(
                            "BillingClient",
                            "Current client doesn't support subscriptions."
                        )
                        val result = b_2.l
                        billingClientImpl.f.b(w7.b_2.u(9, 2, result))
                        billingClientImpl.e(result)
                    } else {
                        val updateParams: a3.e_2.b_2 = flowParams.d
                        // b, c and the update fields are null or 0 here, and g is false. So i2 is
                        // 1 exactly when flowParams.a is true. For example, packageName "x" gives
                        // a = true, then i2 = 1, and the purchase then needs k.
                        val i2 = if (flowParams.b != null || flowParams.c != null || updateParams.b != null || updateParams.c != 0 || updateParams.d != 0 || flowParams.a || flowParams.g) 1 else 0
                        if (i2 != 0 && !billingClientImpl.k) {
                            p_2.e(
                                "BillingClient",
                                "Current client doesn't support extra params for buy intent."
                            )
                            val result = b_2.f
                            billingClientImpl.f.b(w7.b_2.u(18, 2, result))
                            billingClientImpl.e(result)
                        } else if (arrayList.size > 1 && !billingClientImpl.o) {
                            p_2.e(
                                "BillingClient",
                                "Current client doesn't support multi-item purchases."
                            )
                            val result = b_2.m
                            billingClientImpl.f.b(w7.b_2.u(19, 2, result))
                            billingClientImpl.e(result)
                        } else if (!detailsParamsImmutableList.isEmpty() && !billingClientImpl.p) {
                            p_2.e(
                                "BillingClient",
                                "Current client doesn't support purchases with ProductDetails."
                            )
                            val result = b_2.o
                            billingClientImpl.f.b(w7.b_2.u(20, 2, result))
                            billingClientImpl.e(result)
                        } else {
                            val future: Future<*>?
                            var failureCode: Int
                            // With k set, a full extras bundle is built and a3.k_2 is submitted
                            // with failure code 78. Without k, the shorter a3.l_2 request is
                            // submitted with failure code 80. The failure code is used only if the
                            // response is non-zero.
                            if (billingClientImpl.k) {
                                val isEnablePendingPurchasesOneTimeProductsEnabled =
                                    billingClientImpl.l
                                val isEnableAlternativeBillingEnabled =
                                    billingClientImpl.s
                                val playBillingLibraryVersionString =
                                    billingClientImpl.b
                                val bundle = Bundle()
                                // The library version string from billingClientImpl.b is always
                                // sent, whatever other keys are added.
                                bundle.putString(
                                    "playBillingLibraryVersion",
                                    playBillingLibraryVersionString
                                )
                                val subscriptionParams: a3.e_2.b_2 =
                                    flowParams.d
                                // A non-zero d takes precedence over c for prorationMode. Both are
                                // 0 here, so the key is left out.
                                if (subscriptionParams.d != 0) {
                                    bundle.putInt("prorationMode", subscriptionParams.d)
                                } else if (subscriptionParams.c != 0) {
                                    bundle.putInt("prorationMode", subscriptionParams.c)
                                }
                                if (!TextUtils.isEmpty(flowParams.b)) {
                                    bundle.putString("accountId", flowParams.b)
                                }
                                if (!TextUtils.isEmpty(flowParams.c)) {
                                    bundle.putString(
                                        "obfuscatedProfileId",
                                        flowParams.c
                                    )
                                }
                                if (flowParams.g) {
                                    bundle.putBoolean(
                                        "isOfferPersonalizedByDeveloper",
                                        true
                                    )
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList(
                                        "skusToReplace",
                                        ArrayList(
                                            Arrays.asList(
                                                *arrayOf<String?>(
                                                    null
                                                )
                                            )
                                        )
                                    )
                                }
                                if (!TextUtils.isEmpty(
                                        flowParams.d.a
                                    )
                                ) {
                                    bundle.putString(
                                        "oldSkuPurchaseToken",
                                        flowParams.d.a
                                    )
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null)
                                }
                                if (!TextUtils.isEmpty(
                                        flowParams.d.b
                                    )
                                ) {
                                    bundle.putString(
                                        "originalExternalTransactionId",
                                        flowParams.d.b
                                    )
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null)
                                }
                                // Flags l and s each add a boolean key only when they are set; a
                                // false value is never written.
                                if (isEnablePendingPurchasesOneTimeProductsEnabled) {
                                    bundle.putBoolean("enablePendingPurchases", true)
                                }
                                if (isEnableAlternativeBillingEnabled) {
                                    bundle.putBoolean("enableAlternativeBilling", true)
                                }
                                if (!arrayList.isEmpty()) {
                                    val skusList = ArrayList<String>()
                                    val oldSkusList: ArrayList<String> =
                                        ArrayList()
                                    val offerTokensList =
                                        ArrayList<String>()
                                    val oldSkuTokensList = ArrayList<String>()
                                    val serializedDocidList =
                                        ArrayList<String>()
                                    for (detail in arrayList) {
                                        detail.javaClass
                                        throw NullPointerException()
                                    }
                                    if (!skusList.isEmpty()) {
                                        bundle.putStringArrayList(
                                            "skuDetailsTokens",
                                            skusList
                                        )
                                    }
                                    if (arrayList.size > 1) {
                                        val additionalCount =
                                            arrayList.size - 1
                                        val typesList =
                                            ArrayList<String>(additionalCount)
                                        val skusList2 =
                                            ArrayList<String>(additionalCount)
                                        if (arrayList.size > 1) {
                                            val additionalDetails: SkuDetails =
                                                arrayList[1]
                                            additionalDetails.javaClass
                                            throw NullPointerException()
                                        }
                                        bundle.putStringArrayList(
                                            "additionalSkus",
                                            typesList
                                        )
                                        bundle.putStringArrayList(
                                            "additionalSkuTypes",
                                            skusList2
                                        )
                                    }
                                } else {
                                    // The capacity is size minus one. For the single item used
                                    // here that is 0, which ArrayList accepts.
                                    val additionalProductIdsList =
                                        ArrayList<String>(
                                            detailsParamsImmutableList.size - 1
                                        )
                                    val additionalProductTypesList =
                                        ArrayList<String>(
                                            detailsParamsImmutableList.size - 1
                                        )
                                    val skuDetailsTokensList: ArrayList<String> =
                                        ArrayList()
                                    val productIdOfferIdTokenList: ArrayList<String> =
                                        ArrayList()
                                    val serializedDocidList: ArrayList<String> =
                                        ArrayList()
                                    var i3 = 0
                                    // For each item, this adds its non-empty f to the token list,
                                    // its offer token to SKU_OFFER_ID_TOKEN_LIST and its non-empty
                                    // g to the docid list. Items after the first also add their id
                                    // c and type d. With one item the additional lists stay empty,
                                    // so the additionalSkus keys are omitted.
                                    while (i3 < detailsParamsImmutableList.size) {
                                        val paramsImmutableList =
                                            detailsParamsImmutableList[i3] as a3.e_2.a_2
                                        val productDetails2: a3.f_2 = paramsImmutableList.a
                                        if (!productDetails2.f.isEmpty()) {
                                            skuDetailsTokensList.add(productDetails2.f)
                                        }
                                        productIdOfferIdTokenList.add(paramsImmutableList.b)
                                        if (!TextUtils.isEmpty(
                                                productDetails2.g
                                            )
                                        ) {
                                            serializedDocidList.add(productDetails2.g)
                                        }
                                        if (i3 > 0) {
                                            additionalProductIdsList.add(
                                                (detailsParamsImmutableList[i3] as a3.e_2.a_2).a.c
                                            )
                                            additionalProductTypesList.add(
                                                (detailsParamsImmutableList[i3] as a3.e_2.a_2).a.d
                                            )
                                        }
                                        ++i3
                                    }
                                    // This key is always written in this branch, so the check
                                    // below depends only on flag m.
                                    bundle.putStringArrayList(
                                        "SKU_OFFER_ID_TOKEN_LIST",
                                        productIdOfferIdTokenList
                                    )
                                    if (!skuDetailsTokensList.isEmpty()) {
                                        bundle.putStringArrayList(
                                            "skuDetailsTokens",
                                            skuDetailsTokensList
                                        )
                                    }
                                    if (!serializedDocidList.isEmpty()) {
                                        bundle.putStringArrayList(
                                            "SKU_SERIALIZED_DOCID_LIST",
                                            serializedDocidList
                                        )
                                    }
                                    if (!additionalProductIdsList.isEmpty()) {
                                        bundle.putStringArrayList(
                                            "additionalSkus",
                                            additionalProductIdsList
                                        )
                                        bundle.putStringArrayList(
                                            "additionalSkuTypes",
                                            additionalProductTypesList
                                        )
                                    }
                                }
                                // Offer-token lists need flag m. Without it, b_2.n is reported
                                // with code 21 and the method returns before anything is
                                // submitted.
                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClientImpl.m) {
                                    val result = b_2.n
                                    billingClientImpl.f.b(w7.b_2.u(21, 2, result))
                                    billingClientImpl.e(result)
                                    return
                                }
                                if (skuDetails != null) {
                                    throw NullPointerException()
                                }
                                var includeSkuPackageName: Boolean
                                // includeSkuPackageName records whether skuPackageName was added.
                                // It feeds only the apiVersion choice.
                                if (!TextUtils.isEmpty(
                                        builder.a.b.optString(
                                            "packageName"
                                        )
                                    )
                                ) {
                                    bundle.putString(
                                        "skuPackageName",
                                        builder.a.b.optString("packageName")
                                    )
                                    includeSkuPackageName = true
                                } else {
                                    includeSkuPackageName = false
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null)
                                }
                                // A null launching intent only logs. A non-empty PROXY_PACKAGE
                                // extra adds proxyPackage and that package's installed
                                // versionName, or "package not found" when PackageManager cannot
                                // find it.
                                val intent: Intent? = activity.intent
                                if (intent == null) {
                                    p_2.e(
                                        "BillingClient",
                                        "Activity's intent is null."
                                    )
                                } else if (!TextUtils.isEmpty(
                                        intent.getStringExtra(
                                            "PROXY_PACKAGE"
                                        )
                                    )
                                ) {
                                    val proxyPackageNameString =
                                        intent.getStringExtra("PROXY_PACKAGE")
                                    bundle.putString(
                                        "proxyPackage",
                                        proxyPackageNameString
                                    )
                                    try {
                                        bundle.putString(
                                            "proxyPackageVersion",
                                            billingClientImpl.e.getPackageManager()
                                                .getPackageInfo(
                                                    proxyPackageNameString,
                                                    0
                                                ).versionName
                                        )
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        bundle.putString(
                                            "proxyPackageVersion",
                                            "package not found"
                                        )
                                    }
                                }
                                // The first matching condition wins: p with items gives 17, n with
                                // a package name gives 15, l gives 9, and anything else gives 6.
                                // The earlier check at the p flag guarantees p is true here with
                                // one item, so this path always yields 17.
                                val apiVersion: Int = if (billingClientImpl.p && !detailsParamsImmutableList.isEmpty()) 17 else if (billingClientImpl.n && includeSkuPackageName) {
                                    15
                                } else if (billingClientImpl.l) {
                                    9
                                } else {
                                    6
                                }
                                // The request is submitted through h with a 5000 ms limit and
                                // billingClientImpl.c. A null return means it was not scheduled,
                                // which is handled in the try block below.
                                future = billingClientImpl.h(
                                    a3.k_2(
                                        billingClientImpl,
                                        apiVersion,
                                        productId,
                                        productType,
                                        flowParams,
                                        bundle
                                    ),
                                    5000L,
                                    null,
                                    billingClientImpl.c
                                )
                                failureCode = 78
                            } else {
                                future = billingClientImpl.h(
                                    a3.l_2(
                                        billingClientImpl,
                                        productId,
                                        productType
                                    ),
                                    5000L,
                                    null,
                                    billingClientImpl.c
                                )
                                failureCode = 80
                            }
                            try {
                                // An unscheduled request reports b_2.j with code 25 and ends the
                                // flow.
                                if (future == null) {
                                    val result = b_2.j
                                    billingClientImpl.f.b(w7.b_2.u(25, 2, result))
                                    billingClientImpl.e(result)
                                    return
                                }
                                // Blocks the calling thread for up to 5000 ms. A timeout or
                                // cancellation is handled by the catch clauses below.
                                val bundle2 = future[5000L, TimeUnit.MILLISECONDS] as Bundle?
                                val responseCode =
                                    p_2.a(
                                        bundle2,
                                        "BillingClient"
                                    )
                                val debugMessage =
                                    p_2.c(
                                        bundle2,
                                        "BillingClient"
                                    )
                                // A non-zero response code builds a result from the debug message
                                // and code. failureCode becomes 23 when a bundle came back and
                                // stays at 78 or 80 when it is null. The result is reported, and
                                // the method returns without opening any screen.
                                if (responseCode != 0) {
                                    p_2.e(
                                        "BillingClient",
                                        "Unable to buy item, Error response code: $responseCode"
                                    )
                                    val result = b_2.a(
                                        debugMessage,
                                        responseCode
                                    )
                                    if (bundle2 != null) {
                                        failureCode = 23
                                    }
                                    billingClientImpl.f.b(
                                        w7.b_2.u(
                                            failureCode,
                                            2,
                                            result
                                        )
                                    )
                                    billingClientImpl.e(result)
                                    return
                                }
                                // On response code 0, the PendingIntent stored under BUY_INTENT is
                                // handed to ProxyBillingActivity, which is started from this
                                // activity.
                                val context: Context = activity
                                val intentToStart =
                                    Intent(
                                        context,
                                        ProxyBillingActivity::class.java
                                    )
                                intentToStart.putExtra(
                                    "BUY_INTENT",
                                    bundle2!!.getParcelable<PendingIntent>(
                                        "BUY_INTENT"
                                    )
                                )
                                context.startActivity(
                                    intentToStart
                                )
                            } catch (e2: TimeoutException) {
                                p_2.f(
                                    "BillingClient",
                                    "Time out while launching billing flow. Try to reconnect",
                                    e2
                                )
                                val result = b_2.k
                                billingClientImpl.f.b(w7.b_2.u(4, 2, result))
                                billingClientImpl.e(result)
                            } catch (e2: CancellationException) {
                                p_2.f(
                                    "BillingClient",
                                    "Time out while launching billing flow. Try to reconnect",
                                    e2
                                )
                                val result = b_2.k
                                billingClientImpl.f.b(w7.b_2.u(4, 2, result))
                                billingClientImpl.e(result)
                            } catch (e2: Exception) {
                                p_2.f(
                                    "BillingClient",
                                    "Exception while launching billing flow. Try to reconnect",
                                    e2
                                )
                                val result = b_2.j
                                billingClientImpl.f.b(w7.b_2.u(5, 2, result))
                                billingClientImpl.e(result)
                            }
                        }
                    }
                } else {
                    throw NullPointerException()
                }
            }
        } else {
            // The same result is reported with code 12, but e is not called on this path.
            val result = b_2.q
            billingClientImpl.f.b(w7.b_2.u(12, 2, result))
        }
    }


    /**
     * position must be a valid index into productDetailsList; any other value throws
     * IndexOutOfBoundsException before billing starts.
     */
    override fun clickListener(position: Int) {
        launchPurchaseFlow(productDetailsList[position])
    }

    /**
     * Fills the shared fields that the billing callbacks read, so it must run first in onCreate.
     */
    private fun initViews() {
        activity = this
        handler = Handler()
        prefs = ServerPreference(this)
        productDetailsList = ArrayList()
        recyclerView = findViewById(R.id.recycleViewID)
        loadProducts = findViewById(R.id.progressID)
    }

     /**
      * Connects the current billingClient. Every disconnection calls this method again
      * immediately. Only setup code 0 loads products; any other code leaves the progress bar
      * showing.
      */
     fun establishConnection() {
        billingClient.b(object : a3.d_2 {
            override fun onBillingServiceDisconnected() {
                establishConnection()
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.a == 0) {
                    showProducts()
                }
            }
        })
    }

    /**
     * After the default back handling, MainActivity is started explicitly and this activity is
     * finished.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(activity, MainActivity::class.java))
        finish()
    }

    /**
     * Queries "subs" purchases on every resume. handleResumedPurchases acknowledges only those
     * still unacknowledged, so a purchase whose update was missed is handled on a later resume.
     */
    override fun onResume() {
        super.onResume()
        val purchasesResponseQueryBuilder: a3.j_2.a_2 =
            a3.j_2.a_2()
        purchasesResponseQueryBuilder.a = "subs"
        billingClient.a(purchasesResponseQueryBuilder.a()) { billingResult, purchases ->
            handleResumedPurchases(this, billingResult, purchases)
        }
    }

    /**
     * Replaces billingClient with a new object whose update callback does nothing. Later
     * acknowledgements and purchase launches therefore use this object. A disconnection calls
     * establishConnection, which reconnects whatever billingClient now holds.
     */
    fun restorePurchases() {
        val billingClient1 = a3.c_2(this) { billingResult, purchases ->
            onRestoreCompleted(billingResult, purchases)
        }
        val finalBillingClient: a3.b_2 = billingClient1
        billingClient = billingClient1
        billingClient1.b(object : a3.d_2 {
            override fun onBillingServiceDisconnected() {
                 establishConnection()
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // On setup code 0, "inapp" purchases are queried. Any non-empty list with code 0
                // sets the purchased flag; an empty list or a failed query leaves the flag
                // unchanged.
                if (billingResult.a == 0) {
                    val paramsBuilder = a3.j_2.a_2()
                    paramsBuilder.a = "inapp"
                    val params: a3.j_2 = paramsBuilder.a()
                    finalBillingClient.a(params) { billingResult1, purchases ->
                        if (billingResult1.a == 0) {
                            if (purchases.isNotEmpty()) {
                                prefs.setPurchased(true)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Static helpers that take the activity explicitly, so the billing callbacks can reach its
     * fields and private methods.
     */
    companion object {

        /**
         * Only code 0 sets the purchased flag and restarts the screen. Any other result is dropped
         * without a message or a retry.
         */
        private fun acknowledgeResult(
            removeAdsActivity: RemoveAdsActivity,
            billingResult: BillingResult
        ) {
            if (billingResult.a == 0) {
                removeAdsActivity.prefs.setPurchased(true)
                removeAdsActivity.reloadScreen()
            }

        }

        /**
         * Acts only on code 0 with a non-null list. Each purchase goes through handlePurchase,
         * which skips purchases already acknowledged.
         */
        private fun handleCreatedPurchases(
            removeAdsActivity: RemoveAdsActivity,
            billingResult: BillingResult,
            purchases: List<Purchase>?
        ) {
            if (billingResult.a == 0) {
                if (purchases != null) {
                    for (purchase in purchases) {
                        removeAdsActivity.handlePurchase(purchase)
                    }
                }
            }
        }

        private fun onRestoreCompleted(
            billingResult: BillingResult,
            purchases: List<Purchase>?
        ) {
            // Purchase updates are not handled by the restore client.
        }

        /**
         * Empties the list at once, then shows the new products 2000 ms later on the main thread.
         * billingResult is ignored, so a failed query still hides the spinner and shows an empty
         * list.
         */
        private fun postProductsLater(
            removeAdsActivity: RemoveAdsActivity,
            billingResult: BillingResult,
            prodDetailsList: List<a3.f_2>
        ) {
            removeAdsActivity.productDetailsList.clear()
            removeAdsActivity.handler.postDelayed(
                { updateProductsView(removeAdsActivity, prodDetailsList) },
                2000
            )
        }

        /**
         * Builds a new adapter and layout manager on every call, using the same productDetailsList
         * object that clickListener reads.
         */
        private fun updateProductsView(
            removeAdsActivity: RemoveAdsActivity,
            prodDetailsList: List<a3.f_2>
        ) {
            removeAdsActivity.loadProducts.visibility = View.INVISIBLE
            removeAdsActivity.productDetailsList.addAll(prodDetailsList)
            Log.e("pricelist", "" + prodDetailsList.size)
            val adapter = PriceListAdapter(
                removeAdsActivity.applicationContext,
                removeAdsActivity.productDetailsList,
                removeAdsActivity,
                removeAdsActivity
            )
            removeAdsActivity.recyclerView.setHasFixedSize(true)
            removeAdsActivity.recyclerView.layoutManager = LinearLayoutManager(removeAdsActivity)
            removeAdsActivity.recyclerView.adapter = adapter
        }

        /**
         * Acts only on code 0. A purchaseState of 4 maps to 2 and is skipped; any other value, or
         * a missing key (default 1), maps to 1. A missing acknowledged key counts as acknowledged,
         * so only an explicit false reaches handlePurchase.
         */
        private fun handleResumedPurchases(
            removeAdsActivity: RemoveAdsActivity,
            billingResult: BillingResult,
            purchases: List<Purchase>
        ) {
            if (billingResult.a == 0) {
                for (purchase in purchases) {
                    val purchaseState = if (purchase.c.optInt("purchaseState", 1) != 4) 1 else 2
                    if (purchaseState == 1) {
                        if (!purchase.c.optBoolean("acknowledged", true)) {
                            removeAdsActivity.handlePurchase(purchase)
                        }
                    }
                }
            }
        }
    }

    /**
     * Restarts this activity with its own launching intent. The zero transitions suppress the
     * close and open animations, so the screen appears to refresh in place.
     */
    private fun reloadScreen() {
        finish()
        overridePendingTransition(0, 0)
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    /**
     * Runs only for purchases whose acknowledged value is explicitly false.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (!purchase.c.optBoolean("acknowledged", true)) {
            val billingClientImpl: a3.c_2 = billingClient as a3.c_2

            // The token comes from "token", falling back to "purchaseToken". Because optString
            // returns "" for a missing key, a purchase with neither key yields "" and is caught by
            // the empty-token check below.
            val purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"))
            if (purchaseToken == null) {
                throw IllegalArgumentException("Purchase token must be set")
            }
            val params: a3.a_2 = a3.a_2()
            params.a = purchaseToken

                // Checks run in order: c() false gives b_2.j, an empty token gives b_2.g, and a
                // missing flag l gives b_2.b. Otherwise a3.m_2 is submitted with a 30000 ms limit
                // and a3.a0_2 as the alternate task. Every path ends in acknowledgeResult, which
                // acts only on code 0.
                if (!billingClientImpl.c()) {
                    val result = b_2.j
                    billingClientImpl.f.b(w7.b_2.u(2, 3, result))
                    acknowledgeResult(this, result)
                } else if (TextUtils.isEmpty(params.a)) {
                    p_2.e(
                        "BillingClient",
                        "Please provide a valid purchase token."
                    )
                    val result = b_2.g
                    billingClientImpl.f.b(w7.b_2.u(26, 3, result))
                    acknowledgeResult(this, result)
                } else if (!billingClientImpl.l) {
                    val result = b_2.b
                    billingClientImpl.f.b(w7.b_2.u(27, 3, result))
                    acknowledgeResult(this, result)
                } else if (billingClientImpl.h(
                        a3.m_2(billingClientImpl, params) { acknowledgeResult(this, it) },
                        30000L,
                        a3.a0_2(billingClientImpl, 0) { acknowledgeResult(this, it) },
                        billingClientImpl.d()
                    ) == null
                ) {
                    // When h returns null, the result from f() is reported with code 25 and passed
                    // to acknowledgeResult.
                    val result = billingClientImpl.f()
                    billingClientImpl.f.b(w7.b_2.u(25, 3, result))
                    acknowledgeResult(this, result)
                }

        }
    }

    /**
     * Queries five fixed "subs" product ids. Every branch ends in postProductsLater, so after 2000
     * ms the spinner always hides, with an empty list on any failure.
     */
    @SuppressLint("SetTextI18n")
    fun showProducts() {
        val productList: List<a3.i_2.b_2> = listOf(
            a3.i_2.b_2.a_2().apply {
                a = "ks2"
                b = "subs"
            }.a(),
            a3.i_2.b_2.a_2().apply {
                a = "ks3"
                b = "subs"
            }.a(),
            a3.i_2.b_2.a_2().apply {
                a = "ksw"
                b = "subs"
            }.a(),
            a3.i_2.b_2.a_2().apply {
                a = "ks4"
                b = "subs"
            }.a(),
            a3.i_2.b_2.a_2().apply {
                a = "ks5"
                b = "subs"
            }.a()
        )

        val queryBuilder = a3.i_2.a_2()
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        // "play_pass_subs" entries are left out of the type set. All five products here are
        // "subs", so the set has size 1 and passes the check.
        val productTypes = HashSet<String>()
        for (product in productList) {
            if (!"play_pass_subs".equals(product.b)) {
                productTypes.add(product.b)
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        queryBuilder.a = com.google.android.gms.internal.play_billing.e_2.x(productList)
        val query: a3.i_2 = a3.i_2(queryBuilder)


        val billingClientImpl: a3.c_2 = billingClient as a3.c_2

        // Checks run in order: c() false gives b_2.j with code 2, a missing flag p gives b_2.o
        // with code 20, and otherwise the query is submitted with a 30000 ms limit. Both the query
        // callback and the alternate a3.e0_2 task route to postProductsLater.
        if (!billingClientImpl.c()) {
            val result = b_2.j
            billingClientImpl.f.b(w7.b_2.u(2, 7, result))
            postProductsLater(
                this@RemoveAdsActivity,
                result,
                java.util.ArrayList()
            )
        } else if (!billingClientImpl.p) {
            p_2.e(
                "BillingClient",
                "Querying product details is not supported."
            )
            val result = b_2.o
            billingClientImpl.f.b(w7.b_2.u(20, 7, result))
            postProductsLater(
                this@RemoveAdsActivity,
                result,
                java.util.ArrayList()
            )
        } else if (null == billingClientImpl.h(
                a3.d0_2(
                    billingClientImpl,
                    query
                ) { result, prodDetailsList -> postProductsLater(this, result, prodDetailsList) },
                30000L,
                a3.e0_2(billingClientImpl, 0) { result, prodDetailsList ->
                    postProductsLater(this, result, prodDetailsList)
                },
                billingClientImpl.d()
            )
        ) {
            // A query that could not be scheduled reports the result from f() with code 25 and
            // shows an empty list.
            val result = billingClientImpl.f()
            billingClientImpl.f.b(w7.b_2.u(25, 7, result))
            postProductsLater(
                this@RemoveAdsActivity,
                result,
                java.util.ArrayList()
            )
        }

    }
}
