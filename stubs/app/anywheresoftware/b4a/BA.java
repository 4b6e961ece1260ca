// Stand-in for the B4A runtime's BA: subs raised by event name, resumable subs, activity results.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    private static final ArrayList<Object[]> waiting = new ArrayList<>();
    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final Object eventsTarget;
    public final SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    public Service service;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        final HashMap<Integer, IOnActivityResult> results = new HashMap<>();
    }

    public interface IterableList {
        Object Get(int index);
        int getSize();
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.eventsTarget = null;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        this.htSubs = processBA == null ? null : processBA.htSubs;
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext();
        }
    }

    public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.vg = parent.vg;
        this.processBA = parent.processBA == null ? parent : parent.processBA;
        this.eventsTarget = target;
        this.sharedProcessBA = parent.sharedProcessBA;
        this.htSubs = htSubs;
    }

    /** The object whose fields a layout binds: the class instance, else the activity. */
    public Object getTarget() {
        return eventsTarget != null ? eventsTarget : activity;
    }

    /** The activity to start others from: this BA's own, else the process's current one. */
    public Activity getActivity() {
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return activity != null ? activity : a == null ? null : a.activity;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing,
            Object... params) {
        event = event.toLowerCase(cul);
        params = params == null ? new Object[0] : params;
        if (resumeWaiting(event, sender, params)) {
            return null;
        }
        Method m = htSubs == null ? null : htSubs.get(event);
        // A missing sub gives null whatever throwErrorIfMissing says; B4A's raiseEvent2 throws for
        // a missing sub when that flag is true.
        if (m == null) {
            return null;
        }
        senderHolder.set(sender);
        Object[] args = fitArgs(m.getParameterTypes(), params);
        if (args == null) {
            throw new RuntimeException("Sub " + event + " does not take " + params.length + " such arguments");
        }
        return invoke(m, Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, args);
    }

    public void raiseEventFromUI(Object sender, String event, Object... params) {
        handler.post(() -> raiseEvent2(sender, true, event, false, params));
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
            boolean throwErrorIfMissing, Object[] params) {
        raiseEventFromUI(sender, event, params);
    }

    public static Object invoke(Method m, Object target, Object[] args) {
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Fits the arguments to the parameter types, numbers to any numeric primitive; null when they don't fit. */
    public static Object[] fitArgs(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return null;
        }
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Class<?> t = types[i];
            Object a = args[i];
            if (t.isPrimitive() && t != boolean.class && a instanceof Number) {
                Number n = (Number) a;
                a = t == int.class ? (Object) n.intValue() : t == long.class ? (Object) n.longValue()
                        : t == double.class ? (Object) n.doubleValue() : t == float.class ? (Object) n.floatValue()
                        : t == short.class ? (Object) n.shortValue() : (Object) n.byteValue();
            } else if (t == boolean.class ? !(a instanceof Boolean) : a != null && !t.isInstance(a)) {
                return null;
            }
            out[i] = a;
        }
        return out;
    }

    private static Object key(Object sender) {
        return sender instanceof ObjectWrapper ? ((ObjectWrapper<?>) sender).getObjectOrNull() : sender;
    }

    public static void waitFor(String event, BA ba, ResumableSub rs, Object sender) {
        synchronized (waiting) {
            waiting.add(new Object[]{event.toLowerCase(cul), key(sender), rs, ba});
        }
    }

    /** Resumes the sub that waits for this event from this sender; false when none waits. */
    public static boolean resumeWaiting(String event, Object sender, Object[] params) {
        Object[] w = null;
        synchronized (waiting) {
            for (Iterator<Object[]> it = waiting.iterator(); it.hasNext(); ) {
                Object[] x = it.next();
                if (x[0].equals(event) && x[1] == key(sender)) {
                    it.remove();
                    w = x;
                    break;
                }
            }
        }
        if (w == null) {
            return false;
        }
        resume((ResumableSub) w[2], (BA) w[3], params);
        return true;
    }

    public static void resume(ResumableSub rs, BA ba, Object[] params) {
        try {
            rs.resume(ba, params);
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /** The BA of a module class (its static processBA) or of a class instance. */
    public static BA of(Object component) {
        if (component instanceof B4AClass) {
            return ((B4AClass) component).getBA();
        }
        try {
            Field f = ((Class<?>) component).getField("processBA");
            return (BA) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        int code = sharedProcessBA.results.size() + 1;
        sharedProcessBA.results.put(code, callback);
        getActivity().startActivityForResult(intent, code);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult cb = sharedProcessBA.results.remove(requestCode);
        if (cb != null) {
            cb.ResultArrived(resultCode, data);
        }
    }

    public boolean runHook(String name, Object target, Object[] args) {
        return false;
    }

    /**
     * The body is empty in this stub, so allowDuringPause has no effect and events still reach a
     * paused activity's subs; B4A instead ignores events raised while the activity is paused
     * unless allowDuringPause is set.
     */
    public void setActivityPaused(boolean paused) {
    }

    public void setLastException(Exception e) {
        Log.w("B4A", e);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static long ObjectToLongNumber(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : (long) Double.parseDouble(String.valueOf(o));
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o).trim());
    }

    public static String NumberToString(double d) {
        return d == (long) d ? String.valueOf((long) d) : String.valueOf(d);
    }

    public static String NumberToString(long n) {
        return String.valueOf(n);
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public static String TypeToString(Object o, boolean b) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            try {
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }
}
