// Stand-in for the B4A JavaObject library: reflection on classes named with dots, and event proxies.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {
    private boolean isStatic;

    /** Finds a class, reading the last dots as nested-class separators where needed. */
    static Class<?> classFor(String name) throws ClassNotFoundException {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            int dot = name.lastIndexOf('.');
            if (dot < 0) {
                throw e;
            }
            return classFor(name.substring(0, dot) + "$" + name.substring(dot + 1));
        }
    }

    private Class<?> cls() {
        return isStatic ? (Class<?>) getObject() : getObject().getClass();
    }

    private Object target() {
        return isStatic ? null : getObject();
    }

    private static JavaObject wrap(Object o) {
        JavaObject jo = new JavaObject();
        jo.setObject(o);
        return jo;
    }

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(classFor(className));
        isStatic = true;
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        for (java.lang.reflect.Constructor<?> c : classFor(className).getConstructors()) {
            Object[] a = BA.fitArgs(c.getParameterTypes(), args == null ? new Object[0] : args);
            if (a != null) {
                setObject(c.newInstance(a));
                isStatic = false;
                return this;
            }
        }
        throw new NoSuchMethodException(className);
    }

    public void InitializeContext(BA ba) {
        setObject(ba.context);
        isStatic = false;
    }

    @Override
    public void setObject(Object o) {
        super.setObject(o);
        isStatic = false;
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        args = args == null ? new Object[0] : args;
        for (Class<?> c = cls(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Object[] a = m.getName().equals(name) ? BA.fitArgs(m.getParameterTypes(), args) : null;
                if (a != null) {
                    m.setAccessible(true);
                    return BA.invoke(m, target(), a);
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        return wrap(RunMethod(name, args));
    }

    public Object GetField(String name) throws Exception {
        for (Class<?> c = cls(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target());
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }

    public JavaObject GetFieldJO(String name) throws Exception {
        return wrap(GetField(name));
    }

    /** A proxy of the interface whose calls raise eventName_event(methodName, args), posted to the main thread when fromUI. */
    private static Object event(BA ba, String interfaceName, String eventName, Object defaultValue, boolean fromUI)
            throws ClassNotFoundException {
        Class<?> i = classFor(interfaceName);
        return Proxy.newProxyInstance(i.getClassLoader(), new Class<?>[]{i}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : eventName;
            }
            Object[] params = {method.getName(), args == null ? new Object[0] : args};
            if (fromUI) {
                ba.raiseEventFromUI(proxy, eventName + "_event", params);
                return defaultValue;
            }
            Object r = ba.raiseEvent2(proxy, false, eventName + "_event", false, params);
            return r != null ? r : defaultValue;
        });
    }

    public Object CreateEvent(BA ba, String interfaceName, String eventName, Object defaultValue) throws Exception {
        return event(ba, interfaceName, eventName, defaultValue, false);
    }

    public Object CreateEventFromUI(BA ba, String interfaceName, String eventName, Object defaultValue) throws Exception {
        return event(ba, interfaceName, eventName, defaultValue, true);
    }
}
