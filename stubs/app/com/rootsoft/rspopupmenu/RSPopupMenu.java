// Stand-in for the RSPopupMenu library: a PopupMenu raising eventName_menuitemclick.
package com.rootsoft.rspopupmenu;

import android.view.View;
import android.widget.PopupMenu;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class RSPopupMenu extends AbsObjectWrapper<PopupMenu> {
    public void Initialize(BA ba, String eventName, ViewWrapper<?> anchor) {
        View v = anchor.getObject();
        PopupMenu m = new PopupMenu(v.getContext(), v);
        m.setOnMenuItemClickListener(item -> {
            Object r = ba.raiseEvent(m, eventName + "_menuitemclick", item.getItemId());
            return r instanceof Boolean ? (Boolean) r : true;
        });
        setObject(m);
    }

    public void Show() {
        getObject().show();
    }
}
