/*
 * Holds one time zone answer: status, zone id, zone name and the daylight-saving and raw offsets.
 * fromJson fills it from a parsed reply, while other code can build one through the setters; only
 * the three string fields have getters.
 */
package app.timezone;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeZoneResult {
	
	/**
	 * Every key is read with a strict getter, so a missing or mistyped field throws JSONException
	 * instead of leaving a default.
	 */
	public static TimeZoneResult fromJson(final JSONObject json) throws JSONException {
		final TimeZoneResult result = new TimeZoneResult();

		result.setDstOffset(json.getLong("dstOffset"));
		result.setRawOffset(json.getLong("rawOffset"));
		result.setStatus(json.getString("status"));
		result.setTimeZoneId(json.getString("timeZoneId"));
		result.setTimeZoneName(json.getString("timeZoneName"));
		
		return result;
	}
	
	private String status, timeZoneId, timeZoneName;

	private long dstOffset, rawOffset;
	
	public String getStatus() {
		return status;
	}
	
	public String getTimeZoneId() {
		return timeZoneId;
	}
	
	public String getTimeZoneName() {
		return timeZoneName;
	}

	public void setDstOffset(final long dstOffset) {
		this.dstOffset = dstOffset;
	}
	
	public void setRawOffset(final long rawOffset) {
		this.rawOffset = rawOffset;
	}
	
	public void setStatus(final String status) {
		this.status = status;
	}
	
	public void setTimeZoneId(final String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}
	
	public void setTimeZoneName(final String timeZoneName) {
		this.timeZoneName = timeZoneName;
	}
}
