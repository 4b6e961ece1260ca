package selvira.convert.pdf.to.ppt.free.converter;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;

import com.vincent.filepicker.activity.NormalFilePickActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import site.ConvertSite;

/** The phone's part under Robolectric: runs the main looper, the services, the permission answer and the picker. */
public class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    public final HashMap<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private ShadowActivity.PermissionsRequest answered;
    public ActivityController<main> controller;
    public main activity;
    /** How many of the next permission requests the user denies; after two denials the system denies at once. */
    public static int deniedRequests;
    /**
     * Counts the denials so far; from two on, every later request is denied.
     */
    private int denials;

    /**
     * Writes a static field by reflection, private ones included, to reset the app's statics
     * between tests.
     */
    static void set(Class<?> c, String field, Object value) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static ConvertSite site;

    /** The site stand-in, shared by the tests, serving no update info until a test sets it. */
    public static ConvertSite site() throws Exception {
        // One site serves all tests and is started only once; its settings are reset on every
        // call.
        site = site != null ? site : ConvertSite.start();
        site.updateInfo = null;
        site.noHiddenFields = site.failDownloads = false;
        return site;
    }

    /** Starts main as a fresh process would, with the site's URLs (null for a site that is down). */
    public static Host start(ConvertSite site) throws Exception {
        // Waits until no request from an earlier test is still running, so a late reply cannot
        // land in this test's fresh statics.
        while (httpRunning()) {
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle(); // what the last test's requests still report
        // Clears each module's static state so main starts as in a new process, not on the
        // previous test's activity.
        for (Class<?> c : new Class<?>[]{main.class, starter.class, ruimcroja123.class, DownloadModule.class}) {
            set(c, "processBA", null);
            set(c, "mostCurrent", null);
        }
        set(main.class, "processGlobalsRun", false);
        set(main.class, "isFirst", true);
        set(ServiceHelper.StarterHelper.class, "started", false);
        Field paths = FileProvider.class.getDeclaredField("sCache"); // roots of the last test's data folder
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        Host h = new Host();
        BA.applicationContext = h.app;
        main.initializeProcessGlobals();
        // Port 9 on the local host stands for a site that is down.
        ConverterHelpers.convertPageUrl = site == null ? "http://127.0.0.1:9/page.html" : site.pageUrl();
        ConverterHelpers.dataDownloadUrl = site == null ? "http://127.0.0.1:9/update.txt" : site.updateUrl();
        h.controller = Robolectric.buildActivity(main.class).setup();
        h.activity = h.controller.get();
        // Start is over when an ad has shown or an offer finished the activity. The app folder
        // must also exist, or permission must have been denied twice so it never will be. No
        // request may still be running.
        h.until(() -> (main.mostCurrent._loadingtoast._firstadshown || h.activity.isFinishing())
                && (new java.io.File(File.getDirRootExternal(), main._appfoldername).isDirectory() || h.denials >= 2)
                && !httpRunning());
        return h;
    }

    /** Runs what is due on the main thread, the services started and stopped, and the storage permission. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records started services. Each one is built once, kept in services, and
        // sent a start command for every start.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            // Copied to a final local so the lambda can use it.
            Intent i = next;
            ServiceController<? extends Service> sc = services.computeIfAbsent(serviceClass(i),
                    k -> Robolectric.buildService(serviceClass(i), i).create());
            sc.startCommand(0, 0);
        }
        // Stopped services are destroyed and forgotten, so a later start builds a new one.
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> sc = services.remove(serviceClass(i));
            if (sc != null) {
                sc.destroy();
            }
        }
        // Taps OK on the app's explanation, as a user would, so that the permission request
        // follows.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && ConverterHelpers.storagePermissionMessage.equals(shadowOf((AlertDialog) d).getMessage())) {
                ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
        }
        ShadowActivity.PermissionsRequest r = activity == null ? null : shadowOf(activity).getLastRequestedPermission();
        // The last request stays returned until a new one comes; answered keeps it from being
        // answered twice.
        if (r != null && r != answered) {
            answered = r;
            // deniedRequests counts down the denials a test asked for. With 1, the first request
            // is denied and the second granted.
            boolean deny = deniedRequests > 0 || denials >= 2;
            if (deny) {
                deniedRequests = Math.max(0, deniedRequests - 1);
                denials++;
            } else {
                shadowOf(app).grantPermissions(r.requestedPermissions);
            }
            // The system shows its prompt again after one denial, and no more after the second.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(r.requestedPermissions[0], denials == 1);
            // -1 and 0 are Android's denied and granted results.
            activity.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{deny ? -1 : 0});
        }
        // Runs what the result handler posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a request of the app's is still on its way. */
    static boolean httpRunning() {
        // A request counts as running while any thread has a frame in httputils2service.
        return Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
                .anyMatch(e -> e.getClassName().startsWith(httputils2service.class.getName())));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(Intent i) {
        try {
            // Needs an explicit intent; getComponent() is null otherwise.
            return (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Plays the phone, advancing the clock, until the condition holds; fails after 30 s. */
    public void until(BooleanSupplier condition) throws Exception {
        // The 30 s limit is real time. Each round also moves the looper clock 50 ms so delayed
        // posts come due.
        for (long end = System.currentTimeMillis() + 30000; ; ) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Gives background threads, such as HTTP requests, time to progress.
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The next activity the app started, past the system's permission screen. */
    public Intent started() {
        Intent i;
        do {
            i = shadowOf(app).getNextStartedActivity();
        } while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
        return i;
    }

    /** Plays the phone until the app starts an activity, and returns its intent. */
    public Intent awaitStarted() throws Exception {
        Intent[] started = new Intent[1];
        // The array carries the result out of the lambda.
        until(() -> (started[0] = started()) != null);
        return started[0];
    }

    /** Runs the picker that main asked for and taps the file of that name. */
    public void pick(String name) throws Exception {
        // receiveResult matches the answer to main's request by this same intent.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        NormalFilePickActivity picker = Robolectric.buildActivity(NormalFilePickActivity.class, request).setup().get();
        // The picker's list is the first child of its content view.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) {
            // Every item with that name is tapped.
            if (name.equals(list.getItemAtPosition(i))) {
                shadowOf(list).performItemClick(i);
            }
        }
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** From another thread, presses the button of the modal dialog with that message once it shows. */
    public static void answerModal(String message, int button) {
        // Runs on its own thread because the caller is blocked in start() while the dialog
        // appears. It polls every 10 ms, 3000 times, about 30 s.
        new Thread(() -> {
            for (int i = 0; i < 3000; i++) {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                if (d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()))) {
                    // performClick must run on the main thread, so it is posted there.
                    BA.handler.post(() -> d.getButton(button).performClick());
                    return;
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }).start();
    }
}
