/*
 * Wraps the Android in-app billing controller in one shared instance with a static API and native
 * callbacks. init must run first: the constructor loads the native library, registers the instance
 * as observer and configuration, and starts a billing-support check. Purchase, restore and confirm
 * requests go out through the stored activity. Billing events come back on the observer methods,
 * which translate them for native code. A flag guarded by lock decides which support checks are
 * reported.
 */
package com.zentarel.ngamelib;

import android.app.Activity;
import android.app.PendingIntent;
import android.util.Log;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.IBillingObserver;
import net.robotmedia.billing.model.Transaction;

public class NStore implements IBillingObserver, BillingController.IConfiguration
{
  private static final String TAG = "NStore";

  /**
   * Last item and mapped status recorded by onPurchaseStateChanged.
   */
  static String iId;
  static int sStatus;

  private static NStore store = null;

  /**
   * Set by requestAvailability and cleared by onBillingChecked, so only a requested check is
   * reported.
   */
  private boolean billingSupportRequested = false;
  private final Object lock = new Object();
  private Activity mActivity;
  
  private void printCurrentThread(String message)
  {
    Thread currentThread = Thread.currentThread();
    long currentId = currentThread.getId();
    String log = message + ". ThreadId:" + Long.toString(currentId);
    Log.i(TAG, log); 
  }
  
  public static native void storeIsAvailable(boolean isAvailable);
  public static native void storeError(String error);
  public static native void storeItemChangedState(String item, int state);
  public static native void storeTransactionsRestored();
  
  public void checkBillingSupported()
  {
	BillingController.checkBillingSupported(mActivity);
  }
  
  public void requestPurchase(String identifier)
  {
	Log.i(TAG, "requestPurchase:" + identifier); 
	BillingController.requestPurchase(mActivity, identifier, false, "");
  }
  
  public void requestRestore()
  {
    Log.i(TAG, "requestRestore"); 
	BillingController.restoreTransactions(mActivity);
  }
  
  public void confirmNotification(String identifier)
  {
    Log.i(TAG, "confirmNotification:" + identifier); 
	BillingController.confirmNotifications(mActivity, identifier);
  }

  @Override
  public byte[] getObfuscationSalt()
  {
    byte[] salt = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    return salt;
  }
  @Override
  public String getPublicKey()
  {
    String publicKey = "YOUR_BASE64_PUBLIC_KEY";
    return publicKey;
  }
  @Override  
  public void onBillingChecked(boolean supported)
  {
	boolean sendStatus = false;
	synchronized(lock)
	{
	  // Test and clear under the lock, so each request produces at most one storeIsAvailable call.
	  // The constructor's own check is reported only if a request is pending when its result
	  // arrives.
	  if(billingSupportRequested)
	  {
	    billingSupportRequested = false;
	    sendStatus = true;
	  }
	}
	Log.i(TAG, "onBillingChecked:" + Boolean.toString(supported) + "Send status:" + Boolean.toString(sendStatus)); 
	if(sendStatus)
	{
	  storeIsAvailable(supported);
	}
  }
  @Override
  public void onSubscriptionChecked(boolean supported)
  {
  }
  @Override  
  public void onPurchaseIntent(String itemId, PendingIntent purchaseIntent)
  {
	// Starts the billing screen from the stored activity when the library hands back the purchase
	// intent.
	BillingController.startPurchaseIntent(mActivity, purchaseIntent, null);
  }
  @Override
  public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state)
  {
    // Maps PURCHASED to 0 and every other state to 1. A cancelled purchase, for example, becomes 1
    // and is confirmed right away, while a purchased item is confirmed only through
    // confirmDelivery.
    int sState = 1;
    if(state == Transaction.PurchaseState.PURCHASED)
    {
      sState = 0;
    }
	Log.i(TAG, "onPurchaseStateChanged:" + itemId + " (" + Integer.toString(sState) + ")"); 
	iId = itemId;
	sStatus = sState;
	storeItemChangedState(itemId, sState);
	if(sState != 0)
	{
      BillingController.confirmNotifications(mActivity, itemId);
	}
  }
  @Override 
  public void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response)
  {
  	Log.i(TAG, "onRequestPurchaseResponse:" + itemId); 
  }
  @Override 
  public void onTransactionsRestored()
  {
	Log.i(TAG, "onTransactionsRestored:");
    storeTransactionsRestored();
  }
  
  //Start Static API
  public static synchronized void init(Activity activity)
  {
	// Replaces any earlier instance. The static calls other than isInitialized dereference store,
	// so they need init to have run and destroy not to have run since.
	store = new NStore(activity);
  }

  public static synchronized boolean isInitialized()
  {
    return (store != null);
  }
  
  public static void destroy()
  {
	store = null;
  }
    
  public static void requestAvailability()
  {
    Log.i(TAG, "requestAvailability");
    // The flag is raised before the check starts, so even a fast result is forwarded.
    synchronized(store.lock)
    {
      store.billingSupportRequested = true;
    }
    store.checkBillingSupported();
  }
  
  public static void buyItem(String identifier)
  {
    store.requestPurchase(identifier);
  }
  
  public static void restoreItems()
  {
    store.requestRestore();
  }
  
  public static void confirmDelivery(String identifier)
  {
    store.confirmNotification(identifier);
  }
  //End Static API
  
  public NStore(Activity activity)
  {
	// Loads the native library before registering, so the native callbacks can bind before any
	// billing event arrives.
	System.loadLibrary("hillclimb");
	mActivity = activity; 
    BillingController.registerObserver(this);
    BillingController.setConfiguration(this);
    checkBillingSupported();
  }
}
