// Stand-in for the B4A runtime's view wrapper: position and size in pixels, visibility, tag and Click.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** Wires the view's events to the subs named eventName_xxx. */
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        // Only Click is wired here, so this stub never raises LongClick, which B4A views also
        // raise.
        if (ba.subExists(eventName + "_click")) {
            getObject().setOnClickListener(v -> ba.raiseEvent(getObject(), eventName + "_click"));
        }
    }

    /** Left (0), top (1), width (2) or height (3) of a view, from its layout parameters. */
    public static int dim(View v, int i) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (i < 2) {
            return p instanceof AbsoluteLayout.LayoutParams ? i == 0 ? ((AbsoluteLayout.LayoutParams) p).x
                    : ((AbsoluteLayout.LayoutParams) p).y : i == 0 ? v.getLeft() : v.getTop();
        }
        int s = p == null ? -1 : i == 2 ? p.width : p.height;
        int m = i == 2 ? v.getWidth() : v.getHeight();
        if (s >= 0 || m > 0 || !(v.getParent() instanceof View)) {
            return s >= 0 ? s : m;
        }
        return dim((View) v.getParent(), i) - dim(v, i - 2);
    }

    public static void setDim(View v, int i, int value) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        p = p != null ? p : new BALayout.LayoutParams(0, 0, 0, 0);
        if (i < 2 && p instanceof AbsoluteLayout.LayoutParams) {
            if (i == 0) {
                ((AbsoluteLayout.LayoutParams) p).x = value;
            } else {
                ((AbsoluteLayout.LayoutParams) p).y = value;
            }
        } else if (i == 2) {
            p.width = value;
        } else if (i == 3) {
            p.height = value;
        }
        v.setLayoutParams(p);
    }

    /**
     * The duration is ignored and the layout is set at once, whereas B4A animates the change over
     * that many milliseconds.
     */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        setLayout(getObject(), left, top, width, height);
    }

    public static void setLayout(View v, int... dims) {
        for (int i = 0; i < 4; i++) {
            setDim(v, i, dims[i]);
        }
    }

    public int getLeft() {
        return dim(getObject(), 0);
    }

    public void setLeft(int left) {
        setDim(getObject(), 0, left);
    }

    public int getTop() {
        return dim(getObject(), 1);
    }

    public void setTop(int top) {
        setDim(getObject(), 1, top);
    }

    public int getWidth() {
        return dim(getObject(), 2);
    }

    public void setWidth(int width) {
        setDim(getObject(), 2, width);
    }

    public int getHeight() {
        return dim(getObject(), 3);
    }

    public void setHeight(int height) {
        setDim(getObject(), 3, height);
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setBackground(Drawable drawable) {
        getObject().setBackground(drawable);
    }
}
