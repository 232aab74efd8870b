/*
 * Draws the navigation drawer's rows from a list of DrawerItem, each with an icon, a title and a
 * title colour, and forwards a tap on a row to the RecyclerClickListner as the row's position. The
 * host acts on the position, so the list order decides which row opens which screen.
 */
package com.jaldafen.bhagvadgomandal.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldafen.bhagvadgomandal.R;
import com.jaldafen.bhagvadgomandal.listner.RecyclerClickListner;
import com.jaldafen.bhagvadgomandal.model.DrawerItem;

import java.util.List;

/**
 * The drawer's rows; a tap passes the row's position to the RecyclerClickListner.
 */
public class DrawerMenuAdp extends RecyclerView.Adapter<DrawerMenuAdp.MyViewHolder> {

    /**
     * Held as given, not copied; changes to it show only after the adapter is notified.
     */
    private List<DrawerItem> mArrayList;
    /**
     * Used to resolve each item's colour resource id into a colour.
     */
    private Context context;
    private RecyclerClickListner recyclerClickListner;

    public DrawerMenuAdp(Context context, List<DrawerItem> mArrayList, RecyclerClickListner recyclerClickListner) {
        this.context = context;
        this.mArrayList = mArrayList;
        this.recyclerClickListner = recyclerClickListner;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        DrawerItem item = mArrayList.get(position);
        // Icon and colour are resource ids; ContextCompat.getColor throws if the colour id does
        // not exist.
        holder.ivIcon.setImageResource(item.getIcon());
        holder.tvTitle.setText(item.getTitle());
        holder.tvTitle.setTextColor(ContextCompat.getColor(context, item.getColor()));
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one bound here; a notify after the list changes rebinds the
                // rows so it stays matched.
                recyclerClickListner.onClickOfRecyclerItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_main;
        ImageView ivIcon;
        TextView tvTitle;

        public MyViewHolder(View view) {
            super(view);
            ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        }
    }
}
