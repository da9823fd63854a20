/*
 * Checks that the splash activity shows the splash drawable and stays open at first, then after
 * two seconds has finished and started android.app.NativeActivity.
 */
package com.zentarel.kothgame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.zentarel.kothfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HCSplashActivityTest
{
	@Test
	public void showsTheSplashThenOpensTheGame() throws Exception
	{
		HCSplashActivity activity = Robolectric.buildActivity(HCSplashActivity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Relies on the image being the first child of the first child of the content view, so a
		// change to that layout breaks this cast.
		ImageView splash = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals(R.drawable.splash, shadowOf(splash.getDrawable()).getCreatedFromResId());
		assertFalse(activity.isFinishing());
		Thread.sleep(2000);
		assertTrue(activity.isFinishing());
		assertEquals("android.app.NativeActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
