/*
 * Runs DancingCatActivity under Robolectric with native drawing on a 480 by 800 dp screen,
 * launched afresh before each test. Helpers render its view into a bitmap, send down-up taps and
 * check the player held in mp. Tests read single pixels for the cat and the repeat button, drive
 * pause, resume and destroy through the kept controller, and follow menu items into the screens
 * they start.
 */
package mbi.diddle.dancingcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.google.ads.AdView;
import java.security.Permission;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class DancingCatActivityTest {

	/**
	 * Opaque ARGB values compared with getPixel; a pixel where nothing was drawn reads 0.
	 */
	static final int CAT = 0xffe07b00, REPEAT_ON = 0xff3cb043, REPEAT_OFF = 0xff555555;

	/** Centre of the screen, and of the sprite and the button drawn on it. */
	static final int CENTRE = 240, BUTTON_Y = 530;

	ActivityController<DancingCatActivity> controller;

	DancingCatActivity activity;

	@Before
	public void openFromLauncher() {
		// Gives every data source a default MediaInfo, since the shadow player otherwise rejects a
		// source it has no info for.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("mbi.diddle.dancingcat");
		// setup() runs create, start and resume and makes the activity visible, so its views are
		// laid out before any test runs.
		controller = Robolectric.buildActivity(DancingCatActivity.class, launch).setup();
		activity = controller.get();
	}

	/**
	 * Renders the view once at its laid-out size; while the dance runs, the tests expect each call
	 * to show the next frame.
	 */
	Bitmap draw() {
		Bitmap screen = Bitmap.createBitmap(activity.view.getWidth(), activity.view.getHeight(),
				Bitmap.Config.ARGB_8888);
		activity.view.draw(new Canvas(screen));
		return screen;
	}

	void tap(int x, int y) {
		// A down then an up at the same point, dispatched through the activity as one full press.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	void assertPlaying(int song) {
		assertEquals(song, shadowOf(activity.mp).getSourceResId());
		assertTrue(activity.mp.isPlaying());
		assertTrue(activity.mp.isLooping());
	}

	@Test
	public void opensWithCatSongButtonAndBanner() {
		ViewGroup root = (ViewGroup) activity.view.getParent();
		View banner = root.getChildAt(1);
		assertTrue(banner instanceof AdView);
		// Banner sits on the bottom edge and is centred: a 320 px banner in a 480 px root has left
		// 80 and right 400, which sum to 480.
		assertEquals(root.getHeight(), banner.getBottom());
		assertEquals(root.getWidth(), banner.getLeft() + banner.getRight());

		Bitmap screen = draw();
		// The first frame's cat reaches 280 px down its 300 px frame, which starts 100 px from the top.
		assertEquals(CAT, screen.getPixel(CENTRE, 380));
		// Nothing is painted 100 px right of the cat, so the pixel reads transparent.
		assertEquals(0, screen.getPixel(CENTRE + 100, 270));
		// The repeat button starts in its on colour; this pixel is 95 left of centre and 25 above
		// BUTTON_Y.
		assertEquals(REPEAT_ON, screen.getPixel(CENTRE - 95, 505));
	}

	@Test
	public void tapAwayFromButtonStartsSongAndDanceThenStopsBoth() {
		draw();
		tap(10, 10);
		assertPlaying(R.raw.f);
		MediaPlayer song = activity.mp;
		// Successive draws show the cat at y 380, then that spot empty, then the cat at y 160.
		assertEquals(CAT, draw().getPixel(CENTRE, 380));
		assertEquals(0, draw().getPixel(CENTRE, 380));
		assertEquals(CAT, draw().getPixel(CENTRE, 160));

		tap(10, 10);
		assertFalse(song.isPlaying());
		// Once stopped, two draws match, so frames no longer advance.
		assertTrue(draw().sameAs(draw()));
	}

	@Test
	public void songButtonSwapsSongs() {
		draw();
		tap(CENTRE, BUTTON_Y);
		MediaPlayer kitty = activity.mp;
		assertPlaying(R.raw.kitty_song);
		assertEquals(REPEAT_OFF, draw().getPixel(CENTRE - 95, 505));

		tap(CENTRE, BUTTON_Y);
		// END is the state release() leaves, so the old player was released, not just stopped.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(kitty).getState());
		assertPlaying(R.raw.f);
		assertEquals(REPEAT_ON, draw().getPixel(CENTRE - 95, 505));
	}

	@Test
	public void leavingPausesSongAndReturningCarriesOn() {
		controller.pause().resume();
		draw();
		tap(10, 10);
		controller.pause();
		// Leaving pauses the player rather than stopping or releasing it.
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(activity.mp).getState());
		controller.resume();
		assertPlaying(R.raw.f);
	}

	@Test
	@Config(shadows = ToastWithView.class)
	public void closeStopsSongShowsToastAndExits() {
		tap(10, 10);
		MediaPlayer song = activity.mp;
		// An array, so the anonymous manager can write the status back.
		int[] exitStatus = {-1};
		SecurityManager old = System.getSecurityManager();
		// Allows every permission, including restoring the old manager, but turns System.exit into
		// a recorded status and an exception, so destroy() ends the test, not the JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				exitStatus[0] = status;
				throw new SecurityException("exit");
			}
		});
		try {
			controller.destroy();
			fail("no exit");
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(old);
		}
		assertEquals(0, exitStatus[0]);
		// STOPPED, not END: closing stops the song without releasing it.
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(song).getState());
		assertEquals("Application Closed", ShadowToast.getTextOfLatestToast());
		View toastView = ShadowToast.getLatestToast().getView();
		// The activity gives the toast's view a gray background.
		assertEquals(Color.GRAY, ((ColorDrawable) toastView.getBackground()).getColor());
		assertTrue(activity.isFinishing());
	}

	/** Gives the toast the view that Android gives it at target 29 or lower. */
	@Implements(Toast.class)
	public static class ToastWithView extends ShadowToast {
		/**
		 * Created once and kept, so the view the activity styles is the one the test reads back.
		 */
		View view;

		@Implementation
		protected View getView() {
			if (view == null)
				view = new LinearLayout(RuntimeEnvironment.getApplication());
			return view;
		}
	}

	Intent chooseFromMenu(int item, String title, Class<? extends Activity> screen) {
		activity.openOptionsMenu();
		assertEquals(title, shadowOf(activity).getOptionsMenu().findItem(item).getTitle().toString());
		shadowOf(activity).clickMenuItem(item);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return started;
	}

	String marketLinkFromMenu(int item, String title, Class<? extends Activity> screen) {
		// Starts the chosen screen with the menu's intent; on setup it must start a VIEW intent,
		// whose data is returned.
		Activity opened = Robolectric.buildActivity(screen, chooseFromMenu(item, title, screen)).setup().get();
		Intent market = shadowOf(opened).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		return market.getDataString();
	}

	@Test
	public void rateOpensMarketPage() {
		assertEquals("market://details?id=mbi.diddle.dancingcat",
				marketLinkFromMenu(R.id.rating, "Rate", OurWebView.class));
	}

	@Test
	public void moreAppsOpensPublisherSearch() {
		assertEquals("market://search?q=pub:Sample Studio",
				marketLinkFromMenu(R.id.setWall, "More Apps", MoreActivity.class));
	}

	@Test
	public void aboutUsLoadsPublisherPage() {
		Intent started = chooseFromMenu(R.id.aboutUs, "About Us", AboutUs.class);
		WebView page = Robolectric.buildActivity(AboutUs.class, started).setup().get()
				.findViewById(R.id.webView);
		assertEquals("http://publisher.example/?page_id=2", shadowOf(page).getLastLoadedUrl());
		assertTrue(page.getSettings().getJavaScriptEnabled());
	}
}
