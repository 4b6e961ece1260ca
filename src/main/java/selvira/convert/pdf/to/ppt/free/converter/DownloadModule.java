/*
 * Downloads files for callers and reports progress back to them. _startdownloadsave wraps a
 * _downloaddata in a _jobtag, starts a DownloadJob keyed by its URL in _jobs and turns on _timer1.
 * Each one-second tick reports the counted bytes and the response length of every job whose
 * counting stream has begun. _jobdone drops the job, stops the timer once _jobs is empty, sends a
 * final progress on success and then sends Complete. _jobs and _timer1 are process globals shared
 * by these static methods, and _service_create must run before the first download.
 */
package selvira.convert.pdf.to.ppt.free.converter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Service that downloads a file as a DownloadJob, reporting EventName_Progress(count, total) each
 * second and EventName_Complete(job) to the target, as ruimcroja123 does for uploads.
 */
public class DownloadModule extends android.app.Service {
    static DownloadModule mostCurrent;
    public static BA processBA;
    public static Map _jobs = null;
    public static Timer _timer1 = null;

    public static Class<?> getObject() {
        return DownloadModule.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is built only once per process, so a re-created service reuses it and does not
        // run the process globals setup again.
        if (processBA == null) {
            processBA = new BA(this, null, null, "selvira.convert.pdf.to.ppt.free.converter", "selvira.convert.pdf.to.ppt.free.converter.DownloadModule");
            main.initializeProcessGlobals();
            processBA.loadHtSubs(this.getClass());
        }
        processBA.service = this;
        processBA.raiseEvent(null, "service_create");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Turning the timer off here keeps ticks from reporting to targets after the service is
        // destroyed.
        _timer1.setEnabled(false);
        processBA.service = null;
        mostCurrent = null;
    }

    @Override
    public android.os.IBinder onBind(android.content.Intent intent) {
        return null;
    }

    public static String _process_globals() throws Exception {
        _jobs = new Map();
        _timer1 = new Timer();
        return "";
    }

    public static String _service_create() throws Exception {
        _jobs.Initialize();
        // Ticks raise timer1_tick every 1000 ms, but the timer stays off until the first download
        // turns it on.
        _timer1.Initialize(processBA, "timer1", 1000);
        return "";
    }

    public static String _startdownloadsave(_downloaddata _data) throws Exception {
        DownloadJob _job = new DownloadJob();
        // The URL is also the job name, which is how _jobdone finds the entry to remove from
        // _jobs.
        _job._initialize(processBA, _data.url, getObject());
        _jobtag _jt = new _jobtag();
        _jt.Initialize();
        _jt.Data = _data;
        _job._tag = _jt;
        // A second download of the same URL replaces the earlier job in _jobs, so only the newer
        // one gets progress ticks.
        _jobs.Put(_data.url, _job);
        _job._download(_data.url);
        _timer1.setEnabled(true);
        return "";
    }

    public static String _timer1_tick() throws Exception {
        BA.IterableList group = _jobs.Values();
        for (int i = 0; i < group.getSize(); i++) {
            DownloadJob _job = (DownloadJob) group.Get(i);
            _jobtag _jt = (_jobtag) _job._tag;
            // _cin is only initialized once DownloadJob.download opens the response stream, so
            // jobs that are still connecting are skipped. Total is the content length, or -1 when
            // the server sends none.
            if (_job._cin.IsInitialized()) {
                Common.CallSubNew3(processBA, _jt.Data.Target, _jt.Data.EventName + "_Progress", _job._cin.getCount(), _jt.Total);
            }
        }
        return "";
    }

    public static String _jobdone(DownloadJob _job) throws Exception {
        _jobtag _jt = (_jobtag) _job._tag;
        _jobs.Remove(_job._jobname);
        // The timer is only turned off when no job remains, so other downloads that are still
        // running keep reporting.
        if (_jobs.getSize() == 0) {
            _timer1.setEnabled(false);
        }
        if (_job._success) {
            // A last progress after success lets the target show the full count, for example 2048
            // of 2048 bytes, since the last tick may have come before the final read. It is queued
            // like Complete and before it.
            Common.CallSubDelayed3(processBA, _jt.Data.Target, _jt.Data.EventName + "_Progress", _job._cin.getCount(), _jt.Total);
        }
        // Complete is raised whether or not the download succeeded, so the target has to check the
        // job's _success.
        Common.CallSubDelayed2(processBA, _jt.Data.Target, _jt.Data.EventName + "_Complete", _job);
        return "";
    }

    /** What to download, where to report, and the name to save it under. */
    public static class _downloaddata {
        public boolean IsInitialized;
        public String url;
        public String EventName;
        public Object Target;
        public String filename;

        public void Initialize() {
            IsInitialized = true;
            url = "";
            EventName = "";
            Target = new Object();
            filename = "";
        }
    }

    /** Tag of each DownloadJob: the request data and the byte total from the response. */
    public static class _jobtag {
        public boolean IsInitialized;
        public _downloaddata Data;
        /**
         * Total stays 0 until DownloadJob.download sets it from the response length.
         */
        public long Total;

        public void Initialize() {
            IsInitialized = true;
            Data = new _downloaddata();
            Total = 0L;
        }
    }
}
