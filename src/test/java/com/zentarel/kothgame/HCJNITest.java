/*
 * Checks that HCJNI logs under the Hillclimb tag, and which screen sizes it counts as tablets.
 */
package com.zentarel.kothgame;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HCJNITest
{
	@Test
	public void printLogsUnderHillclimb()
	{
		HCJNI.print("hello");
		assertEquals("hello", ShadowLog.getLogsForTag("Hillclimb").get(0).msg);
	}

	@Test
	public void isTabletFromSevenInches()
	{
		// A dp is 1/160 inch whatever the density, so 360 by 640 dp is 2.25 by 4 inches, about 4.6
		// diagonally, and 1280 by 800 dp is 8 by 5 inches, about 9.4 diagonally.
		RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi");
		assertFalse(HCJNI.isTablet(Robolectric.buildActivity(Activity.class).setup().get()));
		RuntimeEnvironment.setQualifiers("w1280dp-h800dp-mdpi");
		assertTrue(HCJNI.isTablet(Robolectric.buildActivity(Activity.class).setup().get()));
	}
}
