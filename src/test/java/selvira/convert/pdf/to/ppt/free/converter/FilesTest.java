/*
 * Tests the Files tab under Robolectric against real files in the app folder on the external root.
 * startOnFilesTab creates three empty files with modification times one minute apart, switches to
 * the second tab and waits until the list is filled. row, rows and iconColor read the views of
 * each row panel: child 0 is the icon, child 1 the name and child 2 the date. choose taps a row
 * and then an entry of its three-entry popup, and each test checks the intent or the list state
 * that entry produces.
 */
package selvira.convert.pdf.to.ppt.free.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilesTest {
    /**
     * The order matters: each index sets an mtime, so alpha.pptx, at index 2, is the newest file.
     */
    static final String[] NAMES = {"beta.pptx", "gamma.ppt", "alpha.pptx"};

    /** Starts the app with three converted files, one a minute apart, and opens the Files tab. */
    static Host startOnFilesTab() throws Exception {
        Host h = Host.start(null);
        java.io.File dir = new java.io.File(File.getDirRootExternal(), "Convert-PDF-to-Ppt");
        for (int i = 0; i < NAMES.length; i++) {
            java.io.File f = new java.io.File(dir, NAMES[i]);
            f.createNewFile();
            // beta gets the base time, gamma 60 000 ms later and alpha 120 000 ms later, so newest
            // first gives alpha, gamma, beta.
            f.setLastModified(1_700_000_000_000L + i * 60_000L);
        }
        ((TextView) ConverterHelpers._gettabtextviews(null, main.mostCurrent._tabpager1).Get(1)).performClick();
        // A size of 3 alone is not enough, because rows are filled after they are added; waiting
        // until the last row holds four views keeps reads of children 0 to 2 from seeing empty
        // panels.
        h.until(() -> main.mostCurrent._filelistview._getsize() == 3 && row(2).getChildCount() == 4);
        return h;
    }

    static ViewGroup row(int i) {
        return (ViewGroup) main.mostCurrent._filelistview._getpanel(i).getObject();
    }

    static String rows() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < main.mostCurrent._filelistview._getsize(); i++) {
            // Child 1 of a row panel is the file name label.
            sb.append(((TextView) row(i).getChildAt(1)).getText()).append(' ');
        }
        return sb.toString().trim();
    }

    static int iconColor(int i) {
        Bitmap b = ((BitmapDrawable) ((ImageView) row(i).getChildAt(0)).getDrawable()).getBitmap();
        // The centre pixel comes back as one ARGB int, so it can be compared with a colour
        // constant.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void theFilesTabListsByDateThenByNameWithFilledRows() throws Exception {
        Host h = startOnFilesTab();
        // The default order is newest first: alpha (+120 s), gamma (+60 s), beta (+0 s).
        assertEquals("alpha.pptx gamma.ppt beta.pptx", rows());
        // The date label must read as hh:mm:ss, a dash, then two digits/two digits/four digits.
        assertTrue(((TextView) row(0).getChildAt(2)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d - \\d\\d/\\d\\d/\\d{4}"));
        assertEquals(0xFFD34726, iconColor(0));
        assertEquals(0xFF2196F3, iconColor(1));
        // Filter entry 1 gives the names in descending order (gamma, beta, alpha); the wait also
        // needs the last row refilled.
        main.mostCurrent._filefilterspinner.getObject().setSelection(1);
        h.until(() -> rows().equals("gamma.ppt beta.pptx alpha.pptx") && row(2).getChildCount() == 4);
    }

    /** Taps the row and the popup's entry. */
    static void choose(Host h, int row, int item) throws Exception {
        row(row).performClick();
        h.idle();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Every row popup has three entries; these tests use 0 to open, 1 to share and 2 to
        // delete.
        assertEquals(3, popup.getMenu().size());
        // The test calls the listener directly instead of clicking a menu view.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(item));
    }

    @Test
    public void openStartsAViewOfTheSharedCopy() throws Exception {
        Host h = startOnFilesTab();
        choose(h, 0, 0);
        Intent view = h.awaitStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.openxmlformats-officedocument.presentationml.presentation", view.getType());
        assertEquals(Uri.parse("content://selvira.convert.pdf.to.ppt.free.converter.provider/shared/alpha.pptx"), view.getData());
        // Masking with the flag checks that the read grant is set, whatever other flags are
        // present.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        assertTrue(new java.io.File(starter._provider._sharedfolder, "alpha.pptx").exists());
    }

    @Test
    public void shareSendsTheStreamOfAPpt() throws Exception {
        Host h = startOnFilesTab();
        // Row 1 is gamma.ppt, so the share intent carries the .ppt MIME type.
        choose(h, 1, 1);
        Intent send = h.awaitStarted();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/vnd.ms-powerpoint", send.getType());
        assertEquals(Uri.parse("content://selvira.convert.pdf.to.ppt.free.converter.provider/shared/gamma.ppt"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteAsksAndRemovesTheFileOnlyOnYes() throws Exception {
        Host h = startOnFilesTab();
        choose(h, 0, 2);
        h.idle();
        // Answering No first must leave both the list and the file as they were.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        h.idle();
        assertEquals("alpha.pptx gamma.ppt beta.pptx", rows());
        choose(h, 0, 2);
        h.idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        h.until(() -> rows().equals("gamma.ppt beta.pptx"));
        assertFalse(new java.io.File(File.getDirRootExternal(), "Convert-PDF-to-Ppt/alpha.pptx").exists());
    }
}
