package selvira.convert.pdf.to.ppt.free.converter;

import anywheresoftware.b4a.randomaccessfile.CountingStreams;

import java.io.InputStream;

/** An httpjob whose request body is read through _cin, which counts the bytes sent. */
public class UploadHttpJob extends httpjob {
    public CountingStreams.CountingInput _cin = new CountingStreams.CountingInput();

    /**
     * Runs on the sending thread, so _cin counts bytes as the body streams out.
     */
    @Override
    protected InputStream upload(InputStream in) {
        _cin.Initialize(in);
        return _cin.getObject();
    }
}
