/*
 * Checks MainActivity under Robolectric: the layout it builds at launch, the showing and hiding of
 * the ad banner, the view intents its link methods start, and libgdx preferences written in one
 * launch and read back in the next. Each test gets its activity from Device. Device.start also
 * gives the game view and the current screen, while Device.launch gives only the activity. Phone
 * passes System.out to Device.start to print each change, and these tests pass null.
 */
package de.ixriza.piratesvszombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.ixriza.piratesvszombies.screens.SplashScreen;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launchShowsTheGameUnderTheHiddenBannerPinnedTopCentre() {
		Device phone = Device.start(null);
		RelativeLayout layout = (RelativeLayout) phone.gameView.getParent();
		// The game view is child 0 and the banner child 1, so RelativeLayout draws the banner over
		// the game rather than beside it.
		assertSame(phone.gameView, layout.getChildAt(0));
		assertSame(phone.activity.adView, layout.getChildAt(1));
		int[] rules = ((RelativeLayout.LayoutParams) phone.activity.adView.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		// The banner starts as GONE and takes no space until showAd(true).
		assertEquals(View.GONE, phone.activity.adView.getVisibility());
		assertTrue(phone.screen() instanceof SplashScreen);
		assertEquals(50, phone.activity.getAdHeight());
	}

	@Test
	public void showAdShowsAndHidesTheBannerOnTheUiThread() {
		MainActivity activity = Device.launch();
		activity.showAd(true);
		// The visibility is read only after the main looper has been idled, so any work showAd
		// queued for the UI thread has run by then.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		activity.showAd(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.adView.getVisibility());
	}

	@Test
	public void linksOpenTheirAddressInABrowsableView() {
		MainActivity activity = Device.launch();
		activity.rate();
		assertOpened(activity, "http://play.google.com/store/apps/details?id=com.example.game");
		activity.goFb();
		assertOpened(activity, "http://www.facebook.com/pages/Example-Studio/000000000000000");
		activity.goHp();
		assertOpened(activity, "http://www.studio.example");
		activity.removeAds();
		assertOpened(activity, "http://play.google.com/store/apps/details?id=com.example.gamefull");
	}

	private static void assertOpened(MainActivity activity, String address) {
		// getNextStartedActivity takes the oldest started intent off the queue, so each call
		// checks the link opened just before it.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
		assertEquals(address, intent.getDataString());
	}

	@Test
	public void preferencesLastAcrossLaunches() {
		// flush is what writes the value out. The second launch can read back 3 for chapter 1
		// level 1 stars only because of it.
		Preferences prefs = Device.launch().getSharedPreferences("de-ixriza-pvz-wrd");
		prefs.putInteger("c1l1s", 3);
		prefs.flush();
		assertEquals(3, Device.launch().getSharedPreferences("de-ixriza-pvz-wrd").getInteger("c1l1s", -1));
	}
}
