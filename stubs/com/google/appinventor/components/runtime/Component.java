// Stand-in for the builder's component runtime: what every component is; its events go to the form
// that handles its dispatching.
package com.google.appinventor.components.runtime;

public interface Component {
    HandlesEventDispatching getDispatchDelegate();
}
