// Stand-in for the builder's component runtime: thrown to end a running event handler quietly.
package com.google.appinventor.components.runtime.errors;

public class StopBlocksExecution extends RuntimeException {
}
