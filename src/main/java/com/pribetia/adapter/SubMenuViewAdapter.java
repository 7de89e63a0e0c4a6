/*
 * Shows each item's name in one item_submenu row, with its creation time on a second line when it
 * has one.
 */
package com.pribetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.component.ItcpTextView;
import com.pribetia.info.ItcpShow;
import com.pribetia.ui.R;

import java.util.List;

/**
 * Adapter for sub-menu rows: each item's name with its creation time below it.
 */
public class SubMenuViewAdapter extends ArrayBaseAdapter<ItcpShow> {
    private List<ItcpShow> list;

    public SubMenuViewAdapter(Context context, List<ItcpShow> items) {
        super(context, items);
        list = items;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.item_submenu, null);
        }

        ItcpShow item = list.get(position);
        ItcpTextView it = (ItcpTextView) v.findViewById(R.id.subMenuName);
        // A null creation time gives the name alone; otherwise, for name "A" and time "T", the
        // text is "A\nT", two lines.
        it.setText(item.getCreateTime() == null ? item.getItemName()
                : item.getItemName() + "\n" + item.getCreateTime());
        return v;
    }

    @Override
    public void setList(List<ItcpShow> list) {
        // Kept equal to the base list so getView and getCount agree.
        this.list = list;
        super.setList(list);
    }

}
