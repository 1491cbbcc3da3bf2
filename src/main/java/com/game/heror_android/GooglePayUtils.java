/*
 * Works as a chain of callbacks: pay() builds a billing client with this object as its purchase
 * listener and connects. An OK set-up launches the flow, and onPurchasesUpdated then consumes each
 * purchase and calls AppActivity.rewardUser() for each consume that answers OK. pay() must run
 * first, since the callbacks use the client it stores.
 */
package com.game.heror_android;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * One Google Play purchase: connects, launches the billing flow for the product, consumes what was
 * bought and then rewards the user in the game.
 */
public class GooglePayUtils implements PurchasesUpdatedListener {
	private static String TAG = "GooglePayUtils";
	private final Activity activity;
	private final String accountId;
	private final String productId;
	private final String type;
	/**
	 * Replaced on each call to pay().
	 */
	private BillingClient billingClient;

	public GooglePayUtils(Activity activity, String accountId, String productId, String type) {
		this.activity = activity;
		this.accountId = accountId;
		this.productId = productId;
		this.type = type;
	}

	public void pay() {
		billingClient = BillingClient.newBuilder(activity).setListener(this).build();
		billingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(int responseCode) {
				// A failed set-up is only logged, and no flow is launched.
				if (responseCode != BillingResponse.OK) {
					Log.d(TAG, "onBillingSetupFinished: " + responseCode);
					return;
				}
				// Product, type and account all come from the constructor.
				BillingFlowParams params = BillingFlowParams.newBuilder().setSku(productId).setType(type).setAccountId(accountId).build();
				billingClient.launchBillingFlow(activity, params);
			}
		});
	}

	@Override
	public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
		// A cancelled flow or a null list ends here, so nothing is consumed or rewarded.
		if (responseCode != BillingResponse.OK || purchases == null) {
			Log.d(TAG, "onPurchasesUpdated: " + responseCode);
			return;
		}
		for (final Purchase purchase : purchases) {
			billingClient.consumeAsync(purchase.getPurchaseToken(), new ConsumeResponseListener() {
				@Override
				public void onConsumeResponse(int responseCode, String purchaseToken) {
					Log.d(TAG, "onConsumeResponse: " + purchase.getSku() + " " + responseCode);
					// A reward follows only a successful consume, once per purchase; a failed
					// consume is only logged.
					if (responseCode == BillingResponse.OK) {
						AppActivity.rewardUser();
					}
				}
			});
		}
	}
}
