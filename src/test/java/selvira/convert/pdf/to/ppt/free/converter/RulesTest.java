/*
 * Checks pure helpers without the UI: splitting a picked path into its folder and its name, and
 * ConverterHelpers.listFilesSorted ordering a folder's files, with each entry's Date holding the
 * file's modification time.
 */
package selvira.convert.pdf.to.ppt.free.converter;

import static org.junit.Assert.assertEquals;

import anywheresoftware.b4a.objects.collections.List;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void theUploadTakesTheFolderAndNameOfThePickedPath() throws Exception {
        assertEquals("/storage/Download", main._getparentdir("/storage/Download/a.pdf"));
        assertEquals("/", main._getparentdir("/a.pdf"));
        assertEquals("/", main._getparentdir("/"));
        assertEquals("a.pdf", main._getfilename("/storage/Download/a.pdf"));
        assertEquals("a.pdf", main._getfilename("a.pdf"));
    }

    static String names(List l) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < l.getSize(); i++) {
            sb.append(((ConverterHelpers._filenameanddate) l.Get(i)).FileName).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void filesAreListedByNameOrNewestFirst() throws Exception {
        java.io.File dir = Files.createTempDirectory("list").toFile();
        String[] names = {"b.pptx", "c.ppt", "a.pptx"};
        for (int i = 0; i < names.length; i++) {
            java.io.File f = new java.io.File(dir, names[i]);
            f.createNewFile();
            // The mtimes are b at +0, c at +60 s and a at +120 s.
            f.setLastModified(1_000_000_000_000L + i * 60_000L);
        }
        // With true the names come in descending order (c, b, a); with false they come newest
        // first: a, c, b.
        assertEquals("c.ppt b.pptx a.pptx", names(ConverterHelpers.listFilesSorted(null, dir.getPath(), true)));
        assertEquals("a.pptx c.ppt b.pptx", names(ConverterHelpers.listFilesSorted(null, dir.getPath(), false)));
        // Date is a's mtime: 1_000_000_000_000 + 2 × 60_000.
        assertEquals(1_000_000_120_000L,
                ((ConverterHelpers._filenameanddate) ConverterHelpers.listFilesSorted(null, dir.getPath(), false).Get(0)).Date);
        // An empty folder gives an empty list, not null.
        assertEquals(0, ConverterHelpers.listFilesSorted(null, Files.createTempDirectory("empty").toString(), true).getSize());
    }
}
