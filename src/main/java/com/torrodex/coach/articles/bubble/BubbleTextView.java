/*
 * Draws its text in white over a dark gray rounded bubble with a triangular arrow on the right,
 * all sized from one 7dp unit. Padding keeps the text inside the bubble and clear of the arrow.
 * onMeasure recomputes the bubble rectangle and the arrow path after each measure, and onDraw
 * paints bubble, then arrow, then text.
 */
package com.torrodex.coach.articles.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.TypedValue;
import android.widget.TextView;

import com.torrodex.coach.articles.geometry.PathGeometry;

/**
 * Text drawn on a dark rounded bubble with an arrow pointing out of its right edge.
 */
public class BubbleTextView extends TextView {

	private PointF tip;
	private PointF bottomPoint;
	private PointF topPoint;
	private RectF bounds;
	private float radius;
	private Paint paint;
	private float arrowSize;
	private Path arrowPath;

	public BubbleTextView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		setTextColor(Color.WHITE);

		bounds = new RectF();

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.DKGRAY);
		paint.setStyle(Paint.Style.FILL);

		// 7dp converted to pixels; for example, at density 2 this is 14px, so radius is 7px.
		arrowSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				7, getContext().getResources().getDisplayMetrics());
		radius = arrowSize / 2;

		// Left 1.5, top 1, right 2.5 and bottom 1 arrow units. The right side reserves one unit
		// for the arrow plus the same 1.5 as the left.
		setPadding((int) (arrowSize * 1.5), (int) arrowSize, (int) (arrowSize * 2.5), (int) arrowSize);

		tip = new PointF();
		topPoint = new PointF();
		bottomPoint = new PointF();
		arrowPath = new Path();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRoundRect(bounds, radius, radius, paint);
		canvas.drawPath(arrowPath, paint);
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int height = getMeasuredHeight();
		final int width = getMeasuredWidth();
		setMeasuredDimension(width, height);

		// The bubble leaves room on the right for the arrow, whose tip sits at the vertical center of the right edge.
		bounds.right = width - arrowSize;
		// left and top stay 0 from the new RectF, so the bubble starts at the view's origin.
		bounds.bottom = height;

		tip.x = width;
		tip.y = bounds.centerY();
		// The leg from the tip to each base corner. With 7px, 7 / cos 45° ≈ 9.9px.
		double diagonal = arrowSize / Math.cos(Math.toRadians(45));
		PathGeometry.polarToPointInto((float) diagonal, 225f, tip, topPoint);
		PathGeometry.polarToPointInto((float) diagonal, 135f, tip, bottomPoint);

		// Reset first, or each measure pass would append another triangle to the path.
		arrowPath.reset();
		arrowPath.moveTo(topPoint.x, topPoint.y);
		arrowPath.lineTo(tip.x, tip.y);
		arrowPath.lineTo(bottomPoint.x, bottomPoint.y);
		arrowPath.close();
	}
}
