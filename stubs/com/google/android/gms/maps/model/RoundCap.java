// Stand-in for the map renderer's API (Google Maps for Android): a round line cap.
package b1;

public final class m_2 {
}
