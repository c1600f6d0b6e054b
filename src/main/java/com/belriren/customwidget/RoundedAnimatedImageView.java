package com.belriren.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose image can be clipped to a shape between an oval and a rectangle, for animating
 * a round thumbnail into the full picture and back. Clipping is off until setRounded(true).
 * The shape is set by the circle fraction: 0 clips to the oval filling the view, 1 to the whole
 * rectangle, and values between give corners with radii of (1 - fraction) times half the width
 * and half the height. The oval is drawn in the view's own coordinates, so it turns into a circle
 * when the view is scaled onto a square thumbnail. The setter is named setCricleFraction because
 * CaptureImageActivity animates the property "cricleFraction" through ObjectAnimator.
 */
public class RoundedAnimatedImageView extends AppCompatImageView
{
	private final Path clipPath = new Path();
	private final RectF bounds = new RectF();
	private boolean rounded;
	private float circleFraction;

	public RoundedAnimatedImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setRounded(boolean rounded)
	{
		this.rounded = rounded;
		invalidate();
	}

	public void setCricleFraction(float fraction)
	{
		circleFraction = fraction;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (!rounded)
		{
			super.onDraw(canvas);
			return;
		}
		bounds.set(0, 0, getWidth(), getHeight());
		float scale = 1 - circleFraction;
		clipPath.reset();
		clipPath.addRoundRect(bounds, scale * getWidth() / 2f, scale * getHeight() / 2f, Path.Direction.CW);
		int saveCount = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(saveCount);
	}
}
