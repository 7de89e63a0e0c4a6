/*
 * Shows stock records in envigood_menu rows: the goods name followed by labelled total, inbound
 * and outbound counts. Rows are read from the adapter's own list field, which setList replaces
 * before it requests a redraw.
 */
package com.pribetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.component.ItcpTextView;
import com.pribetia.info.ItcpEviGoods;
import com.pribetia.ui.R;

import java.util.List;

public class EnvGoodsAdapter extends ArrayBaseAdapter<ItcpEviGoods> {
    private List<ItcpEviGoods> list;

    public EnvGoodsAdapter(Context context, List<ItcpEviGoods> items) {
        super(context, items);
        list = items;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ItcpTextView it;
        if (v == null) {
            // A recycled row is reused as is, and all four fields below are then overwritten.
            v = LayoutInflater.from(getContext()).inflate(R.layout.envigood_menu, null);
        }

        it = (ItcpTextView) v.findViewById(R.id.envGoodName);
        // The name has no label; list.get throws IndexOutOfBoundsException when position is past
        // the end of the current list.
        it.setText(list.get(position).getGoodsName());

        it = (ItcpTextView) v.findViewById(R.id.envGoodTotal);
        it.setText("总数:" + list.get(position).getTotal());

        it = (ItcpTextView) v.findViewById(R.id.envGoodIn);
        it.setText("进库:" + list.get(position).getInGoods());

        it = (ItcpTextView) v.findViewById(R.id.envGoodOut);
        it.setText("出库:" + list.get(position).getOutGoods());
        return v;
    }

    @Override
    public void setList(List<ItcpEviGoods> list) {
        this.list = list;
        // This runs after the reference is swapped, so the redraw reads the new list.
        notifyDataSetChanged();
    }

    public List<ItcpEviGoods> getList() {
        return list;
    }

}
