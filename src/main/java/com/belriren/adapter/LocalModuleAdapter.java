/*
 * Lists local modules as rows with an icon, a title and an info marker, and opens a module's
 * details when its row is tapped. Each click resolves the module from the position captured at
 * bind time. It then hands the module's title and the row's context to LocalModuleNavigator.
 */
package com.belriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belriren.R;
import com.belriren.fragments.LocalModuleNavigator;
import com.belriren.models.LocalModule;

import java.util.List;

/**
 * Recycler adapter rendering local module rows.
 */
public class LocalModuleAdapter extends RecyclerView.Adapter<LocalModuleAdapter.LocalModuleViewHolder> {

    private final List<LocalModule> modules;

    public LocalModuleAdapter(List<LocalModule> modules) {
        this.modules = modules;
    }

    public static class LocalModuleViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ConstraintLayout mainLayout;
        ImageView infoIcon;

        public LocalModuleViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txt_title);
            infoIcon = view.findViewById(R.id.iv_info);
            mainLayout = view.findViewById(R.id.cl_main);
        }
    }

    /**
     * Only the title is passed on, so the navigator tells modules apart by title alone.
     */
    private void showModuleInfo(LocalModule module, Context context) {
        LocalModuleNavigator.openModuleDetails(module.getTitle(), context);
    }

    private void onInfoClick(int position, LocalModuleViewHolder holder, View view) {
        showModuleInfo(modules.get(position), holder.itemView.getContext());
    }

    @Override
    public LocalModuleAdapter.LocalModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_module, parent, false);
        return new LocalModuleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    @Override
    public void onBindViewHolder(LocalModuleAdapter.LocalModuleViewHolder holder, int position) {
        holder.titleView.setText(modules.get(position).getTitle());
        // The module's icon is a drawable resource id drawn left of the title; the zeros leave the
        // other sides empty.
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(modules.get(position).getIcon(), 0, 0, 0);
        // The whole row is clickable, not only the info icon, so even the FAQ row opens details.
        holder.mainLayout.setOnClickListener(view -> onInfoClick(position, holder, view));
        // The title match is exact and case-sensitive; a null title would throw here.
        if (!modules.get(position).getTitle().equals("FAQ")) {
            holder.infoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.infoIcon.setVisibility(View.GONE);
        }
    }
}
