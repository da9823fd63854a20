/*
 * Runs the whole app inside Robolectric. It waits for the splash screen to finish and prints which
 * activity it started. It then calls NStore as the native game would: availability, one purchase
 * per name in the comma-separated items system property, a restore, then delivery confirmations.
 */
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zentarel.kothgame.HCJNI;
import com.zentarel.kothgame.HCSplashActivity;
import com.zentarel.ngamelib.NStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Starts the app: the splash screen opens the game, then this plays the native game's part.
@RunWith(RobolectricTestRunner.class)
public class Play
{
	@Test
	public void play() throws Exception
	{
		ShadowLog.stream = System.out;
		HCSplashActivity activity = Robolectric.buildActivity(HCSplashActivity.class).setup().get();
		// Polls in real time until the splash finishes itself, and never ends if the splash stays
		// open.
		while (!activity.isFinishing())
		{
			Thread.sleep(100);
		}
		System.out.println("Opened " + shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		NStore.init(activity);
		NStore.requestAvailability();
		String[] items = System.getProperty("items", "").split(",");
		for (String item : items)
		{
			NStore.buyItem(item);
			// Idling the main looper delivers each purchase broadcast before the next buy.
			shadowOf(Looper.getMainLooper()).idle();
		}
		NStore.restoreItems();
		shadowOf(Looper.getMainLooper()).idle();
		for (String item : items)
		{
			NStore.confirmDelivery(item);
		}
		System.out.println("isTablet " + HCJNI.isTablet(activity));
	}
}
