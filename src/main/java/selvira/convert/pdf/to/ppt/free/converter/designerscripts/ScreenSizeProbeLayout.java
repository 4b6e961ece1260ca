package selvira.convert.pdf.to.ppt.free.converter.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

/**
 * Scales the views and then computes the same margin branches as the other layouts, discarding
 * every result.
 */
public class ScreenSizeProbeLayout {

    /**
     * @param views View map in the layout (name -> ViewWrapperAndAnchor)
     * @param width Width of the container view.
     * @param height Height of the container view.
     * @param scale The normal (OS) scale factor. Useful to calculate actual size (1dip = 1px when scale factor = 1)
     */
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
        // The computed margin is not used by this layout
        if (LayoutBuilder.getScreenSize() < 6.0) {
            if (width * 1.0 > height * 1.0) {
                BA.NumberToString(32.0 * scale);
            } else {
                BA.NumberToString(50.0 * scale);
            }
        } else {
            BA.NumberToString(90.0 * scale);
        }
    }
}
