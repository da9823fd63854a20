/*
 * Links native game code and Java. The static block loads the hillclimb library so the native
 * callbacks declared here can bind. The static helpers give logging, a tablet check and
 * per-activity hooks.
 */
package com.zentarel.kothgame;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

public class HCJNI 
{   
	public static native void didAuthenticate(String playerID);
	public static native void failedToAuthenticate();

	public static native void achievementDidLoad(String achievementID, float percentComplete);
	public static native void achievementDidSync(String achievementID);
	
	//Open Feint
	public static void initOpenFeint(Activity activity, String gameName, String gameKey, String gameSecret, String gameId) 
	{
	}

	public static void showDashboard(Activity activity) 
	{
	}
	
	public static void reportProgress(Activity activity, String achievementID, float percent) 
	{
		activity.runOnUiThread(new Runnable()
		{
			public void run() 
			{
			}   
	    });
	}
	
	public static void loadProgress(Activity activity, String[] achievementIds)
	{
		for(int i=0;i<achievementIds.length;i++)
		{
			String achievementId = achievementIds[i];
		}
  }


	public static boolean isAvailable() {
		return false;
	}

	/**
	 * Estimates the physical diagonal in inches from pixel size divided by density. For example,
	 * 1280x800 pixels at 160 dpi gives 8 by 5 inches and a diagonal near 9.4, so the result is
	 * true. A diagonal of seven inches or more counts as a tablet.
	 */
	public static boolean isTablet(Activity activity)
	{
		Display display = activity.getWindowManager().getDefaultDisplay(); 
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		// Screen size in inches from pixel size and density
		double realWidth = (double) metrics.widthPixels / metrics.densityDpi;  
		double realHeight = (double) metrics.heightPixels / metrics.densityDpi;  
		double diag = Math.sqrt(realWidth * realWidth + realHeight * realHeight);  
		if (diag < 7d)
		{  
		    return false;
		}  
		else
		{
			return true;
		}
	}	

	public static void print(String message)
	{
		Log.d("Hillclimb", message); 
	}
	
	static {
		// Runs on first use of the class, so the library is in place before any native method here
		// is called.
		System.loadLibrary("hillclimb"); 
	}
}
