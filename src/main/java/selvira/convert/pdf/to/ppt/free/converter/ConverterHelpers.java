/*
 * Shared helpers and app-wide settings for the converter's screens. Static fields hold colors and
 * UI texts. _process_globals fills them with defaults and initMainScreen completes the colors; the
 * methods read them to style views, build dialogs and start intents. Tab styling goes through
 * _gettabtextviews, which reaches into the tab strip by reflection to find its header TextViews,
 * and both _styletabtextviews and updateTabColors iterate the list it returns. Two canvas routines
 * draw one Font Awesome glyph into a 32dip square, one returning a drawable and one a bitmap.
 * Intent launches use the process-level BA when one exists and otherwise the BA passed in.
 */
package selvira.convert.pdf.to.ppt.free.converter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import de.donmanfred.AlertDialogBuilder;

import smm.smmpromptdialogwrapper.promptdialogwrapper;

public class ConverterHelpers
{
	/**
	 * Single instance kept for the module; every method is static and works on the static fields,
	 * not on this object.
	 */
	private static ConverterHelpers mostCurrent = new ConverterHelpers();

	// Colors and theme management
	public static int whiteColor = 0;
	/**
	 * Read by initMainScreen for the header, toolbar, description text and tab indicator, and by
	 * showRateAppDialog for its icon; it must hold a color before initMainScreen runs, because
	 * _process_globals leaves it at 0, which as an ARGB int is fully transparent.
	 */
	public static int accentColor = 0;
	public static int redColor = 0;
	public static int textColor = 0;
	
	// Header and tab colors
	public static int headerBackgroundColor = 0;
	/**
	 * updateTabColors paints tab titles with these two; both stay 0 until initMainScreen assigns
	 * them, so updateTabColors must not run before it.
	 */
	public static int selectedTabColor = 0;
	public static int unselectedTabColor = 0;

	// App information
	public static String privacyPolicyUrl = "";
	public static String feedbackEmail = "";
	public static String developerName = "";
	public static String appTagline = "";
	public static String dataDownloadUrl = "";
	public static String convertPageUrl = "";
	public static String storagePermissionMessage = "";
	public static String storagePermissionTitle = "";
	
	// Dialog and menu texts
	public static String cancelButtonText = "";
	/**
	 * Captions for the negative and positive buttons of showRateAppDialog.
	 */
	public static String oneToFourStarsText = "";
	public static String fiveStarsText = "";
	public static String rateAppTitle = "";
	public static String rateAppMessage = "";
	public static String moreAppsTitle = "";
	public static String moreAppsMessage = "";
	public static String feedbackTitle = "";
	public static String pressBackMessage = "";
	public static String toastFontName = "";

	// Tab titles
	public static String convertTabTitle = "";
	public static String filesTabTitle = "";
	
	// Sort options
	public static String sortByLabel = "";
	public static String sortByDateText = "";
	public static String sortByNameText = "";
	
	public static String shareAppMessage = "";

	// Actions
	public static String deleteText = "";
	public static String deleteQuestion = "";
	public static String noAppToOpenMessage = "";
	public static String noAppToShareMessage = "";
	public static String openText = "";
	public static String shareButtonText = "";
	public static String deleteMenuText = "";

	// Messages
	public static String pleaseWaitMessage = "";
	public static String downloadSuccessMessage = "";
	
	public Common common = null;
	public main main = null;
	public starter starter = null;
	public ScaleHelper scaleHelper = null;
	public DownloadModule downloadModule = null;
	public NotificationService notificationService = null;
	public FileCopyService fileCopyService = null;
	public ruimcroja123 uploadService = null;
	public httputils2service httputils2service = null;
	public b4xcollections b4xcollections = null;

	/**
	 * A code module has no instance object to hand out, so this always throws.
	 */
	public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
	}

