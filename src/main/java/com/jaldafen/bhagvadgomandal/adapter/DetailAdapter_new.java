/*
 * Binds word-meaning entries from SingleItemModel into single_item rows of a RecyclerView, filling
 * type, vyutpatti and meaning text and sending taps to a MyClickListener. A font scale given at
 * construction is used in two places: when a holder is created, to cap the meaning's line count,
 * and after layout, to shrink a vyutpatti that wraps. A bind with non-empty text posts runnables
 * that run once the TextViews are laid out, so line counts and ellipsis state are real; they
 * decide whether the More link shows. Clicks report the position captured when the row was bound.
 */
package com.jaldafen.bhagvadgomandal.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldafen.bhagvadgomandal.R;
import com.jaldafen.bhagvadgomandal.helper.GujaratiTextView;
import com.jaldafen.bhagvadgomandal.model.SingleItemModel;

import java.util.ArrayList;

public class DetailAdapter_new extends RecyclerView.Adapter<DetailAdapter_new.MyViewHolder> {

    private ArrayList<SingleItemModel.WordsMeaning> mArrayList = new ArrayList<>();
    private Context context;
    private MyClickListener myClickListener;
    /**
     * Font scale copied from the constructor. The thresholds 1.0 and 1.15 pick smaller text and
     * fewer meaning lines. MyViewHolder is an inner class, so it reads this field directly.
     */
    float scaleSize;


    /**
     * mScale is unboxed into scaleSize, so a null Float throws NullPointerException here. The list
     * is stored as given, not copied.
     */
    public DetailAdapter_new(Context context, Float mScale, ArrayList<SingleItemModel.WordsMeaning> mArrayList, MyClickListener myClickListener) {
        this.mArrayList = mArrayList;
        this.context = context;
        this.myClickListener = myClickListener;
        scaleSize = mScale;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        System.out.println("DetailAdapter_new.onCreateViewHolder ==>");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        SingleItemModel.WordsMeaning rvModel = mArrayList.get(position);

        // An empty type or vyutpatti shows a dash placeholder instead of blank text.
        if (rvModel.getType().isEmpty()) {
            holder.tvType.setText("Type: –");
        } else {
            holder.tvType.setText("Type: " + rvModel.getType());
        }

        if (rvModel.getVyutpatti().isEmpty()) {
            holder.tvVyupti.setText("Vyutpati: –");
        } else {
            holder.tvVyupti.setText("Vyutpati: " + rvModel.getVyutpatti());
            // Posted so that getLineCount runs after layout has wrapped the text. Only a vyutpatti
            // that wraps past one line shrinks: scale 1.1 gives 14sp, while scale 1.2 passes both
            // checks and ends at 12sp.
            holder.tvVyupti.post(new Runnable() {
                @Override
                public void run() {
                    System.out.println("DetailAdapter_new.onBindViewHolder getLineCount : "+holder.tvVyupti.getLineCount());
                    if (holder.tvVyupti.getLineCount() > 1) {
                        if (scaleSize > 1.0f) {
                            holder.tvVyupti.setTextSize(14);
                        }

                        if (scaleSize > 1.15) {
                            holder.tvVyupti.setTextSize(12);
                        }
                    }
                }
            });
        }

        if (rvModel.getMeaning().isEmpty()) {
            holder.tvMeaning.setText("–");
            // With no meaning there is nothing to expand, so More is hidden right away without
            // waiting for layout.
            holder.tvMore.setVisibility(View.INVISIBLE);
        } else {
            String strMeaning ="";
            // FROM_HTML_MODE_LEGACY needs API 24 (N), so older devices use the single-argument
            // form. toString() drops the styling spans and leaves plain text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                strMeaning = Html.fromHtml(rvModel.getMeaning(), Html.FROM_HTML_MODE_LEGACY).toString();
            } else {
                strMeaning = Html.fromHtml(rvModel.getMeaning()).toString();
            }
            holder.tvMeaning.setText(strMeaning);
            holder.tvMeaning.post(new Runnable() {
                @Override
                public void run() {

                    // If the meaning's last line is ellipsized, the line cap cut it off, so More
                    // is shown; otherwise More is hidden. A null layout leaves tvMore as it was.
                    Layout layout = holder.tvMeaning.getLayout();
                    if (layout != null) {
                        int lines = layout.getLineCount();
                        if (layout.getEllipsisCount(lines - 1) > 0) {
                            holder.tvMore.setVisibility(View.VISIBLE);
                        } else {
                            holder.tvMore.setVisibility(View.INVISIBLE);
                        }
                    }

                    // Runs after the meaning check and can only turn More on, so a truncated
                    // vyutpatti shows More even when the meaning fits.
                    Layout layout1 = holder.tvVyupti.getLayout();
                    if (layout1 != null) {
                        int lines = layout1.getLineCount();
                        if (layout1.getEllipsisCount(lines - 1) > 0) {
                            holder.tvMore.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }


        // position is the final value from this bind and is passed unchanged to the listener.
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClickListener.onItemClick(position, v);
            }
        });

        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClickListener.onMoreClick(position, v);
            }
        });

        holder.tvExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myClickListener.onExampleClick(position, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }


    /**
     * Callbacks for a row tap, the More link and the example link. Each one receives the bound
     * position and the tapped view.
     */
    public interface MyClickListener {
        void onItemClick(int position, View v);

        void onMoreClick(int position, View v);

        void onExampleClick(int position, View view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_main;
        GujaratiTextView tvType;
        GujaratiTextView tvVyupti;
        GujaratiTextView tvMeaning;
        TextView tvMore, tvExample;

        public MyViewHolder(View view) {
            super(view);
            tvType = (GujaratiTextView) view.findViewById(R.id.tvType);
            tvVyupti = (GujaratiTextView) view.findViewById(R.id.tvVyupti);
            tvMeaning = (GujaratiTextView) view.findViewById(R.id.tvMeaning);
            tvExample = (TextView) view.findViewById(R.id.tvExample);
            tvMore = (TextView) view.findViewById(R.id.tvMore);
            ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
            // Applied once per holder, not on each bind. Scale 1.1 caps the meaning at 2 lines;
            // scale 1.2 meets both checks and ends at 1 line; at 1.0 or less the layout's own
            // limit stays.
            if (scaleSize > 1.0f) {
                tvMeaning.setMaxLines(2);
            }
            if (scaleSize > 1.15) {
                tvMeaning.setMaxLines(1);
            }
        }
    }
}
