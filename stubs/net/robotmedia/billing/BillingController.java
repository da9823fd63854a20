// Stand-in for the billing library's BillingController and the store behind it: billing is
// supported, and a purchase is CANCELLED (never paid) unless a test sets paid.
package net.robotmedia.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import net.robotmedia.billing.model.Transaction.PurchaseState;

public class BillingController
{
	public interface IConfiguration
	{
		byte[] getObfuscationSalt();
		String getPublicKey();
	}

	static final String PURCHASE_STATE_CHANGED = "com.android.vending.billing.PURCHASE_STATE_CHANGED";
	static final String RESPONSE_CODE = "com.android.vending.billing.RESPONSE_CODE";

	public static boolean paid = false;

	private static final Set<IBillingObserver> observers = new CopyOnWriteArraySet<>();
	private static final Map<String, PurchaseState> purchases = new ConcurrentHashMap<>();
	private static final Set<String> unconfirmed = new CopyOnWriteArraySet<>();
	private static IConfiguration configuration;

	public static void registerObserver(IBillingObserver observer)
	{
		observers.add(observer);
	}

	public static void setConfiguration(IConfiguration config)
	{
		configuration = config;
	}

	/**
	 * Answers at once that billing is supported and rebroadcasts unconfirmed items, unlike the
	 * real controller, which asks the Market billing service and reports back later.
	 */
	public static void checkBillingSupported(Context context)
	{
		for (String itemId : unconfirmed)
		{
			context.sendBroadcast(stateIntent(context, itemId));
		}
		for (IBillingObserver observer : observers)
		{
			observer.onBillingChecked(true);
		}
	}

	public static void requestPurchase(Context context, String itemId, boolean confirm, String developerPayload)
	{
		purchases.put(itemId, paid ? PurchaseState.PURCHASED : PurchaseState.CANCELLED);
		unconfirmed.add(itemId);
		PendingIntent checkout = PendingIntent.getBroadcast(context, itemId.hashCode(), stateIntent(context, itemId),
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		for (IBillingObserver observer : observers)
		{
			observer.onRequestPurchaseResponse(itemId, BillingRequest.ResponseCode.RESULT_OK);
			observer.onPurchaseIntent(itemId, checkout);
		}
	}

	public static void startPurchaseIntent(Activity activity, PendingIntent purchaseIntent, Intent intent)
	{
		try
		{
			purchaseIntent.send(activity, 0, intent);
		}
		catch (PendingIntent.CanceledException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Replays only the paid items held in memory, then marks the restore done with a RESPONSE_CODE
	 * broadcast, where the real controller sends a restore request to the billing service.
	 */
	public static void restoreTransactions(Context context)
	{
		for (Map.Entry<String, PurchaseState> purchase : purchases.entrySet())
		{
			if (purchase.getValue() == PurchaseState.PURCHASED)
			{
				context.sendBroadcast(stateIntent(context, purchase.getKey()));
			}
		}
		context.sendBroadcast(new Intent(RESPONSE_CODE).setPackage(context.getPackageName()));
	}

	public static void confirmNotifications(Context context, String itemId)
	{
		unconfirmed.remove(itemId);
	}

	private static Intent stateIntent(Context context, String itemId)
	{
		return new Intent(PURCHASE_STATE_CHANGED).setPackage(context.getPackageName())
				.putExtra("itemId", itemId).putExtra("state", purchases.get(itemId).ordinal());
	}

	static void onPurchaseStateChanged(String itemId, PurchaseState state)
	{
		for (IBillingObserver observer : observers)
		{
			observer.onPurchaseStateChanged(itemId, state);
		}
	}

	static void onTransactionsRestored()
	{
		for (IBillingObserver observer : observers)
		{
			observer.onTransactionsRestored();
		}
	}
}
