// Stand-in for the B4A runtime's service helper: the starter service runs before the others' events.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
    }

    public void StopForeground(int id) {
        service.stopForeground(true);
    }

    public static class StarterHelper {
        private static boolean started;
        private static final ArrayList<Runnable> waiting = new ArrayList<>();

        /** True when the starter service runs; else it is started and the runnable waits for it. */
        public static boolean startFromActivity(Activity activity, BA ba, Runnable waitForLayout, boolean b) {
            if (started) {
                return true;
            }
            waiting.add(waitForLayout);
            activity.startService(new Intent().setClassName(activity, activity.getPackageName() + ".starter"));
            return false;
        }

        public static boolean startFromServiceCreate(BA ba, boolean b) {
            return started;
        }

        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            if (started) {
                handleStart.run();
            }
            return started;
        }

        public static void addWaitForLayout(Runnable r) {
            waiting.add(r);
        }

        public static void removeWaitForLayout() {
        }

        /** Called by the starter service once it is created: runs what waited for it. */
        public static void runWaitForLayouts() {
            started = true;
            ArrayList<Runnable> list = new ArrayList<>(waiting);
            waiting.clear();
            for (Runnable r : list) {
                BA.handler.post(r);
            }
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean b, Class<?> baClass) {
            context.startService(intent);
        }

        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            IntentWrapper w = new IntentWrapper();
            Intent inner = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent");
            w.setObject(inner != null ? inner : intent);
            return w;
        }
    }
}
