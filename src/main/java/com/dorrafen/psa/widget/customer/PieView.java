/*
 * Draws the items as adjoining wedges of one circle, each sized by its share of the summed values
 * and painted in its color.
 */
package com.dorrafen.psa.widget.customer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图：每个 CustomerItem 按数值占比画一块扇形。
 */
public class PieView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private List<CustomerItem> items = new ArrayList<>();

	public PieView(Context context) {
		super(context);
	}

	public PieView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setItems(List<CustomerItem> items) {
		this.items = items == null ? new ArrayList<CustomerItem>() : items;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int total = 0;
		for (CustomerItem item : items) {
			// Negative values count as zero, both in the total and in each sweep.
			total += Math.max(0, item.getValue());
		}
		// Nothing is drawn when all values are zero or the list is empty.
		if (total == 0) {
			return;
		}
		// Largest square inside the padding, centered on the free axis.
		float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom());
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
		oval.set(left, top, left + size, top + size);
		// -90 degrees starts at twelve o'clock; arcs run clockwise, so values 1 and 3 sweep 90
		// then 270 degrees.
		float start = -90;
		for (CustomerItem item : items) {
			float sweep = 360f * Math.max(0, item.getValue()) / total;
			paint.setColor(item.getColor());
			canvas.drawArc(oval, start, sweep, true, paint);
			start += sweep;
		}
	}
}
