/*
 * Asks for a second back press before closing the activity. The first press shows a toast in the
 * chosen font, and a second press within 2000 ms of it finishes the activity.
 */
package selvira.convert.pdf.to.ppt.free.converter;

import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.widget.Toast;

import anywheresoftware.b4a.BA;

/** The back key's exit confirmation: a second press within two seconds closes the app. */
public class toasthelper {
    public BA ba;
    public String _fontname = "";
    /**
     * -1 means there was no earlier press; uptimeMillis is never negative, so any real press
     * replaces it.
     */
    public long _lastpress = -1;

    public String _initialize(BA _ba, String _font) throws Exception {
        ba = _ba;
        _fontname = _font;
        return "";
    }

    public String _showexitconfirmation() throws Exception {
        long now = SystemClock.uptimeMillis();
        // For example, presses at 1000 and 2500 ms are 1500 apart, so the activity finishes. A
        // press at 4000 after one at 1000 is 3000 apart, so it shows the toast again and becomes
        // the new first press.
        if (_lastpress >= 0 && now - _lastpress < 2000) {
            ba.getActivity().finish();
            return "";
        }
        _lastpress = now;
        SpannableString text = new SpannableString(ConverterHelpers.pressBackMessage);
        // The span covers the whole message, so all of it uses _fontname.
        text.setSpan(new TypefaceSpan(Typeface.create(_fontname, Typeface.NORMAL)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Toast.makeText(BA.applicationContext, text, Toast.LENGTH_SHORT).show();
        return "";
    }
}
