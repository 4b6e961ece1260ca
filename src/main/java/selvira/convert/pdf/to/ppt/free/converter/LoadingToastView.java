/*
 * Shows a full-size overlay panel with an image and a loading message over a parent view, then
 * hides it after a fixed delay. `_initialize` builds the panel, adds it to the given parent, loads
 * a layout, colours it, hides it and detaches the first child of `_bb1_toastloading`'s base view
 * for reuse. `_showtoastloading` starts a resumable sub that refills the label, moves that child
 * view onto the panel and shows it. It then bumps a shared counter, sleeps and hides the panel
 * only if no later show happened. `_initialize` must run before any show, since the show path
 * reads the panel's parent.
 */
package selvira.convert.pdf.to.ppt.free.converter;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class LoadingToastView extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built once per instance, while the static `htSubs` map is loaded on the first
        // instance and then shared by all later ones.
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "selvira.convert.pdf.to.ppt.free.converter.fekvpjrjr227");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run `_class_globals`, which resets every field below to its default, so
        // re-initializing discards the previous panel references.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", selvira.convert.pdf.to.ppt.free.converter.LoadingToastView.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnl_toastloading = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui_toastloading = null;
/**
 * Counts show calls, so a sleeping show can tell whether it is still the latest one.
 */
public int _showindex = 0;
public selvira.convert.pdf.to.ppt.free.converter.bblabel _bb1_toastloading = null;
public selvira.convert.pdf.to.ppt.free.converter.bctextengine _te_loadingtoast = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _iv_toastloading = null;
/**
 * Milliseconds a show stays visible before its own hide check runs.
 */
