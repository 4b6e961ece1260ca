/*
 * Runs an Android service that uploads a file as a multipart POST to an online conversion page. It
 * then reads the HTML form returned by that page and posts the form's hidden fields back. From the
 * result page it takes the download link and hands it to DownloadModule, which saves the file and
 * reports back to this service. Upload jobs live in the shared _jobs map, keyed by url. A
 * one-second timer, which holds a partial wake lock while it runs, polls each job's byte count and
 * reports progress; it starts with the first job and stops in _jobdone once the map is empty.
 * Every progress or status update reaches main through delayed calls to capnhat_giatri_loading,
 * with a map holding textdau, progress and total.
 */
package selvira.convert.pdf.to.ppt.free.converter;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.CountingStreams;

import uk.co.gingerscrack.jSoup.jSoup;

public class ruimcroja123 extends  android.app.Service{
    /**
     * Forwards any broadcast it receives to the service: the original intent is wrapped in the
     * "b4a_internal_intent" extra, and the service is started through StarterHelper.
     */
    public static class ruimcroja123_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (ruimcroja123) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, ruimcroja123.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        }

    }
    /**
     * Set in onCreate and cleared in onDestroy. The static subs reach _service and the module
     * objects through it, so they need a live service instance.
     */
    static ruimcroja123 mostCurrent;
	/**
	 * Shared by every instance in the process and built only once, so state kept in it outlives a
	 * destroyed service.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return ruimcroja123.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process builds the BA, calls main.initializeProcessGlobals
        // by reflection and loads the sub table. A reflection failure is rethrown unchecked, which
        // aborts creation.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "selvira.convert.pdf.to.ppt.free.converter", "selvira.convert.pdf.to.ppt.free.converter.ruimcroja123");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "selvira.convert.pdf.to.ppt.free.converter.ruimcroja123", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When this returns false, service_create is not raised here; the runnable queued in
        // onStartCommand raises it later instead.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
		    processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (ruimcroja123) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
        // The legacy start entry point forwards with zero flags and startId.
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // If StarterHelper accepts the runnable, it runs handleStart itself. Otherwise the start
        // is parked with addWaitForLayout, whose runnable raises service_create before handleStart
        // and then removes the wait.
        if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
            ;
        else {
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (ruimcroja123) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // The system is not asked to recreate the service after killing it.
        return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Looks up service_start in the loaded sub table and does nothing if it is absent. The
     * IntentWrapper is built and passed only when that sub declares parameters.
     */
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (ruimcroja123) Start **");
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (ruimcroja123) Destroy **");
		// The event is raised before the service and mostCurrent are cleared, so its handler can
		// still reach them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returns null, so clients cannot bind to this service.
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Url that _start_upload_here posts the file to. The shown code only resets it to empty.
 */
public static String _linkpost = "";
/**
 * Form fields sent alongside the file part of every upload.
 */
public static anywheresoftware.b4a.objects.collections.Map _mapsegui = null;
/**
 * Multipart key name given to the uploaded file part.
 */
public static String _tenbienfile = "";
public static String _foldertosave = "";
/**
 * Maps upload url to its UploadHttpJob, so there is at most one running job per url. Entries are
 * added in _upload_fileonline_and_getdata and removed in _jobdone.
 */
public static anywheresoftware.b4a.objects.collections.Map _jobs = null;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _pw = null;
public selvira.convert.pdf.to.ppt.free.converter.main _main = null;
public selvira.convert.pdf.to.ppt.free.converter.ConverterHelpers _converterhelpers = null;
public selvira.convert.pdf.to.ppt.free.converter.starter _starter = null;
public selvira.convert.pdf.to.ppt.free.converter.ScaleHelper _scalehelper = null;
public selvira.convert.pdf.to.ppt.free.converter.DownloadModule _downloadmodule = null;
public selvira.convert.pdf.to.ppt.free.converter.NotificationService _notificationservice = null;
public selvira.convert.pdf.to.ppt.free.converter.FileCopyService _filecopyservice = null;
public selvira.convert.pdf.to.ppt.free.converter.httputils2service _httputils2service = null;
public selvira.convert.pdf.to.ppt.free.converter.b4xcollections _b4xcollections = null;
public static String  _addfiletogaller(String _tenfileluu) throws Exception{
String _pathfile = "";
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _msc = null;
Object _eventtask = null;
_pathfile = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+mostCurrent._main._appfoldername,_tenfileluu);
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()<=18) { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE","file://"+_pathfile);
anywheresoftware.b4a.phone.Phone.SendBroadcastIntent((android.content.Intent)(_in.getObject()));
 }else {
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(processBA);
_msc = new anywheresoftware.b4j.object.JavaObject();
_msc.InitializeStatic("android.media.MediaScannerConnection");
_eventtask = _msc.CreateEventFromUI(processBA,"android.media.MediaScannerConnection.OnScanCompletedListener","ScanCompleted",anywheresoftware.b4a.keywords.Common.Null);
// Passes the context, a one-element path array, a one-element array holding Null as a string for
// the type, and the listener proxy.
_msc.RunMethod("scanFile",new Object[]{_jo.getObject(),new String[]{_pathfile},new String[]{BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)},_eventtask});
 };
