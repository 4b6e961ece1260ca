// Stand-in for the B4A runtime's application keywords.
package anywheresoftware.b4a.keywords;

import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class B4AApplication {
    public static String getPackageName() {
        return BA.applicationContext.getPackageName();
    }

    public static String getLabelName() {
        return String.valueOf(BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()));
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode() throws Exception {
        PackageInfo p = BA.applicationContext.getPackageManager().getPackageInfo(getPackageName(), 0);
        return p.versionCode;
    }

    public static CanvasWrapper.BitmapWrapper getIcon() {
        CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
        w.setObject(BitmapFactory.decodeResource(BA.applicationContext.getResources(),
                BA.applicationContext.getApplicationInfo().icon));
        return w;
    }
}
