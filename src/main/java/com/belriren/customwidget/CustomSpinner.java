package com.belriren.customwidget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner with a hint row. The adapter given to setAdapter is shown behind an extra row at
 * position 0 that holds the hint text, so item i of that adapter sits at spinner position i + 1
 * and setSelection(0) brings the hint back.
 * Towards callers the hint row stays hidden: getAdapter returns the adapter that was set, the
 * selection listener and getItemAtPosition use that adapter's positions with -1 for the hint
 * (getItemAtPosition(-1) is the hint text), and getSelectedItem is null while the hint shows.
 */
public class CustomSpinner extends AppCompatSpinner
{
	private CharSequence hint;
	private Typeface typeface;
	private HintAdapter hintAdapter;
	// Set while the hint adapter reports a change. AdapterView then reads its item count through
	// getAdapter(), which must give the hint adapter so that the hint row is counted.
	private boolean notifying;

	public CustomSpinner(Context context)
	{
		super(context);
	}

	public CustomSpinner(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setHint(CharSequence hint)
	{
		this.hint = hint;
	}

	/**
	 * Redraws the hint row, so a hint set after the adapter shows while nothing is selected.
	 */
	public void refreshHint()
	{
		if (hintAdapter != null)
		{
			hintAdapter.notifyDataSetChanged();
		}
	}

	public void applyHint()
	{
		refreshHint();
	}

	/**
	 * Clears the selection, which shows the hint again.
	 */
	public void reset()
	{
		if (hintAdapter != null)
		{
			setSelection(0);
		}
	}

	/**
	 * Sets the typeface of the text shown in the spinner itself (not of the drop-down rows).
	 */
	public void setTypeface(Typeface typeface)
	{
		this.typeface = typeface;
		if (getSelectedView() instanceof TextView)
		{
			((TextView) getSelectedView()).setTypeface(typeface);
		}
	}

	@Override
	public void setAdapter(SpinnerAdapter adapter)
	{
		// AppCompatSpinner hands an adapter set during construction (android:entries) back here a
		// second time, already wrapped.
		if (adapter instanceof HintAdapter)
		{
			adapter = ((HintAdapter) adapter).adapter;
		}
		if (hintAdapter != null)
		{
			hintAdapter.adapter.unregisterDataSetObserver(hintAdapter.observer);
		}
		hintAdapter = adapter == null ? null : new HintAdapter(adapter);
		if (hintAdapter != null)
		{
			adapter.registerDataSetObserver(hintAdapter.observer);
		}
		super.setAdapter(hintAdapter);
	}

	@Override
	public SpinnerAdapter getAdapter()
	{
		return hintAdapter == null || notifying ? super.getAdapter() : hintAdapter.adapter;
	}

	@Override
	public Object getItemAtPosition(int position)
	{
		if (hintAdapter == null)
		{
			return null;
		}
		return position < 0 ? hint : hintAdapter.adapter.getItem(position);
	}

	@Override
	public Object getSelectedItem()
	{
		int position = getSelectedItemPosition();
		return hintAdapter == null || position <= 0 ? null : hintAdapter.adapter.getItem(position - 1);
	}

	@Override
	public void setOnItemSelectedListener(final OnItemSelectedListener listener)
	{
		if (listener == null)
		{
			super.setOnItemSelectedListener(null);
			return;
		}
		super.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				listener.onItemSelected(parent, view, position - 1, id);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
				listener.onNothingSelected(parent);
			}
		});
	}

	/**
	 * Puts the hint row in front of the wrapped adapter's rows. The hint row is drawn from the
	 * wrapped adapter's first row (or a plain spinner row while it is empty) in the hint color,
	 * and is never recycled into an item row.
	 */
	private class HintAdapter extends BaseAdapter
	{
		final SpinnerAdapter adapter;
		final DataSetObserver observer = new DataSetObserver()
		{
			@Override
			public void onChanged()
			{
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated()
			{
				notifyDataSetInvalidated();
			}
		};

		HintAdapter(SpinnerAdapter adapter)
		{
			this.adapter = adapter;
		}

		@Override
		public void notifyDataSetChanged()
		{
			notifying = true;
			super.notifyDataSetChanged();
			notifying = false;
		}

		@Override
		public int getCount()
		{
			return adapter.getCount() + 1;
		}

		@Override
		public Object getItem(int position)
		{
			return position == 0 ? hint : adapter.getItem(position - 1);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public int getItemViewType(int position)
		{
			return position == 0 ? IGNORE_ITEM_VIEW_TYPE : adapter.getItemViewType(position - 1);
		}

		@Override
		public int getViewTypeCount()
		{
			return adapter.getViewTypeCount();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = position == 0 ? hintView(adapter.getCount() > 0 ? adapter.getView(0, null, parent) : null, parent)
					: adapter.getView(position - 1, convertView, parent);
			if (typeface != null && view instanceof TextView)
			{
				((TextView) view).setTypeface(typeface);
			}
			return view;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent)
		{
			return position == 0 ? hintView(adapter.getCount() > 0 ? adapter.getDropDownView(0, null, parent) : null, parent)
					: adapter.getDropDownView(position - 1, convertView, parent);
		}

		private View hintView(View view, ViewGroup parent)
		{
			if (!(view instanceof TextView))
			{
				view = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_spinner_item, parent, false);
			}
			TextView textView = (TextView) view;
			textView.setText(hint);
			textView.setTextColor(textView.getHintTextColors());
			return textView;
		}
	}
}