public int _durationms = 0;
public int _defaulttextcolor = 0;
public boolean _firstadshown = false;
public selvira.convert.pdf.to.ppt.free.converter.main _main = null;
public selvira.convert.pdf.to.ppt.free.converter.ConverterHelpers _converterhelpers = null;
public selvira.convert.pdf.to.ppt.free.converter.starter _starter = null;
public selvira.convert.pdf.to.ppt.free.converter.ScaleHelper _scalehelper = null;
public selvira.convert.pdf.to.ppt.free.converter.DownloadModule _downloadmodule = null;
public selvira.convert.pdf.to.ppt.free.converter.NotificationService _notificationservice = null;
public selvira.convert.pdf.to.ppt.free.converter.FileCopyService _filecopyservice = null;
public selvira.convert.pdf.to.ppt.free.converter.ruimcroja123 _uploadservice = null;
public selvira.convert.pdf.to.ppt.free.converter.httputils2service _httputils2service = null;
public selvira.convert.pdf.to.ppt.free.converter.b4xcollections _b4xcollections = null;
public String  _class_globals() throws Exception{
_pnl_toastloading = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui_toastloading = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_showindex = 0;
_bb1_toastloading = new selvira.convert.pdf.to.ppt.free.converter.bblabel();
_te_loadingtoast = new selvira.convert.pdf.to.ppt.free.converter.bctextengine();
_iv_toastloading = new anywheresoftware.b4a.objects.B4XViewWrapper();
_durationms = 3000;
_defaulttextcolor = -12698050;
_firstadshown = false;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _parent) throws Exception{
innerInitialize(_ba);
// This writes a field on the shared ConverterHelpers module, so every other reader of
// accentColor sees this orange value from now on.
_converterhelpers.accentColor = __c.Colors.RGB(255,87,34);
_pnl_toastloading = _xui_toastloading.CreatePanel(ba,"");
// The panel gets the parent's size as it is now; each show resizes it again from the current
// parent.
_parent.AddView((android.view.View)(_pnl_toastloading.getObject()),0,0,_parent.getWidth(),_parent.getHeight());
_pnl_toastloading.LoadLayout("tcxsouf716",ba);
_pnl_toastloading.SetColorAndBorder(_converterhelpers.accentColor,__c.DipToCurrent(0),_xui_toastloading.Color_White,__c.DipToCurrent(0));
// The panel stays hidden until the first show call.
_pnl_toastloading.setVisible(__c.False);
_te_loadingtoast._initialize(ba,_pnl_toastloading);
// Takes the label base's first child and detaches it so it can later be placed directly on the
// panel.
_iv_toastloading = _bb1_toastloading._mbase.GetView(0);
_iv_toastloading.RemoveViewFromParent();
_bb1_toastloading._disableresizeevent = __c.True;
// Wrap the panel as a PanelWrapper to set its elevation
anywheresoftware.b4a.objects.PanelWrapper _panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel.setObject((android.view.ViewGroup)(_pnl_toastloading.getObject()));
_panel.setElevation(__c.DipToCurrent(1));
return "";
}
public void  _showtoastloading() throws Exception{
// Each call creates its own state machine, so overlapping calls run side by side, each holding its
// own `_myindex`.
ResumableSub_showtoastloading rsub = new ResumableSub_showtoastloading(this);
rsub.resume(ba, null);
}
public static class ResumableSub_showtoastloading extends BA.ResumableSub {
public ResumableSub_showtoastloading(selvira.convert.pdf.to.ppt.free.converter.LoadingToastView parent) {
this.parent = parent;
}
selvira.convert.pdf.to.ppt.free.converter.LoadingToastView parent;
anywheresoftware.b4a.objects.B4XViewWrapper _parent = null;
int _myindex = 0;

// State machine: state 0 shows the toast and sleeps, state 5 is the resume point after the sleep.
@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._bb1_toastloading._parsedata.DefaultColor = parent.__c.Colors.White;
// After an earlier show, the view sits on the panel, so it is detached first to avoid adding a
// view that already has a parent.
parent._iv_toastloading.RemoveViewFromParent();
parent._pnl_toastloading.setWidth(parent._pnl_toastloading.getParent().getWidth());
parent._bb1_toastloading._mbase.setWidth(parent._pnl_toastloading.getWidth());
parent._bb1_toastloading._mbase.AddView((android.view.View)(parent._iv_toastloading.getObject()),0,0,parent._bb1_toastloading._mbase.getWidth(),parent._bb1_toastloading._mbase.getHeight());
// Setting the text rebuilds the label's content, so its first child is fetched again on the next
// line rather than reusing the old reference.
parent._bb1_toastloading._settext("[Alignment=Center][img FileName=\"uqsqram795.png\" width=120/]"+parent.__c.CRLF+"Loading..."+parent.__c.CRLF+"Please connect to Internet...[/Alignment]");
parent._iv_toastloading = parent._bb1_toastloading._mbase.GetView(0);
parent._iv_toastloading.RemoveViewFromParent();
_parent = parent._pnl_toastloading.getParent();
// A duration of 0 resizes the panel at once to fill its parent.
parent._pnl_toastloading.SetLayoutAnimated(0,0,0,_parent.getWidth(),_parent.getHeight());
parent._pnl_toastloading.BringToFront();
parent._pnl_toastloading.AddView((android.view.View)(parent._iv_toastloading.getObject()),parent.__c.DipToCurrent(0),parent.__c.DipToCurrent(0),parent._iv_toastloading.getWidth(),parent._iv_toastloading.getHeight());
parent._pnl_toastloading.SetVisibleAnimated(0,parent.__c.True);
// For example, a first call at 0 ms sets `_showindex` to 1, and a second call at 1500 ms sets it
// to 2; at 3000 ms the first finds 1 != 2 and skips the hide, and the second hides at 4500 ms.
parent._showindex = parent._showindex+1;
_myindex = parent._showindex;
// `Sleep` only schedules the resume and returns, so the state is set to 5 before returning,
// letting the next `resume` continue after the sleep.
parent.__c.Sleep(ba,this,parent._durationms);
this.state = 5;
return;
case 5:
this.state = 1;
;
if (true) break;

case 1:
this.state = 4;
// Only the most recent show hides the panel; older ones fall through to the end state.
if (_myindex==parent._showindex) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._hidetoastloading();
if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public String  _hidetoastloading() throws Exception{
// Hides immediately with no animation, and can also be called directly to end a show early.
_pnl_toastloading.SetVisibleAnimated(0,__c.False);
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// No subs are dispatched by name here; the sender is stored and the not-found marker is returned.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