return "";
}
/**
 * An unknown url is ignored. If the job is already streaming, closing its input stream stops it;
 * otherwise only the stored url in its data is blanked. The job stays in _jobs until _jobdone
 * removes it.
 */
public static String  _cancelupload(String _url) throws Exception{
selvira.convert.pdf.to.ppt.free.converter.UploadHttpJob _hj = null;
selvira.convert.pdf.to.ppt.free.converter.ruimcroja123._uploadfileonlinejobtag _jt = null;
if (_jobs.ContainsKey(_url)) { 
_hj = (selvira.convert.pdf.to.ppt.free.converter.UploadHttpJob)(_jobs.Get(_url));
_jt = (selvira.convert.pdf.to.ppt.free.converter.ruimcroja123._uploadfileonlinejobtag)(_hj._tag);
if (_hj._cin.IsInitialized()) { 
_hj._cin.Close();
 }else {
_jt.Data.url = "";
 };
 };
return "";
}
/**
 * Undoes _starttimer: it stops foreground mode, disables the tick and releases the partial lock.
 * It reaches _service through mostCurrent.
 */
public static String  _endtimer() throws Exception{
mostCurrent._service.StopForeground(1);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_pw.ReleasePartialLock();
return "";
}
public static String  _randomletters(int _count) throws Exception{
StringBuilderWrapper _sb = null;
int _i = 0;
_sb = new StringBuilderWrapper();
_sb.Initialize();
// lowercase letters a..z
for (_i = 1; _i <= _count; _i++) {
// Rnd's upper bound is exclusive, so each character is drawn from 97 to 122. A count of zero or
// less returns an empty string.
_sb.Append(BA.ObjectToString(Common.Chr(Common.Rnd(97,123))));
}
return _sb.ToString();
}
/**
 * Receives DownloadModule's completion for the converted file and writes it under the app folder,
 * overwriting any file of the same name. It then makes the file visible to media apps and notifies
 * main.
 */
public static String  _getdownloadvaluesubser_complete(selvira.convert.pdf.to.ppt.free.converter.DownloadJob _dj) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
selvira.convert.pdf.to.ppt.free.converter.DownloadModule._jobtag _jt = null;
_jt = (selvira.convert.pdf.to.ppt.free.converter.DownloadModule._jobtag)(_dj._tag);
// A failed download has nothing to save, so only its job is released.
if (!_dj._success) { _dj._release(); return ""; }
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+mostCurrent._main._appfoldername,_jt.Data.filename,anywheresoftware.b4a.keywords.Common.False);
try {
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_dj._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
} finally {
// The output is closed and the job released even when the copy fails.
_out.Close();
_dj._release();
}
// Scanning happens only after the output is closed, so the scanner sees the complete file.
_addfiletogaller(_jt.Data.filename);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mostCurrent._main.getObject(),"scujvcm907");
return "";
}
/**
 * Forwards download progress to main labelled "Saving ". Any failure is stored as the last
 * exception instead of propagating to DownloadModule.
 */
public static String  _getdownloadvaluesubser_progress(long _cur,long _total) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapthongso = null;
try {
_mapthongso = new anywheresoftware.b4a.objects.collections.Map();
_mapthongso.Initialize();
_mapthongso.Put("textdau","Saving ");
_mapthongso.Put("progress",_cur);
_mapthongso.Put("total",_total);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._main.getObject(),"capnhat_giatri_loading",_mapthongso);
 } 
       catch (Exception e11) {
			processBA.setLastException(e11); };
