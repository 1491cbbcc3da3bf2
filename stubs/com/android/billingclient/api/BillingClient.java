// Stand-in for Google Play Billing: no store is reached. Set-up answers OK. A billing flow answers
// unpaid (USER_CANCELED, no purchases) unless a test's own call to payNextFlow() set the next flow
// to pay: then OK with one purchase of that product under a new token. Consuming a token this
// client issued answers OK once; any other token answers ERROR.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class BillingClient {
    public interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
    }

    private static boolean nextFlowPays;
    private final PurchasesUpdatedListener listener;
    private final Set<String> issuedTokens = new HashSet<String>();

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the next billing flow, of any client, pays. */
    public static void payNextFlow() {
        nextFlowPays = true;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(BillingResponse.OK);
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!nextFlowPays) {
            listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
            return BillingResponse.OK;
        }
        nextFlowPays = false;
        String token = UUID.randomUUID().toString();
        issuedTokens.add(token);
        listener.onPurchasesUpdated(BillingResponse.OK,
                Collections.singletonList(new Purchase(params.getSku(), token)));
        return BillingResponse.OK;
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener consumeListener) {
        int code = issuedTokens.remove(purchaseToken) ? BillingResponse.OK : BillingResponse.ERROR;
        consumeListener.onConsumeResponse(code, purchaseToken);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
