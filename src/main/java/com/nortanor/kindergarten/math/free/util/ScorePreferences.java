package com.nortanor.kindergarten.math.free.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.nortanor.kindergarten.math.free.model.AdditionLevels;
import com.nortanor.kindergarten.math.free.model.CountingLevels;
import com.nortanor.kindergarten.math.free.model.MazeLevels;
import com.nortanor.kindergarten.math.free.model.NumberSpeechLevels;
import com.nortanor.kindergarten.math.free.model.SequencePuzzles;
import com.nortanor.kindergarten.math.free.model.SubtractionLevels;

public final class ScorePreferences {

	/**
	 * Get the saved score for an exercise type, clamped to its max score.
	 * @param ctx context for where to pull the data from
	 */
	public static int getScore(Context ctx, ExerciseType exType) {
		// Scores are saved as strings under the enum constant name, so renaming a constant drops
		// its saved score.
		SharedPreferences prefs = 
			PreferenceManager.getDefaultSharedPreferences(ctx);
		String val = prefs.getString(exType.toString(), "0");
		// A missing value reads as "0"; the result always lies in 0..max.
		int score = parseClamped(val, getMaxScore(exType));
		return score;
	}

	/**
	 * Get the highest possible score for an exercise type.
	 * @param exType the exercise type
	 */
	public static int getMaxScore(ExerciseType exType) {
		int score = 0;
		switch (exType) {
			case coins:
				score = NumberSpeechLevels.count();
				break;
			case counts:
				score = CountingLevels.count();
				break;	
			case mazes:
				score = MazeLevels.count();
				break;
			case seqs:
				score = SequencePuzzles.count();
				break;	
			case adds:
				score = AdditionLevels.count();
				break;
			case subs:
				score = SubtractionLevels.count();
				break;
			default:
				// Only reachable if a new constant is added without a case here.
				throw new RuntimeException("Unknown pref");
		}
		return score;
	}
	
	private static int parseClamped(String val, int max) {
		int score = 0;
		try {
			// Blank or whitespace-only text counts as 0.
			val = val.trim();
			if (val.length() > 0) {
				score = Integer.parseInt(val);
			} else {
				score = 0;
			}
			// Negative values become 0 and values above max become max, e.g. "25" with max 20
			// gives 20.
			if( score < 0 ) {
				score = 0;
			}
			if( score > max ) {
				score = max;
			}
		} catch( Exception e ) {
			score = 0;
		}
		return score;
	}
	
	/**
	 * Save the score for an exercise type
	 */
	public static void saveScore
		(int newScore, Context ctx, ExerciseType exType) {
		SharedPreferences prefs = 
			PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = prefs.edit();
		// Saves without clamping; getScore clamps when the value is read back.
		String key = exType.toString();
		String val = String.valueOf(newScore);
		editor.putString(key,val);
		// commit writes synchronously, so a following getScore sees the new value.
		editor.commit();
	}

	/**
	 * Get the saved maze score
	 * @param ctx context for where to pull the data from
	 */
	public static int getMazeScore(Context ctx) {
		return getScore(ctx, ExerciseType.mazes);
	}
	
	/**
	 * Get the saved sequence score
	 * @param ctx context for where to pull the data from
	 */
	public static int getSeqScore(Context ctx) {
		return getScore(ctx, ExerciseType.seqs);
	}

	/**
	 * Get the saved coin score
	 * @param ctx context for where to pull the data from
	 */
	public static int getCoinScore(Context ctx) {
		return getScore(ctx, ExerciseType.coins);
	}
}
