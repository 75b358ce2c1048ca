/*
 * Manages one in-app product through Google Play Billing and keeps whether ads are removed in
 * SharedPreferences. initInAppPurchases must run before isPurchased, purchase or consume, because
 * all three dereference the singleton. The constructor connects the client, restores earlier
 * purchases and caches the product's details as JSON. purchase turns that JSON into the billing
 * flow, and the purchase listener acknowledges the result, sets the flag and runs the caller's
 * callback. consume clears the flag using the saved purchase token.
 */
package com.torvivan.utils.purchases;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.torvivan.utils.StaticHelpers;
import com.torvivan.utils.analytics.AnalyticsSingleton;
import com.torvivan.utils.exception.IllegalBuildException;

import java.util.ArrayList;

import org.json.JSONException;

public class InAppPurchasesHandler {

    /**
     * Set by purchase and run by the purchase listener once acknowledgement returns.
     */
    private Runnable callback;
    private BillingClient billingClient;
    /**
     * Private preferences file holding the keys skuToken, skuJson and isAdRemoved, so this state
     * survives restarts.
     */
    private final SharedPreferences sharedPreferences;
    private static volatile InAppPurchasesHandler singleton;

    private InAppPurchasesHandler(Context context) {
        sharedPreferences = context.getSharedPreferences("inAppPurchasesHandler",
                Context.MODE_PRIVATE);
        billingClient = BillingClient.newBuilder(context)
                .setListener((billingResult, list) -> {
                    // Only the first purchase in the list is acknowledged and checked.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                            && list != null) {

                        //Acknowledging the Purchase using its Token
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(list.get(0).getPurchaseToken())
                                        .build();
                        billingClient.acknowledgePurchase(
                                acknowledgePurchaseParams, (readyAck) -> {
                                    // The flag is set only when that purchase's first SKU matches
                                    // the product id, ignoring case; the analytics event and the
                                    // callback run in either case.
                                    if (list.get(0).getSkus().get(0).equalsIgnoreCase(getRelevantSkuItem())) {
                                        setAdRemoved(true);
                                    }
                                    AnalyticsSingleton.logEvent("purchase", "action", "Purchase Successful");
                                    // Runs the callback stored by the most recent purchase call.
                                    callback.run();
                                }
                        );
                    }
                })
                .enablePendingPurchases()
                .build();

        //This Step Checks For Ready State and checks for old Purchases
        //As well as Queries SKUDetails for upcoming purchase
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    StaticHelpers.logDebug("Purchase: Billing Client Connection Established");

                    // Restores ownership: every owned purchase whose first SKU matches has its
                    // token saved for consume and sets the flag.
                    billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP,
                            (billingResult1, activePurchases) -> {
                                //Restoring previous purchases if any
                                if (!activePurchases.isEmpty()) {
                                    for (Purchase purchase : activePurchases) {
                                        if (purchase.getSkus()
                                                .get(0)
                                                .equalsIgnoreCase(getRelevantSkuItem())) {
                                            saveSkuToken(purchase.getPurchaseToken());
                                            setAdRemoved(true);
                                        }
                                    }
                                }
                            }
                    );

                    //SKUDetails Retrieve and store
                    ArrayList<String> skuList = new ArrayList<>();
                    skuList.add(getRelevantSkuItem());
                    SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder()
                            .setSkusList(skuList)
                            .setType(BillingClient.SkuType.INAPP)
                            .build();
                    billingClient.querySkuDetailsAsync(skuDetailsParams,
                            (billingResult12, list) -> {
                                if (billingResult.getResponseCode()
                                        == BillingClient.BillingResponseCode.OK && list != null) {
                                    for (SkuDetails skuDetails : list) {
                                        if (skuDetails.getSku()
                                                .equalsIgnoreCase(getRelevantSkuItem())) {
                                            // This stored JSON is what purchase later parses into
                                            // SkuDetails to launch the flow.
                                            saveSkuJson(skuDetails.getOriginalJson());
                                        }
                                    }
                                }
                            });
                } else {
                    StaticHelpers.logDebug("Purchase: Billing Client Connection Failed: "
                            + billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                StaticHelpers.logDebug("Purchase: Billing Service Disconnected");
            }
        });
    }

    private void saveSkuToken(String token) {
        sharedPreferences.edit().putString("skuToken", token).apply();
    }

    private String getSkuToken() {
        return sharedPreferences.getString("skuToken", "");
    }

    private void saveSkuJson(String skuJson) {
        sharedPreferences.edit().putString("skuJson", skuJson).apply();
    }

    private String getSkuJson() {
        return sharedPreferences.getString("skuJson", "");
    }

    /**
     * Persists the flag with apply, so the write is asynchronous; true comes from purchase or
     * restore, and false comes only from consume.
     */
    private void setAdRemoved(boolean prevalent) {
        if (prevalent) {
            StaticHelpers.logDebug("Purchase: Ads Removed");
        } else {
            StaticHelpers.logDebug("Purchase: Ads Consumed");
        }
        sharedPreferences.edit().putBoolean("isAdRemoved", prevalent).apply();
    }

    private boolean isAdRemoved() {
        // Defaults to false until a purchase has been recorded.
        return sharedPreferences.getBoolean("isAdRemoved", false);
    }

    /**
     * Synchronized so that concurrent first calls build one instance; later calls are ignored,
     * which keeps the first context.
     */
    public static synchronized void initInAppPurchases(Context context) {
        if (singleton == null) {
            singleton = new InAppPurchasesHandler(context);
        }
    }

    /**
     * Reads the persisted flag rather than asking Play, so it answers at once, even before the
     * connection completes.
     */
    public static Boolean isPurchased() {
        return singleton.isAdRemoved();
    }

    //Launching Google's Provided Billing Flow Window after an item is selected
    public static void purchase(Activity activity, Runnable callback) {
        // Does nothing when the client is not connected and ready.
        if (singleton.billingClient != null && singleton.billingClient.isReady()) {
            // Stored before the flow launches so the purchase listener can run it.
            singleton.callback = callback;
            try {
                // Rebuilds SkuDetails from the JSON cached at connection time; if that JSON cannot
                // be parsed, the JSONException is caught, no flow launches and no event is logged.
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(new SkuDetails(singleton.getSkuJson()))
                        .build();
                singleton.billingClient.launchBillingFlow(
                        activity, billingFlowParams);
                AnalyticsSingleton.logEvent("purchase", "action", "Purchase Started");
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Returns the product to Play so it can be bought again, and clears the local flag once
     * consumeAsync answers.
     */
    public static void consume(Runnable callback){
        // Consuming is a debug-only operation
        StaticHelpers.runInRelease(IllegalBuildException::throwIllegalBuildException);
        if (singleton.billingClient != null) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(singleton.getSkuToken())
                    .build();
            singleton.billingClient.consumeAsync(consumeParams,
                    (billingResult, s) -> {
                        StaticHelpers.logDebug("Item Consumed");
                        singleton.setAdRemoved(false);
                        callback.run();
                    });
        }
    }

    /**
     * Fixed product id used by every SKU comparison and by the details query.
     */
    private String getRelevantSkuItem() {
        return "com.purchase.marathikidsapp";
    }
}
