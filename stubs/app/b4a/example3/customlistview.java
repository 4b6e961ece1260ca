// Stand-in for the xCustomListView class: panels stacked in a ScrollView, with item click and visible-range events.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class customlistview {
    private BA ba;
    private String eventName;
    private ViewGroup base;
    private ScrollView sv;
    private BALayout items;
    private final ArrayList<View> panels = new ArrayList<>();
    private final ArrayList<Object> values = new ArrayList<>();
    private int lastFirst = -1;
    private int lastLast = -1;
    private boolean checkPosted;

    /**
     * The callback argument is ignored here, unlike xCustomListView, which keeps it as the module
     * whose subs receive its events.
     */
    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        return "";
    }

    /**
     * The label and props arguments are ignored here, so designer settings for the list have no
     * effect.
     */
    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        this.base = (ViewGroup) base;
        sv = new ScrollView(this.base.getContext());
        items = new BALayout(this.base.getContext());
        sv.addView(items, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.base.addView(sv, new BALayout.LayoutParams(0, 0, -1, -1));
        sv.setOnScrollChangeListener((v, x, y, oldX, oldY) -> checkVisibleRange());
        return "";
    }

    public B4XViewWrapper _asview() {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
    }

    public void _add(B4XViewWrapper panel, Object value) {
        View v = (View) panel.getObject();
        View prev = panels.isEmpty() ? null : panels.get(panels.size() - 1);
        int top = prev == null ? 0 : ViewWrapper.dim(prev, 1) + ViewWrapper.dim(prev, 3);
        items.addView(v, new BALayout.LayoutParams(0, top, ViewWrapper.dim(v, 2), ViewWrapper.dim(v, 3)));
        panels.add(v);
        values.add(value);
        v.setOnClickListener(x -> {
            int i = panels.indexOf(x);
            ba.raiseEvent(this, eventName + "_itemclick", i, values.get(i));
        });
        if (!checkPosted) {
            checkPosted = true;
            BA.handler.post(() -> {
                checkPosted = false;
                checkVisibleRange();
            });
        }
    }

    public void _clear() {
        items.removeAllViews();
        panels.clear();
        values.clear();
        lastFirst = -1;
        lastLast = -1;
        sv.scrollTo(0, 0);
    }

    public int _getsize() {
        return panels.size();
    }

    public B4XViewWrapper _getpanel(int index) {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), panels.get(index));
    }

    public Object _getvalue(int index) {
        return values.get(index);
    }

    public void _jumptoitem(int index) {
        sv.scrollTo(0, ViewWrapper.dim(panels.get(index), 1));
        checkVisibleRange();
    }

    // Items are stacked in order: first is the first not wholly above the viewport, last the last starting in it.
    private void checkVisibleRange() {
        int n = panels.size();
        if (n == 0) {
            return;
        }
        int y = sv.getScrollY();
        int h = sv.isLaidOut() ? sv.getHeight() : ViewWrapper.dim(base, 3);
        int first = 0;
        int last = -1;
        for (int i = 0; i < n; i++) {
            int top = ViewWrapper.dim(panels.get(i), 1);
            if (top + ViewWrapper.dim(panels.get(i), 3) <= y) {
                first = i + 1;
            }
            if (top < y + h) {
                last = i;
            }
        }
        first = Math.min(first, n - 1);
        last = Math.max(last, first);
        if (first != lastFirst || last != lastLast) {
            lastFirst = first;
            lastLast = last;
            ba.raiseEvent(this, eventName + "_visiblerangechanged", first, last);
        }
    }
}
