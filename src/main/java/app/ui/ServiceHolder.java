package app.ui;

import android.app.Activity;
import android.content.Context;

import app.sun.MapPresenter;

import compass.CompassTracker;

/**
 * Process-wide single instance. Each object is created once and reused, and every obtain call
 * rebinds it to the newest caller.
 */
public class ServiceHolder {
	
	private static final ServiceHolder INSTANCE = new ServiceHolder();
	
	public static ServiceHolder getInstance() {
		return INSTANCE;
	}
	
	private ServiceHolder() {
		
	}
	
	private CompassTracker locator;
	
	private MapPresenter notifier;
	
	/**
	 * setup runs on every call, not only on creation, so the last activity and listener win.
	 */
	public CompassTracker obtainLocator(final Activity activity, final CompassTracker.CompassListener locatorListener) {
		if (locator == null) {
			locator = new CompassTracker();
		}
		
		locator.setup(activity, locatorListener);
		
		return locator;
	}
	
	public MapPresenter obtainNotifier(final Context context, final MapPresenter.MapView view) {
		if (notifier == null) {
			notifier = new MapPresenter();
		}
		
		notifier.attachView(context, view);
		
		return notifier;
	}
	
}
