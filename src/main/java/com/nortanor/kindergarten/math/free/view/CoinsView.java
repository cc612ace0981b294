/*
 * Draws the coin supply: a stack of ten-coins on the left and a stack of one-coins on the right,
 * each starting at nine coins and resting on a grey tray. Pressing a stack selects its top coin
 * for dragging, and onDraw then hides that coin. Coins of the matching value dropped from
 * elsewhere go back onto their own stack, and reset restores nine of each.
 */
package com.nortanor.kindergarten.math.free.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.nortanor.kindergarten.math.free.drag.ValuedDragPiece;
import com.nortanor.kindergarten.math.free.drag.DragSource;
import com.nortanor.kindergarten.math.free.drag.DragCell;

public class CoinsView extends CoinImageCell {
	
	protected final int maxStack = 12;

	public CoinsView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		oneCoinCount = 9;
		tenCoinCount = 9;
	}
	
	private boolean hitOneStack(final int x, final int y, final int yFix) {
		
		final int width = Math.round(coinWidth * scale);
		final int gap = Math.round(coinGap * scale);
		// Centers the 240-unit span of two coins plus the gap. With screenWidth 480 and scale 1,
		// startX is 120, the tens stack covers 120 to 220 and the ones stack covers 260 to 360.
		final int startX = Math.round((screenWidth - 240 * scale) / 2f);
		final int offset = Math.round(10 * scale);
		final int startY = Math.round(158 * scale);
		// The hit box grows upward by 12 units per coin and is padded by offset on every side.
		// With scale 1 and 9 coins, y must lie between yFix - 10 and yFix + 168.
		return y > startY - Math.round((coinHeight + 12 * oneCoinCount) * scale) + yFix - offset 
				&& y < startY + offset + yFix
				&& x > startX + gap + width - offset 
				&& x < startX + gap + width + width + offset;
	
	}
	
	private boolean hitTenStack(final int x, final int y, final int yFix) {
		
		final int width = Math.round(coinWidth * scale);
		final int startX = Math.round((screenWidth - 240 * scale) / 2f);
		final int offset = Math.round(10 * scale);
		final int startY = Math.round(158 * scale);
		return y > startY - Math.round((coinHeight + 12 * tenCoinCount) * scale) + yFix - offset 
				&& y < startY + offset + yFix
				&& x > startX - offset 
				&& x < startX + width + offset;
	
	}
	
	private boolean touchesOneStack(final int x, final int y) {
		// An empty stack cannot be picked, whatever the touch position.
		if (oneCoinCount == 0) {
			return false;
		}
		final int[] location = new int[2];
		// Touch y is compared in screen coordinates, so the view's top on screen is added to the
		// box.
		this.getLocationOnScreen(location);
		return hitOneStack(x, y, location[1]);
	}
	
	private boolean touchesTenStack(final int x, final int y) {
		if (tenCoinCount == 0) {
			return false;
		}
		final int[] location = new int[2];
		this.getLocationOnScreen(location);
		return hitTenStack(x, y, location[1]);
	}
	
	@Override
	public final void selectAt(final int x, final int y) {
		oneSelected = touchesOneStack(x, y);
		tenSelected = touchesTenStack(x, y);
	}
	
	@Override
	public final boolean canStartDrag(final int x, final int y) {
		return touchesOneStack(x, y) || touchesTenStack(x, y);
	}
	
	@Override
	public final boolean acceptsDrop(final DragSource dragSource, final int x, final int y, final DragCell dragCell) {
		// Drops from this view are refused. Other drops are accepted only over the stack of the
		// piece's value, tested with yFix 0.
		if (dragSource == this) {
			return false;
		}
		synchronized (this) {
			if (((ValuedDragPiece) dragCell).getValue() == 1 && hitOneStack(x, y, 0)) {
				return true;
			} else if (((ValuedDragPiece) dragCell).getValue() == 10 && hitTenStack(x, y, 0)) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public final void reset() {
		oneCoinCount = 9;
		tenCoinCount = 9;
		super.reset();
		postInvalidate();
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		
		final int width = Math.round(coinWidth * scale);
		final int height = Math.round(coinHeight * scale);
		final int gap = Math.round(coinGap * scale);
		final int startX = Math.round((screenWidth - 240 * scale) / 2f);
		final int curveWidth = Math.round(12 * scale);
		final int y = Math.round(158 * scale);
		final int offset = Math.round(10 * scale);
		
		// tens stack
		RectF rectangle = new RectF();
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xff666666);
		rectangle.top = y - height;
		rectangle.left = startX - offset;
		rectangle.right = startX + width + offset;
		rectangle.bottom = y;
		canvas.drawRoundRect(rectangle, 5, 5, paint);
		
		Matrix m = new Matrix();
		m.preTranslate(startX, y - height);
		// Each coin sits 12 units above the last. The loop draws all but the top coin, e.g. 8 of
		// 9, and the top coin is skipped while selected so it appears lifted off by the drag.
		for (int i = 0; i < tenCoinCount - 1; i++) {
			canvas.drawBitmap(tenCoinBitmap, m, null);
			m.preTranslate(0, -curveWidth);
		}
		if (tenCoinCount > 0) {
			if (!tenSelected) {
				canvas.drawBitmap(tenCoinBitmap, m, null);
			}
		}
		
		// ones stack
		rectangle = new RectF();
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xff666666);
		rectangle.top = y - height;
		rectangle.left = startX + gap + width - offset;
		rectangle.right = startX + gap + width + width + offset;
		rectangle.bottom = y;
		canvas.drawRoundRect(rectangle, 5, 5, paint);
		
		m = new Matrix();
		m.preTranslate(startX + gap + width, y - height);
		for (int i = 0; i < oneCoinCount - 1; i++) {
			canvas.drawBitmap(oneCoinBitmap, m, null);
			m.preTranslate(0, -curveWidth);
		}
		if (oneCoinCount > 0) {
			if (!oneSelected) {
				canvas.drawBitmap(oneCoinBitmap, m, null);
			}
		}
		
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// The height ends at the trays' bottom edge, 158 units down.
		setMeasuredDimension(screenWidth, Math.round(158 * scale));
	}

}
