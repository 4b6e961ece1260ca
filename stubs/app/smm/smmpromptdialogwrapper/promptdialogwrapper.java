// Stand-in for the PromptDialog wrapper library: a simple AlertDialog raising eventName_promptclick.
package smm.smmpromptdialogwrapper;

import android.app.AlertDialog;
import android.content.Context;

import anywheresoftware.b4a.BA;

public class promptdialogwrapper {
    private BA ba;
    private String eventName;
    private String title;
    private String text;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
    }

    public int getDIALOG_TYPE_INFO() {
        return 0;
    }

    /**
     * The type is ignored here, so every prompt is a plain AlertDialog, while the library's
     * PromptDialog styles its look by type.
     */
    public void setDialogType(int type) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAnimationEnable(boolean enable) {
    }

    public void setContentText(String text) {
        this.text = text;
    }

    public void Show(String positiveText, String negativeText) {
        Context c = ba.getActivity() != null ? ba.getActivity() : ba.context;
        AlertDialog.Builder b = new AlertDialog.Builder(c).setTitle(title).setMessage(text);
        if (!positiveText.isEmpty()) {
            b.setPositiveButton(positiveText, (d, w) -> ba.raiseEvent(this, eventName + "_promptclick"));
        }
        if (!negativeText.isEmpty()) {
            b.setNegativeButton(negativeText, null);
        }
        b.show();
    }
}
