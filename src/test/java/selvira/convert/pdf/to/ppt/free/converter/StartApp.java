/*
 * Starts the app against the site, waits until the output format spinner is filled, and prints the
 * status text, the tab titles and each format. It then draws the window's decor view into a bitmap
 * and writes it to target/screen.png.
 */
package selvira.convert.pdf.to.ppt.free.converter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The README's start: the app against the site stand-in, what the screen shows, and target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Host h = Host.start(Host.site());
        // The formats arrive from the site asynchronously, so until keeps running the looper until
        // the spinner has entries.
        h.until(() -> main.mostCurrent._outputselectspinner.getSize() > 0);
        main m = main.mostCurrent;
        System.out.println("Status: " + m._statuslabel.getText());
        for (Object tab : ConverterHelpers._gettabtextviews(m.activityBA, m._tabpager1).getObject()) {
            System.out.println("Tab: " + ((TextView) tab).getText());
        }
        Spinner formats = m._outputselectspinner.getObject();
        for (int i = 0; i < formats.getCount(); i++) {
            System.out.println("Output format: " + formats.getItemAtPosition(i));
        }
        View root = h.activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size as laid out by setup.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // Android ignores the quality argument for PNG, which is lossless.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
