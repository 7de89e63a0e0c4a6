/*
 * Fills rows of the bus_item_menu layout with bus-route records, writing five text fields per row
 * from the item at that position. The adapter keeps its own reference to the list alongside the
 * one it hands the superclass. getView reads only that field, so setList changes what is shown and
 * then asks for a redraw.
 */
package com.pribetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.component.ItcpTextView;
import com.pribetia.info.ItcpLifeRegularBus;
import com.pribetia.ui.R;

import java.util.List;

public class BusAdapter extends ArrayBaseAdapter<ItcpLifeRegularBus> {
    /**
     * getView reads this list; setList replaces the reference and does not copy it.
     */
    private List<ItcpLifeRegularBus> list;

    public BusAdapter(Context context, List<ItcpLifeRegularBus> items) {
        super(context, items);
        list = items;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ItcpTextView it;
        if (v == null) {
            // A layout is inflated only when no recycled row is offered; with a null root, the
            // layout's own root layout parameters are not resolved against the parent.
            v = LayoutInflater.from(getContext()).inflate(R.layout.bus_item_menu, null);
        }
        it = (ItcpTextView) v.findViewById(R.id.busName);
        // Each field is rewritten on every call, so a recycled row keeps no text from its earlier
        // position; a null line name still concatenates and shows as 路线:null.
        it.setText("路线:" + list.get(position).getLineName());

        it = (ItcpTextView) v.findViewById(R.id.busGo);
        it.setText("始发站:" + list.get(position).getGo());

        it = (ItcpTextView) v.findViewById(R.id.busBack);
        it.setText("终点站:" + list.get(position).getBack());

        it = (ItcpTextView) v.findViewById(R.id.busPrice);
        // The price comes before the currency sign, so a price of 12 shows as 12￥.
        it.setText(list.get(position).getTicketPrice() + "￥");

        it = (ItcpTextView) v.findViewById(R.id.busTime);
        it.setText("服务时间:" + list.get(position).getServiceTime());
        return v;
    }

    @Override
    public void setList(List<ItcpLifeRegularBus> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<ItcpLifeRegularBus> getList() {
        return list;
    }

}
