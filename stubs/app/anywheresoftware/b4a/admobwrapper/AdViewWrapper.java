// Stand-in for the AdMob library: a grey "Ad" placeholder view and an interstitial that only raises events.
package anywheresoftware.b4a.admobwrapper;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
    public static final Object SIZE_SMART_BANNER = "SMART_BANNER";
    public String adUnitId;
    private BA ba;
    private String eventName;

    public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
        this.ba = ba;
        this.eventName = eventName;
        this.adUnitId = adUnitId;
        TextView v = new TextView(ba.context);
        v.setText("Ad");
        v.setBackgroundColor(0xFFB0BEC5);
        v.setTextColor(0xFF263238);
        v.setGravity(Gravity.CENTER);
        setObject(v);
    }

    public void LoadAd() {
        // Raises ReceiveAd on the next message-loop pass without any request, so FailedToReceiveAd
        // never fires, unlike AdMob, which loads an ad over the network and may fail.
        BA.handler.post(() -> ba.raiseEvent(getObject(), eventName + "_receivead"));
    }

    public static class InterstitialAdWrapper {
        public String adUnitId;
        private BA ba;
        private String eventName;
        private boolean ready;
        public int shown;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.ba = ba;
            this.eventName = eventName;
            this.adUnitId = adUnitId;
        }

        public void LoadAd() {
            ready = true;
            BA.handler.post(() -> ba.raiseEvent(this, eventName + "_receivead"));
        }

        public boolean getReady() {
            return ready;
        }

        public void Show() {
            ready = false;
            shown++;
            BA.handler.post(() -> ba.raiseEvent(this, eventName + "_adclosed"));
        }
    }
}
