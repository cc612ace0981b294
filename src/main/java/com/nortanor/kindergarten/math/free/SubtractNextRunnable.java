package com.nortanor.kindergarten.math.free;

/**
 * When run, advances SubtractActivity by calling showNextProblem, which loads and slides in the
 * next problem.
 */
final class SubtractNextRunnable implements Runnable {
    final SubtractActivity activity;
     SubtractNextRunnable(SubtractActivity activity) {
        this.activity = activity;
    }
    @Override public final void run() {
        activity.showNextProblem();
    }
}
