/*
 * Builds a full-screen start menu in code: four image buttons laid out in a horizontal row over a
 * background image. Each size and position is scaled from design values for a 1920-pixel-wide
 * screen to the real screen width. onCreate measures the display first, then builds the layout,
 * and onClick tells the buttons apart by comparing the clicked view with the stored fields.
 * getImageButton swaps each button's background drawable from its touch and focus listeners to
 * show normal, focused and pressed states.
 */
package Com.Selsarix.AhZk.Sjzz;

import Com.Selsarix.AhZk.Common.AppHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class StartActivity extends Activity implements View.OnClickListener,View.OnFocusChangeListener,View.OnTouchListener{
	static int baseWidth=1920,baseHeight=1080;
	int width,height;
	ImageView btnEntrance,btnHelp,btnAbout,btnExit;
    // Scales a value designed for a 1920-wide screen to the actual screen width
    public int w(int x){
    	// Multiplying before dividing keeps integer precision; on a 1280-wide screen w(160) =
    	// 1280*160/1920 = 106 after truncation. Vertical values are scaled by width too.
    	return (this.width*x/baseWidth);
    }
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	@Override
	public void onClick(View v) {
		if (v==btnEntrance){
			Intent it=new Intent();
            it.setClass(this, ContentActivity.class);  
            // If ContentActivity is already in the task, activities above it are cleared and the
            // existing instance gets this intent instead of a new one being created.
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);  
            startActivity(it);
		}
		else if(v==btnHelp){
			// Both dialog dimensions are scaled by width alone, so the dialog keeps its design
			// proportions on any screen.
			AppHelper.GetDialog(1,w(1136),w(702),this);
		}
		else if(v==btnAbout){
			AppHelper.GetDialog(2,w(1135),w(702),this);
		}		
		else if(v==btnExit){
			AppHelper.ExitConfirm(this);
		}
		else{
			System.out.print("Error!");
		}
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}  
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics(); 
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // width must be set here, before any call to w below, or every scaled size would be zero.
        this.width = dm.widthPixels;
        this.height = dm.heightPixels;    
       
        // Shares the measured size through AppHelper's static fields.
        AppHelper.width=width;
        AppHelper.height=height;
        
        LinearLayout mainLayout=new LinearLayout(this);
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
        mainLayout.setLayoutParams(lp);
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.setPadding(0, 0, 0, 0);
        mainLayout.setBackgroundResource(R.drawable.bg);
        
        lp=new LinearLayout.LayoutParams(w(160),w(160));        
        // In a horizontal LinearLayout the left margin is space after the previous child, so
        // design x positions accumulate: entrance at 562, help at 562+160+40=762, about at 962,
        // exit at 1162. Top margins place each button vertically on its own.
        lp.setMargins(w(562), w(850),0, 0);
        btnEntrance=getImageButton(this,R.drawable.entrancer,R.drawable.entrancef,R.drawable.entranced);
        btnEntrance.setOnClickListener(this);      
        // Gives the entrance button initial focus, so its focused drawable shows at start and key
        // navigation begins there.
        btnEntrance.requestFocus();
        mainLayout.addView(btnEntrance,lp);
        
        lp=new LinearLayout.LayoutParams(w(160),w(160)); 
        lp.setMargins(w(40),w(810),0, 0);
        btnHelp=getImageButton(this,R.drawable.helpr,R.drawable.helpf,R.drawable.helpd);
        btnHelp.setOnClickListener(this);
        mainLayout.addView(btnHelp,lp);

        lp=new LinearLayout.LayoutParams(w(160),w(160)); 
        lp.setMargins(w(40),w(810),0, 0);
        btnAbout=getImageButton(this,R.drawable.aboutr,R.drawable.aboutf,R.drawable.aboutd);
        btnAbout.setOnClickListener(this);
        mainLayout.addView(btnAbout,lp);     
        
        lp=new LinearLayout.LayoutParams(w(160),w(160));
        lp.setMargins(w(40),w(842), 0, 0);
        btnExit=getImageButton(this,R.drawable.exitr,R.drawable.exitf,R.drawable.exitd);
        btnExit.setOnClickListener(this);
        mainLayout.addView(btnExit,lp);
        
        this.setContentView(mainLayout);    
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so it asks for confirmation instead of closing the
		// activity directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppHelper.ExitConfirm(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}    

    public static ImageView getImageButton(Activity context, 
    		final int resid, final int residFocus, final int residDown ){

    ImageView bn= new ImageView(context);
    bn.setBackgroundResource(resid);
    bn.setFocusable(true);
    bn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    bn.setOnTouchListener(new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				v.setBackgroundResource(resid);
			}else if(event.getAction() == MotionEvent.ACTION_DOWN){
				v.setBackgroundResource(residDown);
			}
			// Returning false lets the event carry on, so the click still reaches the onClick
			// listener.
			return false;
		}
	});

    bn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            if (hasFocus) {
                // Focus alone decides between the focused and normal drawables; a touch release
                // also resets to the normal one.
                v.setBackgroundResource(residFocus);
            }else {
                v.setBackgroundResource(resid);
            }

        }
    });  
    return bn;
    }  
}
