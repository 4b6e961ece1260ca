/*
 * Runs the main screen of an Android app built on the B4A runtime: a sliding drawer, a two-tab
 * pager for picking a PDF and for listing saved .ppt/.pptx files, banner and interstitial ads, and
 * the steps that send a picked file off for conversion. Android lifecycle callbacks forward to the
 * process-wide processBA, which raises named events that arrive in the static underscore subs;
 * those subs reach the live views through the static mostCurrent instance. Startup goes onCreate,
 * then a layout poll in WaitForLayout, then afterFirstLayout, which runs the globals and raises
 * activity_create. The nested ResumableSub classes are state machines that stop at Wait For or
 * Sleep and continue when the awaited event calls resume again. For conversion, _naptrangconvert
 * scrapes form fields into ruimcroja123 statics, the picker result stores the file path in the
 * convert button's tag, and _convertbutton_click passes that path's folder and name to
 * ruimcroja123.
 */
package selvira.convert.pdf.to.ppt.free.converter;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example3.customlistview;

import com.rootsoft.rspopupmenu.RSPopupMenu;

import de.donmanfred.AlertDialogBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tastytoastwrapper.tastytoastWrapper;

import uk.co.gingerscrack.jSoup.jSoup;

/**
 * Holds per-instance view wrappers, while most logic lives in static subs that processBA calls by
 * lower-cased event name, such as "activity_create" reaching _activity_create.
 */
