/*
 * Holds one elevation reading. fromJson fills it from a service reply, reading the first entry of
 * "results" and the top-level "status". The setters let ElevationRequest build one field by field
 * when the reply is not OK.
 */
package elevation;

import org.json.JSONException;
import org.json.JSONObject;

public class ElevationResult {

    private double elevation;
    private double latitude;
    private double longitude;
    private double resolution;
    private String status;

    public static ElevationResult fromJson(JSONObject json) throws JSONException {
        ElevationResult result = new ElevationResult();
        // Only the first entry is read. An empty or missing "results" array makes this throw
        // JSONException, which the caller turns into onError.
        JSONObject firstResult = json.getJSONArray("results").getJSONObject(0);
        // Negative elevations are reported as sea level
        if ((result.elevation = firstResult.getDouble("elevation")) < 0) {
            result.elevation = 0;
        }
        result.latitude = firstResult.getJSONObject("location").getDouble("lat");
        result.longitude = firstResult.getJSONObject("location").getDouble("lng");
        result.resolution = firstResult.getDouble("resolution");
        result.status = json.getString("status");
        return result;
    }

    public double getElevation() {
        return elevation;
    }

    public void setElevation(double elevation) {
        this.elevation = elevation;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setResolution(double resolution) {
        this.resolution = resolution;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
