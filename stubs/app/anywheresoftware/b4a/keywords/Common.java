// Stand-in for the B4A runtime's keywords: sizes, dialogs, services, delayed calls and resumable subs.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Random;

public class Common {
    public static final Object Null = null;
    public static final boolean True = true;
    public static final boolean False = false;
    public static final String CRLF = "\n";
    /**
     * Fixed at 1 and not read from the display, unlike B4A's Density, which gives the device
     * scale, such as 2 on a 320 dpi screen.
     */
    public static float Density = 1;
    public static final File File = null;
    public static final Colors Colors = null;
    private static final Random random = new Random();
    private static ProgressDialog progressDialog;

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static class LayoutValues {
        public int Width;
        public int Height;
        public float Scale;

        public double getApproximateScreenSize() {
            return Math.sqrt((double) Width * Width + (double) Height * Height) / (160 * Scale);
        }
    }

    static DisplayMetrics metrics() {
        return BA.applicationContext.getResources().getDisplayMetrics();
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * BALayout.getDeviceScale());
    }

    private static int size(BA ba, boolean x) {
        View v = ba.vg;
        int s = v == null ? 0 : x ? v.getWidth() : v.getHeight();
        return s > 0 ? s : x ? metrics().widthPixels : metrics().heightPixels;
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (size(ba, true) * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (size(ba, false) * percent / 100);
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        LayoutValues lv = new LayoutValues();
        lv.Width = metrics().widthPixels;
        lv.Height = metrics().heightPixels;
        lv.Scale = metrics().density;
        return lv;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static String SmartStringFormatter(String format, Object o) {
        // The format argument is ignored and the value goes through String.valueOf, so a double 1
        // prints as "1.0", unlike B4A, which applies the format and prints whole numbers without a
        // fraction.
        return String.valueOf(o);
    }

    public static String NumberFormat(double number, int minInt, int maxFrac) {
        return NumberFormat2(number, minInt, maxFrac, 0, true);
    }

    public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
        NumberFormat f = NumberFormat.getInstance(BA.cul);
        f.setMinimumIntegerDigits(minInt);
        f.setMaximumFractionDigits(maxFrac);
        f.setMinimumFractionDigits(minFrac);
        f.setGroupingUsed(grouping);
        return f.format(number);
    }

    public static List ArrayToList(Object[] items) {
        List l = new List();
        l.setObject(new java.util.ArrayList<>(Arrays.asList(items)));
        return l;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height,
            boolean keepAspectRatio) throws java.io.IOException {
        Bitmap b;
        try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
            b = BitmapFactory.decodeStream(in);
        }
        if (keepAspectRatio) {
            float r = Math.min((float) width / b.getWidth(), (float) height / b.getHeight());
            width = Math.round(b.getWidth() * r);
            height = Math.round(b.getHeight() * r);
        }
        CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
        w.setObject(Bitmap.createScaledBitmap(b, Math.max(1, width), Math.max(1, height), true));
        return w;
    }

    private static Context context(BA ba) {
        Context c = ba.getActivity();
        return c != null ? c : ba.context;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        progressDialog = ProgressDialog.show(context(ba), "", text, true, true);
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private static AlertDialog.Builder dialog(BA ba, CharSequence message, CharSequence title) {
        return new AlertDialog.Builder(context(ba)).setMessage(message).setTitle(title);
    }

    private static void buttons(AlertDialog.Builder b, String positive, String cancel, String negative,
            android.content.DialogInterface.OnClickListener l) {
        if (positive.length() > 0) {
            b.setPositiveButton(positive, l);
        }
        if (cancel.length() > 0) {
            b.setNeutralButton(cancel, l);
        }
        if (negative.length() > 0) {
            b.setNegativeButton(negative, l);
        }
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox2(message, title, "OK", "", "", null, ba);
    }

    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, Bitmap icon, BA ba) {
        // The icon argument is never used here, unlike B4A's Msgbox2, which shows it in the
        // dialog's title.
        int[] result = {-3};
        AlertDialog.Builder b = dialog(ba, message, title);
        buttons(b, positive, cancel, negative, (d, which) -> result[0] = which);
        Msgbox.showModal(b.create());
        return result[0];
    }

    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
        AlertDialog.Builder b = dialog(ba, message, title).setCancelable(cancelable);
        if (icon != null && icon.IsInitialized()) {
            b.setIcon(new BitmapDrawable(ba.context.getResources(), icon.getObject()));
        }
        buttons(b, positive, cancel, negative, (d, which) -> ba.raiseEvent(null, "msgbox_result", which));
        return b.show();
    }

    private static Intent intent(BA ba, Object component) {
        return component instanceof Intent ? (Intent) component : new Intent(ba.context, (Class<?>) component);
    }

    public static void StartActivity(BA ba, Object activity) {
        Context c = context(ba);
        Intent i = intent(ba, activity);
        if (!(c instanceof android.app.Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(i);
    }

    public static void StartService(BA ba, Object service) {
        ba.context.startService(intent(ba, service));
    }

    public static void StopService(BA ba, Object service) {
        ba.context.stopService(intent(ba, service));
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        CallSubDelayed3x(ba, component, sub);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        CallSubDelayed3x(ba, component, sub, arg);
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        CallSubDelayed3x(ba, component, sub, arg1, arg2);
    }

    /** Posts the call; a service that is not running is started first and the call waits for it. */
    private static void CallSubDelayed3x(BA ba, Object component, String sub, Object... args) {
        if (component instanceof Class && Service.class.isAssignableFrom((Class<?>) component)) {
            BA target = BA.of(component);
            if (target == null || target.service == null) {
                StartService(ba, component);
            }
        }
        BA.handler.post(new Runnable() {
            @Override
            public void run() {
                BA target = BA.of(component);
                if (target == null || component instanceof Class && Service.class.isAssignableFrom((Class<?>) component)
                        && target.service == null) {
                    BA.handler.postDelayed(this, 10);
                } else {
                    target.raiseEvent(null, sub, args);
                }
            }
        });
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        return BA.of(component).raiseEvent(null, sub, arg1, arg2);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        BA.waitFor(event, ba, rs, sender);
    }

    public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
        BA.handler.postDelayed(() -> BA.resume(rs, ba, null), ms);
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        BA.handler.post(() -> BA.resumeWaiting("complete", rs, new Object[]{value}));
    }
}
