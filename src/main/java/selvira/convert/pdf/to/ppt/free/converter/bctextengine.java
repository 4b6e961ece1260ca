package selvira.convert.pdf.to.ppt.free.converter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/** The text engine of the BBCode labels; bblabel draws with it on the engine's panel. */
public class bctextengine {
    public BA ba;
    public B4XViewWrapper _parent = null;

    /**
     * Only stores ba and the parent panel; nothing is drawn here.
     */
    public String _initialize(BA _ba, B4XViewWrapper _parent) throws Exception {
        ba = _ba;
        this._parent = _parent;
        return "";
    }
}
