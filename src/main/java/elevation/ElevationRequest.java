/*
 * Fetches the ground elevation of one coordinate from the Google Maps Elevation web service and
 * passes it to an ElevationCallback. The static execute creates an instance whose constructor
 * sends the GET request at once, with this object as the HttpClient's ResponseCallback. The
 * instance keeps the requested latitude and longitude for use when the reply arrives. onSuccess
 * turns the body into an ElevationResult, or into a zeroed result carrying the service status when
 * that status is not OK. Parse errors and transport failures both end in onError.
 */
package elevation;

import android.content.Context;

import app.net.HttpClient;
import app.net.Params;
import app.net.ResponseCallback;
import app.net.Urls;

import com.google.android.gms.maps.model.LatLng;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ElevationRequest implements ResponseCallback {

    /**
     * Nothing is returned; the result arrives only through callback.
     */
    public static void execute(Context context, LatLng coordinates, ElevationCallback callback) {
        new ElevationRequest(context, coordinates, callback);
    }

    private final double latitude;
    private final double longitude;
    private final ElevationCallback callback;

    private ElevationRequest(Context context, LatLng coordinates, ElevationCallback callback) {
        this.latitude = coordinates.latitude;
        this.longitude = coordinates.longitude;
        this.callback = callback;
        // Locale.US keeps the decimal point a period whatever the device locale. Because %f prints
        // six decimals, 51.5 and -0.12 become "51.500000,-0.120000".
        String coordinatesString = String.format(Locale.US, "%f,%f",
                latitude, coordinates.longitude);
        HttpClient requester = new HttpClient(this);
        Params headers = new Params();
        headers.add("Accept", "application/json");
        headers.add("Accept-Charset", "utf-8");
        headers.add("Accept-Language", "en");
        Params params = new Params();
        params.add("locations", coordinatesString);
        // The API key is read from a string resource of the given context, and the context is not
        // kept after this.
        params.add("key", context.getString(R.string.google_maps_web_api_key));
        requester.get(Urls.buildUrl("https://maps.googleapis.com/maps/api/elevation/json", params), headers);
    }

    /**
     * Transport failures and unreadable bodies reach the callback only as onError(), with no
     * details. A null callback is allowed.
     */
    @Override
    public void onFailure(int statusCode, byte[] responseBody, Exception e) {
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public void onStart() {}

    @Override
    public void onSuccess(int statusCode, byte[] responseBody) {
        try {
            JSONObject json = new JSONObject(new String(responseBody, StandardCharsets.UTF_8));
            ElevationResult result;
            // A status other than "OK" still reaches onResult, not onError: the result has
            // elevation and resolution 0, the requested coordinates, and the service's status
            // string.
            if (json.getString("status").equals("OK")) {
                result = ElevationResult.fromJson(json);
            } else {
                result = new ElevationResult();
                result.setLatitude(latitude);
                result.setLongitude(longitude);
                result.setResolution(0);
                result.setElevation(0);
                result.setStatus(json.getString("status"));
            }
            if (callback != null) {
                callback.onResult(result);
            }
        } catch (JSONException ex) {
            // A non-JSON body and a missing "status" or "results" key both end here, so the
            // callback gets onError and never a partial result.
            onFailure(statusCode, responseBody, ex);
        }
    }

    @Override
    public void onEnd() {
    }

    public interface ElevationCallback {
        void onResult(ElevationResult result);
        void onError();
    }
}
