/*
 * Holds a mutable x and y float pair tied to the maze activity.
 */
package com.nortanor.kindergarten.math.free;

final class MazeTouchPoint {

    public float x;
    public float y;

    final MazeActivity activity;

    MazeTouchPoint(MazeActivity activity) {
        this.activity = activity;
    }

}
