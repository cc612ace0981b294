/*
 * Draws two jars, tens on the left and ones on the right, that start empty and fill with coins
 * dropped from another source. Each jar accepts only pieces of its own value and shows a highlight
 * image while such a drop is possible. Coins can be dragged back out of a jar that is not empty,
 * and reset empties both. Each jar is drawn in layers, with the coin stack between the jar's back
 * pieces and its front image.
 */
package com.nortanor.kindergarten.math.free.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.nortanor.kindergarten.math.free.R;
import com.nortanor.kindergarten.math.free.drag.ValuedDragPiece;
import com.nortanor.kindergarten.math.free.drag.DragSource;
import com.nortanor.kindergarten.math.free.drag.DragCell;

public class JarsView extends CoinImageCell {

	/**
	 * These are design units. stackStep is the rise per coin, and stackOffset is the inset that
	 * centers a 100-unit coin in the 110-unit jar.
	 */
	protected final int jarWidth = 110;
	protected final int jarHeight = 55;
	protected final int jarSpacing = 30;
	protected final int stackStep = 12;
	protected final int stackOffset = 5;
	
	Bitmap jarTopBitmap;
	Bitmap jarBottomOneBitmap;
	Bitmap jarBottomTenBitmap;
	Bitmap jarFrontBitmap;
	
	Bitmap highlightBitmap;
	
