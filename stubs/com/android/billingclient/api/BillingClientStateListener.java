// Stand-in for Google Play Billing (billing-ktx), which no registry here serves: it connects and answers unpaid.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
