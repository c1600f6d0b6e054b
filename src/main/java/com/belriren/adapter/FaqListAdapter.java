/*
 * Feeds an ExpandableListView with group titles and the strings listed under each title. groups
 * sets the order and count of groups, and each title is the key into children for that group's
 * list, so every title needs an entry in the map. Group and child views are inflated once and then
 * reused through convertView, with only their text replaced.
 */
package com.belriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.belriren.R;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FaqListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final Map<String, List<String>> children;
    private final List<String> groups;

    public FaqListAdapter(Context context,
                          List<String> listTitles,
                          Map<String, List<String>> childrenHashMap) {
        this.context = context;
        this.groups = listTitles;
        this.children = childrenHashMap;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Looks up the group's title, then that title's list. requireNonNull throws
        // NullPointerException when the map has no list for the title.
        return Objects.requireNonNull(this.children.get(this.groups.get(groupPosition)))
                .get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final String childText = (String) getChild(groupPosition, childPosition);

        // Inflates only when no recycled view is offered; a reused view just gets new text.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)
                    this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_faq_list_item, parent, false);
        }

        TextView txtListChild = convertView.findViewById(R.id.lblListItem);
        txtListChild.setText(childText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Same map lookup as getChild, so a missing entry throws NullPointerException instead of
        // counting as zero children.
        return Objects.requireNonNull(children.get(groups.get(groupPosition))).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String listTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_faq_list_group, parent, false);
        }
        TextView lblListHeader = convertView.findViewById(R.id.lblListHeader);
        lblListHeader.setText(listTitle);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child accepts selection, so taps on children are not ignored.
        return true;
    }
}
