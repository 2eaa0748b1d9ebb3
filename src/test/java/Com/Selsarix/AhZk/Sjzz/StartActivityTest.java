/*
 * Tests the start screen's four image buttons and its dialogs. Each button is checked for its
 * rest, focus and pressed images, the r, f and d drawables. Help and about open dialogs whose
 * content view carries their background. Exit opens a confirmation whose two buttons either just
 * dismiss it or dismiss it and kill the process.
 */
package Com.Selsarix.AhZk.Sjzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class StartActivityTest {
	static int image(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/**
	 * Sends one touch event of the given action at (10, 10) inside the view, with down time and
	 * event time both now.
	 */
	static void touch(View v, int action) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
	}

	static View content(Dialog dialog) {
		// The dialog's own layout is the first child of its android.R.id.content frame.
		return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	StartActivity start() {
		return Robolectric.buildActivity(StartActivity.class).setup().get();
	}

	@Test
	public void launcherShowsFourButtonsThatChangeImageOnFocusAndPress() throws Exception {
		// Leaving touch mode lets requestFocus move focus between the buttons.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
		StartActivity a = (StartActivity) LaunchApp.launch();
		assertEquals(R.drawable.bg, image((View) a.btnEntrance.getParent()));
		ImageView[] buttons = {a.btnEntrance, a.btnHelp, a.btnAbout, a.btnExit};
		int[][] images = {{R.drawable.entrancer, R.drawable.entrancef, R.drawable.entranced},
			{R.drawable.helpr, R.drawable.helpf, R.drawable.helpd},
			{R.drawable.aboutr, R.drawable.aboutf, R.drawable.aboutd},
			{R.drawable.exitr, R.drawable.exitf, R.drawable.exitd}};
		for (int i = 0; i < 4; i++) {
			assertEquals(View.VISIBLE, buttons[i].getVisibility());
			// Only the entrance button starts focused, so it alone shows its f image before any
			// request.
			assertEquals(images[i][i == 0 ? 1 : 0], image(buttons[i]));
			assertTrue(buttons[i].requestFocus());
			assertEquals(images[i][1], image(buttons[i]));
			// Focusing button i leaves the one before it, (i+3)%4, on its rest image; for i=0 that
			// is the exit button.
			assertEquals(images[(i + 3) % 4][0], image(buttons[(i + 3) % 4]));
			touch(buttons[i], MotionEvent.ACTION_DOWN);
			assertEquals(images[i][2], image(buttons[i]));
			touch(buttons[i], MotionEvent.ACTION_UP);
			// Releasing the touch shows the rest image again.
			assertEquals(images[i][0], image(buttons[i]));
		}
	}

	@Test
	public void helpAndAboutShowTheirDialogs() {
		StartActivity a = start();
		a.btnHelp.performClick();
		assertEquals(R.drawable.helpbg, image(content(ShadowDialog.getLatestDialog())));
		a.btnAbout.performClick();
		assertEquals(R.drawable.aboutbg, image(content(ShadowDialog.getLatestDialog())));
	}

	@Test
	@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
	public void helpDialogScalesByWidth() {
		start().btnHelp.performClick();
		ViewGroup.LayoutParams lp = content(ShadowDialog.getLatestDialog()).getLayoutParams();
		// At 1280 wide the help content is 757 by 468 pixels, so these sizes follow the screen
		// width.
		assertEquals(757, lp.width);
		assertEquals(468, lp.height);
	}

	@Test
	public void exitAsksForConfirmation() {
		StartActivity a = start();
		a.btnExit.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ViewGroup buttons = (ViewGroup) ((ViewGroup) content(dialog)).getChildAt(1);
		assertTrue(dialog.isShowing());
		assertEquals(R.drawable.abg, image(content(dialog)));
		// The second button closes the dialog without killing the process.
		buttons.getChildAt(1).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

		// Back opens the same confirmation as the exit button; its first button shows the exito
		// image and kills the process.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		buttons = (ViewGroup) ((ViewGroup) content(dialog)).getChildAt(1);
		assertEquals(R.drawable.exito, image(buttons.getChildAt(0)));
		buttons.getChildAt(0).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
