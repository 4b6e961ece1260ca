// Stand-in for the B4A runtime's File keywords over external storage, internal files and assets.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class File {
    public static String virtualAssetsFolder;
    private static final String ASSETS = "AssetsDir";

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }

    @SuppressWarnings("deprecation")
    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getPath();
    }

    public static String Combine(String dir, String name) {
        return new java.io.File(dir, name).getPath();
    }

    public static void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    public static List ListFiles(String dir) {
        String[] names = new java.io.File(dir).list();
        List l = new List();
        l.setObject(new ArrayList<>(Arrays.asList(names == null ? new String[0] : names)));
        return l;
    }

    public static long LastModified(String dir, String name) {
        return new java.io.File(dir, name).lastModified();
    }

    public static long Size(String dir, String name) {
        return new java.io.File(dir, name).length();
    }

    public static boolean Delete(String dir, String name) {
        return new java.io.File(dir, name).delete();
    }

    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(name)
                : new FileInputStream(new java.io.File(dir, name)));
        return w;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
        return w;
    }

    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
    }

    public static void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
        new java.io.File(dir2).mkdirs();
        try (OutputStream out = OpenOutput(dir2, name2, false).getObject()) {
            Copy2(OpenInput(dir1, name1).getObject(), out);
        }
    }

    /** Copies off the main thread, then raises Complete(success) with the returned token as sender. */
    public static Object CopyAsync(BA ba, String dir1, String name1, String dir2, String name2) {
        Object token = new Object();
        new Thread(() -> {
            boolean ok = true;
            try {
                Copy(dir1, name1, dir2, name2);
            } catch (IOException e) {
                ok = false;
            }
            ba.raiseEventFromUI(token, "complete", ok);
        }).start();
        return token;
    }
}
