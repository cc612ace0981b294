/*
 * Names the six exercise types and maps each index from 0 to 5 to one of them; any other index
 * throws a RuntimeException.
 */
package com.nortanor.kindergarten.math.free.util;

/**
 * Progression types
 */
public enum ExerciseType {
	counts,
	mazes,
	seqs,
	coins,
	adds,
	subs;
	
	public static final ExerciseType fromIndex(int index) {
		switch(index) {
			case 0:
				return counts;
			case 1:
				return mazes;
			case 2:
				return seqs;
			case 3:
				return coins;
			case 4:
				return adds;
			case 5:
				return subs;
			default:
				throw new RuntimeException("No such preference");
		}
	}
}
