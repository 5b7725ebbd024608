// Stand-in for the ad SDK's AdView (no registry serves that SDK): an empty view that news_activity
// adds to its ad container; loadAd loads nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View
{
	public AdView(Activity activity, AdSize adSize, String sAdUnitId)
	{
		super(activity);
	}

	public void loadAd(AdRequest request)
	{
	}
}
