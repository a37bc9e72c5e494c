package location;

public final class LocationFactory
{
    /**
     * The provider argument is not used.
     */
    public LocationFactory (M1.e_2 provider) {}
}
