package com.nortanor.kindergarten.math.free;

/**
 * When run, advances CountingActivity to its next problem by calling
 * CountingActivity.showNextProblem.
 */
final class CountingNextRunnable implements Runnable {
    final CountingActivity activity;
    CountingNextRunnable(CountingActivity activity) {
        this.activity = activity;
    }
    @Override public final void run() {
        CountingActivity.showNextProblem(activity);
    }
}
