// Stand-in for the map renderer's API (Google Maps for Android): a map style, read from a raw JSON
// resource.
package b1;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class g_2 {
    public final String json;

    private g_2(String json) {
        this.json = json;
    }

    public static g_2 c(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            return new g_2(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to read resource " + rawId, e);
        }
    }
}
