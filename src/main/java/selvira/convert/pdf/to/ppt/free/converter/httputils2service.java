/*
 * Runs each submitted httpjob on its own new thread and hands the result back through the job's
 * target. Temp files for request bodies and responses live in _tempfolder, which _process_globals
 * creates and which must exist before any job is built or sent.
 */
package selvira.convert.pdf.to.ppt.free.converter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Sends httpjob requests on background threads and raises JobDone on each job's target. */
public class httputils2service {
    public static java.io.File _tempfolder = null;

    public static String _process_globals() throws Exception {
        _tempfolder = new java.io.File(File.getDirInternal(), "http");
        _tempfolder.mkdirs();
        return "";
    }

    public static String _submitjob(httpjob _job) {
        new Thread(() -> {
            try {
                httpjob._httprequest r = _job._req;
                HttpURLConnection c = (HttpURLConnection) new URL(r.Url).openConnection();
                c.setRequestMethod(r.Method);
                c.setConnectTimeout(r.Timeout);
                c.setReadTimeout(r.Timeout);
                for (Map.Entry<String, String> h : r.Headers.entrySet()) {
                    c.setRequestProperty(h.getKey(), h.getValue());
                }
                if (r.Body != null) {
                    c.setDoOutput(true);
                    // The body length is known from the temp file, so the body is streamed with
                    // that fixed length instead of being buffered.
                    c.setFixedLengthStreamingMode(r.Body.length());
                    try (OutputStream out = c.getOutputStream()) {
                        File.Copy2(_job.upload(new FileInputStream(r.Body)), out);
                    }
                }
                // Only 2xx counts as success: 204 / 100 is 2, while 404 / 100 is 4.
                _job._success = c.getResponseCode() / 100 == 2;
                // On failure the error body is still saved so the target can read it. The error
                // stream can be null, which leaves an empty file.
                InputStream in = _job._success ? c.getInputStream() : c.getErrorStream();
                _job._response = java.io.File.createTempFile("job", ".tmp", _tempfolder);
                try (OutputStream out = new FileOutputStream(_job._response)) {
                    if (in != null) {
                        File.Copy2(_job.download(in, c.getContentLengthLong()), out);
                    }
                }
            } catch (Exception e) {
                // Any Exception, such as a timeout or a bad URL, marks the job failed; _response
                // stays null if the exception came before the temp file was made.
                _job._success = false;
            }
            // jobdone is raised after success and after any caught Exception, through the UI
            // thread.
            BA.of(_job._target).raiseEventFromUI(_job, "jobdone", _job);
        }).start();
        return "";
    }
}
