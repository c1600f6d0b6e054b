/*
 * Shows a fixed number of spinner rows for picking locals: row 0 holds the primary local and the
 * other rows hold additional locals. The constructor seeds selectedLocals from the profile so that
 * entry i matches row i, and it reports a copy to LocalsChangeListener before any row is bound.
 * Binding sets each spinner's adapter, hint and current pick, and attaches a touch listener and a
 * selection listener. The touch listener sets a per-row clicked flag. The selection listener only
 * edits selectedLocals when that flag is set, so selections made in code are ignored. Copies of
 * the edited list go to LocalsChangeListener, and changes to the primary local go to
 * PrimaryLocalListener.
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

import listener.AddLocalListener;
import listener.LocalsChangeListener;
import listener.PrimaryLocalListener;

import com.belriren.R;
import com.belriren.customwidget.CustomSpinner;
import com.belriren.models.AddMoreLocalModel;
import com.belriren.models.GetProfileDetailResponseModel;
import com.belriren.vollysupport.ApiConstants;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class LocalsSpinnerAdapter extends RecyclerView.Adapter<LocalsSpinnerAdapter.LocalViewHolder> {

    /**
     * Holds the profile's additional local ids, skipping null or empty ones; the linked set drops
     * repeats and keeps the profile's order.
     */
    private Set<String> additionalLocalIds = new LinkedHashSet<>();
    /**
     * Entry i is the pick for row i. Entry 0 is the primary local or the home_local hint text, and
     * callers only ever get copies of this list.
     */
    private ArrayList<String> selectedLocals;
    private Context context;
    /**
     * This is the caller's list itself, not a copy, so the in-place dedup in the touch listener
     * also rewrites the list the caller passed in.
     */
    private List<String> localNames;
    private LocalsChangeListener listener;
    /**
     * When true, the additional rows are disabled as well as row 0, so no spinner can be changed.
     */
    private boolean isAssociation;
    private GetProfileDetailResponseModel profile;
    private String selectedItem;
    private PrimaryLocalListener callback;
    /**
     * Backs row 0: it holds every name from the caller's list with the profile's primary local
     * appended after them.
     */
    private List<String> spinnerLocals = new ArrayList<>();
    private ArrayAdapter additionalAdapter, primaryAdapter;

    public LocalsSpinnerAdapter(Context context, ArrayList<String> lLocalsList, List<AddMoreLocalModel> addMoreLocalList, LocalsChangeListener listener, AddLocalListener addLocalListener, boolean canUserAdd, GetProfileDetailResponseModel profile, PrimaryLocalListener callback)
    {
        this.context = context;
        this.localNames = lLocalsList;
        spinnerLocals.addAll(lLocalsList);
        this.listener = listener;
        selectedLocals = new ArrayList<>();
        isAssociation = profile.getAssociationType() == ApiConstants.ASSOCIATION_TYPE_JACKSONVILLA;
        this.profile = profile;
        this.callback = callback;
        // Appending the primary lets row 0 show it even when it is not among the names; a null
        // primary is appended as it is.
        spinnerLocals.add(profile.getPrimaryLocal());
        primaryAdapter = new ArrayAdapter<>(this.context, R.layout.spinner_text_view, spinnerLocals);
        primaryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);
        additionalAdapter = new ArrayAdapter<>(this.context, R.layout.spinner_text_view, this.localNames);
        additionalAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);
        additionalLocalIds.clear();

        if (profile.getAdditionalLocals() != null) {
            for (int i1 = 0; i1 < profile.getAdditionalLocals().size(); i1++) {
                if (profile.getAdditionalLocals().get(i1).getLocalId() != null && !profile.getAdditionalLocals().get(i1).getLocalId().isEmpty()) {
                    additionalLocalIds.add(profile.getAdditionalLocals().get(i1).getLocalId());
                }
            }
        }

        // For example, additional ids A and B with primary P give [P, A, B]; no primary with A
        // gives [home_local text, A]; no primary and no ids leave the list empty.
        selectedLocals = new ArrayList<>(new LinkedHashSet<>(additionalLocalIds));
        if(profile.getPrimaryLocal() != null)
            selectedLocals.add(0, profile.getPrimaryLocal()); //This is for auto selecting primary local at the position 0
        else if (!selectedLocals.isEmpty())
            selectedLocals.add(0, context.getString(R.string.home_local));
        listener.onLocalsChanged(new ArrayList<>(selectedLocals)); // send a copy of the selected locals
        setHasStableIds(true);
    }
    @Override
    public void onBindViewHolder(@NonNull LocalViewHolder holder, int index)
    {
        // Every row starts on the additional adapter and row 0 swaps it out below. Clearing
        // clicked makes the setSelection calls during binding pass through onItemSelected without
        // changing state.
        holder.spinner.reset();
        holder.spinner.setAdapter(additionalAdapter);
        holder.clicked = false;
        if(index == 0)
        {

            holder.spinner.setAdapter(primaryAdapter);
            holder.spinner.setHint(context.getString(R.string.home_local));
            if (profile != null && profile.getPrimaryLocal() != null)
            {
                primaryAdapter = (ArrayAdapter) holder.spinner.getAdapter();
                // The adapter index is shifted by one for the spinner's selection. If the value is
                // absent, getPosition returns -1 and the selection becomes 0.
                int spinnerPosition = primaryAdapter.getPosition(profile.getPrimaryLocal());
                holder.spinner.setSelection(spinnerPosition+1);
            }
            holder.spinner.setEnabled(false);
        }

        else
        {
            holder.spinner.setHint(context.getString(R.string.additional_local));
            holder.spinner.setAdapter(additionalAdapter);
            if (profile != null && profile.getAdditionalLocals() != null)
            {
                additionalAdapter = (ArrayAdapter) holder.spinner.getAdapter();
                // Rows past the end of selectedLocals keep no selection.
                if(selectedLocals.size() > index)
                {
                    int spinnerPosition = additionalAdapter.getPosition(selectedLocals.get(index));
                    holder.spinner.setSelection(spinnerPosition+1);
                }
            }
            if(isAssociation)
                holder.spinner.setEnabled(false);
        }

        holder.spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Each touch event dedups localNames in place, keeping first-seen order, and
                // rebuilds additionalAdapter. A spinner only gets the new adapter when its row is
                // next bound.
                LinkedHashSet<String> hashSet = new LinkedHashSet<>();
                hashSet.addAll(localNames);
                localNames.clear();
                localNames.addAll(hashSet);
                additionalAdapter = new ArrayAdapter<>(context, R.layout.spinner_text_view, localNames);
                additionalAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);
                // On ACTION_UP the coordinates were just recorded from this same event, so the
                // check below matches and clicked becomes true. Every other action ends with
                // clicked false.
                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                    holder.downX = motionEvent.getRawX();
                    holder.downY = motionEvent.getRawY();
                    holder.clicked = true;
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && holder.downX == motionEvent.getRawX() && holder.downY == motionEvent.getRawY()) {
                    holder.clicked = true;
                } else {
                    holder.clicked = false;
                }
                // Returning false leaves the event unconsumed, so the spinner still handles the
                // tap and opens its dropdown.
                return false;
            }
        });


        holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (holder.clicked) {
                    // Picking a local already chosen elsewhere resets this spinner and drops this
                    // row's entry. An additional row's entry becomes the hint text in place; for
                    // row 0 later entries shift left by one and the hint text is appended.
                    if (selectedLocals.contains(adapterView.getItemAtPosition(i).toString()) && (i != -1)) {
                        listener.onDuplicateSelected();
                        holder.spinner.setSelection(0);

                        if(selectedLocals.size() > index && index > 0){
                            selectedLocals.set(index, context.getString(R.string.additional_local));
                        }
                        else if (selectedLocals.size() > index && index == 0){
                            selectedLocals.remove(index);
                            selectedLocals.add(context.getString(R.string.home_local));
                            // Null tells the callback that no primary local is chosen now.
                            callback.onPrimaryLocalChanged(null);
                        }
                        listener.onLocalsChanged(new ArrayList<>(selectedLocals));

                    } else if (index == 0 && i > -1) {
                        // Replaces entry 0, or inserts it when the list is empty. This branch
                        // reports only through callback, not through listener.
                        if(selectedLocals.size() > 0)
                            selectedLocals.remove(index);
                        selectedLocals.add(index, adapterView.getItemAtPosition(i).toString());
                        callback.onPrimaryLocalChanged(adapterView.getItemAtPosition(i).toString());
                        selectedItem =adapterView.getItemAtPosition(i).toString();
                    } else {
                        if (i > -1) {
                            // With selectedLocals [P, A], a pick in row 1 replaces A and a pick in
                            // row 2 appends at the end. A pick in row 3 would leave a gap, so the
                            // row is reset and the list is left unchanged.
                            if (selectedLocals.size() != index) {
                                if (selectedLocals.size()>index){
                                    selectedLocals.remove(index);
                                    selectedLocals.add(index, adapterView.getItemAtPosition(i).toString());
                                }
                                else {
                                    listener.onSelectionReset();
                                    holder.spinner.setSelection(0);
                                }
                            }
                            else {
                                selectedLocals.add(index, adapterView.getItemAtPosition(i).toString());
                            }

                            listener.onLocalsChanged(new ArrayList<>(selectedLocals));
                        } else if (i == -1) {
                            // Clearing a row removes its entry and appends the hint text, so later
                            // entries shift left. For example, clearing row 1 of [P, A, B] gives
                            // [P, B, additional_local text].
                            if (selectedLocals.size() > index && index > 0){
                                selectedLocals.remove(index);
                                selectedLocals.add(context.getString(R.string.additional_local));
                            }
                            else if (selectedLocals.size() > index && index == 0){
                                selectedLocals.remove(index);
                                selectedLocals.add(context.getString(R.string.home_local));
                                callback.onPrimaryLocalChanged(null);
                            }
                            listener.onLocalsChanged(new ArrayList<>(selectedLocals));
                        }
                    }
                    // Clearing the flag means the next selection made in code is not mistaken for
                    // a user pick.
                    holder.clicked = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Nothing has been selected
                holder.clicked = false;
            }
        });
    }

    @NonNull
    @Override
    public LocalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_locals, parent, false);
        return new LocalViewHolder(v);
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, which fits the stable ids set in the constructor.
        return i;
    }

    @Override
    public int getItemCount() {
        // With n additional locals (n > 0), the count is 4 when n + 1 ≤ 4, otherwise n + 1 rounded
        // up to even. For example, n = 4 gives 6, n = 5 gives 6, and no additional locals gives 4.
        return (profile.getAdditionalLocals() != null && profile.getAdditionalLocals().size() != 0) ? ((profile.getAdditionalLocals().size() + 1) <= 4) ? 4 : ((profile.getAdditionalLocals().size() + 1) % 2 == 0) ? profile.getAdditionalLocals().size() + 1 : profile.getAdditionalLocals().size() + 2 : 4;
    }
    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same row.
        return position;
    }
    class LocalViewHolder extends RecyclerView.ViewHolder {
        CustomSpinner spinner;
        /**
         * Touch state kept per row: clicked gates onItemSelected, and downX/downY keep the last
         * recorded raw coordinates.
         */
        boolean clicked = false;
        float downX, downY;
        public LocalViewHolder(@NonNull View itemView) {
            super(itemView);
            spinner = itemView.findViewById(R.id.spinner_local);
        }
    }
}
