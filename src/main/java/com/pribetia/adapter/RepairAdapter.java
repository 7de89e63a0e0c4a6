/*
 * Shows repair orders in repair_item_menu rows: five labelled text lines plus a status icon and
 * status text. The icon and status are chosen from the order's measure-progress code. getView
 * reads the adapter's own list field, which setList replaces before it requests a redraw.
 */
package com.pribetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pribetia.component.ItcpTextView;
import com.pribetia.info.ItcpRepairOrder;
import com.pribetia.ui.R;

import java.util.List;

public class RepairAdapter extends ArrayBaseAdapter<ItcpRepairOrder> {
    private List<ItcpRepairOrder> list;

    public RepairAdapter(Context context, List<ItcpRepairOrder> items) {
        super(context, items);
        list = items;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ItcpTextView it;
        ImageView im;
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.repair_item_menu, null);
        }
        it = (ItcpTextView) v.findViewById(R.id.repairOrderCode);
        // The labels are order number, repair name, location, repair time and handler, each
        // written on every bind.
        it.setText("订单编号:" + list.get(position).getOrderNo());

        it = (ItcpTextView) v.findViewById(R.id.repairName);
        it.setText("报修名称:" + list.get(position).getRepairName());

        it = (ItcpTextView) v.findViewById(R.id.repairPosition);
        it.setText("报修位置:" + list.get(position).getRepairPosition());

        it = (ItcpTextView) v.findViewById(R.id.repairTime);
        it.setText("报修时间:" + list.get(position).getRepairTime());

        it = (ItcpTextView) v.findViewById(R.id.repairHandler);
        it.setText("处理人:" + list.get(position).getHandler());

        // The icon and status text sit in the same recycled row, so every branch below sets the
        // image, text and color together; without that, a reused row could keep an earlier row's
        // color.
        im = (ImageView) v.findViewById(R.id.repairImage);
        it = (ItcpTextView) v.findViewById(R.id.repairImageState);
        // Progress codes: 2 means in progress, 3 means completed, and any other value falls to the
        // default branch.
        int state = list.get(position).getMeasureProgress();
        // Code 2 shows itcp_repair_two with 处理中 in red.
        if (state == 2) {
            im.setImageResource(R.drawable.itcp_repair_two);
            it.setText("处理中");
            it.setTextColor(getContext().getResources().getColor(R.color.red));
        } else if (state == 3) {
            im.setImageResource(R.drawable.itcp_repair_three);
            it.setText("已完成");
            it.setTextColor(getContext().getResources().getColor(R.color.green));
        } else {
            im.setImageResource(R.drawable.itcp_repair_one);
            it.setText("下单中");
            it.setTextColor(getContext().getResources().getColor(R.color.gray));
        }
        return v;
    }

    @Override
    public void setList(List<ItcpRepairOrder> list) {
        this.list = list;
        // The notify call comes after the swap so that the status of each row is recomputed from
        // the new list.
        notifyDataSetChanged();
    }

    public List<ItcpRepairOrder> getList() {
        return list;
    }

}
