/*
 * Drives a list of spinners for picking locals: row 0 picks the home local and each later row
 * picks an additional one, with the row count taken from savedLocals. The chosen values live in
 * additionalLocals, indexed by row, so index 0 is the home local. A touch listener marks a row as
 * touched when the finger is released. The selection listener acts only on touched rows, so
 * selections made while binding are ignored. Changes are reported through LocalsCallback with a
 * copy of the list, and home changes through LocalSelectionListener.
 */
package com.belriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belriren.R;
import com.belriren.customwidget.CustomSpinner;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import listeners.LocalSelectionListener;
import listeners.LocalsCallback;
import listeners.LocalsOptionsCallback;

public class LocalsAdapter2 extends RecyclerView.Adapter<LocalsAdapter2.LocalsViewHolder> {

    private Context context;
    private List<String>localsList;
    private List<String> savedLocals;
    /**
     * Holds the saved values without repeats, in the order they were first seen, before they seed
     * additionalLocals.
     */
    private Set<String> selectedLocals = new LinkedHashSet<>();
    private String selectedLocal = "0";
    private LocalsCallback callback;
    private List<String> additionalLocals;
    private ArrayAdapter localsSpinnerAdapter;
    private LocalSelectionListener listener;
    private ArrayAdapter homeSpinnerAdapter;

    public LocalsAdapter2(Context context, ArrayList<String>localsList, List<String>savedLocals, LocalsCallback callback, LocalsOptionsCallback optionsCallback, boolean calledFromAddPassport, LocalSelectionListener listener, String localId) {
        this.context = context;
        this.localsList = localsList;
        this.savedLocals = savedLocals;
        this.callback =callback;
        this.additionalLocals = new ArrayList<>();
        this.listener = listener;
        selectedLocal = localId;
        selectedLocals.clear();

        homeSpinnerAdapter = new ArrayAdapter(context,R.layout.spinner_text_view,localsList);
        homeSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);

