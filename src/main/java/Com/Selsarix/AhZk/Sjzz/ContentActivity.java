/*
 * Shows a menu screen with looping music, a back button and a three-row grid of six category
 * buttons, all sized against a 1920-wide baseline. onCreate measures the screen, starts the
 * player, inflates the layout and builds the buttons with getButton. A click or the Enter key
 * starts ShowWorldActivity with an int "type" extra naming the category. Back returns to
 * StartActivity and stops the music, and onDestroy releases the player.
 */
package Com.Selsarix.AhZk.Sjzz;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableLayout.LayoutParams;
import android.widget.TableRow;

public class ContentActivity extends Activity implements
	View.OnClickListener,View.OnFocusChangeListener,View.OnTouchListener
{

	/**
	 * Kept as fields so onClick can identify the clicked view by reference.
	 */
	Button btnChina,btnStar,btnAnimal,btnEnvironment,btnCustom,btnBuild,btnBack;
	int width, height;

	static int baseWidth = 1920;
	static int baseHeight = 1080;
	/**
	 * Created in onCreate, stopped on the two Back paths and released in onDestroy.
	 */
	private MediaPlayer player;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		System.out.println("onkeydown");
		// CLEAR_TOP with SINGLE_TOP reuses an existing StartActivity in the task and finishes the
		// activities above it. Any exception from stop is only logged, and the key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent it = new Intent();
			it.setClass(ContentActivity.this,StartActivity.class);
			it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			try
			{
				if (player != null) 
				{
					player.stop();
				}
			}
			catch(Exception e)
			{
				System.out.println("player stop!");
			}
			return true;
		}else if(keyCode==KeyEvent.KEYCODE_ENTER)
		{
			// Enter opens category 1, the same as the build button, and finishes this activity,
			// which the click paths do not do.
			System.out.println("Enter");
			Intent it = new Intent();
			it.putExtra("type", 1);
			it.setClass(ContentActivity.this,ShowWorldActivity.class);
			it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Types run build 1, animal 2, star 3, environment 4, custom 5, china 6. Back and unknown
	 * views return early, so only the six category buttons reach the launch at the end.
	 */
	public void onClick(View v) {
		Intent it = new Intent();
		if (v == btnBuild) {
			it.putExtra("type", 1);
		} else if (v == btnAnimal) {
			it.putExtra("type", 2);
		} else if (v == btnStar) {
			it.putExtra("type", 3);
		} else if (v == btnEnvironment) {
			it.putExtra("type", 4);
		} else if (v == btnCustom) {
			it.putExtra("type", 5);
		} else if (v == btnChina) {
			it.putExtra("type", 6);
		} else if (v == btnBack) {
			it.setClass(ContentActivity.this,StartActivity.class);
			it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			if(player!=null)
			{
				player.stop();
			}
			return;
		}else
		{
			System.out.println("Something wrong");
			return;
		}
		it.setClass(ContentActivity.this,ShowWorldActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(it);
	}
	/**
	 * Scales like AppHelper.GetWidth but uses the width measured in onCreate; on a 1280-wide
	 * screen w(1650) is 1100.
	 */
	public int w(int x)
	{
		return width*x/baseWidth;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (player != null) {
			player.release();
		}		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(dm);
    	width=dm.widthPixels;
    	height=dm.heightPixels;
    	try
    	{
    		// MediaPlayer.create returns null when it cannot prepare the resource, hence the null
    		// check; exceptions are only logged and the screen is still built.
    		player=MediaPlayer.create(this, R.raw.music);
        	if(player!=null)
        	{
        		player.setLooping(true);
        		player.start();
        	}
    	}catch(Exception e)
    	{
    		System.out.println("player start!");
    	}    	
		setContentView(R.layout.content);
		System.out.println("11");
		LinearLayout menuLayout=findViewById(R.id.menuLayout);
		// A left padding of 1650 units, plus the 160-unit button and 50-unit right padding, places
		// the back button near the right edge of a 1920-unit row.
		menuLayout.setPadding(w(1650), w(10), w(50), 0);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w(160),w(160));
		btnBack = getButton(this, R.drawable.backr,R.drawable.backf,R.drawable.backd);
		btnBack.setOnClickListener(this);
		menuLayout.addView(btnBack, lp);
		LinearLayout mainLayout=findViewById(R.id.contentLayout);
		TableLayout contentLayout=new TableLayout(this);
		contentLayout.setPadding(w(640), 0, w(110), 0);
		contentLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		contentLayout.setStretchAllColumns(true);
		// One LayoutParams object is shared by all six buttons, so each one is 450x110 units with
		// the same margins.
		TableRow.LayoutParams trp=new TableRow.LayoutParams(w(450), w(110));
		trp.setMargins(w(50), w(30), 0, w(50));
		TableRow tr1 = new TableRow(this);
		//建筑·物语
		btnBuild = getButton(this, R.drawable.buildr,R.drawable.buildf,R.drawable.buildd);
		btnBuild.setOnClickListener(this);
		tr1.addView(btnBuild, trp);
		//动物世界
		btnAnimal = getButton(this, R.drawable.animalr,R.drawable.animalf,R.drawable.animald);
		btnAnimal.setOnClickListener(this);
		tr1.addView(btnAnimal, trp);
		contentLayout.addView(tr1,new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		//第二排
		TableRow tr2 = new TableRow(this);
		//星空灿烂
		btnStar = getButton(this, R.drawable.starr,R.drawable.starf,R.drawable.stard);
		btnStar.setOnClickListener(this);
		tr2.addView(btnStar, trp);
		//自然环境
		btnEnvironment = getButton(this, R.drawable.naturer,R.drawable.naturef,R.drawable.natured);
		btnEnvironment.setOnClickListener(this);
		tr2.addView(btnEnvironment, trp);
		contentLayout.addView(tr2,new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		//第三排
		TableRow tr3 = new TableRow(this);
		//定制旅游
		btnCustom = getButton(this, R.drawable.customr,R.drawable.customf,R.drawable.customd);
		btnCustom.setOnClickListener(this);
		tr3.addView(btnCustom, trp);
		//大话中国
		btnChina = getButton(this, R.drawable.chinar,R.drawable.chinaf,R.drawable.chinad);
		btnChina.setOnClickListener(this);
		tr3.addView(btnChina, trp);
		contentLayout.addView(tr3,new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		mainLayout.addView(contentLayout);
	}
	
	/**
	 * Pressing shows residDown, release shows resid, gaining focus shows residFocus and losing it
	 * shows resid. Returning false from onTouch lets the click listener still fire.
	 */
	public Button getButton(Activity context,int resid,int residFocus,int residDown)
	{
		System.out.println("CreatBtn");
		Button bn=new Button(context);
		bn.setBackgroundResource(resid);
		bn.setFocusable(true);
		bn.setPadding(0,0,0,0);
    	bn.setOnTouchListener(new Button.OnTouchListener(){
    		@Override
    		public boolean onTouch(View v, MotionEvent event) {
    			if(event.getAction() ==MotionEvent.ACTION_UP){
    				v.setBackgroundResource(resid);
    				
    				}else if(event.getAction() ==MotionEvent.ACTION_DOWN){
    					v.setBackgroundResource(residDown);
    			}
    			return false;
    		}       		
    	});    	
    	bn.setOnFocusChangeListener(new Button.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					v.setBackgroundResource(residFocus);
				}else
				{
					v.setBackgroundResource(resid);
				}
				
			}
			
    		
    	});
		return bn;
	}
}
