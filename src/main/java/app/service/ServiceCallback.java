/*
 * A binder-capable callback that has two notifications, connect and disconnect.
 */
package app.service;

import android.os.IInterface;

public interface
ServiceCallback
                extends IInterface{
    void connect();
    void disconnect();
}
