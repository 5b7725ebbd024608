// Stand-in for the ad SDK's AdSize (no registry serves that SDK): only the banner size that news_activity asks for.
package com.google.ads;

public class AdSize
{
	public static final AdSize BANNER = new AdSize();
}
