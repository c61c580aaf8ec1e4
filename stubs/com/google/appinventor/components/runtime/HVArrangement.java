// Stand-in for the builder's component runtime: an arrangement that lines its components up in a
// LinearLayout, inside a ScrollView when it scrolls.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public abstract class HVArrangement extends AndroidViewComponent implements ComponentContainer {
    private final LinearLayout layout;

    protected HVArrangement(ComponentContainer container, int orientation, boolean scrollable) {
        super(container, outerView(container, orientation, scrollable));
        layout = scrollable ? (LinearLayout) ((ScrollView) getView()).getChildAt(0) : (LinearLayout) getView();
    }

    private static View outerView(ComponentContainer container, int orientation, boolean scrollable) {
        LinearLayout layout = new LinearLayout(container.$form());
        layout.setOrientation(orientation);
        if (!scrollable) {
            return layout;
        }
        // Always a vertical ScrollView, even for a horizontal arrangement, which the real class
        // scrolls sideways in a HorizontalScrollView.
        ScrollView scrollView = new ScrollView(container.$form());
        scrollView.addView(layout, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT,
                ScrollView.LayoutParams.WRAP_CONTENT));
        return scrollView;
    }

    @Override
    public Form $form() {
        return container.$form();
    }

    @Override
    public void $add(AndroidViewComponent component) {
        component.addTo(layout);
    }
}
