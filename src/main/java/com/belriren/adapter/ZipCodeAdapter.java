/*
 * Supplies zip code suggestions for a drop-down list and filters them by typed text.
 * displayedItems is the caller's own list, which publishResults clears and refills in place.
 * allItems is a copy taken at construction and stays the full source for every filter pass. A
 * filter keeps entries whose zip code contains the typed text, and each row shows the city, a
 * comma and the zip.
 */
package com.belriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.belriren.R;
import com.belriren.activity.MyProfileActivity;
import com.belriren.activity.SignUpActivity;
import com.belriren.models.ZipDetailsModel;

import java.util.ArrayList;

public class ZipCodeAdapter extends BaseAdapter implements Filterable {

    private ArrayList<ZipDetailsModel> displayedItems;
    private ArrayList<ZipDetailsModel> allItems;
    private final LayoutInflater inflater;


    /**
     * The activity argument is not stored. Both constructors do the same setup and differ only in
     * that parameter's type.
     */
    public ZipCodeAdapter(Context context, ArrayList<ZipDetailsModel> items,
                          MyProfileActivity activity) {
        super();
        this.displayedItems = items;
        this.allItems = new ArrayList<ZipDetailsModel>();
        // The copy keeps the full list intact after filtering clears displayedItems.
        this.allItems.addAll(items);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public ZipCodeAdapter(Context context, ArrayList<ZipDetailsModel> items,
                          SignUpActivity activity) {
        super();
        this.displayedItems = items;

        this.allItems = new ArrayList<ZipDetailsModel>();
        this.allItems.addAll(items);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    @Override
    public ZipDetailsModel getItem(int position) {
        return displayedItems.get(position);
    }


    @Override
    public int getCount() {
        // A null or empty list reports zero rows.
        if(displayedItems!=null&& displayedItems.size()>0)
            return displayedItems.size();
        else
            return 0;
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // A pick puts its code in the field (the pick listeners set it too): a place name,
                // cut to the field's 5 or 7 characters, would be looked up as a new code.
                if (resultValue instanceof ZipDetailsModel){
                    ZipDetailsModel zipDetailsModel = (ZipDetailsModel)resultValue;
                    return zipDetailsModel.getZipCode();
                }
                return super.convertResultToString(resultValue);
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint leaves values null and count 0, so publishResults keeps the
                // current rows and only invalidates the view.
                if(constraint!=null){
                    ArrayList<ZipDetailsModel> filtered = new ArrayList<ZipDetailsModel>();
                    // Empty text restores every item. Otherwise matching is a substring test, so
                    // "021" keeps both "02139" and "10213".
                    if (constraint.toString().length() == 0) {
                        filtered.addAll(allItems);
                    }else{
                        for(ZipDetailsModel model: allItems){
                            if(model.getZipCode().contains(constraint.toString())){
                                filtered.add(model);
                            }
                        }
                    }
                    results.values = filtered;
                    results.count = filtered.size();
                }
                return results;
            }


            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                    // Because displayedItems is the caller's list, the caller sees the filtered
                    // contents too.
                    if (results != null && results.values != null) {
                        displayedItems.clear();
                        displayedItems.addAll((ArrayList<ZipDetailsModel>) results.values);
                    }
                    // An empty result calls notifyDataSetInvalidated instead of
                    // notifyDataSetChanged.
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }

            }
        };
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        // A new row gets a holder that tags itself onto the row, so getTag returns it here and
        // whenever convertView is reused later.
        if (convertView == null) {
            row = inflater.inflate(R.layout.item_zipcode_details, parent, false);
            new ZipViewHolder(row);
        }
        ZipViewHolder holder = (ZipViewHolder) row.getTag();
        if (holder != null) {
            // Row text is the city, a comma and the zip, as in "Springfield, 01101".
            holder.cityText.setText(displayedItems.get(position).getCity()+", "+ displayedItems.get(position).getZipCode());
        }

        return row;
    }

    private class ZipViewHolder {
        private TextView cityText;

        public ZipViewHolder(View base) {
            this.cityText= base
                    .findViewById(R.id.txt_zip_details);

            base.setTag(this);

        }
    }
}
