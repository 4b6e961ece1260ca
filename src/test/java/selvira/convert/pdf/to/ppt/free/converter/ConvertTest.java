/*
 * Robolectric tests that drive main's convert flow end to end against a test ConvertSite. Each
 * convert test puts a two-page PDF on external storage and picks it. The tests then check the
 * status texts, the file saved in the app folder and its slides. Other tests cover failures where
 * nothing may be saved, and the messages shown for an empty pick or when there are no formats.
 */
package selvira.convert.pdf.to.ppt.free.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import anywheresoftware.b4a.objects.streams.File;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import site.ConvertSite;

@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
    /**
     * Converted files are expected in this folder on external storage, and the tests read its
     * first entry.
     */
    static java.io.File appFolder() {
        return new java.io.File(File.getDirRootExternal(), "Convert-PDF-to-Ppt");
    }

    /** Starts the app, puts a PDF of two pages on the phone and picks it. */
    static Host startAndPick(String name) throws Exception {
        Host h = Host.start(Host.site());
        // Two output formats must be listed before picking; the ppt test selects index 1.
        h.until(() -> main.mostCurrent._outputselectspinner.getSize() == 2);
        // PDFBox writes a real two-page PDF, which lets the slide counts below check for one slide
        // per page.
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            doc.addPage(new PDPage());
            doc.save(new java.io.File(File.getDirRootExternal(), name));
        }
        main._pickfilebutton_click();
        h.pick(name);
        // The convert button only appears once the pick is accepted and the status reads ready.
        h.until(() -> main.mostCurrent._convertbutton.getObject().getVisibility() == View.VISIBLE);
        assertEquals("Ready to convert...", main.mostCurrent._statuslabel.getText().toString());
        return h;
    }

    @Test
    public void convertsAPickedPdfIntoAPptxOfOneSlideAPage() throws Exception {
        Host h = startAndPick("report.pdf");
        ArrayList<String> stages = new ArrayList<>();
        // Every status change is recorded in order, so the test can check the whole stage sequence
        // and not just the final text.
        main.mostCurrent._statuslabel.getObject().addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                stages.add(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        main._convertbutton_click();
        // The flow is finished once it shows Select files to convert... again.
        h.until(() -> stages.contains("Select files to convert..."));
        assertEquals("Starting...", stages.get(0));
        // Index 1 must be an upload progress text such as Uploading 50%-12KB / 24KB, so no other
        // status may come between Starting and the first upload report.
        assertTrue(stages.toString(), stages.get(1).matches("Uploading \\d+%-\\d+KB / \\d+KB"));
        assertTrue(stages.toString(), stages.contains("Converting..."));
        // The next-to-last status must be the saving report at 100%, just before the reset text.
        assertTrue(stages.toString(), stages.get(stages.size() - 2).matches("Saving 100%-\\d+KB / \\d+KB"));
        java.io.File out = appFolder().listFiles()[0];
        assertTrue(out.getName(), out.getName().startsWith("report") && out.getName().endsWith(".pptx"));
        // POI reads the saved file as an OOXML show, and two slides match the two pages.
        try (XMLSlideShow show = new XMLSlideShow(new FileInputStream(out))) {
            assertEquals(2, show.getSlides().size());
        }
        assertEquals(ConverterHelpers.downloadSuccessMessage, ShadowToast.getTextOfLatestToast());
        assertTrue(main.mostCurrent._pickfilebutton.getObject().getVisibility() == View.VISIBLE);
        assertFalse(main.mostCurrent._convertbutton.getObject().getVisibility() == View.VISIBLE);
    }

    @Test
    public void convertsToPptWhenThatFormatIsChosen() throws Exception {
        Host h = startAndPick("notes.pdf");
        main.mostCurrent._outputselectspinner.setSelectedIndex(1);
        main._convertbutton_click();
        // Waits for both a saved file and the return of the pick button, which together mark the
        // flow as finished.
        h.until(() -> appFolder().list().length == 1 && main.mostCurrent._pickfilebutton.getObject().getVisibility() == View.VISIBLE);
        java.io.File out = appFolder().listFiles()[0];
        assertTrue(out.getName(), out.getName().endsWith(".ppt"));
        // HSLFSlideShow reads the older binary format, so the check fails if the saved file is not
        // in that format.
        try (HSLFSlideShow show = new HSLFSlideShow(new FileInputStream(out))) {
            assertEquals(2, show.getSlides().size());
        }
    }

    @Test
    public void aResultFormWithNoHiddenFieldsIsPostedAsWell() throws Exception {
        Host h = startAndPick("plain.pdf");
        // The site is told to send a result form without hidden fields, and the conversion must
        // still go through.
        Host.site().noHiddenFields = true;
        main._convertbutton_click();
        h.until(() -> appFolder().list().length == 1 && main.mostCurrent._pickfilebutton.getObject().getVisibility() == View.VISIBLE);
        try (XMLSlideShow show = new XMLSlideShow(new FileInputStream(appFolder().listFiles()[0]))) {
            assertEquals(2, show.getSlides().size());
        }
    }

    @Test
    public void aFileTheSiteCannotReadSavesNothingAndLetsItsJobGo() throws Exception {
        Host h = startAndPick("broken.pdf");
        // The picked file is overwritten with plain text after the pick, so the site receives
        // bytes it cannot read.
        Files.write(new java.io.File(File.getDirRootExternal(), "broken.pdf").toPath(), "no PDF".getBytes());
        // This is the temp file count before converting; the same count afterwards shows the
        // failed jobs' files were deleted.
        int kept = httputils2service._tempfolder.list().length;
        main._convertbutton_click();
        // The test waits until ruimcroja123._jobs holds no job.
        h.until(() -> ruimcroja123._jobs.getSize() == 0);
        h.idle();
        assertEquals(kept, httputils2service._tempfolder.list().length);
        assertEquals(0, appFolder().list().length);
    }

    @Test
    public void aFailedDownloadSavesNothing() throws Exception {
        Host h = startAndPick("lost.pdf");
        ConvertSite site = Host.site();
        int before = site.downloads.get();
        site.failDownloads = true;
        main._convertbutton_click();
        // Waits until the site has counted a new download and no HTTP work is running, so the
        // failure has been fully handled.
        h.until(() -> site.downloads.get() > before && !Host.httpRunning());
        h.idle();
        assertEquals(0, appFolder().list().length);
        // The success toast must not appear when the download failed.
        assertNotEquals(ConverterHelpers.downloadSuccessMessage, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyPickAsksForAFile() throws Exception {
        Host h = Host.start(Host.site());
        main._pickfilebutton_click();
        Intent request = shadowOf(h.activity).getNextStartedActivityForResult().intent;
        shadowOf(h.activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("ResultPickFILE", new ArrayList<>()));
        h.idle();
        assertEquals("Please select files to convert...", ShadowToast.getTextOfLatestToast());
        assertFalse(main.mostCurrent._convertbutton.getObject().getVisibility() == View.VISIBLE);
    }

    @Test
    public void convertWithNoFormatsAsksForTheInternet() throws Exception {
        // When started with null instead of a site, convert must ask for an Internet connection.
        Host.start(null);
        main._convertbutton_click();
        assertEquals("Please connect to Internet to convert", ShadowToast.getTextOfLatestToast());
    }
}
