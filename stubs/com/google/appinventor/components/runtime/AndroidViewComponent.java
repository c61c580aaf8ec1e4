// Stand-in for the builder's component runtime: a component shown as an Android view in its container.
// A width or height of -2 fills the parent (sharing the room along the parent's own direction), -1 wraps
// the content, and any other value is pixels.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.LinearLayout;

public abstract class AndroidViewComponent implements Component {
    protected final ComponentContainer container;
    private final View view;

    protected AndroidViewComponent(ComponentContainer container, View view) {
        this.container = container;
        this.view = view;
        container.$add(this);
    }

    public View getView() {
        return view;
    }

    /** Puts the view at the end of a container's layout, wrapping its content until sized. */
    void addTo(LinearLayout layout) {
        layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public HandlesEventDispatching getDispatchDelegate() {
        return container.$form();
    }

    public void Width(int width) {
        setSize(true, width);
    }

    public void Height(int height) {
        setSize(false, height);
    }

    private void setSize(boolean width, int size) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        boolean alongParent = (((LinearLayout) view.getParent()).getOrientation() == LinearLayout.HORIZONTAL) == width;
        // Values of -1000 and below count as pixels here, whereas the real component reads them as
        // a percentage of the screen.
        int pixels = size == -2 ? (alongParent ? 0 : LinearLayout.LayoutParams.MATCH_PARENT)
                : size == -1 ? LinearLayout.LayoutParams.WRAP_CONTENT : size;
        if (width) {
            params.width = pixels;
        } else {
            params.height = pixels;
        }
        if (alongParent) {
            params.weight = size == -2 ? 1 : 0;
        }
        view.setLayoutParams(params);
    }
}
