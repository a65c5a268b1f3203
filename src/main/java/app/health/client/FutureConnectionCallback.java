/*
 * Kind 1 connection callback that turns a bound binder into a HealthDataService and passes it with
 * resultFuture to a ClientBinder; a failed connection completes the future with the exception
 * instead. register puts the future into a binding's pending set and attaches a listener for when
 * it finishes.
 */
package app.health.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.callbacks2.MultiHandler;
import app.dispatch.DispatchRunnable;
import app.push.DurationViewBinding;

import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import connect.HealthClient;

import java.util.HashSet;

import service.HealthDataService;
import service.HealthDataServiceProxy;
import service.HealthDataServiceStub;

public final class FutureConnectionCallback extends ConnectionCallback {
	public final HealthClient client;
	public final ClientBinder callback;
	public final SettableFuture resultFuture;

	public FutureConnectionCallback(HealthClient client, MultiHandler f, ClientBinder clientBinder, SettableFuture resultFuture) {
		super(f);
		this.client = client;
		this.callback = clientBinder;
		this.resultFuture = resultFuture;
	}

	@Override
	public final void onBinderConnected(IBinder iBinder) throws RemoteException {
		HealthDataService service;
		// Dereferencing options makes a client without options fail with NullPointerException
		// before the binder is used
		this.client.options.getClass();
		int i = HealthDataServiceStub.version;
		if (iBinder == null) {
			service = null;
		} else {
			// Use the local implementation when the binder lives in this process, else wrap it in a proxy
			IInterface queryLocalInterface = iBinder.queryLocalInterface("androidx.health.platform.client.service.IHealthDataService");
			if (queryLocalInterface != null && (queryLocalInterface instanceof HealthDataService)) {
				service = (HealthDataService) queryLocalInterface;
			} else {
				HealthDataServiceProxy proxy = new HealthDataServiceProxy();
				proxy.remote = iBinder;
				service = proxy;
			}
		}
		this.callback.bindAndComplete(service, this.resultFuture);
	}

	@Override
	public final void onFailed(Exception exc) {
		this.resultFuture.setException(exc);
	}

	@Override
	public final ConnectionCallback register(DurationViewBinding durationViewBinding) {
		SettableFuture future = this.resultFuture;
		// pendingFutures is a HashSet, which is not thread-safe, so adding to it happens under
		// that set's own lock
		synchronized (durationViewBinding.pendingFutures) {
			((HashSet) durationViewBinding.pendingFutures).add(future);
			// With directExecutor the listener runs on the thread that completes the future, or at
			// once on this thread, still inside the lock, if the future is already done
			future.addListener(new DispatchRunnable(4, durationViewBinding, future), MoreExecutors.directExecutor());
		}
		return this;
	}
}