public static String  getAssetFilePath (BA _ba,String _filename) throws Exception{
JavaObject _file = new JavaObject();
_file.InitializeStatic("anywheresoftware.b4a.objects.streams.File");
// Assets are unpacked into a virtual folder when the File class exposes one
if (_file.GetField("virtualAssetsFolder")== null) { 
// Without a virtual assets folder the asset is addressed through the android_asset URL with the
// name lowercased, so "Guide.PDF" is looked up as "guide.pdf".
return "file:///android_asset/"+_filename.toLowerCase();
 }else {
// Otherwise the unpacked file name that File reports for the asset is joined to that folder and
// given the file scheme.
return "file://"+File.Combine(BA.ObjectToString(_file.GetField("virtualAssetsFolder")),BA.ObjectToString(_file.RunMethod("getUnpackedVirtualAssetFile",new Object[]{_filename})));
 }
}
public static String  sanitizeFileName (BA _ba,String _filename) throws Exception{
// Each match of the character class is one character and is replaced by a single underscore, so
// the result keeps the input's length; an empty name stays empty.
return regexReplace(_ba,"[\\\\?\\\\\\\\/:|<>\\\\*]",_filename,"_");
}
public static String  showMoreAppsDialog (BA _ba) throws Exception{
promptdialogwrapper _promptdialog = null;
_promptdialog = new promptdialogwrapper();
// The second argument is the event name under which the dialog raises its events.
_promptdialog.Initialize(_ba,"qilsaql827");
_promptdialog.setDialogType(_promptdialog.getDIALOG_TYPE_INFO());
_promptdialog.setTitle(moreAppsTitle);
_promptdialog.setAnimationEnable(Common.True);
_promptdialog.setContentText(moreAppsMessage);
_promptdialog.Show("OK","");
return "";
}
public static String  showRateAppDialog (BA _ba) throws Exception{
AlertDialogBuilder _builder = null;
_builder = new AlertDialogBuilder();
_builder.Initialize(_ba,"dudxqfc935");
// Not cancelable, so back and outside touches do not close it and the user must press one of the
// three buttons. The icon is a glyph drawn by _createicondrawable at text size 30 in accentColor,
// so accentColor must already be set.
_builder.setCancelable(Common.False).setNeutralButton(BA.ObjectToCharSequence(cancelButtonText)).setNegativeButton(BA.ObjectToCharSequence(oneToFourStarsText)).setPositiveButton(BA.ObjectToCharSequence(fiveStarsText)).setIcon2(_createicondrawable(_ba,BA.ObjectToString(Common.Chr(61731)),30.0F,accentColor).getObject()).setTitle(BA.ObjectToCharSequence(rateAppTitle)).setMessage(BA.ObjectToCharSequence(rateAppMessage)).show();
return "";
}
public static String  sendFeedbackEmail (BA _ba) throws Exception{
JavaObject _lang = null;
String _language = "";
String _model = "";
String _deviceproducttext = "";
Phone.Email _email = null;
_lang = new JavaObject();
// Same steps as _getdevicelanguage: the default Locale's language code, such as "en".
_lang.setObject(_lang.InitializeStatic("java.util.Locale").RunMethod("getDefault",(Object[])(Common.Null)));
_language = BA.ObjectToString(_lang.RunMethod("getLanguage",(Object[])(Common.Null)));
_model = Phone.getModel()+"("+Phone.getProduct()+")-"+Phone.getManufacturer();
// Body lines joined with CRLF: model(product)-manufacturer, then SDK level, version code and
// language; SDK 30 and version code 5 give "Android Version: 30" and "App Version : 5".
_deviceproducttext = _model+Common.CRLF+"Android Version: "+BA.NumberToString(Phone.getSdkVersion())+Common.CRLF+"App Version : "+BA.NumberToString(B4AApplication.getVersionCode())+Common.CRLF+"Language : "+_language;
_email = new Phone.Email();
_email.To.Add(feedbackEmail);
_email.Subject = "Feedback for app "+B4AApplication.getLabelName();
_email.Body = _deviceproducttext;
Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba, _email.GetIntent());
return "";
}
public static String  viewMoreApps (BA _ba) throws Exception{
IntentWrapper _intent = null;
// If starting the store activity fails, for example when no app handles the market scheme, the
// error is recorded as the last exception and a short toast replaces it instead of propagating.
try {
_intent = new IntentWrapper();
// developerName goes into the query verbatim, without URL encoding.
_intent.Initialize("android.intent.action.VIEW","market://search?q=pub:"+developerName);
Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA, _intent.getObject());
 } 
       catch (Exception e10) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e10);
