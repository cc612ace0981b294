/*
 * Supplies the main grid with one square icon for each exercise type. Each icon is an
 * ImageProgressView whose bar shows the saved score against that type's maximum. A grid position
 * doubles as the ExerciseType index, so the icons array must stay in the same order as the enum
 * constants.
 */
package com.nortanor.kindergarten.math.free.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nortanor.kindergarten.math.free.R;

public final class IconGridAdapter extends BaseAdapter {
	
	private Context context;
	protected final float density;
	private Integer[] icons = {
		R.drawable.counticon,
		R.drawable.mazeicon,
		R.drawable.sequenceicon,
		R.drawable.tensandonesicon,
		R.drawable.addicon,
		R.drawable.subtracticon,
	};
	
	public IconGridAdapter(Context mContext) {
		context = mContext;
		density = ScreenDensity.computeDensity(mContext.getResources().getDisplayMetrics());
	}

	@Override
	public final int getCount() {
		return icons.length;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageProgressView imageView = null;
		ExerciseType exType = ExerciseType.fromIndex(position);
		if (convertView == null) {
			imageView = new ImageProgressView(context);
			// The size is 150 scaled units; for example, a scale of 1.5 gives a 225-pixel square.
			int dim = Math.round(150*density);
			imageView.setLayoutParams(new AbsListView.LayoutParams(dim,dim));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(0, 0, 0, 0);
			imageView.setProgress
				(ScorePreferences.getScore(context, exType),
				ScorePreferences.getMaxScore(exType));
		} else {
			// A recycled view still holds its old bar, so progress is set again from the current
			// saved score.
			imageView=(ImageProgressView)convertView;
			imageView.setProgress
				(ScorePreferences.getScore(context, exType),
				ScorePreferences.getMaxScore(exType));
		}
		imageView.setImageResource(icons[position]);
		return imageView;
	}

}
