/*
 * Holds one saved favourite: a name fixed at construction, coordinates, elevation text, thumbnail
 * bytes and a database row id. FavouritesDatabase fills it in, and the adapter and the database
 * read it.
 */
package favourites;

public class FavouriteLocation {
    private long rowId;
    private final String name;
    private double latitude;
    private double longitude;
    private byte[] thumbnail;
    private String elevation;

    public FavouriteLocation(String name) {
        this.name = name;
    }

    public String getElevation() {
        return elevation;
    }

    /**
     * Returns the row id as text, the form the database's "_id = ?" delete argument takes. It is 0
     * until setRowId runs.
     */
    public String getRowIdText() {
        return String.valueOf(rowId);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public byte[] getThumbnail() {
        return thumbnail;
    }

    public void setElevation(String elevation) {
        // A null elevation, for example from a NULL database column, is stored as "Unknown" so the
        // row always has text to show.
        if (elevation == null) {
            this.elevation = "Unknown";
        } else {
            this.elevation = elevation;
        }
    }

    public void setRowId(long id) {
        this.rowId = id;
    }

    public void setLatitude(double lat) {
        this.latitude = lat;
    }

    public void setLongitude(double lng) {
        this.longitude = lng;
    }

    public void setThumbnail(byte[] image) {
        this.thumbnail = image;
    }
}
