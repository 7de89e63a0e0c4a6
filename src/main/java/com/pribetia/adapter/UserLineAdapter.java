/*
 * Shows each patrol line's name as one row of the spinner drop-down, reading items from a list
 * field kept equal to ArrayBaseAdapter's list.
 */
package com.pribetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.component.ItcpTextView;
import com.pribetia.info.UsersLine;
import com.pribetia.ui.R;

import java.util.List;

/**
 * Adapter for the patrol-line drop-down: one line name a row.
 */
public class UserLineAdapter extends ArrayBaseAdapter<UsersLine> {
    private List<UsersLine> list;

    public UserLineAdapter(Context context, List<UsersLine> items) {
        super(context, items);
        list = items;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null) {
            // Only a null view is inflated; recycled rows are reused and get the new line name.
            v = LayoutInflater.from(getContext()).inflate(R.layout.itcp_spinner_dropdown_items, null);
        }

        ItcpTextView it = (ItcpTextView) v.findViewById(R.id.myspinner_dropdown_txt);
        it.setText(list.get(position).getLineName());
        return v;
    }

    @Override
    public void setList(List<UsersLine> list) {
        // Updated before the base notifies, so the drop-down reads the new list.
        this.list = list;
        super.setList(list);
    }

}
