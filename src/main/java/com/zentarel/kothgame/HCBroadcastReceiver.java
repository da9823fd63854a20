/*
 * Forwards billing broadcasts to BillingReceiver, but only once NStore has an instance. When it
 * has none, the game activity is launched and the intent is held until a timer sees the store set
 * up.
 */
package com.zentarel.kothgame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentarel.ngamelib.NStore;

import java.util.Timer;
import java.util.TimerTask;

import net.robotmedia.billing.BillingReceiver;

public class HCBroadcastReceiver extends BroadcastReceiver
{
  private static final String TAG = "HCBroadcastReceiver";

  @Override
  public void onReceive(Context context, Intent intent)
  {
	if(NStore.isInitialized() == false)
	{
	  Intent gameIntent = new Intent().setClassName(context, "android.app.NativeActivity");
	  // This flag is needed because a receiver's context is not an activity.
	  gameIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	  context.startActivity(gameIntent);

	  final Context storedContext = context;
	  final Intent storedIntent = intent;

	  // Polls once a second, starting after one second, and the task cancels itself after its
	  // single forward.
	  new Timer().scheduleAtFixedRate
	  (
		new TimerTask()
		{
		  @Override
		  public void run()
		  {
		    if (NStore.isInitialized() == true)
		    {
		      BillingReceiver receiver = new BillingReceiver();
			  receiver.onReceive(storedContext, storedIntent);
		      cancel();
		    }
		  }
	    }, 1000, 1000);
	}
	else
	{
	  BillingReceiver receiver = new BillingReceiver();
	  receiver.onReceive(context, intent);
	}
  }
}
