// Stand-in for the RandomAccessFile library's counting streams.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CountingStreams {
    public static class CountingInput extends AbsObjectWrapper<InputStream> {
        private volatile long count;

        public void Initialize(InputStream in) {
            setObject(new FilterInputStream(in) {
                @Override
                public int read() throws IOException {
                    int b = super.read();
                    count += b < 0 ? 0 : 1;
                    return b;
                }

                @Override
                public int read(byte[] buf, int off, int len) throws IOException {
                    int n = super.read(buf, off, len);
                    count += Math.max(n, 0);
                    return n;
                }
            });
        }

        public long getCount() {
            return count;
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }

    /**
     * This class has no members here, so it cannot wrap or count an output stream as the library's
     * counting output stream does.
     */
    public static class CountingOutput extends AbsObjectWrapper<OutputStream> {
    }
}
