// Stand-in for the B4A runtime's layout loader: inflates res/layout, binds views to fields, wires events, runs the designer script.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    private static DisplayMetrics metrics() {
        return BA.applicationContext.getResources().getDisplayMetrics();
    }

    /** Scales left, top, width, height and text size by 1 + rate * ((100%x + 100%y) / (320dip + 430dip) - 1). */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics m = metrics();
        double f = 1 + scaleRate * ((m.widthPixels + m.heightPixels) / (750 * m.density) - 1);
        for (ViewWrapperAndAnchor a : views.values()) {
            View v = a.vw.getObject();
            for (int i = 0; i < 4; i++) {
                int d = ViewWrapper.dim(v, i);
                if (i < 2 || v.getLayoutParams().width >= 0 && i == 2 || v.getLayoutParams().height >= 0 && i == 3) {
                    ViewWrapper.setDim(v, i, (int) Math.round(d * f));
                }
            }
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * f));
            }
        }
    }

    /** The screen's diagonal in inches. */
    public static double getScreenSize() {
        DisplayMetrics m = metrics();
        return Math.sqrt(Math.pow(m.widthPixels, 2) + Math.pow(m.heightPixels, 2)) / (160 * m.density);
    }

    private static void collect(ViewGroup g, ArrayList<View> out) {
        for (int i = 0; i < g.getChildCount(); i++) {
            out.add(g.getChildAt(i));
            if (g.getChildAt(i) instanceof ViewGroup) {
                collect((ViewGroup) g.getChildAt(i), out);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void loadLayout(ViewGroup parent, String name, BA ba) throws Exception {
        Context c = ba.context;
        // Inflates an Android XML layout resource found by name, unlike B4A, which reads a .bal
        // layout file from the assets.
        ViewGroup root = (ViewGroup) LayoutInflater.from(c)
                .inflate(c.getResources().getIdentifier(name, "layout", c.getPackageName()), null);
        ArrayList<View> all = new ArrayList<>();
        collect(root, all);
        while (root.getChildCount() > 0) {
            View v = root.getChildAt(0);
            root.removeViewAt(0);
            parent.addView(v);
        }
        Object target = ba.getTarget();
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (View v : all) {
            String key = v.getId() == View.NO_ID ? "view" + views.size() : c.getResources().getResourceEntryName(v.getId());
            Field f = null;
            try {
                f = target.getClass().getField("_" + key);
            } catch (NoSuchFieldException e) {
                // a view that the code does not bind
            }
            if (v.getTag() instanceof String && ((String) v.getTag()).contains(".")) {
                Class<?> cls = Class.forName((String) v.getTag());
                BALayout base = new BALayout(c);
                ViewGroup p = (ViewGroup) v.getParent();
                int index = p.indexOfChild(v);
                p.removeViewAt(index);
                p.addView(base, index, v.getLayoutParams());
                Object custom = cls.getConstructor().newInstance();
                cls.getMethod("_initialize", BA.class, Object.class, String.class).invoke(custom, ba, target, key);
                LabelWrapper label = new LabelWrapper();
                label.setObject(new TextView(c));
                // The custom view gets an empty property map and a blank label, unlike B4A, which
                // passes the designer's properties and the text settings made there.
                Map props = new Map();
                props.Initialize();
                cls.getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class)
                        .invoke(custom, base, label, props);
                v = base;
                if (f != null) {
                    f.set(target, custom);
                }
            } else if (f != null && ObjectWrapper.class.isAssignableFrom(f.getType())) {
                ObjectWrapper w = (ObjectWrapper) f.getType().getConstructor().newInstance();
                w.setObject(v);
                if (w instanceof ViewWrapper) {
                    ((ViewWrapper<?>) w).innerInitialize(ba, key, false);
                }
                f.set(target, w);
            }
            ViewWrapperAndAnchor a = new ViewWrapperAndAnchor();
            a.vw = (ViewWrapper<?>) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), v);
            views.put(key, a);
        }
        Class.forName(c.getPackageName() + ".designerscripts." + root.getTag())
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, ViewWrapper.dim(parent, 2), ViewWrapper.dim(parent, 3), metrics().density);
    }
}