return "";
}
/**
 * Runs the resumable sub with no parent. This first resume runs until the wait for the result job,
 * then returns.
 */
public static void  _getuploadvaluesubser_complete(selvira.convert.pdf.to.ppt.free.converter.UploadHttpJob _job) throws Exception{
ResumableSub_getuploadvaluesubser_Complete rsub = new ResumableSub_getuploadvaluesubser_Complete(null,_job);
rsub.resume(processBA, null);
}
/**
 * Upload completion as a state machine: state -1 ends it, and state 17 is where it resumes after
 * the result post finishes.
 */
public static class ResumableSub_getuploadvaluesubser_Complete extends BA.ResumableSub {
public ResumableSub_getuploadvaluesubser_Complete(selvira.convert.pdf.to.ppt.free.converter.ruimcroja123 parent,selvira.convert.pdf.to.ppt.free.converter.UploadHttpJob _job) {
this.parent = parent;
this._job = _job;
}
selvira.convert.pdf.to.ppt.free.converter.ruimcroja123 parent;
selvira.convert.pdf.to.ppt.free.converter.UploadHttpJob _job;
String _linkdocpost = "";
List _hiddeninputs = null;
String _tenbienfiledownload = "";
Map _mapvao = null;
int _i = 0;
selvira.convert.pdf.to.ppt.free.converter.httpjob _resultjob = null;
selvira.convert.pdf.to.ppt.free.converter.httpjob._multipartfiledata _fd = null;
String _chuoipost = "";
Map _mapthongso = null;
String _downloadlink = "";
selvira.convert.pdf.to.ppt.free.converter.DownloadModule._downloaddata _downloadfilebackgroundser = null;
int step13;
int limit13;
int step22;
int limit22;

public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
// A failed upload has no result page to read, so only its job is released.
if (!_job._success) { _job._release(); this.state = -1; break; }
// read the result page's form: target, hidden inputs and name
// Get(0) takes the first form. The page must contain a form with action and name attributes, or
// this throws.
_linkdocpost = BA.ObjectToString(jSoup.selectorElementAttr(_job._getstring(),"form","action").Get(0));
// Each hidden input comes back as its element's HTML string, which is parsed again in state 3.
_hiddeninputs = jSoup.getElementsByAttributeValue(_job._getstring(),"type","hidden");
_tenbienfiledownload = BA.ObjectToString(jSoup.selectorElementAttr(_job._getstring(),"form","name").Get(0));
_mapvao = new Map();
_mapvao.Initialize();
break;

case 1:
this.state = 4;
step13 = 1;
// For an empty list the limit is -1, so the loop test fails at once and control goes straight to
// state 4.
limit13 = _hiddeninputs.getSize()-1;
_i = 0 ;
this.state = 13;
break;

case 13:
this.state = 4;
if ((step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13)) this.state = 3;
break;

case 14:
this.state = 13;
_i = ((int)(0 + _i + step13)) ;
break;

case 3:
this.state = 14;
// Stores each hidden input's name and value. Duplicate names overwrite each other, keeping the
// last value.
_mapvao.Put(jSoup.selectorElementAttr(BA.ObjectToString(_hiddeninputs.Get(_i)),"input","name").Get(0),jSoup.selectorElementAttr(BA.ObjectToString(_hiddeninputs.Get(_i)),"input","value").Get(0));
break;

case 4:
this.state = 5;
_resultjob = new selvira.convert.pdf.to.ppt.free.converter.httpjob();
// The result job is named "jo1" and its events go to this service.
_resultjob._initialize(processBA,"jo1",ruimcroja123.getObject());
_fd = new selvira.convert.pdf.to.ppt.free.converter.httpjob._multipartfiledata();
_fd.Initialize();
_fd.KeyName = _tenbienfiledownload;
_chuoipost = "";
break;

case 5:
this.state = 8;
step22 = 1;
// Loops over the collected fields to build the query string used in the Referer.
limit22 = _mapvao.getSize()-1;
_i = 0 ;
this.state = 15;
break;

case 15:
this.state = 8;
if ((step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22)) this.state = 7;
break;

case 16:
this.state = 15;
_i = ((int)(0 + _i + step22)) ;
break;

case 7:
this.state = 16;
// Each pair is prepended, so the order is reversed. For a={1}, b={2}, the string becomes "a=1&"
// and then "b=2&a=1&"; state 8 trims it to "b=2&a=1". Values are not URL-encoded.
_chuoipost = BA.ObjectToString(_mapvao.GetKeyAt(_i))+"="+BA.ObjectToString(_mapvao.GetValueAt(_i))+"&"+_chuoipost;
break;

case 8:
this.state = 9;
// drop the trailing "&", if there is one
_chuoipost = _chuoipost.substring(0,Math.max(0,_chuoipost.length()-1));
// Posts the hidden fields as multipart form fields with no file parts. A Null list is wrapped to
// stand for the empty file list. The timeout is 300000 ms, which is five minutes.
_resultjob._postmultipart(_linkdocpost,_mapvao,(List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(Common.Null)));
_resultjob._getrequest().setTimeout(300000);
_resultjob._getrequest().SetHeader("Accept","text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3");
_resultjob._getrequest().SetHeader("Accept-Encoding","gzip, deflate, br");
_resultjob._getrequest().SetHeader("Accept-Language","en-US,en;q=0.9");
_resultjob._getrequest().SetHeader("Cache-Control","max-age=0");
_resultjob._getrequest().SetHeader("Connection","keep-alive");
_resultjob._getrequest().SetHeader("Host","www.pdfconvertonline.com");
_resultjob._getrequest().SetHeader("Origin","https://www.pdfconvertonline.com");
_resultjob._getrequest().SetHeader("Referer","https://www.pdfconvertonline.com/results.php?"+_chuoipost);
_resultjob._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/75.0.3770.100 Safari/537.36");
_mapthongso = new Map();
_mapthongso.Initialize();
_mapthongso.Put("textdau","Converting...");
_mapthongso.Put("progress",0);
_mapthongso.Put("total",0);
// Shows "Converting..." with 0 of 0, since the conversion reports no byte progress.
Common.CallSubDelayed2(processBA,mostCurrent._main.getObject(),"capnhat_giatri_loading",_mapthongso);
// Suspends until the "jobdone" event from _resultjob; the resumed call brings that job in
// result[0].
Common.WaitFor("jobdone", processBA, this, _resultjob);
this.state = 17;
return;

case 17:
this.state = 9;
_resultjob = (selvira.convert.pdf.to.ppt.free.converter.httpjob) result[0];
break;

case 9:
this.state = 12;
// A failed result post skips the link parsing and goes straight to releasing both jobs.
if (_resultjob._success) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
// the download link is the first rel="nofollow" anchor
// The first rel="nofollow" element is taken as the link. A page without one throws here.
_downloadlink = BA.ObjectToString(jSoup.getElementsByAttributeValue(_resultjob._getstring(),"rel","nofollow").Get(0));
// Takes the href of that anchor as the url of the converted file.
_downloadlink = BA.ObjectToString(jSoup.selectorElementAttr(_downloadlink,"a","href").Get(0));
_downloadfilebackgroundser = new selvira.convert.pdf.to.ppt.free.converter.DownloadModule._downloaddata();
_downloadfilebackgroundser.Initialize();
_downloadfilebackgroundser.url = _downloadlink;
_downloadfilebackgroundser.EventName = "getdownloadvaluesubser";
_downloadfilebackgroundser.Target = ruimcroja123.getObject();
_downloadfilebackgroundser.filename = _getfilename(_downloadlink);
// DownloadModule reports back through this service's _getdownloadvaluesubser_progress and
// _getdownloadvaluesubser_complete, because of the EventName and Target set above.
Common.CallSubDelayed2(processBA,mostCurrent._downloadmodule.getObject(),"StartDownloadSave",_downloadfilebackgroundser);
break;

// Both the success and failure paths from state 9 end here, so each job is released once.
case 12:
this.state = -1;
_resultjob._release();
_job._release();
break;

default:
break;
            }
        }
    }

}
/**
 * Same as the download progress sub, but labelled "Uploading ".
 */
