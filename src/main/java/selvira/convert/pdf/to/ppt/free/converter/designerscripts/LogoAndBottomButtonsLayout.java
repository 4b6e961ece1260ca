package selvira.convert.pdf.to.ppt.free.converter.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LogoAndBottomButtonsLayout {

    /**
     * @param views View map in the layout (name -> ViewWrapperAndAnchor)
     * @param width Width of the container view.
     * @param height Height of the container view.
     * @param scale The normal (OS) scale factor. Useful to calculate actual size (1dip = 1px when scale factor = 1)
     */
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        // Scaling must come first: every position below reads sizes that scaleAll has already
        // changed.
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
        // Centers the logo horizontally, e.g. width 720 and logo width 200 gives left 260.
        views.get("pnllogo").vw.setLeft((int) (0.5 * width - views.get("pnllogo").vw.getWidth() / 2));
        // Bottom margin: depends on screen size and orientation
        String bottomMargin;
        // Screens under 6 (as reported by getScreenSize) get a smaller bottom margin, and
        // landscape gets the smallest.
        if (LayoutBuilder.getScreenSize() < 6.0) {
            if (width * 1.0 > height * 1.0) {
                bottomMargin = BA.NumberToString(32.0 * scale);
            } else {
                bottomMargin = BA.NumberToString(50.0 * scale);
            }
        } else {
            bottomMargin = BA.NumberToString(90.0 * scale);
        }
        // Each button's bottom edge sits bottomMargin above the container bottom; with scale 2 in portrait
        // that is 100 px.
        views.get("qjcsky436").vw.setTop((int) (height * 1.0 - Double.parseDouble(bottomMargin) - views.get("qjcsky436").vw.getHeight()));
        views.get("mfuvjg724").vw.setTop((int) (height * 1.0 - Double.parseDouble(bottomMargin) - views.get("mfuvjg724").vw.getHeight()));
        // This view sits a further 20 dip higher than the other two.
        views.get("uoptjz664").vw.setTop((int) (height * 1.0 - Double.parseDouble(bottomMargin) - views.get("uoptjz664").vw.getHeight() - 20.0 * scale));
    }
}
