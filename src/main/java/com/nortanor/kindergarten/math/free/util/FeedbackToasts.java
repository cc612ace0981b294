/*
 * Builds ready-made toasts whose custom view stacks a face image above an empty text line, centred
 * on screen. The happy face stays up for the long duration and the sad face for the short one.
 * Callers still have to call show() on the returned toast.
 */
package com.nortanor.kindergarten.math.free.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortanor.kindergarten.math.free.R;

/**
 * Composite toasts for common tasks
 */
public final class FeedbackToasts {

	/**
	 * Create a happy face toast
	 */
	public static Toast happyToast(final Context context) {
		Toast toast = new Toast(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		ImageView imageView = new ImageView(context);
		TextView feedbackText = new TextView(context);
		imageView.setImageResource(R.drawable.happy);
		// The text line is left empty, so the face image carries the whole message.
		feedbackText.setText("");
		layout.addView(imageView);
		layout.addView(feedbackText);
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_LONG);
		// Zero x and y offsets keep the toast exactly centred.
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}
	
	/**
	 * Create a sad face toast
	 */
	public static Toast sadToast(final Context context) {
		Toast toast = new Toast(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		ImageView imageView = new ImageView(context);
		TextView feedbackText = new TextView(context);
		imageView.setImageResource(R.drawable.sad);
		feedbackText.setText("");
		layout.addView(imageView);
		layout.addView(feedbackText);
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}
}
