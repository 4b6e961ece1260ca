/*
 * Builds a two-panel drawer inside a parent view: a centre panel the size of the parent, and a
 * white left panel of the given width laid over it. _setleftopen moves the left panel on or off
 * screen and keeps _leftopen in step with its position.
 */
package selvira.convert.pdf.to.ppt.free.converter;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

/** A centre panel filling the parent and a left panel that slides over it. */
public class slidingmenu {
    public PanelWrapper _center = null;
    public PanelWrapper _left = null;
    public boolean _leftopen = false;

    private static PanelWrapper panel(BA _ba, B4XViewWrapper _parent, int _width, int _height) {
        // Each panel is a new layout added at the parent's top-left corner with the given size.
        PanelWrapper p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), new BALayout(_ba.context));
        _parent.AddView(p.getObject(), 0, 0, _width, _height);
        return p;
    }

    public String _initialize(BA _ba, Object _callback, String _eventname, B4XViewWrapper _parent, int _width) throws Exception {
        _center = panel(_ba, _parent, _parent.getWidth(), _parent.getHeight());
        // The left panel is added after the centre panel, so it is drawn above it.
        _left = panel(_ba, _parent, _width, _parent.getHeight());
        _left.setColor(Colors.White);
        _left.setElevation(8 * BALayout.getDeviceScale());
        // Starting closed puts the left panel at minus its width, just off the left edge.
        _setleftopen(false);
        return "";
    }

    public PanelWrapper _getcenterpanel() throws Exception {
        return _center;
    }

    public PanelWrapper _getleftpanel() throws Exception {
        return _left;
    }

    public boolean _getleftopen() throws Exception {
        return _leftopen;
    }

    public String _setleftopen(boolean _open) throws Exception {
        _leftopen = _open;
        // Open sets left to 0 and closed sets it to minus the width, for example -300 for a 300 px
        // drawer. bringToFront keeps the panel above views added to the parent later.
        _left.setLeft(_open ? 0 : -_left.getWidth());
        ((ViewGroup) _left.getObject()).bringToFront();
        return "";
    }
}