Common.ToastMessageShow(BA.ObjectToCharSequence("Error when view more apps!"),Common.False);
 }
return "";
}
public static CanvasWrapper.BitmapWrapper  createIconBitmap (BA _ba,String _icon,float _textsize,int _textcolor) throws Exception{
PanelWrapper _p = null;
B4XCanvas _c = null;
B4XViewWrapper.B4XFont _f = null;
B4XCanvas.B4XRect _r = null;
int _yt = 0;
B4XViewWrapper.B4XBitmapWrapper _bmp = null;
BitmapDrawable _bd = null;
_p = new PanelWrapper();
// A detached 32dip square panel serves only as the canvas target; it is never added to a layout.
_p.setObject((ViewGroup)(B4XViewWrapper.XUI.CreatePanel(_ba.processBA == null ? _ba : _ba.processBA,"").getObject()));
_p.SetLayoutAnimated(0,0,0,Common.DipToCurrent(32),Common.DipToCurrent(32));
_c = new B4XCanvas();
_c.Initialize((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject())));
_f = B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.getFONTAWESOME(),_textsize);
_r = _c.MeasureText(_icon,_f);
// Vertical position that centers the glyph in the square canvas
_yt = (int) ((_c.getTargetRect().getCenterX()-_r.getHeight()/2.0-_r.getTop()));
// With a 96 px canvas (center 48), a glyph 30 px high whose top is -25 gives a baseline of 48 - 15
// + 25 = 58. The square canvas makes the horizontal center equal the vertical one, and the text is
// also centered horizontally there.
_c.DrawText(_ba.processBA == null ? _ba : _ba.processBA,_icon,_c.getTargetRect().getCenterX(),_yt,_f,_textcolor,BA.getEnumFromString(Paint.Align.class,"CENTER"));
_bmp = _c.CreateBitmap();
_bd = new BitmapDrawable();
_bd.Initialize(_bmp.getObject());
// The bitmap is created before Release, since the canvas cannot be drawn from afterwards.
_c.Release();
// Returns the bitmap held by the drawable rather than the drawable, which is the only difference
// from _createicondrawable.
return (CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), _bd.getBitmap()));
}
public static List  listFilesSorted (BA _ba,String _folder,boolean _sortbyname) throws Exception{
List _files = null;
List _entries = null;
int _i = 0;
_filenameanddate _fd = null;
// An empty folder gives limit -1, so the loop is skipped and an empty list is returned.
_files = File.ListFiles(_folder);
_entries = new List();
_entries.Initialize();
{
final int step4 = 1;
final int limit4 = _files.getSize()-1;
for (_i = 0; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4))) {
_fd = new _filenameanddate();
_fd.FileName = BA.ObjectToString(_files.Get(_i));
// Modification time in milliseconds, the key for date sorting.
_fd.Date = File.LastModified(_folder,_fd.FileName);
_entries.Add(_fd);
 }
};
if (_sortbyname) { 
// SortType finds the field by name, so these strings must match the _filenameanddate fields. False
// sorts descending, giving names from Z to A or the newest files first.
_entries.SortType("FileName",Common.False);
 }else {
_entries.SortType("Date",Common.False);
 };
return _entries;
}
public static String  rateApp (BA _ba) throws Exception{
IntentWrapper _intent = null;
try {
_intent = new IntentWrapper();
// Opens this app's own store page by package name; errors become a toast as in viewMoreApps.
_intent.Initialize("android.intent.action.VIEW","market://details?id="+B4AApplication.getPackageName());
Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA, _intent.getObject());
 } 
       catch (Exception e10) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e10);
Common.ToastMessageShow(BA.ObjectToCharSequence("Error when rate app!"),Common.False);
 }
