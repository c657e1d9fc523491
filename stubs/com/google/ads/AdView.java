// Stand-in for the ad SDK, which no registry serves: an empty view that takes the banner's place
// and loads no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	final AdSize size;

	/**
	 * adUnitId is dropped; the SDK's AdView keeps it for ad requests.
	 */
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.size = size;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(size.width * density), Math.round(size.height * density));
	}

	public void loadAd(AdRequest request) {
	}
}
