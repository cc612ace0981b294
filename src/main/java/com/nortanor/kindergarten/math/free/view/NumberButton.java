package com.nortanor.kindergarten.math.free.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that shows a number as its digits, for numbers past the last number image.
 */
public class NumberButton extends Button {

	public NumberButton(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setNumber(final int number) {
		setText(String.valueOf(number));
	}
}
