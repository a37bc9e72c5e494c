package app.ui;

import app.timezone.TimeZoneResult;

public abstract class TimeZoneFallback {
    /**
     * A null Double throws on unboxing.
     */
    public static TimeZoneResult fallbackFor(final Double longitude) {
        final TimeZoneResult result = new TimeZoneResult();

        // One hour of offset per 15 degrees of longitude
        final long timeZoneOffset = Math.round(longitude / 15d);
        result.setRawOffset(timeZoneOffset * 3600L);
        result.setDstOffset(0L);
        result.setStatus("LOCAL");
        result.setTimeZoneName("Timezone from longitude");
        // Etc/GMT zone ids carry the inverted sign of the offset
        result.setTimeZoneId("Etc/GMT" + (timeZoneOffset < 0 ? "+" : "-") + Math.abs(timeZoneOffset));

        return result;
    }
}