	public JarsView(final Context context, final AttributeSet attrs) {

		super(context, attrs);
		int width = Math.round(jarWidth * scale);
		int height = Math.round(jarHeight * scale);
		jarTopBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jartop);
		jarBottomOneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jarbottom1);
		jarBottomTenBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jarbottom10);
		jarTopBitmap = Bitmap.createScaledBitmap(jarTopBitmap, width, height, true);
		jarBottomOneBitmap = Bitmap.createScaledBitmap(jarBottomOneBitmap, width, height, true);
		jarBottomTenBitmap = Bitmap.createScaledBitmap(jarBottomTenBitmap, width, height, true);
		jarFrontBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jarfront);
		// The front image is 141 units tall and the highlight is 170, the full view height, unlike
		// the 55-unit top and bottom pieces.
		jarFrontBitmap = Bitmap.createScaledBitmap(jarFrontBitmap, width, Math.round(141 * scale), true);
		
		highlightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.highlightjar);
		highlightBitmap = Bitmap.createScaledBitmap(highlightBitmap, width, Math.round(170 * scale), true);
	}
	
	private boolean hitOneJar(final int x, final int y, final int yFix) {
		
		final int jarWidth = Math.round(this.jarWidth * scale);
		final int jarSpacing = Math.round(this.jarSpacing * scale);
		// Centers 110 + 30 + 110 = 250 units. With screenWidth 480 and scale 1, startX is 115, the
		// tens jar spans 115 to 225 and the ones jar spans 255 to 365.
		final int startX = Math.round((screenWidth - 250 * scale) / 2f);
		final int startY = Math.round(170 * scale);
		final int offset = Math.round(10 * scale);
		// Unlike the coin stacks, the box covers the whole view height whatever the count, and it
		// is padded only sideways by offset.
		return y > yFix 
				&& y < startY + yFix
				&& x > startX + jarSpacing + jarWidth - offset 
				&& x < startX + (jarSpacing + jarWidth) + jarWidth + offset;
	
	}
	
	private boolean hitTenJar(final int x, final int y, final int yFix) {
		
		final int jarWidth = Math.round(this.jarWidth * scale);
		final int startX = Math.round((screenWidth - 250 * scale) / 2f);
		final int startY = Math.round(170 * scale);
		final int offset = Math.round(10 * scale);
		return y > yFix 
				&& y < startY + yFix
				&& x > startX - offset 
				&& x < startX + jarWidth + offset;
	
	}
	
	private boolean touchesOneJar(final int x, final int y) {
		// An empty jar has nothing to drag out.
		if (oneCoinCount == 0) {
			return false;
		}
		final int[] location = new int[2];
		// Adds the view's screen top because touch y is compared in screen coordinates.
		this.getLocationOnScreen(location);
		return hitOneJar(x, y, location[1]);
	}
	
	private boolean touchesTenJar(final int x, final int y) {
		if (tenCoinCount == 0) {
			return false;
		}
		final int[] location = new int[2];
		this.getLocationOnScreen(location);
		return hitTenJar(x, y, location[1]);
	}
	
	@Override
	public final void selectAt(final int x, final int y) {
		oneSelected = touchesOneJar(x, y);
		tenSelected = touchesTenJar(x, y);
	}
	
	@Override
	public final boolean canStartDrag(final int x, final int y) {
		return touchesOneJar(x, y) || touchesTenJar(x, y);
	}
	
	@Override
	public final boolean acceptsDrop(final DragSource dragSource, final int x, final int y, final DragCell dragCell) {
		// Refuses pieces from this view, so a coin cannot be dropped back into the jar it came
		// from.
		if (dragSource == this) {
			return false;
		}
		synchronized (this) {
			if (((ValuedDragPiece) dragCell).getValue() == 1 && hitOneJar(x, y, 0)) {
				return true;
			} else if (((ValuedDragPiece) dragCell).getValue() == 10 && hitTenJar(x, y, 0)) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	@Override
	public final void reset() {
		// Empties both jars before clearing the shared flags and redrawing.
		oneCoinCount = 0;
		tenCoinCount = 0;
		super.reset();
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		

		final int stackOffset = Math.round(this.stackOffset * scale);
		final int jarWidth = Math.round(this.jarWidth * scale);
		final int jarHeight = Math.round(this.jarHeight * scale);
		final int jarFrontHeight = Math.round(141 * scale);
		final int jarSpacing = Math.round(this.jarSpacing * scale);
		final int startX = Math.round((screenWidth - 250 * scale) / 2f);
		final int stackStep = Math.round(this.stackStep * scale);
		final int startY = Math.round(170 * scale);
		
		// tens stack
		Matrix m2 = new Matrix();
		// Each jar is drawn in this order: highlight, bottom piece at the base, top piece at the
		// view's top edge, coins, then the front image over them.
		if (tenHighlighted) {
			m2.preTranslate(startX, 0);
			canvas.drawBitmap(highlightBitmap, m2, null);
		}
		m2 = new Matrix();
		// With scale 1 the bottom piece spans 115 to 170 units from the top.
		m2.preTranslate(startX, startY - jarHeight);
		canvas.drawBitmap(jarBottomTenBitmap, m2, null);
		m2 = new Matrix();
		m2.preTranslate(startX, 0);
		canvas.drawBitmap(jarTopBitmap, m2, null);
		m2 = new Matrix();
		// Coins start at the bottom piece's top edge, stackOffset in from the jar's left side, and
		// rise by stackStep each. The top coin is hidden while it is selected.
		m2.preTranslate(startX + stackOffset, startY - jarHeight);
		for (int i = 0; i < tenCoinCount - 1; i++) {
			canvas.drawBitmap(tenCoinBitmap, m2, null);
			m2.preTranslate(0, -stackStep);
		}
		if (tenCoinCount > 0) {
			if (!tenSelected) {
				canvas.drawBitmap(tenCoinBitmap, m2, null);
			}
		}
		m2 = new Matrix();
		// Anchored to the bottom, so with scale 1 the 141-unit front starts 29 units down.
		m2.preTranslate(startX, startY - jarFrontHeight);
		canvas.drawBitmap(jarFrontBitmap, m2, null);
		
		// ones stack
		m2 = new Matrix();
		if (oneHighlighted) {
			m2.preTranslate(startX + jarWidth + jarSpacing, 0);
			canvas.drawBitmap(highlightBitmap, m2, null);
		}
		m2 = new Matrix();
		m2.preTranslate(startX + jarWidth + jarSpacing, startY - jarHeight);
		canvas.drawBitmap(jarBottomOneBitmap, m2, null);		
		m2 = new Matrix();
		m2.preTranslate(startX + jarWidth + jarSpacing, 0);
		canvas.drawBitmap(jarTopBitmap, m2, null);
		m2 = new Matrix();
		m2.preTranslate(startX + jarWidth + jarSpacing + stackOffset, startY - jarHeight);
		for (int i = 0; i < oneCoinCount - 1; i++) {
			canvas.drawBitmap(oneCoinBitmap, m2, null);
			m2.preTranslate(0, -stackStep);
		}
		if (oneCoinCount > 0) {
			if (!oneSelected) {
				canvas.drawBitmap(oneCoinBitmap, m2, null);
			}
		}
		m2 = new Matrix();
		m2.preTranslate(startX + jarWidth + jarSpacing, startY - jarFrontHeight);
		canvas.drawBitmap(jarFrontBitmap, m2, null);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// A height of 170 units fits the highlight image exactly.
		setMeasuredDimension(screenWidth, Math.round(170 * scale));
	}
	
}
