/*
 * Renders forum posts as review rows in item_evaluate: contact name, phone, email, review time and
 * review text. The last four fields carry labels. setList replaces the list that getView reads and
 * then triggers a redraw.
 */
package com.pribetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.component.ItcpTextView;
import com.pribetia.info.ItcpLifeForumPost;
import com.pribetia.ui.R;

import java.util.List;

public class EvaluateAdapter extends ArrayBaseAdapter<ItcpLifeForumPost> {
    private List<ItcpLifeForumPost> list;

    public EvaluateAdapter(Context context, List<ItcpLifeForumPost> items) {
        super(context, items);
        list = items;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ItcpTextView it;
        if (v == null) {
            // A layout is inflated only for a new row; a recycled row has all five fields
            // overwritten below.
            v = LayoutInflater.from(getContext()).inflate(R.layout.item_evaluate, null);
        }
        it = (ItcpTextView) v.findViewById(R.id.evaluteitemContact);
        // The contact name goes in without a label, while the other four fields each get a prefix.
        it.setText(list.get(position).getContact());

        it = (ItcpTextView) v.findViewById(R.id.evaluteitemTel);
        it.setText("联系电话:" + list.get(position).getTel());

        it = (ItcpTextView) v.findViewById(R.id.evaluteitemEmale);
        it.setText("联系Email:" + list.get(position).getEmail());

        it = (ItcpTextView) v.findViewById(R.id.evaluteitemCreate);
        it.setText("点评时间:" + list.get(position).getCreateTime());

        it = (ItcpTextView) v.findViewById(R.id.evaluteitemContent);
        // A null content value still concatenates, so the row shows 点评留言:null rather than
        // throwing.
        it.setText("点评留言:" + list.get(position).getContent());

        return v;
    }

    @Override
    public void setList(List<ItcpLifeForumPost> list) {
        this.list = list;
        // The notify call is made after the swap so that the rows are rebuilt from the new list.
        notifyDataSetChanged();
    }

    public List<ItcpLifeForumPost> getList() {
        return list;
    }

}