public class main extends AppCompatActivity implements B4AActivity {
    /**
     * Set by WaitForLayout once the layout has a nonzero width, and reset in every onCreate so
     * that each new instance waits for its own layout before afterFirstLayout runs.
     */
    static boolean afterFirstLayout;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * The instance that last went through onCreate or onResume. onPause sets it to null, and
     * isAnyActivityVisible and the static subs all read it.
     */
    public static main mostCurrent;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes that
     * instance so two copies do not stay alive, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Built once per process by the first onCreate and reused by later instances. It looks up and
     * invokes the static subs of this class by event name.
     */
    public static BA processBA;
    /**
     * Passed to activity_create as firstTime and cleared right after that event, so only the first
     * creation in a process sees true.
     */
    static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the process-level globals of every module are set up at
     * most once per process.
     */
    private static boolean processGlobalsRun = false;
    /**
     * Folder name under the external storage root. It is created when storage permission is
     * granted, listed by _loadfilelist, deleted from in _zcylaad252_onclick and copied from in
     * openOrShareFile.
     */
    public static String _appfoldername = "";
    public static RuntimePermissions _runtimepermissions = null;
    /**
     * Holds the result listener built in _launchactivityforresult, kept in a static field while
     * the picker activity is open.
     */
    public static Object _activityresultproxy = null;
    /**
     * Form field name under which _convertbutton_click stores the selected output format in
     * ruimcroja123._mapsegui.
     */
    public static String _outputfieldname = "";
    /**
     * Set from the tenth line of the update response in _jobdone; when true, every _loadfilelist
     * call ends by showing an interstitial.
     */
    public static boolean _showadafterload = false;
    ActivityWrapper _activity;
    /**
     * Activity-level BA, created only in afterFirstLayout, so it is null between onCreate and the
     * first layout; onResume uses that null to skip its resume message.
     */
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached answers to whether activity_keypress and activity_keyup subs exist; null means this
     * instance has not looked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    /**
     * The view and helper fields below are per-instance and start null; _globals replaces each one
     * with a fresh wrapper every time the activity is created.
     */
    public LoadingToastView _loadingtoast = null;
    public List _outputfilelist = null;
    public slidingmenu _slidingmenu = null;
    public TabStripViewPager _tabpager1 = null;
    public PanelWrapper _tabheaderpanel = null;
    public LabelWrapper _menulabel = null;
    public LabelWrapper _upgradelabel = null;
    public LabelWrapper _menutogglelabel = null;
    public PanelWrapper _secondarypanel = null;
    public LabelWrapper _drawertitlelabel = null;
    public ImageViewWrapper _logoimage = null;
    public AdViewWrapper _ad = null;
    public AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
    public LabelWrapper _drawerhomelabel = null;
    public LabelWrapper _rateapplabel = null;
    public LabelWrapper _feedbacklabel = null;
    public LabelWrapper _privacypolicylabel = null;
    public LabelWrapper _drawercloselabel = null;
    public LabelWrapper _draweritemlabel1 = null;
    public LabelWrapper _draweritemlabel2 = null;
    public LabelWrapper _draweritemlabel3 = null;
    public tastytoastWrapper _toast = null;
    public toasthelper _toasthelper = null;
    public customlistview _filelistview = null;
    public SpinnerWrapper _filefilterspinner = null;
    public CSBuilder _icontextbuilder = null;
    public ButtonWrapper _pickfilebutton = null;
    public ButtonWrapper _convertbutton = null;
    public ColorDrawable _pickbuttonbackground = null;
    public B4XViewWrapper.XUI _xui = null;
    public JavaObject _javaobjecthelper = null;
    public ImageViewWrapper _filetypeicon = null;
    public LabelWrapper _filedatelabel = null;
    public LabelWrapper _filenamelabel = null;
    public PanelWrapper _progresspanel = null;
    public LabelWrapper _introlabel = null;
    public LabelWrapper _filenamerowlabel = null;
    public LabelWrapper _rowfilenamelabel = null;
    public ButtonWrapper _rowremovebutton = null;
    public LabelWrapper _statuslabel = null;
    public LabelWrapper _rateapptoollabel = null;
    public SpinnerWrapper _outputselectspinner = null;
    public ConverterHelpers _converterhelper = null;
    public starter _starter = null;
    public ScaleHelper _scalehelper = null;
    public DownloadModule _downloadmodule = null;
    public NotificationService _notificationservice = null;
    public FileCopyService _filecopyservice = null;
    public ruimcroja123 _uploadservice = null;
    public httputils2service _httputils2service = null;
    public b4xcollections _b4xcollections = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calls super first, then makes this instance current before any event can be raised.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first creation in a process builds processBA and records the screen density;
        // BALayout uses that scale to size views.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "selvira.convert.pdf.to.ppt.free.converter",
                    "selvira.convert.pdf.to.ppt.free.converter.main");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (main).");
                previous.finish();
            }
        }
        // Kept marked paused until afterFirstLayout has built the views and raised activity_create
        // and activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature before any content is set, so this must stay ahead of
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Drops the link to the old instance's BA so shared code cannot use it until
        // afterFirstLayout installs this instance's BA.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        // WaitForLayout polls every 5 ms until the layout has a size. When startFromActivity
        // returns true the first poll is posted here; otherwise the helper is handed waitForLayout
        // to run itself.
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Skipped entirely if another instance became current while the layout poll was pending.
     */
    private void afterFirstLayout() {
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "selvira.convert.pdf.to.ppt.free.converter",
                    "selvira.convert.pdf.to.ppt.free.converter.main");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            // Restarts the numbering of generated view ids for this instance's views.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // Shell-mode runtime only: raises SHELL on first creation and CREATE with this
            // instance's objects, then rebinds the activity wrapper.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "selvira.convert.pdf.to.ppt.free.converter.main",
                        processBA, activityBA, _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // Order matters: process globals first, then per-instance globals from _globals, then
            // activity_create, which uses the wrappers _globals made.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
            // mostCurrent is checked again because it can change while activity_create runs, and
            // resume must only be raised for the instance that is still current.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // On API 11 and later the options menu is rebuilt through reflection, so menu
                // items added during activity_create show up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Lazily created list; onCreateOptionsMenu turns each entry into a real menu item.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean handled = false;
        // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
        // exists, so presses reach onOptionsItemSelected.
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that handles the menu takes precedence; otherwise the stored items are added.
        // With neither, handled stays false and no menu is shown.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            handled = true;
        } else if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                MenuItem menuItem = menu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        // On API 11 and later, items flagged addToBar are shown in the action bar
                        // when there is room.
                        if (item.addToBar) {
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The event name is lower-cased with BA.cul, so a click raises "<name>_click"
                // through B4AMenuItemsClickListener.
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The home button raises activity_actionbarhomeclick, and every other item falls back to
        // the framework.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        // Always true, so the menu is shown after the hook has had its chance to change it.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            // Raised only when the sub exists, with the new focus flag as its one argument.
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Returns the class object that httpjob, CallSubDelayed3 and _getprocessbaholder use to find
     * this module.
     */
    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // A hook that consumes the key wins. Otherwise activity_keypress decides, and super gets
        // the key only when that sub is missing or declines it.
        if (!processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            if (onKeySubExist == null) {
                onKeySubExist = processBA.subExists("activity_keypress");
            }
            if (onKeySubExist) {
                // On API 18 and later a Back press is posted to run after this callback returns,
                // and true is returned at once. The sub's answer then decides later whether to
                // finish.
                if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    HandleKeyDelayed delayed = new HandleKeyDelayed();
                    delayed.kc = keyCode;
                    BA.handler.post(delayed);
                    return handled;
                }
                // Other keys ask activity_keypress right away and are consumed when runDirectly
                // reports them handled.
                if (new HandleKeyDelayed().runDirectly(keyCode)) {
                    return handled;
                }
            }
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            handled = true;
        } else {
            if (onKeyUpSubExist == null) {
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            }
            if (onKeyUpSubExist) {
                // A null result, meaning no usable return value, counts as consumed, just like
                // true.
                Boolean result = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                if (result == null || result) {
                    return true;
                }
            }
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent returns the newest one.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs only for the instance that is still current and has finished its first layout, so a
        // replaced instance raises no pause event.
        if (_activity != null && this == mostCurrent) {
            Msgbox.dismiss(true);
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            if (mostCurrent != null) {
                // isFinishing is passed as UserClosed, true when the activity is going away for
                // good rather than being backgrounded.
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            }
            processBA.setActivityPaused(true);
            // After this line isAnyActivityVisible returns false, and a queued ResumeMessage for
            // this instance will do nothing.
            mostCurrent = null;
            // Only an instance that may come back is remembered, so a new onCreate can finish it.
            if (!activityBA.activity.isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Made current again before the resume message runs, because ResumeMessage checks this
        // field.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first resume activityBA is still null and activity_resume comes from
        // afterFirstLayout instead. Later resumes post the event so it runs after onResume
        // returns.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // processBA hands the result to the listener registered through startActivityForResult,
        // which for the file picker raises wsleoj389_event; the hook gets only the two codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises "globals", which reaches _globals and rebuilds every per-instance wrapper.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult per permission, pairing entry i of both arrays,
        // with a boolean that is true only for PERMISSION_GRANTED.
        for (int i = 0; i < permissions.length; i++) {
            Object[] args = {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    public static boolean isAnyActivityVisible() {
        return mostCurrent != null;
    }

    public static void _activity_create(boolean firstTime) throws Exception {
        // Starts the activity_create state machine, which runs until its first wait and then
        // returns to afterFirstLayout.
        new ResumableSub_Activity_Create(null, firstTime).resume(processBA, null);
    }

    public static void _complete(String runningSubName) throws Exception {}

    /**
     * Returning true consumes the key. Back with the drawer open closes the drawer; Back with it
     * closed shows the exit confirmation; any other key returns false so the framework handles it.
     */
    public static boolean _activity_keypress(int keyCode) throws Exception {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && mostCurrent._slidingmenu._getleftopen()) {
            mostCurrent._slidingmenu._setleftopen(false);
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK && !mostCurrent._slidingmenu._getleftopen()) {
                mostCurrent._toasthelper._showexitconfirmation();
            } else {
                handled = false;
            }
        }
        return handled;
    }

    public static String _activity_pause(boolean userClosed) throws Exception {
        return "";
    }

    public static String _activity_permissionresult(String permission, boolean result) throws Exception {
        // Only the storage permission is handled; a grant creates the app folder under the
        // external root.
        if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (!result) {
                // Asked again only while the system still shows its prompt; after "Don't ask again" it denies at once.
                if (ActivityCompat.shouldShowRequestPermissionRationale(mostCurrent, permission)) {
                    _requeststoragepermission();
                }
            } else {
                File.MakeDir(File.getDirRootExternal(), _appfoldername);
            }
        }
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    public static String _rateapplabel_click() throws Exception {
        // Closes the drawer before showing the more-apps dialog so the dialog is not covered.
        mostCurrent._slidingmenu._setleftopen(false);
        ConverterHelpers.showMoreAppsDialog(mostCurrent.activityBA);
        return "";
    }

    public static String _rateapptoollabel_click() throws Exception {
        // The toolbar label reuses the drawer label's behaviour.
        _rateapplabel_click();
        return "";
    }

    /**
     * Formats upload progress from a map with textdau, progress and total. For example textdau
     * "Uploading ", progress 512000 and total 1024000 gives "Uploading 50%-500KB / 1000KB"; a
     * textdau of "converting..." in any case is shown alone.
     */
    public static String _capnhat_giatri_loading(Map mapgia) throws Exception {
        String textdau = BA.ObjectToString(mapgia.Get("textdau"));
        long progress = BA.ObjectToLongNumber(mapgia.Get("progress"));
        long total = BA.ObjectToLongNumber(mapgia.Get("total"));
        if (!textdau.toLowerCase().equals("converting...")) {
            // The percent and both sizes are rounded to whole numbers, and sizes are divided by
            // 1024 for KB.
            mostCurrent._statuslabel.setText(BA.ObjectToCharSequence(textdau
                    + Common.NumberFormat((double) progress / total * 100.0, 0, 0) + "%-"
                    + Common.NumberFormat(progress / 1024.0, 0, 0)
                    + "KB / " + Common.NumberFormat(total / 1024.0, 0, 0) + "KB"));
        } else {
            mostCurrent._statuslabel.setText(BA.ObjectToCharSequence(textdau));
        }
        return "";
    }

    public static String _pickfilebutton_click() throws Exception {
        _pickpdffile();
        return "";
    }

    public static String _dudxqfc935_onclick(int dialogInterface, int which) throws Exception {
        // Positive rates the app, negative opens the feedback email and neutral tries an
        // interstitial; the thank-you toast follows whichever button fired.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ConverterHelpers.rateApp(mostCurrent.activityBA);
        }
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            ConverterHelpers.sendFeedbackEmail(mostCurrent.activityBA);
        }
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            _ad_show();
        }
        Common.ToastMessageShow(BA.ObjectToCharSequence("Thank you for your rating !!"), true);
        return "";
    }

    public static String _upgradelabel_click() throws Exception {
        // Shares the app using the message text kept in ConverterHelpers.
        ConverterHelpers._shareapp(mostCurrent.activityBA, ConverterHelpers.shareAppMessage);
        return "";
    }

    public static String _drawercloselabel_click() throws Exception {
        mostCurrent._slidingmenu._setleftopen(false);
        return "";
    }

    public static String _filelistview_itemclick(int index, Object value) throws Exception {
        // The row value is the file entry that _loadfilelist attached. Its file name is put on the
        // list view's tag so the popup and delete handlers can read it later.
        ConverterHelpers._filenameanddate entry = (ConverterHelpers._filenameanddate) value;
        mostCurrent._filelistview._asview().setTag(entry.FileName);
        RSPopupMenu menu = new RSPopupMenu();
        PanelWrapper panel = new PanelWrapper();
        panel.setObject((ViewGroup) mostCurrent._filelistview._getpanel(index).getObject());
        // The popup is anchored to the view at index 3 of the tapped row's panel, and its clicks
        // go to _padaowc575_menuitemclick.
        menu.Initialize(mostCurrent.activityBA, "padaowc575", panel.GetView(3));
        String openIcon = BA.ObjectToString(Common.Chr(61892));
        String openText = openIcon + "  " + ConverterHelpers.openText;
        // Item ids 0, 1 and 2 mean open, share and delete, matching the branches in
        // _padaowc575_menuitemclick; delete is drawn in red.
        _addpopupmenuitem(menu, 0, 0, openText, Colors.Black);
        String shareIcon = BA.ObjectToString(Common.Chr(61920));
        String shareText = shareIcon + "  " + ConverterHelpers.shareButtonText;
        _addpopupmenuitem(menu, 1, 1, shareText, Colors.Black);
        String deleteIcon = BA.ObjectToString(Common.Chr(61944));
        String deleteText = deleteIcon + "  " + ConverterHelpers.deleteMenuText;
        _addpopupmenuitem(menu, 2, 2, deleteText, Colors.Red);
        menu.Show();
        return "";
    }

    public static String _filelistview_visiblerangechanged(int firstIndex, int lastIndex) throws Exception {
        // Walks every item, not only the visible ones, so rows that moved away lose their views
        // again.
        int last = mostCurrent._filelistview._getsize() - 1;
        for (int i = 0; i <= last; i++) {
            B4XViewWrapper panel = mostCurrent._filelistview._getpanel(i);
            // Only items near the visible range keep their views loaded
            if (i > firstIndex - 20 && i < lastIndex + 20) {
                // A row keeps its views once loaded and is filled only while empty. For firstIndex
                // 30 and lastIndex 35, rows 11 to 54 are filled and all others are cleared.
                if (panel.getNumberOfViews() == 0) {
                    ConverterHelpers._filenameanddate entry = (ConverterHelpers._filenameanddate) mostCurrent._filelistview._getvalue(i);
                    // The code fills _filenamelabel, _filedatelabel and _filetypeicon right after
                    // LoadLayout, so it relies on that call having pointed them at this row's
                    // views.
                    panel.LoadLayout("icfiydx250", mostCurrent.activityBA);
                    panel.setTag(entry);
                    ConverterHelpers.setLabelLines(mostCurrent.activityBA, mostCurrent._filenamelabel, 3);
                    ConverterHelpers.setLabelLines(mostCurrent.activityBA, mostCurrent._filedatelabel, 1);
                    mostCurrent._filenamelabel.setText(BA.ObjectToCharSequence(entry.FileName));
                    LabelWrapper dateLabel = mostCurrent._filedatelabel;
                    String time = DateTime.Time(entry.Date);
                    // Shown as time, a hyphen, then date of the entry's Date value.
                    dateLabel.setText(BA.ObjectToCharSequence(time + " - " + DateTime.Date(entry.Date)));
                    try {
                        // The two suffix tests exclude each other: "deck.pptx" matches only the
                        // first and "deck.ppt" only the second. Any other name keeps the layout's
                        // default icon.
                        if (entry.FileName.toLowerCase().endsWith("pptx")) {
                            ImageViewWrapper icon = mostCurrent._filetypeicon;
                            icon.setBitmap(Common.LoadBitmapResize(File.getDirAssets(), "kydjuhq900.png",
                                    Common.DipToCurrent(70), Common.DipToCurrent(70), true).getObject());
                        }
                        if (entry.FileName.toLowerCase().endsWith("ppt")) {
                            ImageViewWrapper icon = mostCurrent._filetypeicon;
                            icon.setBitmap(Common.LoadBitmapResize(File.getDirAssets(), "tmhkmww292.png",
                                    Common.DipToCurrent(70), Common.DipToCurrent(70), true).getObject());
                        }
                    } catch (Exception e) {
                        // A failed icon load is recorded and the row is still shown with its text.
                        processBA.setLastException(e);
                    }
                }
            } else if (panel.getNumberOfViews() > 0) {
                panel.RemoveAllViews();
            }
        }
        return "";
    }

    public static String _checkforupdate() throws Exception {
        try {
            // The job name "exqfqtv388" is what _jobdone checks to treat the response as update
            // data.
            httpjob job = new httpjob();
            job._initialize(processBA, "exqfqtv388", getObject());
            job._download(ConverterHelpers.dataDownloadUrl);
            // The request object exists only after _download, so the 240000 ms (four-minute)
            // timeout is set afterwards.
            job._getrequest().setTimeout(240000);
        } catch (Exception e) {
            // A failure to start the request is recorded, and the user is told to connect rather
            // than the app stopping.
            processBA.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Please connect to Internet to update any newest version!"),
                    false);
        }
        return "";
    }

    public static String _allownetworkonmainthread() throws Exception {
        JavaObject version = new JavaObject();
        version.InitializeStatic("android.os.Build.VERSION");
        if (BA.ObjectToNumber(version.GetField("SDK_INT")) > 9.0) {
            JavaObject policyBuilder = new JavaObject()
                    .InitializeNewInstance("android.os.StrictMode.ThreadPolicy.Builder", (Object[]) Common.Null);
            policyBuilder.setObject(policyBuilder.RunMethodJO("permitAll", (Object[]) Common.Null)
                    .RunMethod("build", (Object[]) Common.Null));
            new JavaObject().InitializeStatic("android.os.StrictMode")
                    .RunMethod("setThreadPolicy", new Object[]{policyBuilder.getObject()});
        }
        return "";
    }

    public static String _pickpdffile() throws Exception {
        IntentWrapper intent = new IntentWrapper();
        // An explicit intent to the file-pick activity inside this package, asking for .pdf files,
        // at most one, with the folder list shown.
        intent.Initialize("android.intent.action.SEND", "");
        intent.PutExtra("Suffix", new String[]{"pdf"});
        intent.PutExtra("MaxNumber", 1);
        intent.PutExtra("isNeedFolderList", true);
        intent.SetComponent(B4AApplication.getPackageName() + "/com.vincent.filepicker.activity.NormalFilePickActivity");
        // Launched through the result proxy, so the picked files arrive in _wsleoj389_event.
        _launchactivityforresult(intent);
        return "";
    }

    public static void _openorsharefile(String fileName, boolean open) throws Exception {
        // Starts the copy-then-open-or-share state machine; open true opens the file and false
        // shares it.
        new ResumableSub_openOrShareFile(null, fileName, open).resume(processBA, null);
    }

    public static String _setlabellines(LabelWrapper label, int lines) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(label.getObject());
        // Calls TextView.setLines through reflection, fixing the label's height to that many text
        // lines.
        jo.RunMethod("setLines", new Object[]{lines});
        return "";
    }

    public static String _globals() throws Exception {
        // Runs on each activity creation and gives mostCurrent fresh wrapper objects for all its
        // views and helpers.
        main.mostCurrent._loadingtoast = new LoadingToastView();
        main.mostCurrent._outputfilelist = new List();
        // Static values tied to a single conversion or to the update response are reset here as
        // well.
        _outputfieldname = "";
        _showadafterload = false;
        main.mostCurrent._slidingmenu = new slidingmenu();
        main.mostCurrent._tabpager1 = new TabStripViewPager();
        main.mostCurrent._tabheaderpanel = new PanelWrapper();
        main.mostCurrent._menulabel = new LabelWrapper();
        main.mostCurrent._upgradelabel = new LabelWrapper();
        main.mostCurrent._menutogglelabel = new LabelWrapper();
        main.mostCurrent._secondarypanel = new PanelWrapper();
        main.mostCurrent._drawertitlelabel = new LabelWrapper();
        main.mostCurrent._logoimage = new ImageViewWrapper();
        main.mostCurrent._ad = new AdViewWrapper();
        main.mostCurrent._interstitialad = new AdViewWrapper.InterstitialAdWrapper();
        main.mostCurrent._drawerhomelabel = new LabelWrapper();
        main.mostCurrent._rateapplabel = new LabelWrapper();
        main.mostCurrent._feedbacklabel = new LabelWrapper();
        main.mostCurrent._privacypolicylabel = new LabelWrapper();
        main.mostCurrent._drawercloselabel = new LabelWrapper();
        main.mostCurrent._draweritemlabel1 = new LabelWrapper();
        main.mostCurrent._draweritemlabel2 = new LabelWrapper();
        main.mostCurrent._draweritemlabel3 = new LabelWrapper();
        main.mostCurrent._toast = new tastytoastWrapper();
        main.mostCurrent._toasthelper = new toasthelper();
        main.mostCurrent._filelistview = new customlistview();
        main.mostCurrent._filefilterspinner = new SpinnerWrapper();
        main.mostCurrent._icontextbuilder = new CSBuilder();
        main.mostCurrent._pickfilebutton = new ButtonWrapper();
        main.mostCurrent._convertbutton = new ButtonWrapper();
        main.mostCurrent._pickbuttonbackground = new ColorDrawable();
        main.mostCurrent._xui = new B4XViewWrapper.XUI();
        main.mostCurrent._javaobjecthelper = new JavaObject();
        main.mostCurrent._filetypeicon = new ImageViewWrapper();
        main.mostCurrent._filedatelabel = new LabelWrapper();
        main.mostCurrent._filenamelabel = new LabelWrapper();
        main.mostCurrent._progresspanel = new PanelWrapper();
        main.mostCurrent._introlabel = new LabelWrapper();
        main.mostCurrent._filenamerowlabel = new LabelWrapper();
        main.mostCurrent._rowfilenamelabel = new LabelWrapper();
        main.mostCurrent._rowremovebutton = new ButtonWrapper();
        main.mostCurrent._statuslabel = new LabelWrapper();
        main.mostCurrent._rateapptoollabel = new LabelWrapper();
        main.mostCurrent._outputselectspinner = new SpinnerWrapper();
        return "";
    }

    public static String _fileformat(double size) throws Exception {
        String result;
        // A negative size is formatted by its absolute value with a leading "-", so -2048 gives
        // "-2.05 KB".
        if (size < 0.0) {
            result = "-" + _fileformat(-size);
        } else {
            String[] units = {" b", " KB", " MB", " GB", " TB"};
            int unitIndex;
            // Divides by 1000 until the value drops below 1000 or the last unit, TB, is reached.
            // For 1536000: 1536 in KB, then 1.536 in MB, where the loop stops.
            for (unitIndex = 0; size >= 1000.0 && unitIndex < units.length - 1; unitIndex++, size /= 1000.0) {}
            // Bytes always show two decimals, so 512 gives "512.00 b". Larger units show up to
            // two, so 1.536 MB gives "1.54 MB".
            result = (unitIndex == 0 ? Common.NumberFormat2(size, 1, 2, 2, false)
                    : Common.NumberFormat2(size, 1, 0, 2, false)) + units[unitIndex];
        }
        return result;
    }

    public static RichStringBuilder.RichString _makeicontext(String text, int color) throws Exception {
        RichStringBuilder.RichString richText = new RichStringBuilder.RichString();
        richText.Initialize(BA.ObjectToCharSequence(text));
        // Colour, Font Awesome typeface and a 1.1 size factor each span the whole text, from 0 to
        // its length.
        RichStringBuilder.RichString colored = richText.Color(color, 0, richText.getLength());
        colored.TypefaceCustom(TypefaceWrapper.getFONTAWESOME(), 0, richText.getLength())
                .RelativeSize(1.1F, 0, richText.getLength());
        return richText;
    }

    public static String _getparentdir(String path) throws Exception {
        String parent;
        // Returns the folder part of a path. "/" is its own parent, and a path with no slash at
        // all makes the substring call throw.
        if (path.equals("/")) {
            parent = "/";
        } else {
            String lastSlash = BA.NumberToString(path.lastIndexOf("/"));
            // A trailing slash is removed first, so "/sdcard/Download/" becomes "/sdcard/Download"
            // and its parent is "/sdcard".
            String trimmed = lastSlash.equals(BA.NumberToString(path.length() - 1))
                    ? path.substring(0, (int) Double.parseDouble(lastSlash)) : path;
            String cutAt = BA.NumberToString(trimmed.lastIndexOf("/"));
            // A last slash at index 0 cuts at 1 instead, so "/a.pdf" gives "/" and not an empty
            // string. "/sdcard/Download/a.pdf" gives "/sdcard/Download".
            parent = trimmed.substring(0,
                    (int) Double.parseDouble(cutAt.equals(BA.NumberToString(0)) ? BA.NumberToString(1) : cutAt));
        }
        return parent;
    }

    public static String _launchactivityforresult(IntentWrapper intent) throws Exception {
        JavaObject jo = new JavaObject();
        // Reaches this module's processBA through reflection, since BA exposes
        // startActivityForResult.
        jo.setObject(_getprocessbaholder());
        // The object made here implements IOnActivityResult, and its calls come back as the event
        // wsleoj389_event. It is kept in a static field while the picker is open.
        _activityresultproxy = jo.CreateEvent(processBA, "anywheresoftware.b4a.IOnActivityResult", "wsleoj389", Common.Null);
        jo.RunMethod("startActivityForResult", new Object[]{_activityresultproxy, intent.getObject()});
        return "";
    }

    public static String _addpopupmenuitem(RSPopupMenu menu, int itemId, int order, String text, int color)
            throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(menu.getObject());
        // Uses Menu.add(groupId, itemId, order, title) with group 0; itemId is the value the menu
        // click handler receives.
        jo.RunMethodJO("getMenu", (Object[]) Common.Null)
                .RunMethod("add", new Object[]{0, itemId, order, _makeicontext(text, color).getObject()});
        return "";
    }

    public static String _loadfilelist() throws Exception {
        // Clears first so a reload does not append to the old rows.
        mostCurrent._filelistview._clear();
        // Spinner index 1 is the sort-by-name entry added in activity_create; index 0, by date, is
        // the other choice.
        boolean sortByName = mostCurrent._filefilterspinner.getSelectedIndex() == 1;
        List entries = ConverterHelpers.listFilesSorted(mostCurrent.activityBA,
                File.getDirRootExternal() + "/" + _appfoldername, sortByName);
        int last = entries.getSize() - 1;
        for (int i = 0; i <= last; i++) {
            ConverterHelpers._filenameanddate entry = (ConverterHelpers._filenameanddate) entries.Get(i);
            // Each row starts as an empty panel 90 dip high, scaled by ScaleHelper and as wide as
            // the list. Its views are loaded later in _filelistview_visiblerangechanged.
            B4XViewWrapper panel = B4XViewWrapper.XUI.CreatePanel(processBA, "");
            int width = mostCurrent._filelistview._asview().getWidth();
            double height = Common.DipToCurrent(90);
            panel.SetLayoutAnimated(0, 0, 0, width, (int) (height * ScaleHelper._scalefactor));
            mostCurrent._filelistview._add(panel, entry);
        }
        // Jumps to the top only when there is at least one file.
        if (mostCurrent._filelistview._getsize() > 0) {
            mostCurrent._filelistview._jumptoitem(0);
        }
        if (_showadafterload) {
            _ad_show();
        }
        return "";
    }

    public static String _drawerhomelabel_click() throws Exception {
        mostCurrent._slidingmenu._setleftopen(false);
        // The drawer's home entry closes the drawer and opens the rate-app dialog.
        ConverterHelpers.showRateAppDialog(mostCurrent.activityBA);
        return "";
    }

    public static String _jobdone(httpjob job) throws Exception {
        // A failed request falls to the else branch, which loads ads with the built-in ids.
        if (job._success) {
            try {
                // The update info is a line-separated list of fields
                if (job._jobname.equals("exqfqtv388")) {
                    ConverterHelpers.developerName = Regex.Split("\n", job._getstring())[0];
                    if (Regex.Split("\n", job._getstring())[1].equals("1")) {
                        Common.Msgbox(BA.ObjectToCharSequence(Regex.Split("\n", job._getstring())[3]),
                                BA.ObjectToCharSequence("Update app now!"), mostCurrent.activityBA);
                        IntentWrapper intent = new IntentWrapper();
                        intent.Initialize("android.intent.action.VIEW", Regex.Split("\n", job._getstring())[2]);
                        Common.StartActivity(processBA, intent.getObject());
                        mostCurrent._activity.Finish();
                        return BA.ObjectToString(true);
                    }
                    // The promo leaves the app only when the user presses OK; Cancel moves on to
                    // ad setup.
                    if (Regex.Split("\n", job._getstring())[4].equals("1")) {
                        int response = Common.Msgbox2(BA.ObjectToCharSequence(Regex.Split("\n", job._getstring())[5]),
                                BA.ObjectToCharSequence("New apps made by me!"), "OK", "Cancel", "",
                                (Bitmap) Common.Null, mostCurrent.activityBA);
                        if (response == DialogInterface.BUTTON_POSITIVE) {
                            IntentWrapper intent = new IntentWrapper();
                            intent.Initialize("android.intent.action.VIEW",
                                    Regex.Split("\n", job._getstring())[6]);
                            Common.StartActivity(processBA, intent.getObject());
                            mostCurrent._activity.Finish();
                            return BA.ObjectToString(true);
                        }
                    }
                }
                String bannerId = Regex.Split("\n", job._getstring())[7];
                _showads(bannerId, Regex.Split("\n", job._getstring())[8]);
                _showadafterload = BA.ObjectToBoolean(Regex.Split("\n", job._getstring())[9]);
            } catch (Exception e) {
                processBA.setLastException(e);
                // These literals go through the same _vv3 step in _showads as ids read from the
                // response.
                _showads("\u00b8\u00b8\u00b4\u00b6\u00b0\u00b2\u00b7\u00b1\u00b8\u00b4\u00ae\u00b0\u00b1\u00b3\u00b4\u00b7\u00b5\u00b4\u00b4\u00b2\u00af\u00b1\u00b8\u00b1\u00b6\u00b1\u00b1\u00ac\u00e1\u00f4\u00ef\u00ac\u00ef\u00ef\u00e0\u00ac\u00e0\u00e2",
                        "\u00af\u00b4\u00b6\u00b4\u00b3\u00af\u00af\u00b2\u00b1\u00b0\u00ae\u00b0\u00b1\u00b3\u00b4\u00b7\u00b5\u00b4\u00b4\u00b2\u00af\u00b1\u00b8\u00b1\u00b6\u00b1\u00b1\u00ac\u00e1\u00f4\u00ef\u00ac\u00ef\u00ef\u00e0\u00ac\u00e0\u00e2");
            }
        } else {
            _showads("\u00b8\u00b8\u00b4\u00b6\u00b0\u00b2\u00b7\u00b1\u00b8\u00b4\u00ae\u00b0\u00b1\u00b3\u00b4\u00b7\u00b5\u00b4\u00b4\u00b2\u00af\u00b1\u00b8\u00b1\u00b6\u00b1\u00b1\u00ac\u00e1\u00f4\u00ef\u00ac\u00ef\u00ef\u00e0\u00ac\u00e0\u00e2",
                    "\u00af\u00b4\u00b6\u00b4\u00b3\u00af\u00af\u00b2\u00b1\u00b0\u00ae\u00b0\u00b1\u00b3\u00b4\u00b7\u00b5\u00b4\u00b4\u00b2\u00af\u00b1\u00b8\u00b1\u00b6\u00b1\u00b1\u00ac\u00e1\u00f4\u00ef\u00ac\u00ef\u00ef\u00e0\u00ac\u00e0\u00e2");
        }
        return "";
    }

    public static String _menutogglelabel_click() throws Exception {
        // Flips the drawer between open and closed.
        mostCurrent._slidingmenu._setleftopen(Common.Not(mostCurrent._slidingmenu._getleftopen()));
        return "";
    }

    public static Common.ResumableSubWrapper _naptrangconvert() throws Exception {
        // Runs the scrape right away and returns a wrapper that callers can Wait For with
        // "complete"; activity_create does exactly that.
        ResumableSub_naptrangconvert rsub = new ResumableSub_naptrangconvert(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static boolean _padaowc575_menuitemclick(int itemId) throws Exception {
        // The file name was put on the list view's tag by _filelistview_itemclick when the row was
        // tapped.
        String tenfile = BA.ObjectToString(mostCurrent._filelistview._asview().getTag());
        if (itemId == 0) {
            _openorsharefile(tenfile, true);
        }
        if (itemId == 1) {
            _openorsharefile(tenfile, false);
        }
        if (itemId == 2) {
            AlertDialogBuilder builder = new AlertDialogBuilder();
            // Delete does not happen here. It only asks Yes or No, and the answer arrives in
            // _zcylaad252_onclick.
            builder.Initialize(mostCurrent.activityBA, "zcylaad252");
            AlertDialogBuilder withButtons = builder.setCancelable(true).setNegativeButton(BA.ObjectToCharSequence("No"))
                    .setPositiveButton(BA.ObjectToCharSequence("Yes"));
            String deleteIcon = BA.ObjectToString(Common.Chr(61736));
            AlertDialogBuilder withIcon = withButtons.setIcon2(
                    ConverterHelpers.createIconBitmap(mostCurrent.activityBA, deleteIcon, 30.0F, Colors.Red).getObject());
            AlertDialogBuilder withTitle = withIcon.setTitle(BA.ObjectToCharSequence(ConverterHelpers.deleteText));
            withTitle.setMessage(BA.ObjectToCharSequence(ConverterHelpers.deleteQuestion)).show();
        }
        // Returns false for every item.
        return false;
    }

    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            // The flag is set before the calls, so a module that throws is not retried on the next
            // creation. The error is rethrown unchecked.
            processGlobalsRun = true;
            try {
                _process_globals();
                ConverterHelpers._process_globals();
                starter._process_globals();
                ScaleHelper._process_globals();
                DownloadModule._process_globals();
                NotificationService._process_globals();
                FileCopyService._process_globals();
                ruimcroja123._process_globals();
                httputils2service._process_globals();
                b4xcollections._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static String _process_globals() throws Exception {
        // Process-level values set once; the folder name is fixed for the life of the process.
        _appfoldername = "Convert-PDF-to-Ppt";
        _runtimepermissions = new RuntimePermissions();
        _activityresultproxy = new Object();
        return "";
    }

    public static String _qilsaql827_promptclick() throws Exception {
        ConverterHelpers.viewMoreApps(mostCurrent.activityBA);
        return "";
    }

    public static String _tabpager1_pageselected(int position) throws Exception {
        // Colours the tab strip for the new page, and reloads the file list each time the files
        // tab, at position 1, is shown.
        ConverterHelpers.updateTabColors(mostCurrent.activityBA, mostCurrent._tabpager1, position);
        if (position == 1) {
            _loadfilelist();
        }
        return "";
    }

    public static String _convertbutton_click() throws Exception {
        String result;
        // An empty output spinner means _naptrangconvert did not fill it from the conversion page,
        // so the user is told to connect. The sub returns the string "true".
        if (main.mostCurrent._outputselectspinner.getSize() == 0) {
            main.mostCurrent._toast.showErrorToast("Please connect to Internet to convert");
            result = BA.ObjectToString(true);
        } else {
            // Both buttons are hidden while a conversion runs, and _resetui shows the pick button
            // again.
            main.mostCurrent._convertbutton.setVisible(false);
            main.mostCurrent._pickfilebutton.setVisible(false);
            Map output = new Map();
            output.Initialize();
            // The field name always comes from the first scraped radio input, whichever format is
            // selected. The selected value is stored under it.
            output.setObject((Map.MyMap) main.mostCurrent._outputfilelist.Get(0));
            _outputfieldname = BA.ObjectToString(output.Get("name"));
            Map formFields = ruimcroja123._mapsegui;
            formFields.Put(_outputfieldname, main.mostCurrent._outputselectspinner.getSelectedItem());
            main.mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("Starting..."));
            // Queues start_upload_here on ruimcroja123 with the folder and file name of the path
            // that _wsleoj389_event put on the convert button's tag.
            Common.CallSubDelayed3(main.processBA, ruimcroja123.getObject(), "start_upload_here",
                    _getparentdir(BA.ObjectToString(main.mostCurrent._convertbutton.getTag())),
                    _getfilename(BA.ObjectToString(main.mostCurrent._convertbutton.getTag())));
            result = "";
        }
        return result;
    }

    public static String _privacypolicylabel_click() throws Exception {
        mostCurrent._slidingmenu._setleftopen(false);
        // Closes the drawer and opens the privacy-policy link in a browser.
        Common.StartActivity(processBA, Phone.PhoneIntents.OpenBrowser(ConverterHelpers.privacyPolicyUrl));
        return "";
    }

    public static String _scujvcm907() throws Exception {
        // After a finished download: shows success, switches to the files tab, offers the rate
        // dialog and resets the pick/convert controls.
        tastytoastWrapper toast = mostCurrent._toast;
        toast.showSuccessToast(ConverterHelpers.downloadSuccessMessage);
        mostCurrent._tabpager1.ScrollTo(1, true);
        ConverterHelpers.showRateAppDialog(mostCurrent.activityBA);
        _resetui();
        return "";
    }

    public static String _getfilename(String path) throws Exception {
        // Returns the text after the last slash: "/a/b/c.pdf" gives "c.pdf", and a path with no
        // slash is returned whole.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public static PanelWrapper _createfilerow(String name, String details, int width) throws Exception {
        // Builds a 70 dip row scaled by ScaleHelper, loads its layout and tags both the row and
        // its remove button with the name, so a remove click can tell which row it belongs to.
        B4XViewWrapper panel = B4XViewWrapper.XUI.CreatePanel(processBA, "");
        double height = Common.DipToCurrent(70);
        panel.SetLayoutAnimated(0, 0, 0, width, (int) (height * ScaleHelper._scalefactor));
        panel.LoadLayout("yoagoqd139", mostCurrent.activityBA);
        panel.setTag(name);
        mostCurrent._rowremovebutton.setTag(name);
        // Both labels are held to one line so long names do not change the row's fixed height.
        _setlabellines(mostCurrent._rowfilenamelabel, 1);
        _setlabellines(mostCurrent._filenamerowlabel, 1);
        mostCurrent._rowfilenamelabel.setText(BA.ObjectToCharSequence(name));
        mostCurrent._filenamerowlabel.setText(BA.ObjectToCharSequence(details));
        return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) panel.getObject());
    }

    public static String _feedbacklabel_click() throws Exception {
        mostCurrent._slidingmenu._setleftopen(false);
        ConverterHelpers.sendFeedbackEmail(mostCurrent.activityBA);
        return "";
    }

    public static Object _getprocessbaholder() throws Exception {
        JavaObject jo = new JavaObject();
        // getObject's string form is "class " followed by the full class name; cutting that prefix
        // gives the name, and the static field processBA is read from it.
        jo.InitializeStatic(BA.ObjectToString(getObject()).substring("class ".length()));
        return jo.GetField("processBA");
    }

    public static void _requeststoragepermission() throws Exception {
        // Starts the explain-then-request state machine for storage permission.
        new ResumableSub_requestStoragePermission(null).resume(processBA, null);
    }

    public static void _msgbox_result(int result) throws Exception {}

    public static Object _wsleoj389_event(String methodName, Object[] args) throws Exception {
        int i = 0;
        // args[0] is the result code and args[1] the returned Intent; anything other than
        // RESULT_OK, such as cancel, is ignored.
        if (args[0].equals(Activity.RESULT_OK)) {
            IntentWrapper intent = new IntentWrapper();
            intent.setObject((Intent) args[1]);
            JavaObject resultJo = new JavaObject();
            resultJo.setObject(intent.getObject());
            List resultFiles = new List();
            // The picker returns its files as a parcelable list under "ResultPickFILE", and each
            // entry is read through getPath, getName, getDate and getSize.
            resultFiles.setObject((java.util.List) resultJo.RunMethod("getParcelableArrayListExtra",
                    new Object[]{"ResultPickFILE"}));
            if (resultFiles.IsInitialized()) {
                // An empty selection shows an error and leaves the convert button hidden.
                if (resultFiles.getSize() == 0) {
                    mostCurrent._toast.showErrorToast("Please select files to convert...");
                    return Common.Null;
                }
                int last = resultFiles.getSize() - 1;
                // Each pass overwrites the button's tag with that file's path, so the last file
                // wins; the picker was asked for at most one.
                for (; i <= last; i++) {
                    JavaObject fileJo = new JavaObject();
                    fileJo.setObject(resultFiles.Get(i));
                    String filePath = BA.ObjectToString(fileJo.RunMethod("getPath", (Object[]) Common.Null));
                    BA.ObjectToString(fileJo.RunMethod("getName", (Object[]) Common.Null));
                    String fileDateRaw = BA.ObjectToString(fileJo.RunMethod("getDate", (Object[]) Common.Null));
                    String sizeDisplay = _fileformat(BA.ObjectToNumber(fileJo.RunMethod("getSize",
                            (Object[]) Common.Null)));
                    // getDate is treated as seconds and multiplied by 1000 to get the milliseconds
                    // DateTime.Date expects.
                    String finalDisplay = sizeDisplay + " - " + DateTime.Date((long) (Double.parseDouble(fileDateRaw) * 1000.0));
                    mostCurrent._convertbutton.setTag(filePath);
                }
                // Tries an interstitial, then shows the convert button now that a path is stored.
                _ad_show();
                mostCurrent._convertbutton.setVisible(true);
                mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("Ready to convert..."));
                return Common.Null;
            }
        }
        return Common.Null;
    }

    public static String _showads(String bannerId, String interstitialId) throws Exception {
        stringfunctions func = new stringfunctions();
        func._initialize(processBA);
        AdViewWrapper banner = mostCurrent._ad;
        BA activityBA = mostCurrent.activityBA;
        // Both ids are passed through stringfunctions._vv3 before use.
        String decodedBannerId = func._vv3(bannerId);
        banner.Initialize2(activityBA, "osrzhu590", decodedBannerId, AdViewWrapper.SIZE_SMART_BANNER);
        int height;
        // On screens under 6 inches the banner is 32 dip high in landscape, when width exceeds
        // height, and 50 dip in portrait; larger screens get 90 dip.
        if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize() < 6.0) {
            if (Common.PerXToCurrent(100.0F, mostCurrent.activityBA)
                    > Common.PerYToCurrent(100.0F, mostCurrent.activityBA)) {
                height = Common.DipToCurrent(32);
            } else {
                height = Common.DipToCurrent(50);
            }
        } else {
            height = Common.DipToCurrent(90);
        }
        // Full width at the bottom: top = screen height minus banner height, so a 1600 px tall
        // screen with a 100 px banner puts it at 1500.
        mostCurrent._activity.AddView(mostCurrent._ad.getObject(), Common.DipToCurrent(0),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - height,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), height);
        mostCurrent._ad.LoadAd();
        // Interstitial events use the zflqeg626 prefix, and the first successful load shows it
        // once through _zflqeg626_receivead.
        mostCurrent._interstitialad.Initialize(mostCurrent.activityBA, "zflqeg626", func._vv3(interstitialId));
        mostCurrent._interstitialad.LoadAd();
        return "";
    }

    public static String _resetui() throws Exception {
        Common.StopService(processBA, ruimcroja123.getObject());
        Common.StartService(processBA, ruimcroja123.getObject());
        // Puts the controls back in the pick-a-file state with the default status text.
        mostCurrent._pickfilebutton.setVisible(true);
        mostCurrent._convertbutton.setVisible(false);
        mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("Select files to convert..."));
        Common.StopService(processBA, DownloadModule.getObject());
        Common.StopService(processBA, NotificationService.getObject());
        Common.StopService(processBA, ruimcroja123.getObject());
        Common.StopService(processBA, FileCopyService.getObject());
        return "";
    }

    public static String _filefilterspinner_itemclick(int position, Object value) throws Exception {
        // Changing the sort choice rebuilds the list in the new order.
        mostCurrent._filelistview._clear();
        _loadfilelist();
        return "";
    }

    public static String _zcylaad252_onclick(int dialogInterface, int which) throws Exception {
        // Only Yes deletes, using the name from the list view tag. A failed delete is recorded and
        // the list is reloaded either way.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String tenfile = BA.ObjectToString(mostCurrent._filelistview._asview().getTag());
            try {
                File.Delete(File.getDirRootExternal() + "/" + _appfoldername, tenfile);
            } catch (Exception e) {
                processBA.setLastException(e);
            }
            _loadfilelist();
        }
        return "";
    }

    public static String _zflqeg626_adclosed() throws Exception {
        // Loads the next interstitial once one is closed, so _ad_show finds one ready.
        mostCurrent._interstitialad.LoadAd();
        return "";
    }

    public static String _zflqeg626_failedtoreceivead(String errorCode) throws Exception {
        // Hides the startup loading toast even when no ad arrives, then tries again.
        mostCurrent._loadingtoast._hidetoastloading();
        mostCurrent._interstitialad.LoadAd();
        return "";
    }

    public static String _zflqeg626_receivead() throws Exception {
        // Only the first loaded interstitial is shown automatically; the flag stops later loads
        // from popping up.
        if (!mostCurrent._loadingtoast._firstadshown) {
            _ad_show();
            mostCurrent._loadingtoast._firstadshown = true;
            mostCurrent._loadingtoast._hidetoastloading();
        }
        return "";
    }

    public static String _ad_show() throws Exception {
        try {
            // Shows a ready ad and starts loading the next one. If none is ready it only loads, so
            // this call may show nothing.
            if (mostCurrent._interstitialad.getReady()) {
                mostCurrent._interstitialad.Show();
                mostCurrent._interstitialad.LoadAd();
            } else {
                mostCurrent._interstitialad.LoadAd();
            }
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    /**
     * Explains why storage is needed, then asks for it. The grant or denial comes back through
     * activity_permissionresult.
     */
    public static class ResumableSub_requestStoragePermission extends BA.ResumableSub {
        int _result = 0;
        main parent;

        public ResumableSub_requestStoragePermission(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // The state field orders the steps: 0 shows the dialog and waits, 5 stores the button
            // code, 1 checks it, 3 asks for the permission and 4 ends.
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            state = 1;
                            CharSequence message = BA.ObjectToCharSequence(ConverterHelpers.storagePermissionMessage);
                            CharSequence title = BA.ObjectToCharSequence(ConverterHelpers.storagePermissionTitle);
                            // Non-cancellable dialog with only an OK button, shown without
                            // blocking so this sub can wait for it.
                            Common.Msgbox2Async(message, title, "OK", "", "", B4AApplication.getIcon(),
                                    main.processBA, false);
                            // Returns control until msgbox_result fires; resume then continues at
                            // state 5 with the button code in result[0].
                            Common.WaitFor("msgbox_result", main.processBA, this, null);
                            state = 5;
                            break;
                        }
                    case 1:
                        {
                            state = 4;
                            // Only the positive button leads to the permission request.
                            if (_result == DialogInterface.BUTTON_POSITIVE) {
                                state = 3;
                            }
                            continue;
                        }
                    case 3:
                        {
                            state = 4;
                            main._runtimepermissions.CheckAndRequest(main.processBA,
                                    "android.permission.WRITE_EXTERNAL_STORAGE");
                            continue;
                        }
                    case 4:
                        state = -1;
                        continue;
                    case 5:
                        state = 1;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Downloads the conversion page and scrapes its form into ruimcroja123's statics and the
     * output spinner. It returns "OK" whether or not the download worked.
     */
    public static class ResumableSub_naptrangconvert extends BA.ResumableSub {
        /**
         * Bounds and steps of the three For loops over hidden inputs, radio inputs and collected
         * fields; the step is always 1.
         */
        int limit15;
        int limit32;
        int limit43;
        int step15;
        int step32;
        int step43;
        httpjob _j = null;
        String _linkpost = "";
        List _hiddeninputs = null;
        List _listmapsegui = null;
        int _i = 0;
        Map _mapvao = null;
        String _tenbienfile = "";
        List _radioinputs = null;
        Map _radiomap = null;
        Map _mapsegui = null;
        Map _maplay = null;
        main parent;

        public ResumableSub_naptrangconvert(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        break;
                    case 0:
                        {
                            state = 1;
                            _j = new httpjob();
                            _j._initialize(main.processBA, "", main.getObject());
                            _j._download(ConverterHelpers.convertPageUrl);
                            // Waits for jobdone from this job only; resume continues at state 17
                            // with the job in result[0].
                            Common.WaitFor("jobdone", main.processBA, this, _j);
                            state = 17;
                            break;
                        }
                    case 1:
                        state = 16;
                        // Success goes to scraping at state 3, and failure goes to state 16, which
                        // leaves the spinner untouched and returns "OK".
                        if (_j._success) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        {
                            state = 4;
                            // Form target and hidden fields of the conversion page
                            _linkpost = BA.ObjectToString(jSoup.selectorElementAttr(_j._getstring(), "form", "action")
                                    .Get(0));
                            ruimcroja123._linkpost = _linkpost;
                            // Each hidden input comes back as its own HTML string, which is parsed
                            // again below to read its attributes.
                            _hiddeninputs = jSoup.getElementsByAttributeValue(_j._getstring(), "type", "hidden");
                            _listmapsegui = new List();
                            _listmapsegui.Initialize();
                            continue;
                        }
                    case 4:
                        state = 7;
                        step15 = 1;
                        // With no hidden inputs limit15 is -1, so state 18 skips straight to state
                        // 7.
                        limit15 = _hiddeninputs.getSize() - 1;
                        _i = 0;
                        state = 18;
                        continue;
                    case 6:
                        {
                            state = 19;
                            _mapvao = new Map();
                            _mapvao.Initialize();
                            // The field name is taken from the input's id attribute, not its name
                            // attribute, and the value from its value attribute.
                            _mapvao.Put("name",
                                    jSoup.selectorElementAttr(BA.ObjectToString(_hiddeninputs.Get(_i)), "input", "id").Get(0));
                            _mapvao.Put("value",
                                    jSoup.selectorElementAttr(BA.ObjectToString(_hiddeninputs.Get(_i)), "input", "value")
                                    .Get(0));
                            _listmapsegui.Add(_mapvao.getObject());
                            continue;
                        }
                    case 7:
                        {
                            state = 8;
                            // The id of the first file input becomes the upload's file field name
                            // in ruimcroja123._tenbienfile.
                            _tenbienfile = BA.ObjectToString(jSoup.selectorElementAttr(BA.ObjectToString(jSoup.getElementsByAttributeValue(_j._getstring(),
                                    "type", "file").Get(0)), "input", "id").Get(0));
                            ruimcroja123._tenbienfile = _tenbienfile;
                            // Output format choices are the page's radio inputs
                            _radioinputs = jSoup.getElementsByAttributeValue(_j._getstring(), "type", "radio");
                            // Both are emptied so repeated scrapes do not duplicate output
                            // choices.
                            main.mostCurrent._outputfilelist.Initialize();
                            main.mostCurrent._outputselectspinner.Clear();
                            continue;
                        }
                    case 8:
                        state = 11;
                        step32 = 1;
                        limit32 = _radioinputs.getSize() - 1;
                        _i = 0;
                        state = 20;
                        continue;
                    case 10:
                        {
                            state = 21;
                            _radiomap = new Map();
                            _radiomap.Initialize();
                            _radiomap.Put("name",
                                    jSoup.selectorElementAttr(BA.ObjectToString(_radioinputs.Get(_i)), "input",
                                    "id").Get(0));
                            _radiomap.Put("value",
                                    jSoup.selectorElementAttr(BA.ObjectToString(_radioinputs.Get(_i)), "input",
                                    "value").Get(0));
                            // _outputfilelist and the spinner are filled in the same order, so
                            // spinner index i matches list entry i.
                            main.mostCurrent._outputfilelist.Add(_radiomap.getObject());
                            main.mostCurrent._outputselectspinner.Add(BA.ObjectToString(_radiomap.Get("value")));
                            continue;
                        }
                    case 11:
                        {
                            state = 12;
                            // The first output format is preselected.
                            main.mostCurrent._outputselectspinner.setSelectedIndex(0);
                            _mapsegui = new Map();
                            _mapsegui.Initialize();
                            continue;
                        }
                    case 12:
                        state = 15;
                        step43 = 1;
                        limit43 = _listmapsegui.getSize() - 1;
                        _i = 0;
                        state = 22;
                        continue;
                    case 14:
                        {
                            state = 23;
                            _maplay = new Map();
                            _maplay.Initialize();
                            _maplay.setObject((Map.MyMap) _listmapsegui.Get(_i));
                            // Flattens the hidden-field maps into one map from field name to value
                            // for the upload form.
                            _mapsegui.Put(_maplay.Get("name"), _maplay.Get("value"));
                            continue;
                        }
                    case 15:
                        {
                            state = 16;
                            ruimcroja123._mapsegui.Initialize();
                            // The new map replaces ruimcroja123's form fields;
                            // _convertbutton_click later adds the output format to it.
                            ruimcroja123._mapsegui = _mapsegui;
                            continue;
                        }
                    case 16:
                        {
                            state = -1;
                            // The job is released on both paths before "OK" is returned to the
                            // waiting activity_create.
                            _j._release();
                            Common.ReturnFromResumableSub(this, "OK");
                            break;
                        }
                    case 17:
                        state = 1;
                        _j = (httpjob) result[0];
                        continue;
                    case 18:
                        state = 7;
                        // The usual For test: with step 1 the body in state 6 runs while _i is at
                        // most limit15, and state 19 adds the step.
                        if (step15 > 0 && _i <= limit15 || step15 < 0 && _i >= limit15) {
                            state = 6;
                        }
                        continue;
                    case 19:
                        state = 18;
                        _i = _i + 0 + step15;
                        continue;
                    case 20:
                        state = 11;
                        if (step32 > 0 && _i <= limit32 || step32 < 0 && _i >= limit32) {
                            state = 10;
                        }
                        continue;
                    case 21:
                        state = 20;
                        _i = _i + 0 + step32;
                        continue;
                    case 22:
                        state = 15;
                        if (step43 > 0 && _i <= limit43 || step43 < 0 && _i >= limit43) {
                            state = 14;
                        }
                        continue;
                    case 23:
                        state = 22;
                        _i = _i + 0 + step43;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Copies a converted file into the provider's shared folder, then opens it with a VIEW intent
     * or shares it with a SEND intent. An interstitial is tried at the end.
     */
    public static class ResumableSub_openOrShareFile extends BA.ResumableSub {
        boolean _success = false;
        IntentWrapper _in = null;
        main parent;
        String _tenfile;
        boolean _open;

        public ResumableSub_openOrShareFile(main parent, String tenfile, boolean open) {
            this.parent = parent;
            _tenfile = tenfile;
            _open = open;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                // Any exception in a state with a nonzero catchState jumps to that handler state;
                // with catchState 0 it is rethrown.
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                break;
                            case 0:
                                {
                                    state = 1;
                                    Common.ProgressDialogShow(main.mostCurrent.activityBA,
                                            BA.ObjectToCharSequence(ConverterHelpers.pleaseWaitMessage));
                                    String sourceDir = File.getDirRootExternal() + "/" + main._appfoldername;
                                    // Copy into the shared folder before handing the file to another app
                                    Common.WaitFor("complete", main.processBA, this,
                                            File.CopyAsync(main.processBA, sourceDir, _tenfile,
                                                    starter._provider._sharedfolder, _tenfile));
                                    state = 43;
                                    break;
                                }
                            case 1:
                                state = 42;
                                // A failed copy skips both intents and only tries the ad at state
                                // 42.
                                if (!_success) {
                                    continue;
                                }
                                if (_open) {
                                    state = 3;
                                    continue;
                                }
                                state = 23;
                                continue;
                            case 3:
                                {
                                    state = 4;
                                    // The VIEW intent points at the file's provider URI set by
                                    // _setfileuri.
                                    _in.Initialize("android.intent.action.VIEW", "");
                                    starter._provider._setfileuri(_in, _tenfile);
                                    continue;
                                }
                            case 4:
                                state = 9;
                                // The MIME type follows the suffix; a name ending in neither pptx
                                // nor ppt gets no type.
                                if (_tenfile.toLowerCase().endsWith("pptx")) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 9;
                                _in.SetType("application/vnd.openxmlformats-officedocument.presentationml.presentation");
                                continue;
                            case 9:
                                state = 10;
                                continue;
                            case 10:
                                state = 15;
                                if (_tenfile.toLowerCase().endsWith("ppt")) {
                                    state = 12;
                                }
                                continue;
                            case 12:
                                state = 15;
                                _in.SetType("application/vnd.ms-powerpoint");
                                continue;
                            case 15:
                                state = 16;
                                Common.ProgressDialogHide();
                                continue;
                            case 16:
                                state = 21;
                                // From here on, a failure to start the activity goes to state 20
                                // instead of escaping.
                                catchState = 20;
                                state = 18;
                                continue;
                            case 18:
                                state = 21;
                                catchState = 20;
                                Common.StartActivity(main.processBA, _in.getObject());
                                // A zero-length Sleep lets the started activity's exception
                                // surface inside this try before moving on.
                                Common.Sleep(main.mostCurrent.activityBA, this, 0);
                                state = 45;
                                break;
                            case 20:
                                {
                                    state = 21;
                                    catchState = 0;
                                    // Shown when no installed app can handle the intent, using the
                                    // same text for title and message.
                                    CharSequence message = BA.ObjectToCharSequence(ConverterHelpers.noAppToOpenMessage);
                                    Common.Msgbox(message, BA.ObjectToCharSequence(ConverterHelpers.noAppToOpenMessage),
                                            main.mostCurrent.activityBA);
                                    continue;
                                }
                            case 21:
                                state = 42;
                                catchState = 0;
                                continue;
                            case 23:
                                {
                                    state = 24;
                                    // SEND attaches the provider URI as the stream extra.
                                    _in.Initialize("android.intent.action.SEND", "");
                                    _in.PutExtra("android.intent.extra.STREAM",
                                            starter._provider._getfileuri(_tenfile));
                                    // Lets the receiving app read the provider URI it is given.
                                    _in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    continue;
                                }
                            case 24:
                                state = 29;
                                if (_tenfile.toLowerCase().endsWith("pptx")) {
                                    state = 26;
                                }
                                continue;
                            case 26:
                                state = 29;
                                _in.SetType("application/vnd.openxmlformats-officedocument.presentationml.presentation");
                                continue;
                            case 29:
                                state = 30;
                                continue;
                            case 30:
                                state = 35;
                                if (_tenfile.toLowerCase().endsWith("ppt")) {
                                    state = 32;
                                }
                                continue;
                            case 32:
                                state = 35;
                                _in.SetType("application/vnd.ms-powerpoint");
                                continue;
                            case 35:
                                state = 36;
                                Common.ProgressDialogHide();
                                continue;
                            case 36:
                                state = 41;
                                // The share attempt has its own handler at state 40 for when no
                                // app can receive it.
                                catchState = 40;
                                state = 38;
                                continue;
                            case 38:
                                state = 41;
                                catchState = 40;
                                Common.StartActivity(main.processBA, _in.getObject());
                                Common.Sleep(main.mostCurrent.activityBA, this, 0);
                                state = 46;
                                break;
                            case 40:
                                {
                                    state = 41;
                                    catchState = 0;
                                    CharSequence message = BA.ObjectToCharSequence(ConverterHelpers.noAppToShareMessage);
                                    Common.Msgbox(message, BA.ObjectToCharSequence(ConverterHelpers.noAppToShareMessage),
                                            main.mostCurrent.activityBA);
                                    continue;
                                }
                            case 41:
                                state = 42;
                                catchState = 0;
                                continue;
                            case 42:
                                {
                                    state = -1;
                                    // Both the success and failure paths end here with an
                                    // interstitial attempt.
                                    main._ad_show();
                                    continue;
                                }
                            case 43:
                                state = 1;
                                // CopyAsync's complete event passes the success flag as its first
                                // value.
                                _success = (Boolean) result[0];
                                // Yields once before hiding the progress dialog and going on to
                                // the intents.
                                Common.Sleep(main.mostCurrent.activityBA, this, 0);
                                state = 44;
                                break;
                            case 44:
                                state = 1;
                                Common.ProgressDialogHide();
                                // One intent object is made for both branches, and each branch
                                // initializes it with its own action.
                                _in = new IntentWrapper();
                                continue;
                            case 45:
                                state = 21;
                                continue;
                            case 46:
                                state = 41;
                                continue;
                            default:
                                continue;
                        }
                        return;
                    }
                } catch (Exception e) {
                    // Handler states set catchState back to 0, so an error inside a handler is
                    // rethrown instead of looping.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    main.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * The body of activity_create: builds the screen, checks storage permission, starts the update
     * check, then waits for the form scrape to finish.
     */
    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        ColorDrawable _cd = null;
        ColorDrawable _convertbuttonbackground = null;
        String _ok = "";
        main parent;
        boolean _firsttime;

        public ResumableSub_Activity_Create(main parent, boolean firstTime) {
            this.parent = parent;
            _firsttime = firstTime;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            state = 1;
                            // The loading toast is attached to the activity view and shown now,
                            // and is hidden when the first interstitial loads or fails.
                            LoadingToastView loadingToast = main.mostCurrent._loadingtoast;
                            loadingToast._initialize(main.mostCurrent.activityBA,
                                    (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    main.mostCurrent._activity.getObject()));
                            main.mostCurrent._loadingtoast._showtoastloading();
                            ScaleHelper._initialize(main.mostCurrent.activityBA);
                            // ruimcroja123 is started early so it is running before
                            // _convertbutton_click queues start_upload_here on it.
                            Common.StartService(main.processBA, ruimcroja123.getObject());
                            main._allownetworkonmainthread();
                            slidingmenu slidingMenu = main.mostCurrent._slidingmenu;
                            B4XViewWrapper activityView = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new B4XViewWrapper(), main.mostCurrent._activity.getObject());
                            // The drawer is 300 dip wide scaled by ScaleHelper, so ScaleHelper
                            // must be initialized first, as it is two lines above.
                            double menuWidth = Common.DipToCurrent(300);
                            slidingMenu._initialize(main.mostCurrent.activityBA, main.getObject(), "", activityView,
                                    (int) (menuWidth * ScaleHelper._scalefactor));
                            main.mostCurrent._slidingmenu._getcenterpanel()
                                    .LoadLayout("idvktjj698", main.mostCurrent.activityBA);
                            main.mostCurrent._slidingmenu._getleftpanel()
                                    .LoadLayout("jprmeii862", main.mostCurrent.activityBA);
                            TabStripViewPager pager = main.mostCurrent._tabpager1;
                            // Each tab title is a Font Awesome glyph, a space and the title text;
                            // page 0 is convert and page 1 the files list.
                            String convertIcon = BA.ObjectToString(Common.Chr(61676));
                            pager.LoadLayout("yrunxjf292",
                                    BA.ObjectToCharSequence(convertIcon + " " + ConverterHelpers.convertTabTitle));
                            String filesIcon = BA.ObjectToString(Common.Chr(61892));
                            pager.LoadLayout("lwjkied712",
                                    BA.ObjectToCharSequence(filesIcon + " " + ConverterHelpers.filesTabTitle));
                            // Hands the created views to ConverterHelpers, which sets up the
                            // pager, header and drawer with them.
                            ConverterHelpers.initMainScreen(main.mostCurrent.activityBA, main.mostCurrent._tabpager1,
                                    main.mostCurrent._activity, main.mostCurrent._tabheaderpanel,
                                    main.mostCurrent._menulabel, main.mostCurrent._upgradelabel,
                                    main.mostCurrent._menutogglelabel, main.mostCurrent._secondarypanel,
                                    main.mostCurrent._logoimage, main.mostCurrent._drawertitlelabel,
                                    main.mostCurrent._draweritemlabel1, main.mostCurrent._draweritemlabel2,
                                    main.mostCurrent._draweritemlabel3, main.mostCurrent._drawerhomelabel,
                                    main.mostCurrent._rateapplabel, main.mostCurrent._feedbacklabel,
                                    main.mostCurrent._pickfilebutton, main.mostCurrent._convertbutton);
                            main.mostCurrent._introlabel.setText(BA.ObjectToCharSequence(ConverterHelpers.sortByLabel));
                            main.mostCurrent._pickbuttonbackground.Initialize(ConverterHelpers.accentColor,
                                    Common.DipToCurrent(8));
                            _cd = new ColorDrawable();
                            int radius = Common.DipToCurrent(5);
                            int borderWidth = Common.DipToCurrent(1);
                            // A white rounded drawable with a 1 dip gray border, built with a 5
                            // dip corner radius.
                            _cd.Initialize2(Colors.White, radius, borderWidth, Colors.Gray);
                            _convertbuttonbackground = new ColorDrawable();
                            _convertbuttonbackground.Initialize(ConverterHelpers.redColor, Common.DipToCurrent(8));
                            main.mostCurrent._pickfilebutton.setBackground(main.mostCurrent._pickbuttonbackground.getObject());
                            main.mostCurrent._convertbutton.setBackground(_convertbuttonbackground.getObject());
                            // Entry 0 sorts by date and entry 1 by name, matching the index test
                            // in _loadfilelist.
                            main.mostCurrent._filefilterspinner.Clear();
                            SpinnerWrapper filterSpinner = main.mostCurrent._filefilterspinner;
                            Object[] items = new Object[2];
                            items[0] = main.mostCurrent._icontextbuilder.Initialize()
                                    .Typeface(TypefaceWrapper.getFONTAWESOME())
                                    .Color(ConverterHelpers.accentColor)
                                    .Append(BA.ObjectToCharSequence(Common.Chr(61555)))
                                    .Typeface(TypefaceWrapper.DEFAULT)
                                    .Append(BA.ObjectToCharSequence("  " + ConverterHelpers.sortByDateText)).PopAll()
                                    .getObject();
                            items[1] = main.mostCurrent._icontextbuilder.Initialize()
                                    .Typeface(TypefaceWrapper.getFONTAWESOME())
                                    .Color(ConverterHelpers.accentColor)
                                    .Append(BA.ObjectToCharSequence(Common.Chr(61789)))
                                    .Typeface(TypefaceWrapper.DEFAULT)
                                    .Append(BA.ObjectToCharSequence("  " + ConverterHelpers.sortByNameText)).PopAll()
                                    .getObject();
                            filterSpinner.AddAll(Common.ArrayToList(items));
                            continue;
                        }
                    case 1:
                        {
                            state = 6;
                            // Without storage permission the request flow runs, and the folder is
                            // made later on grant; with it, the folder is made now.
                            if (!main._runtimepermissions.Check("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                state = 3;
                                continue;
                            }
                            state = 5;
                            continue;
                        }
                    case 3:
                        state = 6;
                        main._requeststoragepermission();
                        continue;
                    case 5:
                        {
                            state = 6;
                            File.MakeDir(File.getDirRootExternal(), main._appfoldername);
                            continue;
                        }
                    case 6:
                        {
                            state = -1;
                            main.mostCurrent._toast.Initialize(main.processBA);
                            toasthelper toastHelper = main.mostCurrent._toasthelper;
                            toastHelper._initialize(main.processBA, ConverterHelpers.toastFontName);
                            // The update request runs in the background, and its result arrives
                            // later in _jobdone.
                            main._checkforupdate();
                            main.mostCurrent._javaobjecthelper.InitializeContext(main.processBA);
                            main.mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("Select files to convert..."));
                            // Waits for the scrape's complete event so the output spinner is
                            // filled before activity_create finishes; state 7 stores the returned
                            // "OK".
                            Common.WaitFor("complete", main.processBA, this, main._naptrangconvert());
                            state = 7;
                            break;
                        }
                    case 7:
                        state = -1;
                        _ok = (String) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Raises activity_resume after onResume returns. The weak reference stops a queued message
     * from holding a destroyed activity.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            main current = main.mostCurrent;
            // Does nothing if the instance was paused or replaced after the message was posted.
            if (current != null && current == activity.get()) {
                main.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                if (current == main.mostCurrent) {
                    main.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
                }
            }
        }
    }

    /**
     * Asks activity_keypress about a key, either posted for Back or run directly for other keys.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            Boolean result = (Boolean) main.processBA.raiseEvent2(main.this._activity, false, "activity_keypress", false, keyCode);
            // An explicit false from the sub declines the key; for Back that finishes the activity
            // and counts as handled, while other keys fall to the framework.
            if (result != null && !result) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    main.this.finish();
                    handled = true;
                }
            } else {
                // A null or true result counts as handled.
                handled = true;
            }
            return handled;
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The menu item's title is the sender, and the event is the lower-cased name plus
            // "_click".
            main.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops polling once the first layout was handled or no instance is current.
            if (!main.afterFirstLayout && main.mostCurrent != null) {
                // A zero width means layout has not happened yet, so it polls again 5 ms later.
                if (main.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    // Fixes the layout params to the measured size before the views are built, so
                    // later layout passes keep those dimensions.
                    main.mostCurrent.layout.getLayoutParams().height = main.mostCurrent.layout.getHeight();
                    main.mostCurrent.layout.getLayoutParams().width = main.mostCurrent.layout.getWidth();
                    main.afterFirstLayout = true;
                    main.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
