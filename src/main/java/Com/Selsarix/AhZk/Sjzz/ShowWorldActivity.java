/*
 * Shows one topic as a picture viewer. The integer type extra, 1 to 6, picks a title image, a raw
 * text resource and a picture name prefix from three parallel arrays. onCreate fills the title
 * list T and the text list C from that text through AppHelper.ReadFile, then builds the screen in
 * code with sizes scaled through AppHelper.GetWidth, and shows item 0. The left and right buttons
 * call show with the previous or next index, wrapping at both ends.
 */
package Com.Selsarix.AhZk.Sjzz;

import Com.Selsarix.AhZk.Common.AppHelper;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Topic viewer. The "type" extra picks the topic (same mapping as ContentActivity); its raw text
 * holds one title and text block per picture, and left and right step through them, wrapping.
 */
public class ShowWorldActivity extends Activity implements View.OnClickListener
{
	/**
	 * Indexed by type-1, so a type outside 1 to 6 makes onCreate throw
	 * ArrayIndexOutOfBoundsException; an absent extra counts as 1.
	 */
	static final int[] TITLES={R.drawable.title1,R.drawable.title2,R.drawable.title3,
		R.drawable.title4,R.drawable.title5,R.drawable.title6};
	static final int[] TEXTS={R.raw.b,R.raw.a,R.raw.s,R.raw.n,R.raw.c,R.raw.z};
	static final String[] PICTURES={"b","a","s","n","c","z"};
	/**
	 * T sets the item count, and C may be one entry shorter.
	 */
	ArrayList<String> T=new ArrayList<String>();
	ArrayList<String> C=new ArrayList<String>();
	String picture;
	/**
	 * The item on screen, from 0 to T.size()-1, which onClick steps from.
	 */
	int index;
	ImageView ivTitle,ivPicture,btnLeft,btnRight;
	TextView tvTitle,tvText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// AppHelper is initialised from the window manager before any GetWidth call below computes
		// a size.
		AppHelper.Init(getWindowManager());
		int type=getIntent().getIntExtra("type", 1);
		picture=PICTURES[type-1];
		AppHelper.ReadFile(this, TEXTS[type-1], T, C);

		LinearLayout mainLayout=new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mainLayout.setBackgroundResource(R.drawable.bg3);
		ivTitle=new ImageView(this);
		ivTitle.setImageResource(TITLES[type-1]);
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(AppHelper.GetWidth(600),AppHelper.GetWidth(120));
		lp.setMargins(0, AppHelper.GetWidth(40), 0, AppHelper.GetWidth(40));
		mainLayout.addView(ivTitle, lp);

		LinearLayout row=new LinearLayout(this);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		btnLeft=AppHelper.GetImageButton(this, R.drawable.leftr, R.drawable.leftf, R.drawable.leftd);
		btnLeft.setOnClickListener(this);
		row.addView(btnLeft, new LinearLayout.LayoutParams(AppHelper.GetWidth(160),AppHelper.GetWidth(160)));
		ivPicture=new ImageView(this);
		lp=new LinearLayout.LayoutParams(AppHelper.GetWidth(960),AppHelper.GetWidth(640));
		lp.setMargins(AppHelper.GetWidth(40), 0, AppHelper.GetWidth(40), 0);
		row.addView(ivPicture, lp);
		LinearLayout textLayout=new LinearLayout(this);
		textLayout.setOrientation(LinearLayout.VERTICAL);
		tvTitle=new TextView(this);
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppHelper.GetWidth(48));
		tvTitle.setTextColor(Color.BLACK);
		tvTitle.getPaint().setFakeBoldText(true);
		textLayout.addView(tvTitle);
		tvText=new TextView(this);
		tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppHelper.GetWidth(32));
		tvText.setTextColor(Color.DKGRAY);
		textLayout.addView(tvText);
		lp=new LinearLayout.LayoutParams(AppHelper.GetWidth(480),AppHelper.GetWidth(640));
		lp.setMargins(0, 0, AppHelper.GetWidth(40), 0);
		row.addView(textLayout, lp);
		btnRight=AppHelper.GetImageButton(this, R.drawable.rightr, R.drawable.rightf, R.drawable.rightd);
		btnRight.setOnClickListener(this);
		row.addView(btnRight, new LinearLayout.LayoutParams(AppHelper.GetWidth(160),AppHelper.GetWidth(160)));
		mainLayout.addView(row);
		setContentView(mainLayout);
		// Item 0 is shown at once, so the raw text needs at least one title or T.get(0) fails.
		show(0);
	}

	@Override
	public void onClick(View v) {
		if (v==btnRight) {
			show((index+1)%T.size());
		} else if (v==btnLeft) {
			// Adding T.size() keeps the left operand non-negative, since Java's % keeps the sign:
			// with 16 items, index 0 gives (0+16-1)%16 = 15, the last item, and going right from
			// 15 gives 16%16 = 0.
			show((index+T.size()-1)%T.size());
		}
	}

	// Item i is title T[i], text C[i] (none when the last block has no blank line after it) and
	// picture i+1.
	void show(int i)
	{
		index=i;
		// The drawable is found by name at run time from the prefix plus a 1-based number, e.g.
		// prefix "b" and i 15 give "b16".
		ivPicture.setImageResource(getResources().getIdentifier(picture+(i+1), "drawable", getPackageName()));
		tvTitle.setText(T.get(i));
		tvText.setText(i<C.size()?C.get(i):"");
	}
}
