// Stand-in for the TastyToast library: plain toasts (text toasts have no view to colour on API 30+).
package tastytoastwrapper;

import android.widget.Toast;

import anywheresoftware.b4a.BA;

public class tastytoastWrapper {
    public void Initialize(BA ba) {
    }

    public void showSuccessToast(String text) {
        Toast.makeText(BA.applicationContext, text, Toast.LENGTH_LONG).show();
    }

    public void showErrorToast(String text) {
        Toast.makeText(BA.applicationContext, text, Toast.LENGTH_LONG).show();
    }
}
