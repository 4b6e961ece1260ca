/*
 * Android service that sets up process-wide state when it is created. The first creation in a
 * process builds processBA, runs main.initializeProcessGlobals and loads the subs. Raising
 * service_create then initializes _provider, so its shared folder exists for the open and share
 * code that uses it.
 */
package selvira.convert.pdf.to.ppt.free.converter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * The starter service: created before the activity's events run, it sets up the file provider
 * that open and share use.
 */
public class starter extends android.app.Service {
    static starter mostCurrent;
    public static BA processBA;
    public static fileprovider _provider = null;

    public static Class<?> getObject() {
        return starter.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The null check keeps a re-created service from rebuilding processBA and running the
        // process globals setup again.
        if (processBA == null) {
            processBA = new BA(this, null, null, "selvira.convert.pdf.to.ppt.free.converter", "selvira.convert.pdf.to.ppt.free.converter.starter");
            main.initializeProcessGlobals();
            processBA.loadHtSubs(this.getClass());
        }
        processBA.service = this;
        BA.LogInfo("*** Service (starter) Create ***");
        // service_create is raised only after processBA.service is set, so _service_create runs
        // with the service attached.
        processBA.raiseEvent(null, "service_create");
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        processBA.service = null;
        mostCurrent = null;
    }

    @Override
    public android.os.IBinder onBind(android.content.Intent intent) {
        return null;
    }

    public static String _process_globals() throws Exception {
        _provider = new fileprovider();
        return "";
    }

    public static String _service_create() throws Exception {
        _provider._initialize(processBA);
        return "";
    }
}
