// Stand-in for the B4A runtime's cross-platform canvas: draws into a bitmap the size of its view.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import anywheresoftware.b4a.BA;

public class B4XCanvas {
    private Bitmap bitmap;
    private Canvas canvas;
    private B4XRect target;

    public static class B4XRect {
        public float left, top, right, bottom;

        public float getCenterX() {
            return (left + right) / 2;
        }

        public float getTop() {
            return top;
        }

        public float getHeight() {
            return bottom - top;
        }
    }

    /**
     * Unlike B4X, where the canvas draws on the view passed here, this stub takes only the view's
     * size and draws into a private bitmap that is never shown on the view; the drawing becomes
     * visible only through the copy that CreateBitmap returns.
     */
    public void Initialize(B4XViewWrapper view) {
        bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        target = new B4XRect();
        target.right = bitmap.getWidth();
        target.bottom = bitmap.getHeight();
    }

    public B4XRect getTargetRect() {
        return target;
    }

    private static Paint paint(B4XViewWrapper.B4XFont font) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(font.typeface);
        p.setTextSize(font.size * BA.applicationContext.getResources().getDisplayMetrics().scaledDensity);
        return p;
    }

    public B4XRect MeasureText(String text, B4XViewWrapper.B4XFont font) {
        Rect r = new Rect();
        paint(font).getTextBounds(text, 0, text.length(), r);
        B4XRect b = new B4XRect();
        b.left = r.left;
        b.top = r.top;
        b.right = r.right;
        b.bottom = r.bottom;
        return b;
    }

    public void DrawText(BA ba, String text, float x, float y, B4XViewWrapper.B4XFont font, int color, Paint.Align align) {
        Paint p = paint(font);
        p.setColor(color);
        p.setTextAlign(align);
        canvas.drawText(text, x, y, p);
    }

    public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
        B4XViewWrapper.B4XBitmapWrapper b = new B4XViewWrapper.B4XBitmapWrapper();
        b.setObject(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        return b;
    }

    public void Release() {
        canvas = null;
    }
}