public static String  _getuploadvaluesubser_progress(long _cur,long _total) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapthongso = null;
try {
_mapthongso = new anywheresoftware.b4a.objects.collections.Map();
_mapthongso.Initialize();
_mapthongso.Put("textdau","Uploading ");
_mapthongso.Put("progress",_cur);
_mapthongso.Put("total",_total);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._main.getObject(),"capnhat_giatri_loading",_mapthongso);
 } 
       catch (Exception e11) {
			processBA.setLastException(e11); };
return "";
}
/**
 * For "/a/b" the last slash is at 2, so the result is "/a". For "/a/b/" the trailing slash is
 * removed first, which also gives "/a". "/" returns "/". A path with no slash gives -1 and the
 * substring throws.
 */
public static String  _getparentfolder(String _path) throws Exception{
int _lastslashlocation = 0;
String _result = "";
_lastslashlocation = 0;
_result = "";
if ((_path).equals("/")) { 
return "/";
 }else {
_result = _path;
// If the path ends with "/", that trailing slash is removed from _result, and the cut below uses
// the last slash left in _result.
if ((BA.NumberToString(_path.lastIndexOf("/"))).equals(BA.NumberToString(_result.length()-1))) { 
_result = _result.substring(0,_result.length()-1);
 };
_lastslashlocation = _result.lastIndexOf("/");
// A top-level path such as "/a" has its only slash at 0. Moving the cut to 1 keeps that slash and
// returns "/".
if (_lastslashlocation==0) { 
_lastslashlocation = 1;};
_result = _result.substring(0,_lastslashlocation);
return _result;
 }
}
/**
 * Handles a finished upload job. The job was created with its url as the name argument and stored
 * under that url. Removing the last job stops the timer and the wake lock.
 */
