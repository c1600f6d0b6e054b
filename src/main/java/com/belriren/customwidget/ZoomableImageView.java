package com.belriren.customwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView that fits its bitmap into the view when measured, zooms by pinch between minZoom and
 * maxZoom, and pans only while zoomed in. A touch that ends within 3 pixels of where it went down
 * counts as a click.
 */
public class ZoomableImageView extends ImageView
{
	Matrix matrix = new Matrix();
	int touchMode; // 0 = none, 1 = dragging, 2 = zooming.
	PointF downTouch; // First touch point from the last ACTION_DOWN or ACTION_POINTER_DOWN.
	PointF lastTouch; // Last touch point from ACTION_DOWN, ACTION_MOVE.

	float slackX, slackY; // Distance the image can be scrolled at the current zoom.
	float imageWidth, imageHeight; // Image dimensions.
	float viewWidth, viewHeight; // ImageView dimensions.
	float baseOffsetX, baseOffsetY; // Offset of the centered image at zoom level 1.
	float scrollRangeX, scrollRangeY; // Image size on screen at zoom level 1.
	float minZoom; // Smallest that this view zooms.
	float maxZoom; // Largest that this view zooms.
	float zoomLevel;
	float[] matrixValues; // Values from the Matrix.
	ScaleGestureDetector scaleDetector; // Detects pinch gestures.
	{
		lastTouch = new PointF();
		downTouch = new PointF();
		minZoom = 1;
		maxZoom = 4;
		touchMode = 0;
		zoomLevel = 1;
	}

