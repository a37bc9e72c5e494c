/*
 * Keeps one process-wide compass tracker and map presenter so they outlive a single activity. Each
 * obtain call creates its object on first use, then binds it to the caller's activity or view
 * before returning it.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;

import app.sun.MapPresenter;

import compass.CompassTracker;

public class ServiceHolder {
	
	private static final ServiceHolder INSTANCE = new ServiceHolder();
	
	public static ServiceHolder getInstance() {
		return INSTANCE;
	}
	
	private ServiceHolder() {
		
	}
	
	private CompassTracker compassTracker;
	
	private MapPresenter presenter;
	
	public CompassTracker obtainCompassTracker(final Activity activity, final CompassTracker.CompassListener compassListener) {
		if (compassTracker == null) {
			compassTracker = new CompassTracker();
		}
		
		// setup runs on every call, not just on creation, with the caller's activity and listener.
		compassTracker.setup(activity, compassListener);
		
		return compassTracker;
	}
	
	public MapPresenter obtainPresenter(final Context context, final MapPresenter.MapView view) {
		if (presenter == null) {
			presenter = new MapPresenter();
		}
		
		presenter.attachView(context, view);
		
		return presenter;
	}
	
}
