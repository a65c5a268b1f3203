/*
 * Callback that receives a connected service interface and the future it should complete.
 */
package app.health.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.common.util.concurrent.SettableFuture;

public interface ClientBinder {
	public void bindAndComplete(IInterface iInterface, SettableFuture future) throws RemoteException;
}
