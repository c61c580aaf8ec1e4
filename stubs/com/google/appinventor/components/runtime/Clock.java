// Stand-in for the builder's component runtime: a timer on the main looper that raises Timer every
// TimerInterval milliseconds while TimerEnabled.
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;

public class Clock extends AndroidNonvisibleComponent implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean enabled;
    private int interval = 1000;

    public Clock(ComponentContainer container) {
        super(container.$form());
    }

    public void TimerEnabled(boolean enabled) {
        this.enabled = enabled;
        handler.removeCallbacks(this);
        if (enabled) {
            handler.postDelayed(this, interval);
        }
    }

    public void TimerInterval(int interval) {
        this.interval = interval;
        TimerEnabled(enabled);
    }

    @Override
    public void run() {
        handler.postDelayed(this, interval);
        // Fires even while paused; the real Clock skips Timer then unless TimerAlwaysFires.
        EventDispatcher.dispatchEvent(this, "Timer");
    }
}
