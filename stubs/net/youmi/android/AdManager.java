package net.youmi.android;

/**
 * Stand-in for the ad SDK's AdManager, which is not available here: it takes the app's
 * credentials and settings and serves no ads.
 */
public class AdManager {
	public static void init(String appId, String appSecret, int refreshSeconds, boolean testMode, String version) {
	}
}
