/*
 * Describes one HTTP request and holds its outcome. _download or _postmultipart fills _req and
 * posts the job to httputils2service. On a background thread that service sends the request,
 * streams the body through upload and the response through download, and stores the response in
 * the _response temp file together with _success. It then raises jobdone on _target. Subclasses
 * override upload and download to watch the bytes; _getstring reads the result, and _release
 * deletes both temp files once the caller is done.
 */
package selvira.convert.pdf.to.ppt.free.converter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;

/**
 * One HTTP request. httputils2service sends it off the main thread once the caller has set the
 * request up, then raises JobDone on the target with the job.
 */
public class httpjob {
    public String _jobname = "";
    public boolean _success = false;
    public Object _target = null;
    public Object _tag = null;
    public _httprequest _req = null;
    public java.io.File _response = null;

    /** Method, URL, headers, timeout and body of a request. */
    public static class _httprequest {
        public String Url;
        public String Method;
        public java.io.File Body;
        /**
         * The timeout is in milliseconds and is used for both connecting and reading.
         */
        public int Timeout = 30000;
        /**
         * Insertion order is kept, so headers are sent in the order they were set; setting a name
         * again replaces its value.
         */
        public final LinkedHashMap<String, String> Headers = new LinkedHashMap<>();

        public void setTimeout(int timeout) {
            Timeout = timeout;
        }

        public void SetHeader(String name, String value) {
            Headers.put(name, value);
        }
    }

    public static class _multipartfiledata {
        public boolean IsInitialized;
        public String Dir;
        public String FileName;
        public String KeyName;
        public String ContentType;

        public void Initialize() {
            IsInitialized = true;
            Dir = "";
            FileName = "";
            KeyName = "";
            ContentType = "";
        }
    }

    public String _initialize(BA _ba, String _name, Object _target) throws Exception {
        _jobname = _name;
        this._target = _target;
        return "";
    }

    private void request(String url, String method, java.io.File body) {
        _req = new _httprequest();
        _req.Url = url;
        _req.Method = method;
        _req.Body = body;
        // Submission is posted to the main handler instead of run now. A caller on the main thread
        // can therefore still change _req after this returns, as _postmultipart does with its
        // Content-Type header.
        BA.handler.post(() -> httputils2service._submitjob(this));
    }

    public String _download(String _link) throws Exception {
        request(_link, "GET", null);
        return "";
    }

    /** Posts the name/value pairs and the files as multipart/form-data. */
    public String _postmultipart(String _link, Map _namevalues, List _files) throws Exception {
        String boundary = "---------------------------1461124740692";
        // The whole body is written to a temp file first so its length is known for fixed-length
        // streaming; _release deletes it.
        java.io.File body = java.io.File.createTempFile("post", ".tmp", httputils2service._tempfolder);
        try (OutputStream out = new FileOutputStream(body)) {
            // A null or uninitialized map or list adds no parts, so a post with neither still
            // sends the closing boundary on its own.
            for (int i = 0; _namevalues != null && _namevalues.IsInitialized() && i < _namevalues.getSize(); i++) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + _namevalues.GetKeyAt(i)
                        + "\"\r\n\r\n" + _namevalues.GetValueAt(i) + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
            for (int i = 0; _files != null && _files.IsInitialized() && i < _files.getSize(); i++) {
                _multipartfiledata fd = (_multipartfiledata) _files.Get(i);
                // A null or empty content type falls back to application/octet-stream.
                String type = fd.ContentType == null || fd.ContentType.length() == 0 ? "application/octet-stream" : fd.ContentType;
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fd.KeyName + "\"; filename=\""
                        + fd.FileName + "\"\r\nContent-Type: " + type + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                // The file is read from fd.Dir under fd.FileName, and that same name is sent as
                // the filename in the part header.
                File.Copy2(File.OpenInput(fd.Dir, fd.FileName).getObject(), out);
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            // The two trailing dashes after the boundary mark the end of the multipart body.
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        request(_link, "POST", body);
        _req.SetHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
        return "";
    }

    /** The stream the request body is sent from. */
    protected InputStream upload(InputStream in) {
        // Returns the stream unchanged; UploadHttpJob overrides this to count the bytes sent.
        return in;
    }

    /** The stream the response is read from; length is -1 when unknown. */
    protected InputStream download(InputStream in, long length) {
        // Returns the stream unchanged; DownloadJob overrides this to count the bytes and record
        // the length.
        return in;
    }

    public _httprequest _getrequest() throws Exception {
        return _req;
    }

    public String _getstring() throws Exception {
        // Reads the whole response file as UTF-8; _response is only set after the job has run.
        return new String(Files.readAllBytes(_response.toPath()), StandardCharsets.UTF_8);
    }

    public String _release() throws Exception {
        // Both null checks let _release run on a job that never got a response or had no body.
        if (_response != null) {
            _response.delete();
        }
        if (_req != null && _req.Body != null) {
            _req.Body.delete();
        }
        return "";
    }
}
