// Stand-in for the B4A runtime's typefaces; the icon font is a plain stand-in: the default typeface.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

public class TypefaceWrapper {
    public static final Typeface DEFAULT = Typeface.DEFAULT;

    /**
     * Returns the default typeface in this stub, unlike B4A, where FONTAWESOME is the Font Awesome
     * icon font.
     */
    public static Typeface getFONTAWESOME() {
        return Typeface.DEFAULT;
    }
}
