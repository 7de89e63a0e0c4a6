/*
 * Reuses the bus_item_menu layout for statistical records, putting the record name in the busName
 * field and its creation time in the busGo field. The other fields of that layout are never
 * written here. getView reads the adapter's own list field, which setList replaces before it
 * requests a redraw.
 */
package com.pribetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.component.ItcpTextView;
import com.pribetia.info.ItcpStatistical;
import com.pribetia.ui.R;

import java.util.List;

public class StatisticalAdapter extends ArrayBaseAdapter<ItcpStatistical> {
    private List<ItcpStatistical> list;

    public StatisticalAdapter(Context context, List<ItcpStatistical> items) {
        super(context, items);
        list = items;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ItcpTextView it;
        if (v == null) {
            // The layout and IDs are the bus row's, so any change to bus_item_menu affects this
            // list too.
            v = LayoutInflater.from(getContext()).inflate(R.layout.bus_item_menu, null);
        }

        it = (ItcpTextView) v.findViewById(R.id.busName);
        it.setText(list.get(position).getStatisticalName());

        it = (ItcpTextView) v.findViewById(R.id.busGo);
        // busGo is made visible on every bind, so the time shows whatever visibility the view held
        // before.
        it.setVisibility(View.VISIBLE);
        it.setText(list.get(position).getCreateTime());
        return v;
    }

    @Override
    public void setList(List<ItcpStatistical> list) {
        this.list = list;
        // The notify call comes after the swap so that the redraw uses the new list.
        notifyDataSetChanged();
    }

    public List<ItcpStatistical> getList() {
        return list;
    }

}
