// Stand-in for the B4A runtime's Intent wrapper.
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public static final String ACTION_SEND = Intent.ACTION_SEND;

    public void Initialize(String action, String uri) {
        setObject(new Intent(action, uri == null || uri.length() == 0 ? null : Uri.parse(uri)));
    }

    public void PutExtra(String name, Object value) {
        Intent i = getObject();
        if (value instanceof String[]) {
            i.putExtra(name, (String[]) value);
        } else if (value instanceof Integer) {
            i.putExtra(name, (int) (Integer) value);
        } else if (value instanceof Boolean) {
            i.putExtra(name, (boolean) (Boolean) value);
        } else if (value instanceof Parcelable) {
            i.putExtra(name, (Parcelable) value);
        } else {
            i.putExtra(name, String.valueOf(value));
        }
    }

    public void SetComponent(String component) {
        getObject().setComponent(ComponentName.unflattenFromString(component));
    }

    /** Sets the MIME type and keeps the data already set. */
    public void SetType(String type) {
        getObject().setDataAndType(getObject().getData(), type);
    }

    public void setFlags(int flags) {
        getObject().setFlags(flags);
    }

    public void WrapAsIntentChooser(String title) {
        setObject(Intent.createChooser(getObject(), title));
    }
}
