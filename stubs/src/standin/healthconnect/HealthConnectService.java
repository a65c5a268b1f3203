/*
 * Stand-in for the device's Health Connect service (the "healthconnect" system service that
 * Android 14+ provides and Robolectric doesn't): the real androidx.health.connect client and the
 * platform's HealthConnectManager talk to it as to the system's. It keeps the records written in
 * memory ([records], the platform's records as the app wrote them); every other call of the
 * service goes unanswered. The test runner (start.AppRunner) publishes it before the app starts.
 */
package standin.healthconnect;

import android.health.connect.aidl.IHealthConnectService;
import android.health.connect.aidl.IInsertRecordsResponseCallback;
import android.health.connect.aidl.InsertRecordsResponseParcel;
import android.health.connect.aidl.RecordsParcel;
import android.health.connect.datatypes.Record;
import android.health.connect.internal.datatypes.RecordInternal;
import android.os.Binder;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class HealthConnectService {
    /** The records written so far, oldest first. */
    public static final List<Record> records = Collections.synchronizedList(new ArrayList<>());

    private HealthConnectService() {}

    /** The service as the platform's manager calls it. */
    public static IHealthConnectService create() {
        Binder binder = new Binder();
        return (IHealthConnectService) Proxy.newProxyInstance(
                IHealthConnectService.class.getClassLoader(),
                new Class<?>[] {IHealthConnectService.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "asBinder":
                            return binder;
                        case "insertRecords":
                            insert((RecordsParcel) args[1], (IInsertRecordsResponseCallback) args[2]);
                            return null;
                        case "toString":
                            return "HealthConnectService stand-in";
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        default:
                            return method.getReturnType() == boolean.class ? Boolean.FALSE
                                    : method.getReturnType() == int.class ? 0
                                    : method.getReturnType() == long.class ? 0L : null;
                    }
                });
    }

    private static void insert(RecordsParcel parcel, IInsertRecordsResponseCallback callback) throws android.os.RemoteException {
        List<String> ids = new ArrayList<>();
        for (RecordInternal<?> record : parcel.getRecords()) {
            UUID id = UUID.randomUUID();
            record.setUuid(id);
            records.add((Record) record.toExternalRecord());
            ids.add(id.toString());
        }
        callback.onResult(new InsertRecordsResponseParcel(ids));
    }
}
