// Stand-in for the builder's component runtime: the web component, which the screens only create.
package com.google.appinventor.components.runtime;

/**
 * No properties, methods or events here, unlike App Inventor's Web, which has Url, Get and
 * GotText.
 */
public class Web extends AndroidNonvisibleComponent {
    public Web(ComponentContainer container) {
        super(container.$form());
    }
}
