/*
 * Provides shared Android UI and resource helpers. Init stores the screen size in static fields,
 * and GetWidth scales lengths designed for a 1920-pixel-wide screen to that size. The dialog
 * builders size their views with it. GetImageButton makes an ImageView that swaps drawables on
 * press and focus, and ExitConfirm builds its two buttons with it. ReadFile splits a raw text
 * resource into titles and bodies.
 */
package Com.Selsarix.AhZk.Common;

import Com.Selsarix.AhZk.Sjzz.R;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class AppHelper {
	/**
	 * Screen size in pixels, shared by every caller; it stays 1920x1080 until Init overwrites it.
	 */
	public static int width=1920;
	public static int height=1080;
	static int baseWidth=1920;
	static int baseHeight=1080;
	/**
	 * Reads the default display's metrics; call it before GetWidth, otherwise width still equals
	 * baseWidth and GetWidth returns its argument unchanged.
	 */
	public static void Init(WindowManager wm)
	{
		DisplayMetrics dm = new DisplayMetrics();
    	wm.getDefaultDisplay().getMetrics(dm);
    	width=dm.widthPixels;
    	height=dm.heightPixels;
	}
	/**
	 * Multiplies before the integer division so precision is kept: on a 1280-wide screen
	 * GetWidth(828) is 1280*828/1920 = 552.
	 */
	public static int GetWidth(int x)
	{
		return width*x/baseWidth;
	}
	public static ImageView GetImageButton(Activity context,int resid,int residFocus,int residDown)
	{
		ImageView bn=new ImageView(context);
		bn.setBackgroundResource(resid);
		bn.setFocusable(true);
		bn.setScaleType(ScaleType.CENTER_INSIDE);
    	bn.setOnTouchListener(new Button.OnTouchListener(){
    		@Override
    		public boolean onTouch(View v, MotionEvent event) {
    			// Release restores the normal drawable, not the focus one, so a focused view shows
    			// resid after a tap until focus changes again.
    			if(event.getAction() ==MotionEvent.ACTION_UP){
    				v.setBackgroundResource(resid);
    				}else if(event.getAction() ==MotionEvent.ACTION_DOWN){
    					v.setBackgroundResource(residDown);
    				}
    			// Returning false leaves the touch unconsumed, so the view's click listener still
    			// fires after the drawable swap.
    			return false;
    		}       		
    	});    	
    	bn.setOnFocusChangeListener(new ImageView.OnFocusChangeListener(){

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
	/**
	 * Every size goes through GetWidth except the title's padding; the first button dismisses the
	 * dialog and kills the app's own process, and the second only dismisses it.
	 */
	public static void ExitConfirm(Activity context)
	{
		final Dialog dlg = new Dialog(context,R.style.dialog);
		LinearLayout alertLayout = new LinearLayout(context);
		alertLayout.setOrientation(LinearLayout.VERTICAL);
		alertLayout.setBackgroundResource(R.drawable.abg);
		alertLayout.setPadding(GetWidth(20), GetWidth(20), GetWidth(20), GetWidth(20));
		// 标题
		TextView text = new TextView(context);
		text.setPadding(20, 20, 20, 10);
		text.setTextSize(36);
		text.getPaint().setFakeBoldText(true);
		text.setTextColor(Color.BLACK);
		text.setText("");				
		text.setGravity(Gravity.CENTER);
		LayoutParams lp=new LayoutParams(GetWidth(828),GetWidth(250));
		alertLayout.addView(text, lp);
		LinearLayout btLayout=new LinearLayout(context);
		btLayout.setOrientation(LinearLayout.HORIZONTAL);
		btLayout.setGravity(Gravity.CENTER);
		//确定按钮
		ImageView ib=GetImageButton(context, R.drawable.exito, R.drawable.exitof, R.drawable.exitoc);
		ib.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				dlg.dismiss();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		ib.setFocusableInTouchMode(true);
		LayoutParams lp1=new LayoutParams(GetWidth(188),GetWidth(90)); 
		lp1.setMargins(GetWidth(70), 0, GetWidth(70), 0);
		btLayout.addView(ib,lp1);
		//取消按钮
		ib=GetImageButton(context, R.drawable.exitc, R.drawable.exitcf, R.drawable.exitcc);
		ib.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		btLayout.addView(ib,lp1);
		LayoutParams lp2=new LayoutParams(LayoutParams.FILL_PARENT,GetWidth(77)); 
		lp2.setMargins(GetWidth(20), GetWidth(35), GetWidth(20), 0);
		alertLayout.addView(btLayout, lp2);
		LayoutParams lp3=new LayoutParams(GetWidth(828),GetWidth(455));
		alertLayout.setLayoutParams(lp3);
		dlg.addContentView(alertLayout, lp3);	
		dlg.show();
	}
	/**
	 * Type 1 shows the help image and type 2 the about image; any other value shows an ImageView
	 * with no background. w and h are used as raw pixels.
	 */
	public static void GetDialog(int type,int w,int h,Activity context)
	{		
		Dialog dialog = new Dialog(context,R.style.dialog);
		LayoutParams lp=new LayoutParams(w,h);
		ImageView iv=new ImageView(context);
		if(type==1)//HelpDialog
		{
			iv.setBackgroundResource(R.drawable.helpbg);
		}else if(type==2)//About
		{
			iv.setBackgroundResource(R.drawable.aboutbg);
		}		
		dialog.setContentView(iv, lp);
		dialog.show();
	}
	/**
	 * Works as a two-state reader over trimmed UTF-8 lines: in title state blank lines are skipped
	 * and the next line becomes a title; after that, lines are appended to the body with a CRLF
	 * each until a blank line stores it. Lines A, x, y, blank, B, z, blank give T=[A,B] and
	 * C=["x\r\ny\r\n","z\r\n"].
	 */
	public static void ReadFile(Activity context,int resId,ArrayList<String> T,ArrayList<String> C)
	{
		StringBuffer sb = new StringBuffer();
		boolean isTitle=true;//是否为标题行
		InputStream is = context.getResources().openRawResource(resId);  
		InputStreamReader isr;
		BufferedReader br;
		try {
			isr = new InputStreamReader(is, "UTF-8");
			br = new BufferedReader(isr);
			try {
				String lineTXT = null;
				while ((lineTXT = br.readLine()) != null) {
					lineTXT=lineTXT.trim();
					if(isTitle){
						if(lineTXT.equals("")){//空行 跳过
						}else{
							T.add(lineTXT);
							isTitle=false;
							sb=new StringBuffer();
						}
					}else{
						// A body is stored only when a blank line closes it; a title followed
						// directly by a blank line stores an empty body.
						if(lineTXT.equals("")){//内容结束
							C.add(sb.toString());
							isTitle=true;
						}else{
							sb.append(lineTXT);
							sb.append("\r\n");
						}
					}
				}
			} catch (IOException e) {
				// Read errors are only printed; entries parsed so far stay in T and C, and the
				// reader is still closed.
				e.printStackTrace();
			} finally {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}  
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
	}
}
