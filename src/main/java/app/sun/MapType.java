/*
 * Lists the map display modes, each with a fixed integer code, and builds a static code-to-value
 * lookup once at class load so fromCode can turn a stored code back into a mode.
 */
package app.sun;

import android.util.SparseArray;

public enum MapType {
    STANDARD(0),
    SATELLITE(1),
    HYBRID(2),
    TERRAIN(3),
    BOLD(4),
    LIGHT(5),
    DARK(6);

    private final int code;
    private static final SparseArray byCode = new SparseArray<>();

    static {
        for (MapType mapType : values()) {
            byCode.put(mapType.code, mapType);
        }
    }

    MapType(int code) {
        this.code = code;
    }

    public static MapType fromCode(int code) {
        // Returns null for a code with no entry, for example 7.
        return (MapType) byCode.get(code);
    }

    public int getCode() {
        return code;
    }
}
