/*
 * Checks ShowWorldActivity against the bundled raw texts. For each type it expects the title
 * image, the picture, title and text of the first two items, and the wrap from the first item to
 * the last and back.
 */
package Com.Selsarix.AhZk.Sjzz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class ShowWorldActivityTest {
	/**
	 * Reads the resource id that an ImageView's drawable was created from, where
	 * StartActivityTest.image reads the background.
	 */
	static int image(ImageView v) {
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	void assertItem(ShowWorldActivity a, int picture, String title, String text) {
		assertEquals(picture, image(a.ivPicture));
		assertEquals(title, a.tvTitle.getText().toString());
		assertEquals(text, a.tvText.getText().toString());
	}

	@Test
	public void eachTopicShowsItsItemsAndStepsThroughThemWrapping() {
		// type, title image, first, second and last picture, the raw text's word and letter
		Object[][] topics = {
			{1, R.drawable.title1, R.drawable.b1, R.drawable.b2, R.drawable.b16, "Build 16", "b"},
			{2, R.drawable.title2, R.drawable.a1, R.drawable.a2, R.drawable.a20, "Animals 20", "a"},
			{3, R.drawable.title3, R.drawable.s1, R.drawable.s2, R.drawable.s20, "Stars 20", "s"},
			{4, R.drawable.title4, R.drawable.n1, R.drawable.n2, R.drawable.n13, "Nature 13", "n"},
			{5, R.drawable.title5, R.drawable.c1, R.drawable.c2, R.drawable.c20, "Custom 20", "c"},
			{6, R.drawable.title6, R.drawable.z1, R.drawable.z2, R.drawable.z18, "China 18", "z"}};
		for (Object[] t : topics) {
			Intent it = new Intent().putExtra("type", (Integer) t[0]);
			ShowWorldActivity a = Robolectric.buildActivity(ShowWorldActivity.class, it).setup().get();
			// The last title, e.g. "Build 16", gives both the topic word and the item count.
			String word = ((String) t[5]).split(" ")[0], letter = (String) t[6];
			assertEquals((int) t[1], image(a.ivTitle));
			// Expected texts keep their CRLF line endings.
			assertItem(a, (int) t[2], word + " 1", "Placeholder text for picture " + letter + "1.\r\n");
			a.btnRight.performClick();
			assertItem(a, (int) t[3], word + " 2",
				"Placeholder text for picture " + letter + "2.\r\nA second placeholder line.\r\n");
			a.btnLeft.performClick();
			// Two steps left from the second item pass the first and wrap to the last.
			a.btnLeft.performClick();
			assertEquals((int) t[4], image(a.ivPicture));
			assertEquals(t[5], a.tvTitle.getText().toString());
			a.btnRight.performClick();
			assertEquals((int) t[2], image(a.ivPicture));
		}
	}

	@Test
	public void titleWithoutTextShowsNoText() {
		ShowWorldActivity a = Robolectric.buildActivity(ShowWorldActivity.class, new Intent().putExtra("type", 4)).setup().get();
		// As ReadFile leaves it when the last block has no blank line after it.
		a.C.remove(a.C.size() - 1);
		// Left from item 0 wraps to item 12, "Nature 13", which now has a title but no text entry,
		// so show falls back to an empty string.
		a.btnLeft.performClick();
		assertItem(a, R.drawable.n13, "Nature 13", "");
	}
}
