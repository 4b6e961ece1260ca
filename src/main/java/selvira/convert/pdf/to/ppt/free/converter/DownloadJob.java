package selvira.convert.pdf.to.ppt.free.converter;

import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.CountingStreams;

import java.io.InputStream;

/** An httpjob for DownloadModule: its response is read through _cin, which counts the bytes received. */
public class DownloadJob extends httpjob {
    public CountingStreams.CountingInput _cin = new CountingStreams.CountingInput();

    /**
     * Runs on the sending thread before the body is read. The tag's Total gets the length, which
     * is -1 when unknown, and _cin starts counting the bytes read.
     */
    @Override
    protected InputStream download(InputStream in, long length) {
        ((DownloadModule._jobtag) _tag).Total = length;
        _cin.Initialize(in);
        return _cin.getObject();
    }

    /**
     * Opens the saved response file, so it is only usable once the job has finished and _response
     * is set.
     */
    public File.InputStreamWrapper _getinputstream() throws Exception {
        return File.OpenInput(_response.getParent(), _response.getName());
    }
}
