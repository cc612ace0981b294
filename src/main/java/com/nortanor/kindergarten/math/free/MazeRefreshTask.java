/*
 * Runnable that, when run, asks the maze activity to show its next level.
 */
package com.nortanor.kindergarten.math.free;

final class MazeRefreshTask implements Runnable {

    final MazeActivity activity;

    MazeRefreshTask(MazeActivity activity) {
        this.activity = activity;
    }

    @Override public final void run(){
        activity.showNextLevel();
    }
}
