package app.net;

/**
 * Outcome of one HttpClient request, always called on the main thread: onStart, then onSuccess or
 * onFailure, then onEnd.
 */
public interface ResponseCallback {

    void onStart();

    void onSuccess(int statusCode, byte[] responseBody);

    /**
     * statusCode is 0 and responseBody null when no response arrived.
     */
    void onFailure(int statusCode, byte[] responseBody, Exception e);

    void onEnd();
}
