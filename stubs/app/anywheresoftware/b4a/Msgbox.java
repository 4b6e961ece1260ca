// Stand-in for the B4A runtime's modal dialogs: the main thread's messages run until the dialog ends.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
    public static boolean isDismissing;
    private static AlertDialog showing;

    /** Shows the dialog and returns once it is dismissed. */
    public static void showModal(AlertDialog dialog) {
        boolean[] done = {false};
        dialog.setOnDismissListener(d -> done[0] = true);
        showing = dialog;
        dialog.show();
        try {
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            MessageQueue queue = Looper.myQueue();
            while (!done[0]) {
                Message m = (Message) next.invoke(queue);
                if (m == null) {
                    break;
                }
                m.getTarget().dispatchMessage(m);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        showing = null;
    }

    public static void dismiss(boolean all) {
        if (showing != null) {
            showing.dismiss();
        }
    }
}
