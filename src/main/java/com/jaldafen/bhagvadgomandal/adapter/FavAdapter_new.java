/*
 * Shows favourite word entries as a RecyclerView list. Each fav_item row shows the title, type,
 * vyutpatti and HTML meaning, hides its image section when the entry has no images, and sends body
 * and More taps to MyClickListener with the bound position. Each holder sets up a horizontal image
 * RecyclerView once with an empty GalleryAdapter, and every bind swaps in a new GalleryAdapter
 * over that entry's image names. The galleryAdapter field is shared by all holders and points to
 * whichever adapter was created last.
 */
package com.jaldafen.bhagvadgomandal.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldafen.bhagvadgomandal.R;
import com.jaldafen.bhagvadgomandal.helper.GujaratiTextView;
import com.jaldafen.bhagvadgomandal.model.SingleItemModel;

import java.util.ArrayList;

public class FavAdapter_new extends RecyclerView.Adapter<FavAdapter_new.MyViewHolder> {

    private ArrayList<SingleItemModel.WordsMeaning> mArrayList = new ArrayList<>();
    private Context context;
    private MyClickListener myClickListener;
    /**
     * Overwritten by every holder construction and every bind. Each row keeps its own gallery
     * through rvImages, not through this field.
     */
    GalleryAdapter galleryAdapter;
    /**
     * Empty list used for the placeholder gallery that each new holder starts with.
     */
    private ArrayList<String> mImages = new ArrayList<>();

    public FavAdapter_new(Context context, ArrayList<SingleItemModel.WordsMeaning> mArrayList, MyClickListener myClickListener) {
        this.mArrayList = mArrayList;
        this.context = context;
        this.myClickListener = myClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fav_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        SingleItemModel.WordsMeaning rvModel = mArrayList.get(position);

        holder.tvTitle.setText(rvModel.getTitle());

        if (rvModel.getType().isEmpty()) {
            holder.tvType.setText("Type: –");
        } else {
            holder.tvType.setText("Type: " + rvModel.getType());
        }


        if (rvModel.getVyutpatti().isEmpty()) {
            holder.tvVyupti.setText("Vyutpati: –");
        } else {
            holder.tvVyupti.setText("Vyutpati: " + rvModel.getVyutpatti());
        }

        if (rvModel.getMeaning().isEmpty()) {
            holder.tvMeaning.setText("–");
        } else {
            // Setting the Spanned directly keeps the HTML styling in the meaning.
            holder.tvMeaning.setText(Html.fromHtml(rvModel.getMeaning()));
        }


        if (rvModel.getImages().isEmpty()) {
            // GONE also removes the section's space from the row, so rows without images are
            // shorter.
            holder.ll_images.setVisibility(View.GONE);
        } else {
            holder.ll_images.setVisibility(View.VISIBLE);
        }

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

        // A new adapter on each bind makes a recycled row show this entry's images rather than the
        // previous entry's. isFromDialog false appends ".png" to each name.
        galleryAdapter = new GalleryAdapter(context, false, rvModel.getImages(), new GalleryAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {

            }
        });
        holder.rvImages.setAdapter(galleryAdapter);

    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }


    public interface MyClickListener {
        void onItemClick(int position, View v);

        void onMoreClick(int position, View v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        GujaratiTextView tvType;
        GujaratiTextView tvVyupti;
        GujaratiTextView tvMeaning;
        LinearLayout ll_main, ll_images;
        RecyclerView rvImages;
        TextView tvMore;


        public MyViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvType = (GujaratiTextView) view.findViewById(R.id.tvType);
            tvVyupti = (GujaratiTextView) view.findViewById(R.id.tvVyupti);
            tvMeaning = (GujaratiTextView) view.findViewById(R.id.tvMeaning);
            tvMore = (TextView) view.findViewById(R.id.tvMore);
            ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
            ll_images = (LinearLayout) view.findViewById(R.id.ll_images);
            // This layout's image list uses the id rvFavImages, not the rvImages id used by the
            // pager version.
            rvImages = (RecyclerView) view.findViewById(R.id.rvFavImages);
            rvImages.setHasFixedSize(true);
            // Turns off nested scrolling, so the inner horizontal list does not take part in the
            // outer list's nested scrolling.
            rvImages.setNestedScrollingEnabled(false);


            LinearLayoutManager horizontalLayoutManagaer
                    = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rvImages.setLayoutManager(horizontalLayoutManagaer);

            // A placeholder adapter over the empty mImages, in place until the first bind replaces
            // it.
            galleryAdapter = new GalleryAdapter(context, false, mImages, new GalleryAdapter.MyClickListener() {
                @Override
                public void onItemClick(int position, View v) {

                }
            });
            rvImages.setAdapter(galleryAdapter);


        }
    }
}
