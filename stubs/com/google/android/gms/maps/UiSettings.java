// Stand-in for the map renderer's API (Google Maps for Android): UI settings (a my-location
// button, b map toolbar).
package Z0;

public final class k_2 {
    boolean myLocationButtonEnabled = true;
    boolean mapToolbarEnabled = true;

    public void a(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void b(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
