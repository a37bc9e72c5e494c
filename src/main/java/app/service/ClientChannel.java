package app.service;

import android.os.IInterface;

/**
 * Channel opened for one client by RemoteService.openChannel.
 */
public interface ClientChannel extends IInterface {}
