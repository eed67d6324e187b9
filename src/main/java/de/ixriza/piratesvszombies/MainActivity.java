/*
 * Android activity that hosts the libgdx game with a banner ad laid over it, and that serves as
 * the game's NativeFunctions implementation. onCreate builds a RelativeLayout holding the game
 * view and a top-centred ad view. showAd only posts a message, and the handler then changes the
 * ad's visibility. The link methods all go through openURL, and getSharedPreferences wraps Android
 * preferences so libgdx code can use them.
 */
package de.ixriza.piratesvszombies;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class MainActivity extends AndroidApplication implements NativeFunctions {
	
	DisplayMetrics displayMetrics;
	AdView adView;
	
	/**
	 * Message codes: showAd sends one of them, and handleMessage switches on msg.what to pick
	 * VISIBLE or GONE.
	 */
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 0;
	

	

	/**
	 * This handler helps to make the activities independet from ads.
	 * 
	 * It also avoids Exceptions related to the fact that UI elements creations must be in the UI-thread
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg){
			switch (msg.what) {
			case SHOW_ADS:
				adView.setVisibility(AdView.VISIBLE);
				break;
			case HIDE_ADS:
				adView.setVisibility(AdView.GONE);
				break;
			}
		}
	};
	

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // create the libgdx view
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = true;
		cfg.useWakelock = true;
		
		// Create the layout
		RelativeLayout layout = new RelativeLayout(this);
		
        // Hide the window title. 
        requestWindowFeature(Window.FEATURE_NO_TITLE);    
        // Window features and flags are set before setContentView, which Android requires for
        // requestWindowFeature to take effect.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	    
		// Create the libgdx View
		View gameView = initializeForView(new Game(this), cfg);

	    // Create the adView
	    this.adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");

	    // Initiate a generic request to load it with an ad
	    AdRequest adRequest = new AdRequest();
	    adView.loadAd(adRequest);


	    // Add the libgdx view
	    layout.addView(gameView);
	    
	    // Add the AdMob view
	    RelativeLayout.LayoutParams adParams = 
	        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
	          						        RelativeLayout.LayoutParams.WRAP_CONTENT);
	   
	    // The game view was added first, so the ad view, added second, draws on top of it, pinned
	    // to the top edge and centred horizontally.
	    adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	    adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

	    layout.addView(adView, adParams);

	    // Hook it all up
	    setContentView(layout);
	    
        // Kept for getAdHeight, which needs onCreate to have run first.
        displayMetrics = this.getResources().getDisplayMetrics();
    }
    





	@Override
	public void showAd(boolean showAd) {
		// The game may call this off the UI thread, so the visibility change goes through the
		// handler instead of touching adView directly.
		if(showAd){
			handler.sendEmptyMessage(SHOW_ADS);
		}else{
			handler.sendEmptyMessage(HIDE_ADS);			
		}
		
	}		

	
	
	@Override
	public void rate() {
		openURL("http://play.google.com/store/apps/details?id=com.example.game");
	}

	@Override
	public void goMarket() {
		
		
	}

	@Override
	public void goHp() {
		openURL("http://www.studio.example");
	}

	@Override
	public void goFb() {
		openURL("http://www.facebook.com/pages/Example-Studio/000000000000000");
	}

	private void openURL(String URL) { 
	   Intent i = new Intent(); 
	   i.setAction(Intent.ACTION_VIEW); 
	   i.addCategory(Intent.CATEGORY_BROWSABLE);    
	   i.setData(Uri.parse(URL)); 
	   // An ACTION_VIEW intent with the BROWSABLE category lets any app that handles the URI, such
	   // as a browser, open it.
	   startActivity(i); 
	} 

	
	
	@Override
	public int getAdHeight() {
		// Converts a 50-unit banner height into pixels, for example density 1.5 gives 75.
		return (int)(50*displayMetrics.density);
	}
	
	@Override
	public void hideAdmob() {
	}


	@Override
	public Preferences getSharedPreferences(String field){
		// This calls Android's two-argument overload, not this method. MODE_PRIVATE keeps the file
		// to this app, and each call returns a new wrapper.
		SharedPreferences p = getSharedPreferences(field,MODE_PRIVATE);
		return new IxrizaSharedPreferences(p);
		
	}

	@Override
	public void removeAds() {
		openURL("http://play.google.com/store/apps/details?id=com.example.gamefull");
	}
	
	
}
