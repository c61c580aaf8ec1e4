// Stand-in for the builder's component runtime: the screen's Activity. onCreate lays out a vertical root
// view and runs the screen's $define, which builds the components into it and binds their handlers.
package com.google.appinventor.components.runtime;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.LinearLayout;

public abstract class Form extends AppInventorCompatActivity implements Component, ComponentContainer,
        HandlesEventDispatching {
    private static Form activeForm;
    private LinearLayout root;
    private String appName;
    private boolean showListsAsJson;
    private String sizing;
    private String theme;

    public static Form getActiveForm() {
        return activeForm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeForm = this;
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        setContentView(root);
        $define();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activeForm = this;
    }

    public abstract void $define();

    @Override
    public Form $form() {
        return this;
    }

    @Override
    public void $add(AndroidViewComponent component) {
        component.addTo(root);
    }

    @Override
    public HandlesEventDispatching getDispatchDelegate() {
        return this;
    }

    /** Components get no further set-up once their designer properties are applied. */
    public void callInitialize(Object component) {
    }

    public void PermissionDenied(Component component, String functionName, String permissionName) {
        EventDispatcher.dispatchEvent(this, "PermissionDenied", component, functionName, permissionName);
    }

    public void AppName(String appName) {
        this.appName = appName;
    }

    public void ScreenOrientation(String orientation) {
        // Other values, such as sensor or user, fall back to unspecified here, whereas the real
        // Form maps each to its own orientation.
        setRequestedOrientation("portrait".equals(orientation) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : "landscape".equals(orientation) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public void ShowListsAsJson(boolean showListsAsJson) {
        this.showListsAsJson = showListsAsJson;
    }

    public void Sizing(String sizing) {
        // Only stored here; the real Form uses Sizing to scale the screen.
        this.sizing = sizing;
    }

    public void Theme(String theme) {
        this.theme = theme;
    }

    public void Title(String title) {
        setTitle(title);
    }
}
