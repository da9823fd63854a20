package com.zentarel.ngamelib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.robotmedia.billing.BillingController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NStoreTest
{
	private Activity activity;

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		NStore.init(activity);
		game();
		BillingController.paid = false;
	}

	/**
	 * Idles the main looper so that queued broadcasts and posted callbacks run, then returns and
	 * clears the Hillclimb lines, so the next call sees only newer output.
	 */
	private static List<String> game()
	{
		shadowOf(Looper.getMainLooper()).idle();
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Hillclimb"))
		{
			lines.add(item.msg);
		}
		ShadowLog.clear();
		return lines;
	}

	@Test
	public void onlyRequestedAvailabilityIsReported()
	{
		NStore.init(activity);
		assertEquals(0, game().size());
		NStore.requestAvailability();
		assertEquals(Arrays.asList("storeIsAvailable true"), game());
	}

	@Test
	public void unpaidPurchaseIsCancelledAndConfirmed()
	{
		NStore.buyItem("coins");
		// Unpaid, the stub stores CANCELLED, ordinal 1. The later check resends nothing, which
		// shows NStore confirmed it, since only confirmNotifications takes an item off the resend
		// list.
		assertTrue(game().contains("storeItemChangedState coins 1"));
		NStore.requestAvailability();
		assertEquals(Arrays.asList("storeIsAvailable true"), game());
	}

	@Test
	public void paidPurchaseIsSentAgainUntilDeliveryIsConfirmed()
	{
		BillingController.paid = true;
		NStore.buyItem("gems");
		assertTrue(game().contains("storeItemChangedState gems 0"));
		NStore.requestAvailability();
		// PURCHASED, ordinal 0, stays unconfirmed, so every availability check broadcasts it again
		// until confirmDelivery.
		assertTrue(game().contains("storeItemChangedState gems 0"));
		NStore.confirmDelivery("gems");
		NStore.requestAvailability();
		assertEquals(Arrays.asList("storeIsAvailable true"), game());
	}

	@Test
	public void restoreSendsPaidItemsThenRestored()
	{
		BillingController.paid = true;
		NStore.buyItem("car");
		NStore.confirmDelivery("car");
		game();
		NStore.restoreItems();
		List<String> lines = game();
		assertTrue(lines.contains("storeItemChangedState car 0"));
		assertEquals("storeTransactionsRestored", lines.get(lines.size() - 1));
	}

	@Test
	public void broadcastWhileGameIsDownStartsItAndWaitsForTheStore() throws Exception
	{
		// Destroying NStore before game() idles the looper makes the purchase broadcast arrive
		// while the game is down. It opens NativeActivity in a new task, and the state reaches the
		// game only after init.
		NStore.buyItem("late");
		NStore.destroy();
		assertEquals(0, game().size());
		Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("android.app.NativeActivity", game.getComponent().getClassName());
		assertTrue((game.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		Thread.sleep(1100);
		assertTrue(ShadowLog.getLogsForTag("Hillclimb").isEmpty());
		NStore.init(activity);
		Thread.sleep(1500);
		assertEquals("storeItemChangedState late 1", ShadowLog.getLogsForTag("Hillclimb").get(0).msg);
	}
}
