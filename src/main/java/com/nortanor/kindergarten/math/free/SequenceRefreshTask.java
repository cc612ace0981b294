package com.nortanor.kindergarten.math.free;

final class SequenceRefreshTask implements Runnable {

    final SequenceActivity activity;

    SequenceRefreshTask(SequenceActivity activity) {
        this.activity = activity;
    }

    /**
     * Posted after a sequence is completed; brings the next sequence.
     */
    @Override public final void run() {
        activity.showNextSequence();
    }

}