return "";
}
public static String  setLabelLines (BA _ba,LabelWrapper _lbl,int _lines) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo.setObject(_lbl.getObject());
// setLines is called reflectively on the underlying TextView, making the label exactly that many
// lines tall.
_jo.RunMethod("setLines",new Object[]{_lines});
return "";
}
public static String  regexReplace (BA _ba,String _pattern,String _input,String _replacement) throws Exception{
JavaObject _regobj = null;
_regobj = new JavaObject();
_regobj.setObject(Regex.Matcher(_pattern,_input).getObject());
// replaceAll is java.util.regex Matcher.replaceAll, so '$' and '\' in the replacement act as group
// references and escapes, not literal characters.
return BA.ObjectToString(_regobj.RunMethod("replaceAll",new Object[]{_replacement}));
}
public static String  updateTabColors (BA _ba,TabStripViewPager _pager1,int _selectedindex) throws Exception{
LabelWrapper _lbl = null;
int _index = 0;
_lbl = new LabelWrapper();
// _index counts only the TextViews returned, so tab 0 is the first header TextView; an index
// outside 0..count-1 leaves every title in unselectedTabColor.
_index = 0;
{
final BA.IterableList group5 = _gettabtextviews(_ba,_pager1);
final int groupLen5 = group5.getSize()
;int index5 = 0;
;
for (; index5 < groupLen5;index5++){
// One wrapper is reused and pointed at the next TextView on each pass.
_lbl.setObject((TextView)(group5.Get(index5)));
if (_index==_selectedindex) { 
_lbl.setTextColor(selectedTabColor);
 }else {
_lbl.setTextColor(unselectedTabColor);
 };
_index = _index+1;
 }
};
return "";
}

