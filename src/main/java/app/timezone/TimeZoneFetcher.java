/*
 * Looks up the time zone at a map position for a given date through a web service and reports it
 * to a listener. A request starts entirely in the constructor, which builds the query and issues
 * an HTTP GET with this object as the response callback. The HTTP client then calls back onSuccess
 * or onFailure. A readable reply with status OK becomes a TimeZoneResult, other statuses get a
 * longitude-based estimate, and unreadable bodies or failures end in onError. The only state kept
 * between request and reply is the longitude and the listener.
 */
package app.timezone;

import android.content.Context;

import app.net.HttpClient;
import app.net.Params;
import app.net.ResponseCallback;
import app.net.Urls;

import app.ui.TimeZoneFallback;

import com.google.android.gms.maps.model.LatLng;

import java.nio.charset.StandardCharsets;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeZoneFetcher implements ResponseCallback {

    public interface TimeZoneListener {
        void onError();
        void onResult(final TimeZoneResult result);
    }

    /**
     * The new instance is not returned; results arrive only through the listener.
     */
    public static void request(final Context context, final LatLng position, final GregorianCalendar date, final TimeZoneListener listener) {
        new TimeZoneFetcher(context, position, date, listener);
    }

    private final double longitude;

    private final TimeZoneListener listener;

    private TimeZoneFetcher(final Context context, final LatLng position, final GregorianCalendar date, final TimeZoneListener listener) {
        // Kept so onSuccess can estimate a zone from it when the reply's status is not OK.
        longitude = position.longitude;

        this.listener = listener;

        // Seconds since the epoch; the integer division drops the milliseconds, e.g. 90,061,500 ms
        // becomes "90061".
        final String timestamp = String.valueOf(date.getTime().getTime() / 1000);
        // Locale.US keeps a period as the decimal separator so the comma between the two values is
        // unambiguous; %f gives six decimals, e.g. 10.5 and -20.25 become "10.500000,-20.250000".
        final String latlng = String.format(Locale.US, "%f,%f", position.latitude, position.longitude);

        final HttpClient client = new HttpClient(this);

        final Params headers = new Params();
        headers.add("Accept", "application/json");
        headers.add("Accept-Charset", "utf-8");
        headers.add("Accept-Language", "en");

        final Params params = new Params();
        params.add("location", latlng);
        params.add("timestamp", timestamp);
        params.add("key", context.getString(R.string.google_time_zones_api_key));

        client.get(Urls.buildUrl("https://maps.googleapis.com/maps/api/timezone/json", params), headers);
    }

    /**
     * Transport or HTTP failures reach onError, as does a body that onSuccess cannot read. A
     * non-OK status in a good response gets the fallback instead.
     */
    @Override
    public void onFailure(final int statusCode, final byte[] responseBody, final Exception e) {
        // A null listener is allowed; the outcome is then dropped.
        if (listener != null) {
            listener.onError();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(final int statusCode, final byte[] responseBody) {
        // A body that is not JSON or lacks a key is reported through onError.
        try {
            // The body is decoded as UTF-8, matching the Accept-Charset header sent with the
            // request.
            final JSONObject responseJson = new JSONObject(new String(responseBody, StandardCharsets.UTF_8));

            // Without an "OK" status the zone is estimated from the longitude
            final TimeZoneResult result = responseJson.getString("status").equals("OK") ? TimeZoneResult.fromJson(responseJson) : TimeZoneFallback.fallbackFor(longitude);

            if (listener != null) {
                listener.onResult(result);
            }
        } catch (JSONException e) {
            onFailure(statusCode, responseBody, e);
        }
    }

    @Override
    public void onEnd() {

    }

}
