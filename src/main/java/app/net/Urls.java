package app.net;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Builds request URLs. Google's web services are reached at the address in the system property
 * "web.services.url", which defaults to Google's own.
 */
public abstract class Urls {

    static final String GOOGLE_WEB_SERVICES = "https://maps.googleapis.com";

    public static String buildUrl(final String url, final Params params) {
        final String base = System.getProperty("web.services.url", GOOGLE_WEB_SERVICES);
        final StringBuilder builder = new StringBuilder(url.startsWith(GOOGLE_WEB_SERVICES)
                ? base + url.substring(GOOGLE_WEB_SERVICES.length())
                : url);
        char separator = '?';

        for (final String[] entry : params.entries) {
            builder.append(separator)
                    .append(URLEncoder.encode(entry[0], StandardCharsets.UTF_8))
                    .append('=')
                    .append(URLEncoder.encode(entry[1], StandardCharsets.UTF_8));
            separator = '&';
        }

        return builder.toString();
    }
}
