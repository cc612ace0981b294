/*
 * The scale factor is the smaller of width/320 and height/426; a 480x800 screen gives min(1.5,
 * 1.88) = 1.5.
 */
package com.nortanor.kindergarten.math.free.util;

import android.util.DisplayMetrics;

public final class ScreenDensity {
	
	public static float computeDensity(DisplayMetrics metrics) {
		float xRatio = metrics.widthPixels / 320.0f;
		float yRatio = metrics.heightPixels / 426.0f;
		float density = Math.min(xRatio, yRatio);
		return density;
	}

}
