/*
 * Robolectric tests for main's drawer and its menu actions. They cover toggling and closing the
 * sliding menu, the back key closing the drawer or quitting on a quick second press, and the three
 * buttons of the rating dialog. They also cover the store, mail, privacy and share intents. Checks
 * go through the started intents, the latest toast and dialog, and the slidingmenu's state.
 */
package selvira.convert.pdf.to.ppt.free.converter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    static boolean drawerOpen() throws Exception {
        slidingmenu s = main.mostCurrent._slidingmenu;
        // Besides reporting the state, every call checks that the panel's position agrees with
        // _leftopen: left at 0 when open and minus its width when closed.
        assertEquals(s._getleftopen() ? 0 : -s._getleftpanel().getWidth(), s._getleftpanel().getLeft());
        return s._getleftopen();
    }

    @Test
    public void theMenuLabelTogglesTheDrawerAndCloseClosesIt() throws Exception {
        Host.start(null);
        main m = main.mostCurrent;
        assertFalse(drawerOpen());
        // Three clicks check that the label both opens and closes the drawer; the last open is
        // then closed through the close label.
        m._menutogglelabel.getObject().performClick();
        assertTrue(drawerOpen());
        m._menutogglelabel.getObject().performClick();
        assertFalse(drawerOpen());
        m._menutogglelabel.getObject().performClick();
        m._drawercloselabel.getObject().performClick();
        assertFalse(drawerOpen());
    }

    static void back(Host h) {
        h.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Idling runs posted work, such as showing the toast, before the test checks the result.
        h.idle();
    }

    @Test
    public void backClosesTheDrawerElseQuitsOnASecondPressWithinTwoSeconds() throws Exception {
        Host h = Host.start(null);
        main.mostCurrent._menutogglelabel.getObject().performClick();
        // With the drawer open, back only closes it and does not quit.
        back(h);
        assertFalse(drawerOpen());
        assertFalse(h.activity.isFinishing());
        // With the drawer closed, the first back press shows the confirmation toast.
        back(h);
        assertEquals("Press Back again to quit app!", ShadowToast.getTextOfLatestToast());
        assertFalse(h.activity.isFinishing());
        // Three seconds pass, more than the 2000 ms window, so the next press counts as a new
        // first press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        back(h);
        assertFalse(h.activity.isFinishing());
        // This press comes right after the previous one with no clock advance, so the activity
        // finishes.
        back(h);
        assertTrue(h.activity.isFinishing());
    }

    /** Opens the rating dialog from the drawer and presses one of its buttons. */
    static Intent rate(Host h, int button) {
        main.mostCurrent._drawerhomelabel.getObject().performClick();
        h.idle();
        // Each rating button, whichever is pressed, shows the same thank-you toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        h.idle();
        assertEquals("Thank you for your rating !!", ShadowToast.getTextOfLatestToast());
        return h.started();
    }

    @Test
    public void theRatingButtonsOpenTheStoreTheFeedbackMailOrTheInterstitial() throws Exception {
        Host h = Host.start(null);
        // The positive button opens the store page of this package.
        assertEquals("market://details?id=selvira.convert.pdf.to.ppt.free.converter",
                rate(h, AlertDialog.BUTTON_POSITIVE).getDataString());
        // The negative button starts a mail intent, identified by its message/rfc822 type.
        assertEquals("message/rfc822", rate(h, AlertDialog.BUTTON_NEGATIVE).getType());
        int shown = main.mostCurrent._interstitialad.shown;
        rate(h, AlertDialog.BUTTON_NEUTRAL);
        // The neutral button shows the interstitial once more, as counted by its shown field.
        assertEquals(shown + 1, main.mostCurrent._interstitialad.shown);
    }

    @Test
    public void moreAppsSearchesTheStoreForTheDeveloper() throws Exception {
        Host h = Host.start(null);
        for (int i = 0; i < 2; i++) {
            (i == 0 ? main.mostCurrent._rateapplabel : main.mostCurrent._rateapptoollabel).getObject().performClick();
            h.idle();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            h.idle();
            assertEquals("market://search?q=pub:Example Developer", h.started().getDataString());
        }
    }

    @Test
    public void feedbackPrivacyAndShareStartTheirIntents() throws Exception {
        Host h = Host.start(null);
        main.mostCurrent._feedbacklabel.getObject().performClick();
        Intent mail = h.started();
        assertArrayEquals(new String[]{"feedback@developer.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback for app PDF to PPT Converter", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String[] lines = mail.getStringExtra(Intent.EXTRA_TEXT).split("\n");
        assertArrayEquals(new String[]{"Android Version: 35", "App Version : 1", "Language : en"},
                new String[]{lines[1], lines[2], lines[3]});
        main.mostCurrent._privacypolicylabel.getObject().performClick();
        assertEquals(ConverterHelpers.privacyPolicyUrl, h.started().getDataString());
        main.mostCurrent._upgradelabel.getObject().performClick();
        Intent chooser = h.started();
        // Share wraps the send intent in a chooser, so the text is read from the chooser's
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(ConverterHelpers.shareAppMessage, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
