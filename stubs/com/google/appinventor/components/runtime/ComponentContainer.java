// Stand-in for the builder's component runtime: the form or an arrangement, that holds the views of
// the components built with it.
package com.google.appinventor.components.runtime;

public interface ComponentContainer {
    Form $form();

    void $add(AndroidViewComponent component);
}
