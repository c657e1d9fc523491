/*
 * Shows a full-screen cat sprite and a song button on a custom view, plays one of two looping
 * songs, and places a banner ad at the bottom. Touches on the root layout drive two flags: a touch
 * inside the button's rectangle swaps songs, and any other touch toggles playback and animation
 * through isLoop. Gameview.onDraw recomputes the button bounds on each frame and onTouch reads
 * them, so hit testing only works after the first draw. While isLoop is set, onDraw moves the
 * sprite and redraws itself, sleeping to pace frames. Menu items open the about, rating and market
 * screens.
 */
package mbi.diddle.dancingcat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class DancingCatActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

	Bitmap cat, repeatOff, repeatOn;

	/**
	 * Created on the first draw, because its x position needs the canvas width.
	 */
	TempleSprite catSprite;

	private SoundPool soundPool;

	Gameview view;

	/**
	 * Stays null until the first touch; pause, resume and destroy wrap it in try/catch, so a null
	 * player there is ignored.
	 */
	MediaPlayer mp;

	static AdView adView;

	/**
	 * Written by onDraw and read by onTouch. Before the first draw all are zero, so no x can
	 * satisfy x > 0 and x <= 0, and no touch hits the button.
	 */
	int buttonLeft, screenHeight, buttonWidth, buttonHeight;
	
	int buttonTop;

	int catMotionCount = 5;

	int sound;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Remove notification bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setBackgroundDrawableResource(R.drawable.cat_background);
		cat = BitmapFactory.decodeResource(getResources(),
				R.drawable.cat_dance_sprite);
		repeatOn = BitmapFactory.decodeResource(getResources(), R.drawable.repeaton); 
		repeatOff = BitmapFactory.decodeResource(getResources(), R.drawable.repeatoff); 
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		
		view = new Gameview(this);
		RelativeLayout r= new RelativeLayout(this);
		RelativeLayout.LayoutParams  lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT); 
		r.setLayoutParams(lp);
		
				// Make an AdView Object in Code
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 100);
		lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		  lp1.setMargins(0, 0, 0, 0);
		  // Adding the views and setContentView sit inside this try, so if the AdView constructor
		  // throws, the game view is never shown.
		  try {
			   adView = new AdView(this, AdSize.BANNER,"YOUR_AD_UNIT_ID");

			   // Add the adView to it
			   r.addView(view);
			   
			   r.addView(adView, lp1);
			   // Because onTouch returns false, later events of the same gesture are not delivered
			   // here, so each tap is handled once, on its down event.
			   r.setOnTouchListener(this);
			   setContentView(r);
			   // Initiate a generic request to load it with an ad
				AdRequest adRequest = new AdRequest();
				adView.loadAd(adRequest);

		  }
		  catch(Exception e) {
			  Log.i("Eror", e.toString());
		  }
	}

	
	@Override
	public void onClick(View v) {
		try
		{
			mp.stop();
		}
		catch (Exception e) { }

	}
	
	boolean isLoop = false;
	boolean isChangeSong = false;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x = event.getX(), y = event.getY();
		Log.i("TEST", String.valueOf(buttonLeft));
		Log.i("TEST", String.valueOf(screenHeight));
		Log.i("TEST", String.valueOf(x));
		Log.i("TEST", String.valueOf(y));
		// Touch on the song button toggles between the two songs
		if(x > buttonLeft && x <= buttonLeft+buttonWidth && y > buttonTop && y < buttonTop+buttonHeight)
		{
			// isChangeSong true means kitty_song is playing, so this switches back to f. From the
			// start (false), the first button tap plays kitty_song and the button shows repeatOff.
			if(isChangeSong)
			{
				isChangeSong = false;
				// Releases the previous player before creating the next one; the catch covers the
				// null player on first use. isLoop is left unchanged, so the song plays without
				// the cat moving.
				try {mp.release();} catch (Exception e) {}
				mp = MediaPlayer.create(this, R.raw.f);
				mp.start();
				mp.setLooping(true);
			}
			else
			{
				isChangeSong = true;
				try {mp.release();} catch (Exception e) {}
				mp = MediaPlayer.create(this, R.raw.kitty_song);
				mp.start();
				mp.setLooping(true);
			}
		}
		else
		{
			// Outside the button, touches toggle isLoop. Turning it off stops the player without
			// releasing it. Turning it on builds a fresh player for the song that isChangeSong
			// selects, starting from the beginning.
			if(isLoop)
			{
				isLoop = false;
				mp.stop();
				Log.i("TEST", "Repeat oF");
			}
			else
			{
				Log.i("TEST", "Repeat on");
				isLoop = true;
				try {mp.release();} catch (Exception e) {}
				if(!isChangeSong)
				{ 
						mp = MediaPlayer.create(this, R.raw.f);
				}
				else
				{ 
						mp = MediaPlayer.create(this, R.raw.kitty_song);
				}
				mp.start();
				mp.setLooping(true);
			}
			// Redraws so that onDraw starts or stops its self-repeating animation.
			view.invalidate();
		}
		catMotionCount = 1;
		view.invalidate();
		
		return false;
	}
	
	@Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        super.onCreateOptionsMenu(menu);        
	        
	        MenuInflater blowUp = getMenuInflater();
	        blowUp.inflate(R.menu.cool_menu, menu);  
	        
	        // Both menu resources are inflated into the same menu, so their items appear together.
	        blowUp.inflate(R.menu.moremenu, menu);
	     
	        return true;
	    }

	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        super.onOptionsItemSelected(item);
	        
	        switch (item.getItemId()) 
	        {
		        case R.id.rating:
		        {
		            Log.i("dfgadfa", "23423");
		            // The rating item opens OurWebView, which passes the user on to the market
		            // page.
		            Intent intentOurView = new Intent(this, OurWebView.class);
		            Log.i("dfgadfa", "lsdkfd3434");
		            startActivity(intentOurView);
		            Log.i("dfgadfa", "34234dgdf");
		            break; 
		        }
		        case R.id.aboutUs:
		        {
		        	
		        	Intent i = new Intent(this, AboutUs.class);
					startActivity(i);
					break;
		        }
		        
		        case R.id.setWall:
		        {
		        	Intent moreIntent = new Intent(this, MoreActivity.class);
		            startActivity(moreIntent);
		            break; 
		        }


	        }
	        return false;
	    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			mp.stop();
		} catch (Exception e) 
		{

		}

		// The toast shows before System.exit ends the process, which also ends anything still
		// playing.
		Toast t = Toast.makeText(getApplicationContext(),
				"Application Closed", Toast.LENGTH_SHORT);
		((LinearLayout) t.getView()).setBackgroundColor(Color.GRAY);
		t.show();
		finish();
		System.exit(0);

	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Pauses rather than stops, so onResume can continue from the same position.
			mp.pause();
		} catch (Exception e) {
			

		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			mp.start();
		} catch (Exception e) {
			
		}
			
			
	}
	
	class Gameview extends View {
		final long FPS = 5;

		/**
		 * tickPs is the target frame time in milliseconds used by the pacing at the end of onDraw.
		 */
		long startTime, sleepTime, tickPs = 160;

		boolean isCatSprite = true;

		public Gameview(Context context) 
		{
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) 
		{
			startTime = System.currentTimeMillis();


			if (isCatSprite) {
				// Example: with a 480-wide canvas and a 1600-wide sheet, x = 240 - 50 = 190; y is
				// fixed at 100.
				catSprite = new TempleSprite(canvas.getWidth() / 2
						- cat.getWidth() / 32, 100, cat);
				isCatSprite = false;
			}
			catSprite.drawImage(canvas);
			// Stores the button rectangle for onTouch; it uses repeatOn's size for both images.
			buttonLeft = canvas.getWidth()/2 - repeatOn.getWidth()/2;
			buttonWidth = repeatOn.getWidth();
			buttonHeight = repeatOn.getHeight();
			screenHeight = canvas.getHeight();
			
			
			
			// Places the button 100 pixels below the sprite, which starts at y = 100; a 300-high
			// sheet gives buttonTop = 500.
			buttonTop = 100 + cat.getHeight() + 100;
			if(isChangeSong)
				canvas.drawBitmap(repeatOff,  canvas.getWidth()/2 - repeatOn.getWidth()/2, buttonTop, null);
			else
				canvas.drawBitmap(repeatOn,  canvas.getWidth()/2 - repeatOn.getWidth()/2, buttonTop, null);
			
				
				
				if (isLoop) 
				{
					
					catSprite.move();
					// Schedules the next draw, so the animation keeps running only while isLoop
					// stays true.
					invalidate();
				}
			
			// Example: a frame that took 40 ms sleeps 120, giving about 160 ms per frame; a frame
			// over 160 ms still sleeps 10.
			sleepTime = tickPs - (System.currentTimeMillis() - startTime);
			try {
				if (sleepTime > 0)
					Thread.sleep(sleepTime);
				else
					Thread.sleep(10);
			} catch (Exception e) 
			{

			}
		}
	}
}
