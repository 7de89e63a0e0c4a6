/*
 * Renders complaint and suggestion records in suggestion_menu rows: a number line, then labelled
 * contact person, telephone, message time and message content. The contact fields are read from
 * the item at each position in the adapter's own list. setList replaces that list and requests a
 * redraw.
 */
package com.pribetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.component.ItcpTextView;
import com.pribetia.info.ItcpQualityComplaintsSuggestions;
import com.pribetia.ui.R;
import com.pribetia.util.AppTools;

import java.util.List;

public class SuggestionAdapter extends ArrayBaseAdapter<ItcpQualityComplaintsSuggestions> {
    private List<ItcpQualityComplaintsSuggestions> list;

    public SuggestionAdapter(Context context, List<ItcpQualityComplaintsSuggestions> items) {
        super(context, items);
        list = items;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ItcpTextView tv;
        if (v == null) {
            // A layout is inflated only when no row is recycled; a reused row has all five fields
            // overwritten below.
            v = LayoutInflater.from(getContext()).inflate(R.layout.suggestion_menu, null);
        }

        tv = (ItcpTextView) v.findViewById(R.id.suggestionNum);
        // The number does not come from the row's item: it is ITCP followed by whatever
        // AppTools.getCoderNo() returns, fetched anew on every bind, so it does not depend on
        // position.
        tv.setText("编号:ITCP" + AppTools.getCoderNo());

        tv = (ItcpTextView) v.findViewById(R.id.suggestionContactMan);
        // The contact person and the fields below come from the item at this position; a null
        // value concatenates as null text.
        tv.setText("联系人:" + list.get(position).getContactMan());

        tv = (ItcpTextView) v.findViewById(R.id.suggestionContactTel);
        tv.setText("电  话:" + list.get(position).getContactTel());

        tv = (ItcpTextView) v.findViewById(R.id.suggestionCreateTime);
        tv.setText("留言时间:" + list.get(position).getCreateTime());

        tv = (ItcpTextView) v.findViewById(R.id.suggestionContent);
        // The message content is written last, after the labelled contact phone and time.
        tv.setText("留言内容:" + list.get(position).getContent());
        return v;
    }

    @Override
    public void setList(List<ItcpQualityComplaintsSuggestions> list) {
        this.list = list;
        // The notify call runs after the assignment so that the redraw reads the new list.
        notifyDataSetChanged();
    }

    public List<ItcpQualityComplaintsSuggestions> getList() {
        return list;
    }

}
