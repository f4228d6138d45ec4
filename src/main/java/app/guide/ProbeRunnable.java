package app.guide;

import com.welrevio.sciencekoguide.MainActivity2;

public final class ProbeRunnable implements Runnable {

    /**
     * Shared instance; the class has no state.
     */
    public static final ProbeRunnable instance = new ProbeRunnable();

    @Override
    public final void run() {
        // Only reads the static field; the value is not used.
        int counter = MainActivity2.counter;
    }

}
