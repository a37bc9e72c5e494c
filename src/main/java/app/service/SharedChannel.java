package app.service;

import android.os.IInterface;

/**
 * Channel shared by all clients, from RemoteService.getChannel.
 */
public interface SharedChannel extends IInterface {}
