/*
 * Shows each statistical answer as a two-line bus_item_menu row: the answer text and its creation
 * time. Items are read from a list field that setList keeps equal to the base adapter's list.
 */
package com.pribetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.component.ItcpTextView;
import com.pribetia.info.ItcpStatisticalAnswer;
import com.pribetia.ui.R;

import java.util.List;

/**
 * Adapter for the answers to one statistic. Like StatisticalAdapter it reuses the bus row layout:
 * busName holds the answer, busGo its creation time.
 */
public class StatisticalAnswerAdapter extends ArrayBaseAdapter<ItcpStatisticalAnswer> {
    private List<ItcpStatisticalAnswer> list;

    public StatisticalAnswerAdapter(Context context, List<ItcpStatisticalAnswer> items) {
        super(context, items);
        list = items;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ItcpTextView it;
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.bus_item_menu, null);
        }

        it = (ItcpTextView) v.findViewById(R.id.busName);
        it.setText(list.get(position).getStatisticalAnswer());

        it = (ItcpTextView) v.findViewById(R.id.busGo);
        // Made visible on every row, so a recycled row shows the time whatever visibility it had
        // before.
        it.setVisibility(View.VISIBLE);
        it.setText(list.get(position).getCreateTime());
        return v;
    }

    @Override
    public void setList(List<ItcpStatisticalAnswer> list) {
        // Set before the base call notifies observers, so rows are drawn from the new list.
        this.list = list;
        super.setList(list);
    }

}
