package com.nortanor.kindergarten.math.free.model;

public final class MazeLevel {

    // Grid of tile codes for the maze.
    public int[][] grid;
    /**
     * The number spoken in this level's clips. For example, the first level says follow, then two,
     * then fish.
     */
    public int goal;

    public boolean completed = false;

    public MazeLevel(int[][] grid, int goal) {
        this.grid = grid;
        this.goal = goal;
    }
}
