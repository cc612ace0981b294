/*
 * Five fixed six-row grids of tile codes, each paired with a goal number, plus the spoken prompt
 * for each level. getLevels fills the shared levels list on its first call and returns that same
 * list afterwards. buildClips reads the list directly, so getLevels must have run first or the
 * lookup throws IndexOutOfBoundsException.
 */
package com.nortanor.kindergarten.math.free.model;

import com.nortanor.kindergarten.math.free.R;
import com.nortanor.kindergarten.math.free.util.NumberResources;

import java.util.ArrayList;
import java.util.List;

public final class MazeLevels {

    public static int[][] layoutA = new int[][]{
            {9, 4, 7, 2, 2, 2},
            {8, 5, 4, 3, 1, 2},
            {6, 4, 3, 1, 0, 2},
            {9, 8, 3, 4, 7, 2},
            {8, 8, 3, 7, 5, 2},
            {3, 2, 2, 2, 2, 2},
    };

    public static int[][] layoutB = new int[][]{
            {1, 2, 3, 4, 5, 6},
            {9, 10, 11, 4, 8, 9},
            {15, 5, 8, 4, 4, 4},
            {11, 9, 9, 9, 9, 4},
            {8, 7, 12, 10, 4, 4},
            {13, 3, 7, 2, 4, 0},
    };

    public static int[][] layoutC = new int[][]{
            {1, 2, 3, 7, 5, 6},
            {1, 1, 1, 1, 8, 9},
            {15, 5, 8, 1, 9, 4, 5},
            {11, 9, 9, 1, 9, 4},
            {8, 7, 12, 1, 7, 8},
            {13, 1, 1, 1, 4, 0},
    };

    public static int[][] layoutD = new int[][]{
            {1, 3, 3, 4, 5, 6},
            {9, 10, 3, 4, 8, 9},
            {15, 5, 3, 3, 3, 3},
            {11, 9, 9, 9, 6, 3},
            {8, 3, 3, 3, 3, 3},
            {13, 3, 14, 2, 4, 0},
    };

    public static int[][] layoutE = new int[][]{
            {1, 2, 3, 4, 5, 6},
            {9, 5, 5, 5, 5, 9},
            {15, 5, 8, 4, 12, 14},
            {11, 5, 9, 7, 9, 8,},
            {8, 5, 5, 5, 5, 5},
            {13, 3, 7, 2, 4, 5},

    };

    /**
     * Public and static, so every caller and every getLevels call share one list, including the
     * completed flags of its MazeLevel objects.
     */
    public static List levels = new ArrayList();

    public static List getLevels() {
        // An empty list marks not yet loaded, so the five levels are added only once.
        if(levels.size() == 0) {
            // Goals in order are 2, 4, 1, 3 and 5.
            levels.add(new MazeLevel(layoutA, 2));
            levels.add(new MazeLevel(layoutB, 4));
            levels.add(new MazeLevel(layoutC, 1));
            levels.add(new MazeLevel(layoutD, 3));
            levels.add(new MazeLevel(layoutE, 5));
        }

        return levels;
    }

    public static SoundClip[] buildClips(int i) {
        SoundClip[] clips = SoundClip.createClips(3);
        clips[0].resId = R.raw.follow;
        // The middle clip speaks the level's goal, e.g. 4 for level 1.
        clips[1].resId = NumberResources.getNumberRaw(((MazeLevel) levels.get(i)).goal);
        clips[2].resId = R.raw.fish;
        return clips;
    }

    /**
     * Matches the five levels added in getLevels.
     */
    public static int count() {
        return 5;
    }

}
