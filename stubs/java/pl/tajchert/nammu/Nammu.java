// Stand-in for Nammu (pl.tajchert.nammu), not served by a registry: asks for one runtime permission and calls back with the answer.
package pl.tajchert.nammu;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class Nammu {

    private static final AtomicInteger requestCounter = new AtomicInteger();

    /**
     * A permission already held is reported at once. Otherwise a ComponentActivity shows the system
     * request and reports its answer; any other activity reports a refusal.
     */
    public static void askForPermission(Activity activity, String permission, PermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.permissionGranted();
            return;
        }
        if (!(activity instanceof ComponentActivity)) {
            callback.permissionRefused();
            return;
        }
        AtomicReference<ActivityResultLauncher<String>> launcher = new AtomicReference<>();
        launcher.set(((ComponentActivity) activity).getActivityResultRegistry().register(
                "nammu_" + requestCounter.incrementAndGet(),
                new ActivityResultContracts.RequestPermission(),
                granted -> {
                    launcher.get().unregister();
                    if (Boolean.TRUE.equals(granted)) callback.permissionGranted();
                    else callback.permissionRefused();
                }));
        launcher.get().launch(permission);
    }
}