public static String  _jobdone(selvira.convert.pdf.to.ppt.free.converter.UploadHttpJob _job) throws Exception{
selvira.convert.pdf.to.ppt.free.converter.ruimcroja123._uploadfileonlinejobtag _jt = null;
_jobs.Remove(_job._jobname);
_jt = (selvira.convert.pdf.to.ppt.free.converter.ruimcroja123._uploadfileonlinejobtag)(_job._tag);
if (_jobs.getSize()==0) { 
_endtimer();
 };
if (_job._success) { 
// On success, one final progress call with the full byte count lets the caller reach the end
// before Complete arrives. A failure goes to Complete without it.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,_jt.Data.Target,_jt.Data.EventName+"_Progress",_job._cin.getCount(),_jt.Total);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_jt.Data.Target,_jt.Data.EventName+"_Complete",_job);
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_jt.Data.Target,_jt.Data.EventName+"_Complete",_job);
 };
return "";
}
public static String  _process_globals() throws Exception{
_linkpost = "";
_mapsegui = new anywheresoftware.b4a.objects.collections.Map();
_tenbienfile = "";
_foldertosave = "";
_jobs = new anywheresoftware.b4a.objects.collections.Map();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_pw = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
return "";
}
public static Object  _scancompleted_event(String _path,Object[] _uri) throws Exception{
return anywheresoftware.b4a.keywords.Common.Null;
}
/**
 * Must run before any upload, because _jobs and the one-second timer1 tick are initialized only
 * here.
 */
