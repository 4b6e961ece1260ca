/*
 * Renders BBCode-like text as a single bitmap. _designercreateview must run first: it wraps the
 * base and adds the ImageView at index 0 that _settext fetches later. _settext loads the asset
 * named by the first image tag and strips every bracketed tag. It then draws the image centred at
 * the top and each non-blank line centred below it in _parsedata.DefaultColor, and finally sizes
 * the ImageView to the bitmap.
 */
package selvira.convert.pdf.to.ppt.free.converter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A label of BBCode text: [img FileName="x" width=n/] draws an image from the assets and each line
 * of text follows it, centred, drawn into the ImageView that is the base's first child.
 */
public class bblabel {
    public BA ba;
    public B4XViewWrapper _mbase = null;
    public _bbcodeparsedata _parsedata = new _bbcodeparsedata();
    public boolean _disableresizeevent = false;

    public static class _bbcodeparsedata {
        public int DefaultColor = Colors.Black;
    }

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        ba = _ba;
        return "";
    }

    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
        _mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
        // Width and height of -1 make the ImageView fill the base until _settext resizes it to the
        // drawn bitmap.
        _mbase.AddView(new ImageView(((ViewGroup) _base).getContext()), 0, 0, -1, -1);
        return "";
    }

    public String _settext(String _text) throws Exception {
        Bitmap image = null;
        int imageWidth = 0;
        // Only the first image tag is used. Its attributes must appear in exactly this order and
        // spacing, and the width is in dip.
        Matcher m = Pattern.compile("\\[img FileName=\"([^\"]+)\" width=(\\d+)/\\]").matcher(_text);
        if (m.find()) {
            try (InputStream in = File.OpenInput(File.getDirAssets(), m.group(1)).getObject()) {
                image = BitmapFactory.decodeStream(in);
            }
            imageWidth = Common.DipToCurrent(Integer.parseInt(m.group(2)));
        }
        ArrayList<String> lines = new ArrayList<>();
        // All tags, including the image tag, are removed before splitting. Blank and
        // whitespace-only lines are dropped, so they take no row.
        for (String line : _text.replaceAll("\\[[^\\]]*\\]", "").split("\n")) {
            if (line.trim().length() > 0) {
                lines.add(line);
            }
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(_parsedata.DefaultColor);
        paint.setTextSize(Common.DipToCurrent(18));
        paint.setTextAlign(Paint.Align.CENTER);
        // createBitmap rejects a zero size, so width and height are kept at least 1, for example
        // when the base has not been laid out yet.
        int width = Math.max(1, _mbase.getWidth());
        int lineHeight = Common.DipToCurrent(28);
        // The height keeps the asset's aspect ratio: an asset of 400 by 300 drawn 200 px wide is
        // 200 * 300 / 400 = 150 px high.
        int imageHeight = image == null ? 0 : imageWidth * image.getHeight() / image.getWidth();
        // With that image, two lines and a density of 1, the height is 150 + 2 * 28 + 16 = 222 px.
        int height = Math.max(1, imageHeight + lineHeight * lines.size() + Common.DipToCurrent(16));
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        if (image != null) {
            canvas.drawBitmap(Bitmap.createScaledBitmap(image, imageWidth, imageHeight, true), (width - imageWidth) / 2f, 0, null);
        }
        for (int i = 0; i < lines.size(); i++) {
            // The y coordinate is the text baseline, so line i sits at the bottom of its row; in
            // that example the first line is at 150 + 28 = 178.
            canvas.drawText(lines.get(i), width / 2f, imageHeight + lineHeight * (i + 1), paint);
        }
        B4XViewWrapper iv = _mbase.GetView(0);
        ((ImageView) iv.getObject()).setImageBitmap(bmp);
        iv.SetLayoutAnimated(0, 0, 0, width, height);
        return "";
    }
}
