// Stand-in for the Phone library: device facts, email and browser intents, wake lock.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class Phone {
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static void SendBroadcastIntent(Intent intent) {
        BA.applicationContext.sendBroadcast(intent);
    }

    /**
     * Only To, Subject and Body exist here, so an intent from this stub never carries copies or
     * files, unlike the Phone library's Email, which also has CC, BCC and Attachments lists.
     */
    public static class Email {
        public final List To = new List();
        public String Subject = "";
        public String Body = "";

        public Email() {
            To.Initialize();
        }

        public Intent GetIntent() {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("message/rfc822");
            String[] to = new String[To.getSize()];
            for (int k = 0; k < to.length; k++) {
                to[k] = String.valueOf(To.Get(k));
            }
            i.putExtra(Intent.EXTRA_EMAIL, to);
            i.putExtra(Intent.EXTRA_SUBJECT, Subject);
            i.putExtra(Intent.EXTRA_TEXT, Body);
            return i;
        }
    }

    public static class PhoneIntents {
        public static Intent OpenBrowser(String uri) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        }
    }

    public static class PhoneWakeState {
        private PowerManager.WakeLock lock;

        public void PartialLock(BA ba) {
            if (lock == null) {
                lock = ((PowerManager) ba.context.getSystemService(Context.POWER_SERVICE))
                        .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "B4A:partial");
                lock.acquire();
            }
        }

        public void ReleasePartialLock() {
            if (lock != null) {
                lock.release();
                lock = null;
            }
        }
    }
}
