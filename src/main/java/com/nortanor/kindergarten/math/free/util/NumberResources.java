/*
 * Maps whole numbers to their spoken audio and numeral image resources through fixed switch
 * tables; any value without an entry throws a RuntimeException with no message.
 */
package com.nortanor.kindergarten.math.free.util;

import com.nortanor.kindergarten.math.free.R;

public final class NumberResources {

/**
 * Get the speech resources for an integer value
 * @return the resource ID
 */
public static int getNumberRaw(final int i) {
	// Speech covers every value from 0 to 20 plus the tens from 30 to 90, so values such as 21 or
	// 45 have no entry and throw.
	int id;
	switch (i) {
	case 0:
		id = R.raw.zero;break;
	case 1:
		id = R.raw.one;break;
	case 2:
		id = R.raw.two;break;
	case 3:
		id = R.raw.three;break;
	case 4:
		id = R.raw.four;break;
	case 5:	
		id = R.raw.five;break;
	case 6:	
		id = R.raw.six;break;
	case 7:	
		id = R.raw.seven;break;
	case 8:
		id = R.raw.eight;break;
	case 9:
		id = R.raw.nine;break;
	case 10:
		id = R.raw.ten;break;
	case 11:
		id = R.raw.eleven;break;
	case 12:
		id = R.raw.twelve;break;
	case 13:
		id = R.raw.thirteen;break;
	case 14:
		id = R.raw.fourteen;break;
	case 15:
		id = R.raw.fifteen;break;
	case 16:
		id = R.raw.sixteen;break;
	case 17:
		id = R.raw.seventeen;break;
	case 18:
		id = R.raw.eighteen;break;
	case 19:
		id = R.raw.nineteen;break;
	case 20:
		id = R.raw.twenty;break;
	case 30:
		id = R.raw.thirty;break;
	case 40:
		id = R.raw.forty;break;
	case 50:
		id = R.raw.fifty;break;
	case 60:
		id = R.raw.sixty;break;
	case 70:
		id = R.raw.seventy;break;
	case 80:
		id = R.raw.eighty;break;
	case 90:
		id = R.raw.ninety;break;
	default:
		// Negative values also land here, since no case exists below zero.
		throw new RuntimeException();
	}
	// Every case that reaches this line has assigned id, so the result is always one of the raw
	// resources above.
	return id;
}

/**
 * Get the image resource for an integer value
 * @return the resource ID
 */
public static int getNumberDrawable(final int i) {
	// Images cover only 0 to 20; unlike speech, 30 and every other ten above 20 throw here.
	int id;
	switch (i) {
	case 0:
		id =R.drawable.zero;break;
	case 1:
		id =R.drawable.one;break;
	case 2:
		id =R.drawable.two;break;
	case 3:
		id =R.drawable.three;break;
	case 4:
		id =R.drawable.four;break;
	case 5:
		id =R.drawable.five;break;
	case 6:
		id =R.drawable.six;break;
	case 7:
		id =R.drawable.seven;break;
	case 8:
		id =R.drawable.eight;break;
	case 9:
		id =R.drawable.nine;break;
	case 10:
		id =R.drawable.ten;break;
	case 11:
		id =R.drawable.eleven;break;
	case 12:
		id =R.drawable.twelve;break;
	case 13:
		id =R.drawable.thirteen;break;
	case 14:
		id =R.drawable.fourteen;break;
	case 15:
		id =R.drawable.fifteen;break;
	case 16:
		id =R.drawable.sixteen;break;
	case 17:
		id =R.drawable.seventeen;break;
	case 18:
		id =R.drawable.eighteen;break;
	case 19:
		id =R.drawable.nineteen;break;
	case 20:
		id =R.drawable.twenty;break;
	default:
		throw new RuntimeException();
	}
	// This line is reached only after one of the 21 image cases has set id.
	return id;
}

}
