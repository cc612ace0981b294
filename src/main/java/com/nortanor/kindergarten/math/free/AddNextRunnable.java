package com.nortanor.kindergarten.math.free;

/**
 * When run, advances AddActivity to its next problem by calling AddActivity.showNextProblem.
 */
final class AddNextRunnable implements Runnable {
    final AddActivity activity;
    AddNextRunnable(AddActivity activity) {
        this.activity = activity;
    }
    @Override public final void run() {
        AddActivity.showNextProblem(activity);
    }
}
