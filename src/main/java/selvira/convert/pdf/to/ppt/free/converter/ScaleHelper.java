package selvira.convert.pdf.to.ppt.free.converter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/** The scale factor that sizes rows and the drawer with the screen, as the layouts' scripts do. */
public class ScaleHelper {
    public static double _scalefactor = 0;

    public static String _process_globals() throws Exception {
        _scalefactor = 0;
        return "";
    }

    public static String _initialize(BA _ba) throws Exception {
        double screen = Common.PerXToCurrent(100, _ba) + Common.PerYToCurrent(100, _ba);
        // The factor is 1 on a 320x430 dip screen. A 360x640 dip screen gives 1 + 0.3 × (1000/750
        // − 1) = 1.1.
        _scalefactor = 1 + 0.3 * (screen / (Common.DipToCurrent(320) + Common.DipToCurrent(430)) - 1);
        return "";
    }
}
