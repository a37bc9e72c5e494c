package app.net;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered name and value pairs, for query parameters and for headers.
 */
public class Params {

    final List<String[]> entries = new ArrayList<>();

    public void add(final String name, final String value) {
        entries.add(new String[] { name, value });
    }
}
