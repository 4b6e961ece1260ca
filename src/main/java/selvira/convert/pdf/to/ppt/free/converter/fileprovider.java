/*
 * Shares files from a shared folder in internal storage through the app's FileProvider, whose
 * authority is the package name plus .provider. _initialize must run first to set and create the
 * folder.
 */
package selvira.convert.pdf.to.ppt.free.converter;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.streams.File;

/** Hands files of the shared folder to other apps as content URIs of the manifest's FileProvider. */
public class fileprovider {
    public String _sharedfolder = "";

    public String _initialize(BA _ba) throws Exception {
        _sharedfolder = File.Combine(File.getDirInternal(), "shared");
        File.MakeDir(File.getDirInternal(), "shared");
        return "";
    }

    public Object _getfileuri(String _filename) throws Exception {
        // The file name is resolved under _sharedfolder, so the file must be placed there before
        // the provider can map it.
        return FileProvider.getUriForFile(BA.applicationContext, BA.applicationContext.getPackageName() + ".provider",
                new java.io.File(_sharedfolder, _filename));
    }

    public String _setfileuri(IntentWrapper _in, String _filename) throws Exception {
        _in.getObject().setData((Uri) _getfileuri(_filename));
        // setFlags replaces any flags already on the intent with read access to the URI.
        _in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return "";
    }
}
