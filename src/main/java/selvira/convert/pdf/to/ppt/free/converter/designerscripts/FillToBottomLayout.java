package selvira.convert.pdf.to.ppt.free.converter.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class FillToBottomLayout {

    /**
     * @param views View map in the layout (name -> ViewWrapperAndAnchor)
     * @param width Width of the container view.
     * @param height Height of the container view.
     * @param scale The normal (OS) scale factor. Useful to calculate actual size (1dip = 1px when scale factor = 1)
     */
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        // Scaling runs before the height calculation, so the view's top already reflects the
        // scaled layout.
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
        // Bottom margin: depends on screen size and orientation
        String bottomMargin;
        // The margin is 32 dip in small landscape, 50 dip in small portrait and 90 dip on larger
        // screens.
        if (LayoutBuilder.getScreenSize() < 6.0) {
            if (width * 1.0 > height * 1.0) {
                bottomMargin = BA.NumberToString(32.0 * scale);
            } else {
                bottomMargin = BA.NumberToString(50.0 * scale);
            }
        } else {
            bottomMargin = BA.NumberToString(90.0 * scale);
        }
        // Stretches the view down to bottomMargin above the bottom; e.g. height 1280, top 200 and bottomMargin 100
        // give 980. A negative result is possible if top is below that line.
        views.get("eurwkh97").vw.setHeight((int) (height * 1.0 - views.get("eurwkh97").vw.getTop() - Double.parseDouble(bottomMargin)));
    }
}
