/*
 * Drives the update text the site serves and checks what main does with it. info builds the lines:
 * developer name, update flag, update URL and message, new-apps flag, message and URL, banner and
 * interstitial ids, and a final flag. Offer dialogs are modal, so Host.answerModal is armed before
 * start; its thread presses the button once the dialog with that message shows.
 */
package selvira.convert.pdf.to.ppt.free.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import site.ConvertSite;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    static Host start(String updateInfo) throws Exception {
        ConvertSite site = Host.site();
        site.updateInfo = updateInfo;
        return Host.start(site);
    }

    static String info(String update, String newApps) {
        return "Dev Name\n" + update + "\nhttp://example.org/update\nA new version is out\n" + newApps
                + "\nSee my new apps\nhttp://example.org/apps\nBANNER-ID\nINTERSTITIAL-ID\ntrue";
    }

    @Test
    public void withNoOffersTheLinesSetTheDeveloperAndTheAds() throws Exception {
        Host h = start(info("0", "0"));
        main m = main.mostCurrent;
        assertEquals("Dev Name", ConverterHelpers.developerName);
        assertEquals("BANNER-ID", m._ad.adUnitId);
        assertEquals("INTERSTITIAL-ID", m._interstitialad.adUnitId);
        // With no offers, the interstitial is shown exactly once.
        assertEquals(1, m._interstitialad.shown);
        assertTrue(main._showadafterload);
        assertEquals(View.GONE, ((View) m._loadingtoast._pnl_toastloading.getObject()).getVisibility());
        assertFalse(h.activity.isFinishing());
    }

    @Test
    public void theUpdateOfferOpensItsPageAndCloses() throws Exception {
        // This must be armed before start, which blocks in until while the modal is open; the
        // helper polls every 10 ms, 3000 times, and clicks through BA.handler on the main thread.
        Host.answerModal("A new version is out", AlertDialog.BUTTON_POSITIVE);
        Host h = start(info("1", "0"));
        // started() needs no wait, because start already ran until the activity was finishing or
        // the first ad was shown.
        Intent view = h.started();
        assertEquals("http://example.org/update", view.getDataString());
        assertTrue(h.activity.isFinishing());
    }

    @Test
    public void theNewAppsOfferOpensItsPageOnOk() throws Exception {
        Host.answerModal("See my new apps", AlertDialog.BUTTON_POSITIVE);
        Host h = start(info("0", "1"));
        assertEquals("http://example.org/apps", h.started().getDataString());
        assertTrue(h.activity.isFinishing());
    }

    @Test
    public void theNewAppsOfferStaysOnCancel() throws Exception {
        // NEUTRAL is the cancel button of this offer; the activity stays open and the interstitial
        // id is still applied.
        Host.answerModal("See my new apps", AlertDialog.BUTTON_NEUTRAL);
        Host h = start(info("0", "1"));
        assertFalse(h.activity.isFinishing());
        assertEquals("INTERSTITIAL-ID", main.mostCurrent._interstitialad.adUnitId);
    }

    @Test
    public void aFailedUpdateDownloadTakesTheBuiltInAds() throws Exception {
        // With no update info served, the values built into the app are used: a non-empty banner
        // id that differs from the interstitial's, _showadafterload false, and the first ad marked
        // as shown.
        start(null);
        main m = main.mostCurrent;
        assertEquals("Example Developer", ConverterHelpers.developerName);
        assertTrue(m._ad.adUnitId.length() > 0);
        assertNotEquals(m._ad.adUnitId, m._interstitialad.adUnitId);
        assertFalse(main._showadafterload);
        assertTrue(m._loadingtoast._firstadshown);
    }
}
