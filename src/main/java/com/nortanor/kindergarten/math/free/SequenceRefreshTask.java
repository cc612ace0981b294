package com.nortanor.kindergarten.math.free;

final class SequenceRefreshTask implements Runnable {

    final SequenceActivity activity;

    SequenceRefreshTask(SequenceActivity activity) {
        this.activity = activity;
    }

    /**
     * Lets sequence completion be posted to a Handler and run later.
     */
    @Override public final void run() {
        activity.onSequenceCompleted();
    }

}
