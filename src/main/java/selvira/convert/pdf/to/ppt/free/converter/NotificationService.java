package selvira.convert.pdf.to.ppt.free.converter;

/** A service that main stops when it resets; it holds no process globals of its own. */
public class NotificationService extends android.app.Service {
    public static Class<?> getObject() {
        return NotificationService.class;
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    @Override
    public android.os.IBinder onBind(android.content.Intent intent) {
        return null;
    }
}