	public ZoomableImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		super.setClickable(true);
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
		matrix.setTranslate(1f, 1f);
		matrixValues = new float[9];
		setImageMatrix(matrix);
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// The detector runs before the matrix is read, so x and y already include any
				// scale applied for this same event.
				scaleDetector.onTouchEvent(event);// Fire ScaleListener if detected.
				// Get translate x/y values from the matrix.
				matrix.getValues(matrixValues);
				// MTRANS_X and MTRANS_Y are the matrix translation, which is the image's top-left corner
				// on screen. Panning keeps each within [-slack, 0].
				float x = matrixValues[Matrix.MTRANS_X];
				float y = matrixValues[Matrix.MTRANS_Y];
				PointF touchPoint = new PointF(event.getX(), event.getY());
				switch (event.getActionMasked())
				{
					case MotionEvent.ACTION_DOWN:
						lastTouch.set(event.getX(), event.getY());
						downTouch.set(lastTouch);
						touchMode = 1;
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						lastTouch.set(event.getX(), event.getY());
						downTouch.set(lastTouch);
						touchMode = 2;
						break;
					case MotionEvent.ACTION_MOVE:
						// At minZoom a one-finger drag does nothing. lastTouch is only advanced
						// inside this branch.
						if (touchMode == 2 || (touchMode == 1 && zoomLevel > minZoom))
						{
							float deltaX = touchPoint.x - lastTouch.x;
							float deltaY = touchPoint.y - lastTouch.y;
							// Correct for when the deltaX, deltaY would cause image to scroll past edge of screen.
							float scaledImageWidth = Math.round(scrollRangeX * zoomLevel);
							float scaledImageHeight = Math.round(scrollRangeY * zoomLevel);
							// Clamp so the translation lands inside [-slack, 0]. For example, y =
							// -50 with deltaY = 80 would give 30, so deltaY becomes 50 and y lands
							// on 0.
							if (scaledImageWidth < viewWidth)
							{
								// Image width currently fits inside view.
								if (y + deltaY > 0) deltaY = -y;
								else if (y + deltaY < -slackY) deltaY = -y - slackY;
								deltaX = 0;
							}
							else if (scaledImageHeight < viewHeight)
							{
								// Image height currently fits inside view.
								if (x + deltaX > 0) deltaX = -x;
								else if (x + deltaX < -slackX) deltaX = -x - slackX;
								deltaY = 0;
							}
							else
							{
								// Both dimensions currently fill screen.
								if (x + deltaX > 0) deltaX = -x;
								else if (x + deltaX < -slackX) deltaX = -x - slackX;
								if (y + deltaY > 0) deltaY = -y;
								else if (y + deltaY < -slackY) deltaY = -y - slackY;
							}
							matrix.postTranslate(deltaX, deltaY);
							// Each move is measured from the previous applied point, not from the
							// down point.
							lastTouch.set(touchPoint.x, touchPoint.y);
						}
						break;
					case MotionEvent.ACTION_POINTER_UP:
						touchMode = 0;
						break;

					case MotionEvent.ACTION_UP:
						touchMode = 0;
						int xDiff = (int) Math.abs(touchPoint.x - downTouch.x);
						int yDiff = (int) Math.abs(touchPoint.y - downTouch.y);

						// The differences are truncated to int before the 3-pixel tap test.
						if (xDiff < 3 && yDiff < 3) performClick();
						break;
				}
				setImageMatrix(matrix);
				invalidate();
				return true;
			}
		});
	}

	/**
	 * Needs imageWidth and imageHeight from setImageBitmap. While they are 0, the float division
	 * yields Infinity or NaN.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		float ratioX = viewWidth / imageWidth; // Ratio for imageWidth to fit view.
		float ratioY = viewHeight / imageHeight; // Ratio for imageHeight to fit view.
		// Use smallest ratio to make sure both width, height will fit in view.
		float scale = Math.min(ratioX, ratioY);
		// Scale our image for the initial display.
		matrix.setScale(scale, scale);
		setImageMatrix(matrix);
		// Every measure pass resets the zoom to 1 and re-centers, which discards any user zoom or
		// pan.
		zoomLevel = 1;
		// Center the image.
		float offsetX = (viewWidth - (scale * imageWidth));
		// For example, a 1080x1920 view with a 2000x1000 bitmap gives scale 0.54, a 1080x540
		// image, offsetX 0 and offsetY 690.
		baseOffsetX = offsetX /= 2;
		float offsetY = (viewHeight - (scale * imageHeight));
		baseOffsetY = offsetY /= 2;
		// Offset into view.
		matrix.postTranslate(offsetX, offsetY);
		// Calculate base scroll range at current screen dimensions.
		scrollRangeX = viewWidth - (offsetX * 2);
		scrollRangeY = viewHeight - (offsetY * 2);
		float scaledWidth = viewWidth * zoomLevel;
		float scaledHeight = viewHeight * zoomLevel;
		// At zoom 1 this reduces to -2 * offset: 0 along a filled axis, negative along a
		// letterboxed one (slackY = -1380 in the example).
		slackX = scaledWidth - viewWidth - offsetX * 2 * zoomLevel;
		slackY = scaledHeight - viewHeight - offsetY * 2 * zoomLevel;
		setImageMatrix(matrix);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap)
	{
		super.setImageBitmap(bitmap);
		imageWidth = bitmap.getWidth();
		imageHeight = bitmap.getHeight();
	}

	public void setMaxZoom(float maxZoom)
	{
		this.maxZoom = maxZoom;
	}

	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
	{

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector)
		{
			touchMode = 2;
			return true;
		}

		/**
		 * Clamps the zoom level. When a limit is hit, detectedScale is recomputed so the matrix
		 * lands exactly on it. For example, 3.8 * 1.1 exceeds 4, so the scale becomes 4 / 3.8.
		 */
		@Override
		public boolean onScale(ScaleGestureDetector detector)
		{
			float detectedScale = detector.getScaleFactor();
			// Check bounds.
			float newZoomLevel = zoomLevel * detectedScale;
			if (newZoomLevel > maxZoom)
			{
				detectedScale = maxZoom / zoomLevel;
				zoomLevel = maxZoom;
			}
			else if (newZoomLevel < minZoom)
			{
				detectedScale = minZoom / zoomLevel;
				zoomLevel = minZoom;
			}
			else zoomLevel = newZoomLevel;
			// Update the scroll slack for the new zoom level.
			float newWidth = viewWidth * zoomLevel;
			// This equals scrollRangeX * zoomLevel - viewWidth, the scaled image width beyond the
			// view. It is negative while the image is narrower than the view.
			slackX = newWidth - viewWidth - 2 * baseOffsetX * zoomLevel;
			float newHeight = viewHeight * zoomLevel;
			slackY = newHeight - viewHeight - 2 * baseOffsetY * zoomLevel;

			// While either axis is smaller than the view, scaling about the view center keeps the
			// image centered. Once both axes fill the view, it follows the pinch focus.
			if (scrollRangeX * zoomLevel <= viewWidth || scrollRangeY * zoomLevel <= viewHeight)
			{
				// Image does not fill the view: scale around the view center.
				matrix.postScale(detectedScale, detectedScale, viewWidth / 2, viewHeight / 2);
				if (detectedScale < 1)
				{
					// Correct for zoom pulling image from view.
					matrix.getValues(matrixValues);
					float x = matrixValues[Matrix.MTRANS_X];
					float y = matrixValues[Matrix.MTRANS_Y];
					if (detectedScale < 1)
					{
						float scaledImageWidth = Math.round(scrollRangeX * zoomLevel);
						if (scaledImageWidth < viewWidth)
						{
							// Image width fits inside view: keep the vertical edges in place.
							if (y < -slackY) matrix.postTranslate(0, -(y + slackY));
							else if (y > 0) matrix.postTranslate(0, -y);
						}
						else
						{
							// Keep the horizontal edges in place.
							if (x < -slackX) matrix.postTranslate(-(x + slackX), 0);
							else if (x > 0) matrix.postTranslate(-x, 0);
						}
					}
				}
			}
			else
			{
				matrix.postScale(detectedScale, detectedScale, detector.getFocusX(), detector.getFocusY());
				// Correct for zoom moving scroll range past view.
				matrix.getValues(matrixValues);
				float x = matrixValues[Matrix.MTRANS_X];
				float y = matrixValues[Matrix.MTRANS_Y];
				float slack = slackX;
				// Only zooming out can pull an edge inside the view, so only then is the
				// translation pushed back into [-slack, 0].
				if (detectedScale < 1)
				{
					if (x < -slack) { // Right edge of the image moved inside the view.
						matrix.postTranslate(-(x + slack), 0);
					}     // Left edge of the image moved inside the view.
					else if (x > 0) matrix.postTranslate(-x, 0);
				}
				slack = slackY;
				if (detectedScale < 1)
				{
					if (y < -slack) { // Bottom edge of the image moved inside the view.
						matrix.postTranslate(0, -(y + slack));
					}   // Top edge of the image moved inside the view.
					else if (y > 0) matrix.postTranslate(0, -y);
				}
			}
			return true;
		}
	}
}
