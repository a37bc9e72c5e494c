// Stand-in for the map renderer's API (Google Maps for Android): told when the map is ready.
package Z0;

public interface e_2 {
    void f(c_2 map);
}
