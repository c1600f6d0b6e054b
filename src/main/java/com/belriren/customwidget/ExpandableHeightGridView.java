package com.belriren.customwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView for use inside a ScrollView. Once expanded it measures itself tall enough for all of
 * its rows, so it never scrolls on its own and the outer ScrollView scrolls it instead.
 */
public class ExpandableHeightGridView extends GridView
{
	private boolean expanded;

	public ExpandableHeightGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setExpanded(boolean expanded)
	{
		this.expanded = expanded;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if (expanded)
		{
			// AT_MOST with the largest size a measure spec can hold lets GridView add up the
			// height of every row instead of stopping at the parent's height.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
