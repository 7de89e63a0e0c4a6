/*
 * Shows post-bar topics as postbar_item_menu rows, each with the same icon and the post's name.
 * getView reads the adapter's own list field, which setList replaces before it notifies for a
 * redraw.
 */
package com.pribetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pribetia.component.ItcpTextView;
import com.pribetia.info.ItcpLifePostBar;
import com.pribetia.ui.R;

import java.util.List;

public class PostBarAdapter extends ArrayBaseAdapter<ItcpLifePostBar> {
    private List<ItcpLifePostBar> list;

    public PostBarAdapter(Context context, List<ItcpLifePostBar> items) {
        super(context, items);
        list = items;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ItcpTextView it;
        ImageView im;
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.postbar_item_menu, null);
        }
        im = (ImageView) v.findViewById(R.id.postBarImage);
        // The icon is set as the background here, so it is drawn to the ImageView's bounds instead
        // of being placed as image content.
        im.setBackgroundResource(R.drawable.read);

        it = (ItcpTextView) v.findViewById(R.id.postBarName);
        // The post name is the only per-row value; it is set on each bind, so recycled rows carry
        // no stale name.
        it.setText(list.get(position).getPostName());

        return v;
    }

    @Override
    public void setList(List<ItcpLifePostBar> list) {
        this.list = list;
        // The notify call comes after the assignment so that the redraw uses the new list.
        notifyDataSetChanged();
    }

    public List<ItcpLifePostBar> getList() {
        return list;
    }

}
