/*
 * Shows a web page inside the webview layout, with JavaScript enabled and the page scaled to fit
 * the screen width.
 */
package mbi.diddle.dancingcat;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

public class AboutUs extends Activity
{


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.i("error", "mili naihi");
		setContentView(R.layout.webview);
		Log.i("error", "mili naihi");
		WebView ourView = findViewById(R.id.webView);
		// Overview mode with a wide viewport makes the page start zoomed out to fit its full
		// width.
		ourView.getSettings().setJavaScriptEnabled(true);
		ourView.getSettings().setLoadWithOverviewMode(true);
		ourView.getSettings().setUseWideViewPort(true);
		ourView.loadUrl("http://publisher.example/?page_id=2");
		
	}
}
