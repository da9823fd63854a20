// Stand-in for the billing library's BillingReceiver: hands the stand-in store's broadcasts to BillingController.
package net.robotmedia.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.robotmedia.billing.model.Transaction.PurchaseState;

public class BillingReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (BillingController.PURCHASE_STATE_CHANGED.equals(intent.getAction()))
		{
			BillingController.onPurchaseStateChanged(intent.getStringExtra("itemId"),
					PurchaseState.values()[intent.getIntExtra("state", PurchaseState.CANCELLED.ordinal())]);
		}
		else if (BillingController.RESPONSE_CODE.equals(intent.getAction()))
		{
			// Any RESPONSE_CODE here means the restore is done, while the real receiver passes on
			// per-request response codes.
			BillingController.onTransactionsRestored();
		}
	}
}
