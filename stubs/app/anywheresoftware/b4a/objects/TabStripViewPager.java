// Stand-in for the B4A runtime's TabStrip: a row of tab titles above pages, one page shown at a time.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.ArrayList;

public class TabStripViewPager extends ViewWrapper<ViewGroup> {
    private TabStrip tabStrip;
    private final ArrayList<BALayout> pages = new ArrayList<>();
    private BA ba;
    private String eventName;
    private int current;

    public static class TabStrip extends FrameLayout {
        private final LinearLayout tabsContainer;
        private final Paint indicator = new Paint();
        int selected;

        TabStrip(Context context) {
            super(context);
            tabsContainer = new LinearLayout(context);
            addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            setWillNotDraw(false);
        }

        public void setIndicatorColor(int color) {
            indicator.setColor(color);
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            View tab = tabsContainer.getChildAt(selected);
            if (tab != null) {
                canvas.drawRect(tab.getLeft(), getHeight() - Common.DipToCurrent(3), tab.getRight(), getHeight(), indicator);
            }
        }
    }

    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        this.ba = ba;
        this.eventName = eventName;
        tabStrip = new TabStrip(getObject().getContext());
        getObject().addView(tabStrip, new BALayout.LayoutParams(0, 0, -1, Common.DipToCurrent(48)));
    }

    public void LoadLayout(String layout, CharSequence title) throws Exception {
        int index = pages.size();
        int tabHeight = Common.DipToCurrent(48);
        BALayout page = new BALayout(getObject().getContext());
        page.setVisibility(index == current ? View.VISIBLE : View.GONE);
        getObject().addView(page, new BALayout.LayoutParams(0, tabHeight, getWidth(), getHeight() - tabHeight));
        pages.add(page);
        TextView tab = new TextView(getObject().getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(v -> ScrollTo(index, true));
        tabStrip.tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, -1, 1));
        LayoutBuilder.loadLayout(page, layout, ba);
    }

    /** Shows the page and raises PageSelected when it changes. */
    public void ScrollTo(int index, boolean smooth) {
        // The smooth flag is ignored and pages switch at once by visibility, with no swiping
        // between them. The B4A TabStrip instead scrolls a pager and animates the change when
        // smooth is true.
        if (index != current) {
            current = index;
            tabStrip.selected = index;
            tabStrip.invalidate();
            for (int i = 0; i < pages.size(); i++) {
                pages.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
            }
            ba.raiseEvent(this, eventName + "_pageselected", index);
        }
    }
}
