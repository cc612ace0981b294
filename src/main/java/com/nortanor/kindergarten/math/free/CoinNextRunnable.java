package com.nortanor.kindergarten.math.free;

/**
 * When run, advances CoinActivity to its next problem by calling CoinActivity.showNextProblem.
 */
final class CoinNextRunnable implements Runnable {
    final CoinActivity activity;
    CoinNextRunnable(CoinActivity activity) {
        this.activity = activity;
    }
    @Override public final void run() {
        CoinActivity.showNextProblem(activity);
    }
}
