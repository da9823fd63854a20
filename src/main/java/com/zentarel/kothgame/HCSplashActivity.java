/*
 * Shows a full-screen splash image, then after 1.5 seconds closes itself and opens the native game
 * activity. Destroying the activity before then stops that hand-off.
 */
package com.zentarel.kothgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Timer;
import java.util.TimerTask;

public class HCSplashActivity extends Activity 
{
	private long splashDelay = 1500;
	private Timer timer;
	
	@Override 
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LinearLayout ll=new LinearLayout(this);
		ll.setOrientation(LinearLayout.HORIZONTAL);

		ImageView iv = new ImageView(this);
		// Looks up the drawable by name at run time, so a missing splash image yields id 0 rather
		// than a build error.
		iv.setImageResource(getResources().getIdentifier("splash", "drawable", getPackageName()));
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		iv.setAdjustViewBounds(true);
		ll.addView(iv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(ll);
		
		TimerTask task = new TimerTask()
		{
			@Override
			public void run() 
			{
				finish(); 
				Intent i = new Intent().setClassName(HCSplashActivity.this, "android.app.NativeActivity");                     
				startActivity(i);
			}
		};
		
		timer = new Timer();
		timer.schedule(task, splashDelay);
	}

	@Override
	public void onDestroy()
	{
		// Cancels the pending task, so leaving the splash before the delay does not start the game
		// afterwards.
		timer.cancel();
		super.onDestroy();
	}
}
