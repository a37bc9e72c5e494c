package app.sun;

/**
 * Sun event types used for map arc colouring.
 */
public enum SunEvent {
    /**
     * Codes are 0 to 2 in declaration order. The arc renderer styles only SUNRISE and SUNSET.
     */
    SUNRISE(0),
    TRANSIT(1),
    SUNSET(2);

    private final int code;

    SunEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
