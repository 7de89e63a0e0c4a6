/*
 * Shows sent messages as sendmessage_menu rows with a labelled title and a labelled send time.
 * getView reads the adapter's own list field, which setList replaces before it requests a redraw.
 */
package com.pribetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.component.ItcpTextView;
import com.pribetia.info.SendMessage;
import com.pribetia.ui.R;

import java.util.List;

public class SendMessageAdapter extends ArrayBaseAdapter<SendMessage> {
    private List<SendMessage> list;

    public SendMessageAdapter(Context context, List<SendMessage> items) {
        super(context, items);
        list = items;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ItcpTextView it;
        if (v == null) {
            // A layout is inflated only for a new row; a recycled row is reused and both fields
            // are overwritten below.
            v = LayoutInflater.from(getContext()).inflate(
                    R.layout.sendmessage_menu, null);
        }

        it = (ItcpTextView) v.findViewById(R.id.sendTitle);
        // The message title is shown after the 名称 label, and the send time follows below it with
        // the 时间 label.
        it.setText("名称:" + list.get(position).getMessageTitle());

        it = (ItcpTextView) v.findViewById(R.id.sendTime);
        it.setText("时间:" + list.get(position).getSendTime());

        return v;
    }

    @Override
    public void setList(List<SendMessage> list) {
        this.list = list;
        // The notify call follows the swap so that the rows are rebuilt from the new list.
        notifyDataSetChanged();
    }

    public List<SendMessage> getList() {
        return list;
    }

}
