/*
 * Checks startup under Robolectric. With the site up, the format spinner gets two entries and the
 * app folder is created once storage permission is granted; the site being down leaves the spinner
 * empty. Host.deniedRequests scripts how many permission requests are denied, and explanations
 * counts the storage-permission dialogs shown along the way. The loading toast is checked to hide
 * after its time.
 */
package selvira.convert.pdf.to.ppt.free.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import anywheresoftware.b4a.objects.streams.File;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startListsTheSiteFormatsAndMakesTheAppFolder() throws Exception {
        Host h = Host.start(Host.site());
        h.until(() -> main.mostCurrent._outputselectspinner.getSize() == 2);
        assertEquals("pptx", main.mostCurrent._outputselectspinner.getObject().getItemAtPosition(0));
        assertEquals("ppt", main.mostCurrent._outputselectspinner.getObject().getItemAtPosition(1));
        assertEquals("Select files to convert...", main.mostCurrent._statuslabel.getText().toString());
        assertTrue(new java.io.File(File.getDirRootExternal(), "Convert-PDF-to-Ppt").isDirectory());
        // One explanation dialog is shown before the single request, which Host grants.
        assertEquals(1, explanations());
    }

    static long explanations() {
        // The count covers every dialog shown during the test, including ones already dismissed.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> ConverterHelpers.storagePermissionMessage.equals(shadowOf((AlertDialog) d).getMessage())).count();
    }

    @Test
    public void aDeniedPermissionIsAskedAgain() throws Exception {
        // Host denies only the first request, so a second request with a second explanation
        // follows and is granted.
        Host.deniedRequests = 1;
        Host h = Host.start(Host.site());
        h.until(() -> new java.io.File(File.getDirRootExternal(), "Convert-PDF-to-Ppt").isDirectory());
        assertEquals(2, explanations());
    }

    @Test
    public void aPermissionDeniedForGoodIsNotAskedForAgain() throws Exception {
        // After two denials Host keeps denying at once, so the folder is never made.
        Host.deniedRequests = 2;
        Host h = Host.start(Host.site());
        // Two more idle passes let any further request run; the count must still be two.
        h.idle();
        h.idle();
        assertEquals(2, explanations());
        assertFalse(new java.io.File(File.getDirRootExternal(), "Convert-PDF-to-Ppt").isDirectory());
    }

    @Test
    public void theLoadingToastHidesAfterItsDuration() throws Exception {
        Host.start(Host.site());
        main.mostCurrent._loadingtoast._showtoastloading();
        View panel = (View) main.mostCurrent._loadingtoast._pnl_toastloading.getObject();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Advancing the main looper 3000 ms runs the hide; this proves only that the toast hides
        // within 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(panel.getVisibility() == View.VISIBLE);
    }

    @Test
    public void startWithTheSiteDownListsNoFormats() throws Exception {
        Host.start(null);
        assertEquals(0, main.mostCurrent._outputselectspinner.getSize());
    }
}