public static String _process_globals() throws Exception{
// Every color starts at 0; LoadingToastView sets accentColor and initMainScreen the others.
whiteColor = 0;
accentColor = 0;
redColor = 0;
textColor = 0;
headerBackgroundColor = 0;
selectedTabColor = 0;
unselectedTabColor = 0;
// Default texts and links; dialogs and initMainScreen read these fields when they run, so later
// reassignment changes what they show from then on.
privacyPolicyUrl = "https://policy.example/policy.html";
feedbackEmail = "feedback@developer.example";
developerName = "Example Developer";
appTagline = "Nice & Smart Apps for Android";
dataDownloadUrl = "https://onedrive.live.com/download?cid=YOUR_CID&resid=YOUR_RESID&authkey=YOUR_AUTHKEY";
convertPageUrl = "https://www.pdfconvertonline.com/pdf-to-powerpoint-online.html";
storagePermissionMessage = "App need save files into your phone, so please allow to continue!";
storagePermissionTitle = "Allow to save files on your phone";
cancelButtonText = "Cancel";
oneToFourStarsText = "1-4 Stars";
fiveStarsText = "5 Stars";
rateAppTitle = "Rate app";
rateAppMessage = "I am new Android developer. Writing apps is my hobbit! If you like my apps, you can rate 5 stars to help me! Thank you!";
moreAppsTitle = "More apps";
moreAppsMessage = "Explore more apps from our Store";
feedbackTitle = "Feedback";
pressBackMessage = "Press Back again to quit app!";
toastFontName = "sans-serif";
convertTabTitle = "Convert";
filesTabTitle = "Files";
sortByLabel = "Sort by:";
sortByDateText = "Date Time";
sortByNameText = "Filename";
// Label and package name are read when this runs, so the share text is fixed at that moment.
shareAppMessage = Common.SmartStringFormatter("",B4AApplication.getLabelName())+" is nice app that i used it! You can use it too by download from https://play.google.com/store/apps/details?id="+Common.SmartStringFormatter("",B4AApplication.getPackageName());
deleteText = "Delete";
deleteQuestion = "Do you want to delete?";
noAppToOpenMessage = "Sorry! No app to open file";
noAppToShareMessage = "Sorry! No app to share file";
openText = "Open";
shareButtonText = "Share";
deleteMenuText = "Delete";
pleaseWaitMessage = "Please wait...";
downloadSuccessMessage = "Successful download file!";
return "";
}
public static String  initMainScreen (BA _ba,TabStripViewPager _pager1,ActivityWrapper _activity1,PanelWrapper _headerpanel,LabelWrapper _apptitle,LabelWrapper _sharelabel,LabelWrapper _menuicon,PanelWrapper _toolbarpanel,ImageViewWrapper _appicon,LabelWrapper _appversion,LabelWrapper _appdescription,LabelWrapper _developerlabel,LabelWrapper _taglinelabel,LabelWrapper _rateapplabel,LabelWrapper _moreappslabel,LabelWrapper _feedbacklabel,ButtonWrapper _pickfilebutton,ButtonWrapper _convertbutton) throws Exception{
JavaObject _jo = null;
// Tab titles get the icon font and their width before any color is applied.
_styletabtextviews(_ba,_pager1);
redColor = Colors.Red;
unselectedTabColor = Colors.RGB(55,55,55);
whiteColor = Colors.White;
// accentColor was set by LoadingToastView._initialize, so the header, the selected tab color and
// the tab indicator take that orange.
headerBackgroundColor = accentColor;
// Must be assigned before the indicator color and updateTabColors below, which both read it.
selectedTabColor = accentColor;
textColor = whiteColor;
_activity1.setColor(whiteColor);
_headerpanel.setColor(accentColor);
_apptitle.setText(BA.ObjectToCharSequence(B4AApplication.getLabelName()));
_apptitle.setTextColor(textColor);
_sharelabel.setTextColor(textColor);
_menuicon.setTextColor(textColor);
_appdescription.setTextColor(accentColor);
_jo = new JavaObject();
_jo.setObject(_pager1);
// The indicator is set on the pager's tabStrip field, then updateTabColors marks tab 0 as
// selected.
_jo.GetFieldJO("tabStrip").RunMethod("setIndicatorColor",new Object[]{selectedTabColor});
updateTabColors(_ba,_pager1,0);
_toolbarpanel.setColor(headerBackgroundColor);
_appicon.setBitmap(B4AApplication.getIcon().getObject());
// Label "Converter" with version code 7 gives "Converter V7".
_appversion.setText(BA.ObjectToCharSequence(B4AApplication.getLabelName()+" V"+BA.NumberToString(B4AApplication.getVersionCode())));
_developerlabel.setText(BA.ObjectToCharSequence(developerName));
_taglinelabel.setText(BA.ObjectToCharSequence(appTagline));
_rateapplabel.setText(BA.ObjectToCharSequence(rateAppTitle));
_moreappslabel.setText(BA.ObjectToCharSequence(moreAppsTitle));
_feedbacklabel.setText(BA.ObjectToCharSequence(feedbackTitle));
return "";
}
public static String  _getdevicelanguage(BA _ba) throws Exception{
JavaObject _lang = null;
_lang = new JavaObject();
_lang.setObject(_lang.InitializeStatic("java.util.Locale").RunMethod("getDefault",(Object[])(Common.Null)));
return BA.ObjectToString(_lang.RunMethod("getLanguage",(Object[])(Common.Null)));
}
// Collects the TextViews of the tab headers from the tab strip's private tabsContainer
public static List  _gettabtextviews(BA _ba,TabStripViewPager _pager1) throws Exception{
JavaObject _jo = null;
Reflection _refl = null;
PanelWrapper _tabscontainer = null;
List _result = null;
ConcreteViewWrapper _cvw = null;
_jo = new JavaObject();
_jo.setObject(_pager1);
_refl = new Reflection();
// tabStrip and its tabsContainer are fetched by field name through JavaObject and Reflection, not
// through a public API of the pager.
_refl.Target = _jo.GetField("tabStrip");
_tabscontainer = new PanelWrapper();
_tabscontainer.setObject((ViewGroup)(_refl.GetField("tabsContainer")));
_result = new List();
_result.Initialize();
_cvw = new ConcreteViewWrapper();
{
final int groupLen16 = _tabscontainer.getSize();
for (int index16 = 0;index16 < groupLen16 ;index16++){
_cvw.setObject((View)(_tabscontainer.Get(index16)));
if (_cvw.getObjectOrNull() instanceof TextView) { 
// Children that are not TextViews are skipped, so the list can be shorter than the container's
// child count.
_result.Add(_cvw.getObject());
 };
 }
};
return _result;
}
public static String  _shareapp(BA _ba,String _message) throws Exception{
IntentWrapper _sharingin = null;
_sharingin = new IntentWrapper();
// A plain-text send intent wrapped in a chooser titled "Share app", so the user picks the target
// app.
_sharingin.Initialize(_sharingin.ACTION_SEND,"");
_sharingin.SetType("text/plain");
_sharingin.PutExtra("android.intent.extra.TEXT",_message);
_sharingin.WrapAsIntentChooser("Share app");
Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba, _sharingin.getObject());
return "";
}
public static String  _styletabtextviews(BA _ba,TabStripViewPager _pager1) throws Exception{
LabelWrapper _lbl = null;
_lbl = new LabelWrapper();
{
final BA.IterableList group3 = _gettabtextviews(_ba,_pager1);
final int groupLen3 = group3.getSize()
;int index3 = 0;
;
for (; index3 < groupLen3;index3++){
_lbl.setObject((TextView)(group3.Get(index3)));
_lbl.setTypeface(TypefaceWrapper.getFONTAWESOME());
// Each title gets half the current activity width through PerXToCurrent(50), e.g. 540 px on a
// screen 1080 px wide.
_lbl.setWidth(Common.PerXToCurrent(50,_ba));
 }
};
return "";
}
/**
 * Same drawing steps as createIconBitmap but returns the drawable itself; showRateAppDialog passes
 * it as the dialog icon.
 */
