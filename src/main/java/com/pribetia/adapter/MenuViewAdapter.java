/*
 * Builds menu tiles from MenuItemData: each item_menu row shows an image and a title taken from
 * the IDs stored in the item. getView reads the adapter's own list field, which setList swaps
 * before it requests a redraw.
 */
package com.pribetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pribetia.component.ItcpTextView;
import com.pribetia.ui.R;
import com.pribetia.ui.base.MenuItemData;

import java.util.List;

public class MenuViewAdapter extends ArrayBaseAdapter<MenuItemData> {
    private List<MenuItemData> list;

    public MenuViewAdapter(Context context, List<MenuItemData> items) {
        super(context, items);
        list = items;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.item_menu, null);
        }

        ImageView iv = (ImageView) v.findViewById(R.id.menuImage);
        // The image ID is applied as the background, not as the image content, so the drawable is
        // drawn to the ImageView's full bounds.
        iv.setBackgroundResource(list.get(position).getmImageID());

        ItcpTextView imtv = (ItcpTextView) v.findViewById(R.id.menuName);
        // The title is reset on every bind, which replaces any text left on a recycled row.
        imtv.setText(list.get(position).getmTitleID());
        return v;
    }

    @Override
    public void setList(List<MenuItemData> list) {
        this.list = list;
        // The notify call follows the swap so that the redraw reads the new list.
        notifyDataSetChanged();
    }

    public List<MenuItemData> getList() {
        return list;
    }

}