        localsSpinnerAdapter = new ArrayAdapter(context,R.layout.spinner_text_view,this.localsList);
        localsSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);
        // Saved values of "0" and repeats are dropped, so additionalLocals can be shorter than
        // savedLocals, which still sets the row count. For example, [A, "0", A] gives [A] and
        // three rows, and rows 1 and 2 get no preselected value.
        if (savedLocals!=null){
            for (int i = 0; i<savedLocals.size(); i++){
                if (!savedLocals.get(i).equals("0")){
                    selectedLocals.add(savedLocals.get(i));
                }
            }
        }
        additionalLocals = new ArrayList<>(selectedLocals);
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public LocalsAdapter2.LocalsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_locals, parent,false);
        return new LocalsAdapter2.LocalsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LocalsAdapter2.LocalsViewHolder holder, int position) {

        // Clearing touched before the setSelection calls below keeps those programmatic selections
        // from being handled as user picks.
        holder.localsSpinner.reset();
        holder.localsSpinner.setAdapter(localsSpinnerAdapter);
        holder.touched= false;

        if (position ==0){
            holder.localsSpinner.setHint(context.getString(R.string.home_local));
            if (selectedLocal!=null){
                localsSpinnerAdapter = (ArrayAdapter) holder.localsSpinner.getAdapter();
                // A spinner index is the adapter index plus one, so a value missing from the
                // adapter gets -1 from getPosition and so selection 0. Row 0 uses selectedLocal,
                // seeded from localId, not additionalLocals.
                holder.localsSpinner.setSelection((localsSpinnerAdapter.getPosition(selectedLocal)+1),false);
            }

        }else  if (position >0){
            holder.localsSpinner.setHint(context.getString(R.string.additional_local));
            // Rows past the end of additionalLocals are left without a preselected value.
            if (additionalLocals!=null && additionalLocals.isEmpty() == false && additionalLocals.size()> position){
                localsSpinnerAdapter = (ArrayAdapter) holder.localsSpinner.getAdapter();
                holder.localsSpinner.setSelection((localsSpinnerAdapter.getPosition(additionalLocals.get(position))+1),false);
            }
        }
        holder.localsSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Remove duplicate locals before rebuilding the spinner adapter
                LinkedHashSet<String> linkedHashset = new LinkedHashSet<>();
                // Clearing and refilling keeps the same list object, which the caller and
                // homeSpinnerAdapter also hold, so they see the order without repeats too. The
                // rebuilt adapter is stored only in the field and reaches spinners on their next
                // bind.
                linkedHashset.addAll(localsList);
                localsList.clear();
                localsList.addAll(linkedHashset);
                localsSpinnerAdapter = new ArrayAdapter(context,R.layout.spinner_text_view,localsList);
                localsSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);

                // Any event other than down records its raw point and sets touched, and the check
                // below then leaves touched true only for an up event, while down and move clear
                // it. Returning false lets the spinner still open its dropdown.
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    holder.downX = event.getRawX();
                    holder.downY = event.getRawY();
                    holder.touched = true;
                }

                if ((event.getAction() == MotionEvent.ACTION_UP) && (holder.downX == event.getRawX()) && (holder.downY == event.getRawY())) {
                    holder.touched = true;
                } else {
                    holder.touched = false;
                }
                return false;
            }
        });

        holder.localsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int itemPosition, long l) {

                // Only selections triggered by the user's touch are handled
                if (holder.touched){
                    // A value already in additionalLocals is refused, including the value this row
                    // already holds. An additional row's entry becomes the hint string in place;
                    // for row 0 later entries move to one lower index and the hint is appended.
                    if (additionalLocals.contains(adapterView.getItemAtPosition(itemPosition).toString())&& itemPosition!=-1){
                        callback.onDuplicateLocal();
                        holder.localsSpinner.setSelection(0);
                        if (additionalLocals.size()> position && position>0){
                            additionalLocals.set(position, context.getString(R.string.additional_local));
                        }else if (additionalLocals.size()> position && position==0){
                            additionalLocals.remove(position);
                            additionalLocals.add(context.getString(R.string.home_local));
                            listener.onHomeLocalSelected(null);
                        }
                        callback.onLocalsChanged(new ArrayList<>(additionalLocals));
                    }else if (position==0&& itemPosition>-1){
                        if (additionalLocals.size()>0){
                            additionalLocals.remove(position);
                        }
                        additionalLocals.add(position,adapterView.getItemAtPosition(itemPosition).toString());
                        listener.onHomeLocalSelected(adapterView.getItemAtPosition(itemPosition).toString());
                        selectedLocal = adapterView.getItemAtPosition(itemPosition).toString();

                    }else if (itemPosition > -1){
                        // Additional rows must be filled in order. With [Home, A], row 2 appends
                        // and row 1 replaces A. Row 3 finds size 2 at or below its position, so
                        // onPreviousLocalMissing fires and the spinner goes back to 0.
                        if (additionalLocals.size()==position){
                            additionalLocals.add(position,adapterView.getItemAtPosition(itemPosition).toString());

                        }else {
                            if (additionalLocals.size()<=position){
                                callback.onPreviousLocalMissing();
                                holder.localsSpinner.setSelection(0);
                            }else {
                                additionalLocals.remove(position);
                                additionalLocals.add(position,adapterView.getItemAtPosition(itemPosition).toString());
                            }
                        }

                        callback.onLocalsChanged(new ArrayList<>(additionalLocals));
                    }else if (itemPosition ==-1){
                        if (additionalLocals.size()> position && position>0){
                            additionalLocals.remove(position);
                            additionalLocals.add(context.getString(R.string.additional_local));
                        }else if (additionalLocals.size()> position && position==0){
                            additionalLocals.remove(position);
                            additionalLocals.add(context.getString(R.string.home_local));
                            listener.onHomeLocalSelected(null);
                        }
                        callback.onLocalsChanged(new ArrayList<>(additionalLocals));
                    }
                    // Reset so that the next selection needs a new touch.
                    holder.touched = false;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                holder.touched = false;
            }
        });

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a holder is only ever rebound at the position it was
     * created for. With ids equal to positions, this ties each spinner to one row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The row count comes from savedLocals, not additionalLocals, so it stays fixed while
        // selections change.
        return savedLocals.size();
    }

    class LocalsViewHolder extends RecyclerView.ViewHolder{

        CustomSpinner localsSpinner;
        float downX,downY;
        boolean touched;

        public LocalsViewHolder(@NonNull View itemView) {
            super(itemView);
            localsSpinner = (CustomSpinner) itemView.findViewById(R.id.spinner_local);
        }
    }
}
