/*
 * Sets up the webview layout with JavaScript and a wide viewport, but loads no page into it. It
 * then sends a view intent for a market search URI listing the publisher's apps.
 */
package mbi.diddle.dancingcat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

public class MoreActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("dfgadfa", "lsdkkljdgdf");
		setContentView(R.layout.webview);
		WebView ourView = findViewById(R.id.webView);
		ourView.getSettings().setJavaScriptEnabled(true);
		ourView.getSettings().setLoadWithOverviewMode(true);
		ourView.getSettings().setUseWideViewPort(true);
		Log.i("dfgadfa", "1");
		// Hands the publisher search to whichever app handles market URIs. If none is installed,
		// the screen stays open, empty.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Log.i("dfgadfa", "2");
		intent.setData(Uri.parse("market://search?q=pub:Sample Studio"));
		Log.i("dfgadfa", "3");
        // The activity is not finished after the hand-off, so pressing back from the market app
        // returns to this empty screen.
        try {
        	startActivity(intent);
        } catch (ActivityNotFoundException e) {
        	Log.i("Eror", e.toString());
        }
        Log.i("dfgadfa", "4");
        
	}

}
