/*
 * Handles the result of binding to a health data service, with kind set by the constructor: kind 0
 * resolves the binder into a service and stores it on a HealthClient as an Outcome, while kind 1
 * does nothing in this class and leaves onBinderConnected, onFailed and register to a subclass.
 */
package app.health.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.callbacks2.MultiHandler;
import app.push.DurationViewBinding;

import connect.HealthClient;

import result.Outcome;

import service.HealthDataService;
import service.HealthDataServiceProxy;
import service.HealthDataServiceStub;

public class ConnectionCallback {
	public final int kind;
	public final Object target;

	public ConnectionCallback(HealthClient client, Outcome primary, Outcome secondary) {
		this.kind = 0;
		this.target = client;
	}

	public ConnectionCallback(MultiHandler f) {
		this.kind = 1;
		// getClass makes a null handler fail here with NullPointerException
		f.getClass();
		this.target = f;
	}

	private void onBinderLost(IBinder iBinder) {
	}

	private final void onErrorLogged(Exception exc) {
	}

	private void onErrorReported(Exception exc) {
	}

	public void onBinderConnected(IBinder iBinder) throws RemoteException {
		HealthDataService service;
		switch (kind) {
			case 0:
				HealthClient client = (HealthClient) this.target;
				int i = HealthDataServiceStub.version;
				// A null binder yields a null service, which is still wrapped and stored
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
				client.value = Outcome.of(service);
				return;
			default:
				return;
		}
	}

	public void onFailed(Exception exc) {
		int i = kind;
	}

	/**
	 * Returns this unchanged so calls can be chained; only an override records anything
	 */
	public ConnectionCallback register(DurationViewBinding durationViewBinding) {
		int i = kind;
		return this;
	}
}
