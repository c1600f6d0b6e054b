/*
 * A RecyclerView.ViewHolder subclass whose protected constructor passes null as the item view.
 */
package com.belriren.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class MyCerttificationMiddleAdapter$ViewHolder
        extends RecyclerView.ViewHolder {

    protected MyCerttificationMiddleAdapter$ViewHolder() {
        super(null);
    }
}
