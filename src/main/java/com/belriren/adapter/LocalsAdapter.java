/*
 * Shows a list of spinners: row 0 picks the home (primary) local and later rows pick additional
 * locals, and the list locals is kept in step with what each row holds. The constructor seeds
 * locals from the user's primary local and additional local ids and reports them once through
 * LocalsChangeListener. It also builds two ArrayAdapters, homeAdapter and additionalAdapter.
 * onBindViewHolder preselects each row's stored value and attaches a touch listener that sets a
 * per-holder selectionPending flag. onItemSelected acts only while that flag is set, editing
 * locals and calling the change, duplicate and primary-local listeners. getItemCount sizes the
 * list from the user details rather than from locals.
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
import com.belriren.models.AddMoreLocalModel;
import com.belriren.models.AdditionalLocal;
import com.belriren.models.WIDResponseModel;
import com.belriren.vollysupport.ApiConstants;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import listener.AddLocalListener;
import listener.LocalsChangeListener;
import listener.PrimaryLocalListener;

public class LocalsAdapter extends RecyclerView.Adapter<LocalsAdapter.LocalsViewHolder> {

    private List<String> initialLocals;
    private Context context;
    private ArrayAdapter additionalAdapter;
    private ArrayAdapter homeAdapter;
    private LocalsChangeListener changeListener;
    private List<AddMoreLocalModel> addMoreLocals;
    /**
     * Starts empty and is changed only in the i == -1 branch of onItemSelected, which also reports
     * it.
     */
    private ArrayList<String> selectedLocals;
    private WIDResponseModel userResponse;
    private boolean readOnly;
    private PrimaryLocalListener primaryLocalListener;

    /**
     * Index 0 holds the primary local or a placeholder, and index n holds the value chosen in row
     * n; the selection handler relies on this index-to-row mapping.
     */
    private List<String> locals;
    /**
     * Removes duplicate additional local ids while keeping their first-seen order, for example A,
     * B, A becomes A, B.
     */
    private Set<String> localSet;

    /**
     * Backing list of the home spinner: a copy of the initialLocals entries followed by the user's
     * primary local.
     */
    private List<String> spinnerItems = new ArrayList<>();

    private String selectedLocal;


    public LocalsAdapter(Context context, ArrayList<String> initialLocals, List<AddMoreLocalModel> addMoreLocals, LocalsChangeListener changeListener, AddLocalListener localListener, boolean readOnly, WIDResponseModel userResponse, PrimaryLocalListener primaryLocalListener) {
        this.locals = new ArrayList<>();
        this.localSet = new LinkedHashSet<>();
        this.context = context;
        this.initialLocals = initialLocals;
        spinnerItems.addAll(initialLocals);
        this.addMoreLocals = addMoreLocals;
        this.changeListener = changeListener;
        this.selectedLocals = new ArrayList<>();
        this.userResponse = userResponse;
        // The readOnly argument is not stored. The flag is true only when the user's association
        // type equals ApiConstants.ASSOCIATION_TYPE_JACKSONVILLA.
        this.readOnly = userResponse.getUserDetails().getAssociationType() == ApiConstants.ASSOCIATION_TYPE_JACKSONVILLA;
        this.primaryLocalListener = primaryLocalListener;
        // Appending the primary local makes it selectable in the home spinner even when
        // initialLocals lacks it.
        spinnerItems.add(userResponse.getUserDetails().getPrimaryLocal());
        homeAdapter = new ArrayAdapter(context, R.layout.spinner_text_view, spinnerItems);
        homeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);
        // This adapter wraps initialLocals itself, not a copy, so the in-place dedupe in the touch
        // handler changes what it shows.
        additionalAdapter = new ArrayAdapter(context, R.layout.spinner_text_view, this.initialLocals); //initializing with the initial number of locals
        additionalAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);
        localSet.clear();
        if (userResponse.getUserDetails().getAdditionalLocals() != null) {
            for (int i = 0; i < userResponse.getUserDetails().getAdditionalLocals().size(); i++) {
                localSet.add(((AdditionalLocal) userResponse.getUserDetails().getAdditionalLocals().get(i)).getLocalId());
            }
        }
        locals = new ArrayList<>(localSet);
        // Placing the primary local at index 0 lines locals up with the rows, e.g. primary P with
        // additional [A, B] gives [P, A, B]. Without a primary local but with additional ones, the
        // home_local string holds index 0 so row 1 still maps to index 1.
        if (userResponse.getUserDetails() != null && userResponse.getUserDetails().getPrimaryLocal() != null) {
            locals.add(0, userResponse.getUserDetails().getPrimaryLocal());
        } else if (!locals.isEmpty()) {
            locals.add(0, context.getString(R.string.home_local));
        }
        changeListener.onLocalsChanged(new ArrayList<>(locals)); //update the information on whether the locals were added or not
        // Ids come from getItemId, which returns the position.
        setHasStableIds(true);
    }

    class LocalsViewHolder extends RecyclerView.ViewHolder {
        CustomSpinner spinner;
        boolean selectionPending; //flag to distinguish between states related to user scrolling and user selecting item
        float touchDownX, touchDownY; //two fields to calculate action which was performed

        public LocalsViewHolder(View view) {
            super(view);
            spinner = view.findViewById(R.id.spinner_local);
        }
    }
    @NonNull
    @Override
    public LocalsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_locals, parent, false);
        return new LocalsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final LocalsViewHolder holder, final int position) {
        // A recycled holder is cleared first, and the flag is reset so selections made while
        // binding are not taken as user choices.
        holder.spinner.reset();
        holder.spinner.setAdapter(additionalAdapter);
        holder.selectionPending = false;
        if (position == 0) {
            holder.spinner.setAdapter(homeAdapter);
            holder.spinner.setHint(context.getString(R.string.home_local));
            if (userResponse != null && userResponse.getUserDetails().getPrimaryLocal() != null) {
                userResponse.getUserDetails().getPrimaryLocal();
                homeAdapter = (ArrayAdapter) holder.spinner.getAdapter();
                int selectedPosition = homeAdapter.getPosition(userResponse.getUserDetails().getPrimaryLocal());
                // The adapter index is shifted by one before selecting. When the value is missing,
                // getPosition returns -1, so the selection becomes 0.
                holder.spinner.setSelection(selectedPosition + 1);
            }
            // Row 0 is always disabled, so the home local cannot be picked from this list once
            // bound.
            holder.spinner.setEnabled(false);
        } else if (position > 0) {
            holder.spinner.setHint(context.getString(R.string.additional_local));
            holder.spinner.setAdapter(additionalAdapter);
            if (locals != null && userResponse.getUserDetails().getAdditionalLocals() != null) {
                // Rows at or beyond locals.size() get no preselection.
                if (locals.size() > position) {
                    additionalAdapter = (ArrayAdapter) holder.spinner.getAdapter();
                    int selectedPosition = additionalAdapter.getPosition(locals.get(position));
                    holder.spinner.setSelection(selectedPosition + 1);
                }
            }
            if (readOnly) {
                holder.spinner.setEnabled(false);
            }
        }

        holder.spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Each touch dedupes initialLocals in place, keeping order, and builds a new
                // additionalAdapter over it. No spinner is given the new adapter here, so it
                // applies to rows bound afterwards.
                Set<String> uniqueLocals = new LinkedHashSet<>();
                uniqueLocals.addAll(initialLocals);
                initialLocals.clear();
                initialLocals.addAll(uniqueLocals);
                additionalAdapter = new ArrayAdapter(context, R.layout.spinner_text_view, initialLocals); //initializing with the initial number of locals
                additionalAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);
                // Traced per event: DOWN records nothing and ends with the flag false. MOVE
                // records its coordinates and ends false. UP records the same raw coordinates it
                // then compares against, so it ends true. The flag is thus true after the finger
                // lifts.
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    holder.touchDownX = event.getRawX(); //getting the value of X coordinate where user dragged
                    holder.touchDownY = event.getRawY(); //getting the value of Y coordinate where user dragged
                    holder.selectionPending = true; //this indicates that the selection is pending and the performed action might be selection or scroll
                }
                // only an ACTION_UP at the recorded coordinates counts as a selection, anything else as scrolling
                if (event.getAction() == MotionEvent.ACTION_UP && holder.touchDownX == event.getRawX() && holder.touchDownY == event.getRawY()) {
                    holder.selectionPending = true;
                } else {
                    holder.selectionPending = false;
                }
                // Returning false leaves the touch to the spinner, so it still opens its dropdown.
                return false;
            }
        });

        holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Programmatic setSelection calls made during binding arrive with the flag false
                // and change nothing.
                if (holder.selectionPending) {
                    //check if the added local is already part of the list

                    if (locals.contains(adapterView.getItemAtPosition(i).toString()) && i != -1) {
                        // A duplicate choice resets the spinner and drops this row's entry. An
                        // additional row's entry becomes the placeholder string in place; for row 0
                        // later entries move up one index and the placeholder is appended.
                        changeListener.onDuplicateLocal();
                        // Any value already in locals counts as a duplicate, including the one
                        // this row already holds: choosing A again on a row showing A resets it.
                        holder.spinner.setSelection(0);
                        if (locals.size() > position && position > 0) {
                            locals.set(position, context.getString(R.string.additional_local));
                        } else if (locals.size() > position && position == 0) {
                            locals.remove(position);
                            locals.add(context.getString(R.string.home_local));
                            primaryLocalListener.onPrimaryLocalChanged(null);
                        }
                        // The listener gets a copy, so later edits to locals do not change the
                        // list it received.
                        changeListener.onLocalsChanged(new ArrayList<>(locals));
                    }
                    //if spinner position is 0 and the requested value is not null then change the value
                    else if (position == 0 && i > -1) {
                        // Index 0 is replaced, or filled when locals is empty. This branch tells
                        // only the primary listener and does not call onLocalsChanged.
                        if (locals.size() > 0) {
                            locals.remove(position);
                        }
                        locals.add(position, adapterView.getItemAtPosition(i).toString());
                        primaryLocalListener.onPrimaryLocalChanged(adapterView.getItemAtPosition(i).toString());
                        selectedLocal = adapterView.getItemAtPosition(i).toString();
                    }
                    else {
                        if (i > -1) {
                            // Row index against locals size decides the edit. Equal appends, e.g.
                            // [P, A] with row 2 picking B gives [P, A, B]. A larger index means an
                            // earlier row is empty, so onPreviousLocalMissing fires and the row
                            // resets. A smaller index replaces the entry in place.
                            if (locals.size() != position) {
                                if (locals.size() <= position) {
                                    changeListener.onPreviousLocalMissing();
                                    holder.spinner.setSelection(0);
                                } else {
                                    locals.remove(position);
                                    locals.add(position, adapterView.getItemAtPosition(i).toString());
                                }
                            } else {
                                locals.add(position, adapterView.getItemAtPosition(i).toString());
                            }
                            changeListener.onLocalsChanged(new ArrayList<>(locals));
                        }
                        else if (i == -1)
                        {
                            // With no item chosen, this branch edits and reports selectedLocals,
                            // not locals.
                            if (selectedLocals.size() > position && position > 0) {
                                selectedLocals.remove(position);
                                selectedLocals.add(context.getString(R.string.additional_local));
                            } else if (selectedLocals.size() > position && position == 0) {
                                selectedLocals.remove(position);
                                selectedLocals.add(context.getString(R.string.home_local));
                                primaryLocalListener.onPrimaryLocalChanged(null);
                            }
                            changeListener.onLocalsChanged(new ArrayList<>(selectedLocals));
                        }
                    }
                    // Cleared so the next change needs another touch.
                    holder.selectionPending = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                holder.selectionPending = false;
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means a holder is only reused for the same row.
        return position;
    }

    @Override
    public int getItemCount() {
        // Rows are the additional locals plus the home row, at least 4, rounded up to an even
        // number. 0 or null gives 4, 2 gives 4, 4 gives 6 (5 is odd), and 5 gives 6.
        if (userResponse.getUserDetails().getAdditionalLocals() != null && userResponse.getUserDetails().getAdditionalLocals().size() != 0)
            if (userResponse.getUserDetails().getAdditionalLocals().size() + 1 <= 4)
                return 4;
            else if ((userResponse.getUserDetails().getAdditionalLocals().size() + 1) % 2 == 0) //return the value of the list as it is already even number
                return userResponse.getUserDetails().getAdditionalLocals().size() + 1;
            else
                return userResponse.getUserDetails().getAdditionalLocals().size() + 2;
        else
            return 4;
    }
}
