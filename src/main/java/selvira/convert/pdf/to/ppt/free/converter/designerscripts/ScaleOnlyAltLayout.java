package selvira.convert.pdf.to.ppt.free.converter.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

/**
 * Same as ScaleOnlyLayout: uniform scaling and no per-view positioning.
 */
public class ScaleOnlyAltLayout {

    /**
     * @param views View map in the layout (name -> ViewWrapperAndAnchor)
     * @param width Width of the container view.
     * @param height Height of the container view.
     * @param scale The normal (OS) scale factor. Useful to calculate actual size (1dip = 1px when scale factor = 1)
     */
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        // The rate must be set before scaleAll, since scaleAll uses it.
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
    }
}