public static BitmapDrawable  _createicondrawable (BA _ba,String _icon,float _textsize,int _textcolor) throws Exception{
PanelWrapper _p = null;
B4XCanvas _c = null;
B4XViewWrapper.B4XFont _f = null;
B4XCanvas.B4XRect _r = null;
int _yt = 0;
B4XViewWrapper.B4XBitmapWrapper _bmp = null;
BitmapDrawable _bd = null;
_p = new PanelWrapper();
_p.setObject((ViewGroup)(B4XViewWrapper.XUI.CreatePanel(_ba.processBA == null ? _ba : _ba.processBA,"").getObject()));
_p.SetLayoutAnimated(0,0,0,Common.DipToCurrent(32),Common.DipToCurrent(32));
_c = new B4XCanvas();
_c.Initialize((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject())));
_f = B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.getFONTAWESOME(),_textsize);
_r = _c.MeasureText(_icon,_f);
// Vertical position that centers the glyph in the square canvas
_yt = (int) ((_c.getTargetRect().getCenterX()-_r.getHeight()/2.0-_r.getTop()));
_c.DrawText(_ba.processBA == null ? _ba : _ba.processBA,_icon,_c.getTargetRect().getCenterX(),_yt,_f,_textcolor,BA.getEnumFromString(Paint.Align.class,"CENTER"));
_bmp = _c.CreateBitmap();
_bd = new BitmapDrawable();
_bd.Initialize(_bmp.getObject());
_c.Release();
return _bd;
}
/**
 * Like rateApp but for any package name; failures are recorded and toasted instead of thrown.
 */
public static String  openAppInStore (BA _ba,String _packagename) throws Exception{
IntentWrapper _intent = null;
try {
_intent = new IntentWrapper();
_intent.Initialize("android.intent.action.VIEW","market://details?id="+_packagename);
Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA, _intent.getObject());
 } 
       catch (Exception e10) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e10);
Common.ToastMessageShow(BA.ObjectToCharSequence("Error when run other app!"),Common.False);
 }
return "";
}

/**
 * Record built and sorted by listFilesSorted; SortType looks up Date and FileName by name, so
 * renaming either field changes how the list sorts.
 */
public static class _filenameanddate {
	public long Date;
	public String FileName;
	public boolean IsInitialized;

	/**
	 * Sets an empty name and time 0 and marks the record initialized; listFilesSorted fills the
	 * fields directly without calling this, so its records keep IsInitialized false.
	 */
	public void Initialize() {
		IsInitialized = true;
		FileName = "";
		Date = 0L;
	}

	@Override
	public String toString() {
		// Text form built by BA.TypeToString from the record's fields.
		return BA.TypeToString(this, false);
	}
}
}
