package start;

import android.content.pm.PackageManager;
import java.util.Arrays;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * What Android does at install: INTERNET, a normal-protection permission the app's manifest asks
 * for, is granted before the app starts (RevenueCat's SDK refuses to start without it); runtime
 * ones (notifications) are not. Robolectric grants none until a test does, so the runner
 * (AppRunner) adds this.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class InstallTimePermissions extends ShadowContextImpl {
    private static final List<String> NORMAL = Arrays.asList("android.permission.INTERNET");

    @Implementation
    @Override
    protected int checkCallingOrSelfPermission(String permission) {
        if (NORMAL.contains(permission)) return PackageManager.PERMISSION_GRANTED;
        return super.checkCallingOrSelfPermission(permission);
    }
}
