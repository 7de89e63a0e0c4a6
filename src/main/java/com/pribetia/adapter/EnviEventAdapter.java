/*
 * Lists special events as envievent_menu rows, each with the same icon and the event's name.
 * getView reads the item at each position from the adapter's own list, which setList replaces
 * before it requests a redraw.
 */
package com.pribetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pribetia.component.ItcpTextView;
import com.pribetia.info.ItcpEviSpecialEvent;
import com.pribetia.ui.R;

import java.util.List;

public class EnviEventAdapter extends ArrayBaseAdapter<ItcpEviSpecialEvent> {
    private List<ItcpEviSpecialEvent> list;

    public EnviEventAdapter(Context context, List<ItcpEviSpecialEvent> items) {
        super(context, items);
        list = items;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ItcpTextView it;
        ImageView im;
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.envievent_menu, null);
        }
        im = (ImageView) v.findViewById(R.id.eventImage);
        // The icon is the same drawable for every row and is set on each bind, not only at
        // inflation, so recycled rows have it as well.
        im.setImageResource(R.drawable.read);

        it = (ItcpTextView) v.findViewById(R.id.eventName);
        // The event name is the only per-row value in this layout.
        it.setText(list.get(position).getEventName());

        return v;
    }

    @Override
    public void setList(List<ItcpEviSpecialEvent> list) {
        this.list = list;
        // The notify call follows the assignment so that the redraw sees the new list.
        notifyDataSetChanged();
    }

    public List<ItcpEviSpecialEvent> getList() {
        return list;
    }

}