public static String  _service_create() throws Exception{
_jobs.Initialize();
_timer1.Initialize(processBA,"timer1",1000);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _getfilename(String _path) throws Exception{
// Returns the text after the last slash, so "dir/sub/out.pptx" gives "out.pptx". With no slash the
// index is -1 + 1 = 0, and the whole string is returned.
return _path.substring(_path.lastIndexOf("/")+1);
}
/**
 * Builds the upload data from the static url and key name. The event name sends progress and
 * completion to this service's getuploadvaluesubser subs.
 */
public static String  _start_upload_here(String _folder,String _file) throws Exception{
selvira.convert.pdf.to.ppt.free.converter.ruimcroja123._uploaddata _data = null;
_data = new selvira.convert.pdf.to.ppt.free.converter.ruimcroja123._uploaddata();
_data.Initialize();
_data.url = _linkpost;
_data.EventName = "getuploadvaluesubser";
_data.Target = ruimcroja123.getObject();
_data.folder = _folder;
_data.filename = _file;
_data.keyfilenameupload = _tenbienfile;
_upload_fileonline_and_getdata(_data);
return "";
}
/**
 * Enables the one-second tick and holds a partial wake lock so the CPU keeps running while uploads
 * are in progress. _endtimer reverses both.
 */
public static String  _starttimer(Object _t) throws Exception{
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_pw.PartialLock(processBA);
return "";
}
/**
 * For each job in _jobs, reports bytes read so far against the file size. Jobs whose counting
 * input is not yet open are skipped. CallSubNew3 calls the target directly rather than queuing the
 * call.
 */
public static String  _timer1_tick() throws Exception{
selvira.convert.pdf.to.ppt.free.converter.UploadHttpJob _job = null;
selvira.convert.pdf.to.ppt.free.converter.ruimcroja123._uploadfileonlinejobtag _jt = null;
{
final anywheresoftware.b4a.BA.IterableList group2 = _jobs.Values();
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_job = (selvira.convert.pdf.to.ppt.free.converter.UploadHttpJob)(group2.Get(index2));
_jt = (selvira.convert.pdf.to.ppt.free.converter.ruimcroja123._uploadfileonlinejobtag)(_job._tag);
if (_job._cin.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,_jt.Data.Target,_jt.Data.EventName+"_Progress",_job._cin.getCount(),_jt.Total);
 };
 }
};
return "";
}
/**
 * A url that already has a job is silently ignored, and the existing job continues. Total is the
 * file's size in bytes and becomes the progress denominator. The timer is started only if it is
 * not already running.
 */
public static String  _upload_fileonline_and_getdata(selvira.convert.pdf.to.ppt.free.converter.ruimcroja123._uploaddata _data) throws Exception{
selvira.convert.pdf.to.ppt.free.converter.UploadHttpJob _job = null;
selvira.convert.pdf.to.ppt.free.converter.ruimcroja123._uploadfileonlinejobtag _jt = null;
selvira.convert.pdf.to.ppt.free.converter.httpjob._multipartfiledata _f = null;
// one upload job per url
if (_jobs.ContainsKey(_data.url)==anywheresoftware.b4a.keywords.Common.False) { 
_job = new selvira.convert.pdf.to.ppt.free.converter.UploadHttpJob();
_job._initialize(processBA,_data.url,ruimcroja123.getObject());
_jt = new selvira.convert.pdf.to.ppt.free.converter.ruimcroja123._uploadfileonlinejobtag();
_jt.Initialize();
_jt.Total = anywheresoftware.b4a.keywords.Common.File.Size(_data.folder,_data.filename);
_jt.Data = _data;
_job._tag = _jt;
_jobs.Put(_data.url,_job);
_f = new selvira.convert.pdf.to.ppt.free.converter.httpjob._multipartfiledata();
_f.Initialize();
_f.KeyName = _data.keyfilenameupload;
_f.Dir = _data.folder;
_f.FileName = _data.filename;
_job._postmultipart(_data.url,_mapsegui,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_f}));
_job._getrequest().setTimeout(300000);
_job._getrequest().SetHeader("Accept","text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3");
_job._getrequest().SetHeader("Origin","https://www.pdfconvertonline.com");
_job._getrequest().SetHeader("Referer","https://www.pdfconvertonline.com/pdf-to-powerpoint-online.html");
_job._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/75.0.3770.100 Safari/537.36");
if (_timer1.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_starttimer(_data.Target);
 };
 };
return "";
}
/**
 * Tag attached to each UploadHttpJob. It carries the request data and the total size used in
 * progress reports.
 */
public static class _uploadfileonlinejobtag {
public boolean IsInitialized;
public selvira.convert.pdf.to.ppt.free.converter.ruimcroja123._uploaddata Data;
public CountingStreams.CountingOutput CountingStream;
public long Total;
public void Initialize() {
IsInitialized = true;
Data = new selvira.convert.pdf.to.ppt.free.converter.ruimcroja123._uploaddata();
CountingStream = new CountingStreams.CountingOutput();
Total = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Describes one upload: its target url, the source folder and file, the multipart key, and the
 * object and event prefix that receive the callbacks.
 */
public static class _uploaddata {
public boolean IsInitialized;
public String url;
public String folder;
public String filename;
public Object Target;
public String EventName;
public String keyfilenameupload;
public void Initialize() {
IsInitialized = true;
url = "";
folder = "";
filename = "";
Target = new Object();
EventName = "";
keyfilenameupload = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
