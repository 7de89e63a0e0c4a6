/*
 * Lists restaurants in restaurant_item_menu rows with three labelled lines: name, address and
 * telephone. getView reads the item at each position from the adapter's own list field. setList
 * replaces that field and requests a redraw.
 */
package com.pribetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.component.ItcpTextView;
import com.pribetia.info.ItcpLifeRestaurants;
import com.pribetia.ui.R;

import java.util.List;

public class RestaurantAdapter extends ArrayBaseAdapter<ItcpLifeRestaurants> {
    private List<ItcpLifeRestaurants> list;

    public RestaurantAdapter(Context context, List<ItcpLifeRestaurants> items) {
        super(context, items);
        list = items;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ItcpTextView it;
        if (v == null) {
            // Inflation happens only when no row is recycled; a reused row has all three fields
            // overwritten below.
            v = LayoutInflater.from(getContext()).inflate(R.layout.restaurant_item_menu, null);
        }
        it = (ItcpTextView) v.findViewById(R.id.resName);
        // A null value concatenates as text, so a restaurant with no name shows 名称:null.
        it.setText("名称:" + list.get(position).getRestName());

        it = (ItcpTextView) v.findViewById(R.id.resAddress);
        it.setText("地址:" + list.get(position).getAddress());

        it = (ItcpTextView) v.findViewById(R.id.resTel);
        it.setText("电话:" + list.get(position).getTel());

        return v;
    }

    @Override
    public void setList(List<ItcpLifeRestaurants> list) {
        this.list = list;
        // The notify call runs after the assignment so that the redraw reads the new list.
        notifyDataSetChanged();
    }

    public List<ItcpLifeRestaurants> getList() {
        return list;
    }

}
