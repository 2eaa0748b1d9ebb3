/*
 * Robolectric tests for the topic menu on a 1920 by 1080 landscape screen, reached the way a user
 * reaches it: openMenu clicks the start screen's entrance button and builds the menu from the
 * intent that click started. Helpers read the menu's private player by reflection and check each
 * started intent for its target, flags and type extra. Tests that call registerMusic first expect
 * a playing, looping player, and the others expect none.
 */
package Com.Selsarix.AhZk.Sjzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class ContentActivityTest {
	/**
	 * Every navigation intent the tests check carries both flags.
	 */
	static final int FLAGS = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;

	static void registerMusic() {
		// Gives ShadowMediaPlayer a 1000 ms track with no preparation delay at the raw music
		// resource URI; without this the menu is expected to have no player at all.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://Com.Selsarix.AhZk.Sjzz/" + R.raw.music),
			new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Opens the menu as the start screen's entrance button does. */
	static ActivityController<ContentActivity> openMenu() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.btnEntrance.performClick();
		Intent it = shadowOf(start).getNextStartedActivity();
		assertEquals(ContentActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(FLAGS, it.getFlags());
		// Building from the started intent gives the menu the same flags and extras that the app
		// produced.
		return Robolectric.buildActivity(ContentActivity.class, it).setup();
	}

	static MediaPlayer player(ContentActivity menu) {
		return ReflectionHelpers.getField(menu, "player");
	}

	/** The topic buttons in type order, 1 to 6. */
	static View[] topics(ContentActivity menu) {
		return new View[] {menu.btnBuild, menu.btnAnimal, menu.btnStar, menu.btnEnvironment, menu.btnCustom, menu.btnChina};
	}

	static void assertStarts(ContentActivity menu, Class<?> target, int type) {
		// getNextStartedActivity removes the intent it returns, so consecutive calls check
		// consecutive starts; a missing type extra reads as 0 here.
		Intent it = shadowOf(menu).getNextStartedActivity();
		assertEquals(target.getName(), it.getComponent().getClassName());
		assertEquals(FLAGS, it.getFlags());
		assertEquals(type, it.getIntExtra("type", 0));
	}

	@Test
	public void entranceOpensMenuWithTopicsAndLoopingMusic() {
		registerMusic();
		ContentActivity menu = openMenu().get();
		LinearLayout menuLayout = menu.findViewById(R.id.menuLayout);
		assertSame(menu.btnBack, menuLayout.getChildAt(0));
		assertEquals(R.drawable.bg2, StartActivityTest.image((View) menuLayout.getParent()));
		TableLayout table = (TableLayout) ((ViewGroup) menu.findViewById(R.id.contentLayout)).getChildAt(1);
		View[] topics = topics(menu);
		for (int i = 0; i < 6; i++) {
			// The buttons fill the table two per row in type order, so topic i sits in row i/2,
			// column i%2; e.g. i=3 is in row 1, column 1.
			assertSame(topics[i], ((ViewGroup) table.getChildAt(i / 2)).getChildAt(i % 2));
		}
		assertTrue(player(menu).isPlaying());
		assertTrue(player(menu).isLooping());
	}

	@Test
	public void topicButtonsAndEnterOpenTheViewer() {
		ContentActivity menu = openMenu().get();
		View[] topics = topics(menu);
		for (int i = 0; i < 6; i++) {
			topics[i].performClick();
			assertStarts(menu, ShowWorldActivity.class, i + 1);
		}
		// Enter opens the first topic and also finishes the menu.
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
		assertStarts(menu, ShowWorldActivity.class, 1);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void backButtonAndBackKeyReturnToStartAndStopMusic() {
		registerMusic();
		ActivityController<ContentActivity> controller = openMenu();
		ContentActivity menu = controller.get();
		menu.btnBack.performClick();
		assertStarts(menu, StartActivity.class, 0);
		assertEquals(State.STOPPED, shadowOf(player(menu)).getState());

		// A second menu is needed, since the first has already gone back to the start screen.
		menu = openMenu().get();
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertStarts(menu, StartActivity.class, 0);
		assertEquals(State.STOPPED, shadowOf(player(menu)).getState());

		// Destroying the first controller takes its player from STOPPED to END.
		controller.destroy();
		assertEquals(State.END, shadowOf(player(controller.get())).getState());
	}

	@Test
	public void menuOpensWithoutMusic() {
		ContentActivity menu = openMenu().get();
		assertNull(player(menu));
		// Without music the menu layout holds one child, which the first test shows is the back
		// button.
		assertEquals(1, ((ViewGroup) menu.findViewById(R.id.menuLayout)).getChildCount());
	}
}
