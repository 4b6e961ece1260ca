// Stand-in for the B4A runtime's cross-platform view wrapper.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private View view() {
        return (View) getObject();
    }

    private ViewGroup group() {
        return (ViewGroup) getObject();
    }

    private static B4XViewWrapper wrap(Object o) {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), o);
    }

    public int getWidth() {
        return ViewWrapper.dim(view(), 2);
    }

    public void setWidth(int width) {
        ViewWrapper.setDim(view(), 2, width);
    }

    public int getHeight() {
        return ViewWrapper.dim(view(), 3);
    }

    /**
     * The duration is ignored and the new layout is applied at once, whereas B4X animates the
     * change over that many milliseconds.
     */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        ViewWrapper.setLayout(view(), left, top, width, height);
    }

    public void setVisible(boolean visible) {
        view().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The duration is ignored and visibility switches at once, whereas B4X fades the view in or
     * out over that many milliseconds.
     */
    public void SetVisibleAnimated(int duration, boolean visible) {
        setVisible(visible);
    }

    public Object getTag() {
        return view().getTag();
    }

    public void setTag(Object tag) {
        view().setTag(tag);
    }

    public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setStroke(borderWidth, borderColor);
        d.setCornerRadius(cornerRadius);
        view().setBackground(d);
    }

    public void BringToFront() {
        view().bringToFront();
    }

    public B4XViewWrapper getParent() {
        return wrap(view().getParent());
    }

    public void RemoveViewFromParent() {
        if (view().getParent() != null) {
            ((ViewGroup) view().getParent()).removeView(view());
        }
    }

    public void AddView(View v, int left, int top, int width, int height) {
        group().addView(v, new BALayout.LayoutParams(left, top, width, height));
    }

    public B4XViewWrapper GetView(int index) {
        return wrap(group().getChildAt(index));
    }

    public int getNumberOfViews() {
        return group().getChildCount();
    }

    public void RemoveAllViews() {
        group().removeAllViews();
    }

    public void LoadLayout(String layout, BA ba) throws Exception {
        LayoutBuilder.loadLayout(group(), layout, ba);
    }

    public static class XUI {
        public static final int Color_White = 0xFFFFFFFF;

        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            return wrap(new BALayout(ba.context));
        }

        public static B4XFont CreateFont(Typeface typeface, float size) {
            B4XFont f = new B4XFont();
            f.typeface = typeface;
            f.size = size;
            return f;
        }
    }

    public static class B4XFont {
        public Typeface typeface;
        public float size;
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }
}
