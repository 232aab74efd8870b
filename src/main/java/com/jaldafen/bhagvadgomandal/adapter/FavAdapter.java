/*
 * Pages favourite word entries in a ViewPager. instantiateItem inflates a fav_item view for a
 * position, fills the title, type, vyutpatti and HTML meaning, sets up a horizontal image strip
 * backed by GalleryAdapter, and adds the view to the container. The returned object is the page
 * view itself, so isViewFromObject compares by identity and destroyItem removes that view
 * directly. Taps on the page body and on More go to MyClickListener with the page position.
 */
package com.jaldafen.bhagvadgomandal.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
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

public class FavAdapter extends PagerAdapter {

    private ArrayList<SingleItemModel.WordsMeaning> mArrayList = new ArrayList<>();
    private Context context;
    private MyClickListener myClickListener;

    public FavAdapter(Context context, ArrayList<SingleItemModel.WordsMeaning> mArrayList, MyClickListener myClickListener) {
        this.mArrayList = mArrayList;
        this.context = context;
        this.myClickListener = myClickListener;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container explicitly before
        // returning.
        View view = LayoutInflater.from(context).inflate(R.layout.fav_item,
                container, false);

        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        GujaratiTextView tvType = (GujaratiTextView) view.findViewById(R.id.tvType);
        GujaratiTextView tvVyupti = (GujaratiTextView) view.findViewById(R.id.tvVyupti);
        GujaratiTextView tvMeaning = (GujaratiTextView) view.findViewById(R.id.tvMeaning);
        TextView tvMore = (TextView) view.findViewById(R.id.tvMore);
        LinearLayout ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
        LinearLayout ll_images = (LinearLayout) view.findViewById(R.id.ll_images);
        RecyclerView rvImages = (RecyclerView) view.findViewById(R.id.rvImages);
        rvImages.setHasFixedSize(true);
        // Lays the image list out in a single horizontal row.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvImages.setLayoutManager(horizontalLayoutManager);

        SingleItemModel.WordsMeaning rvModel = mArrayList.get(position);
        // With isFromDialog false, GalleryAdapter appends ".png" to each image name. The listener
        // here has an empty body, so image taps on this page trigger no action.
        GalleryAdapter galleryAdapter = new GalleryAdapter(context,false,rvModel.getImages(), new GalleryAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {

            }
        });
        rvImages.setAdapter(galleryAdapter);

        // Hides the whole image section when the entry has no image names. The adapter stays
        // attached with an empty list.
        if (rvModel.getImages().isEmpty()) {
            ll_images.setVisibility(View.GONE);
        } else {
            ll_images.setVisibility(View.VISIBLE);
        }

        tvTitle.setText(rvModel.getTitle());
        if (rvModel.getType().isEmpty()) {
            tvType.setText("Type: –");
        } else {
            tvType.setText("Type: " + rvModel.getType());
        }


        if (rvModel.getVyutpatti().isEmpty()) {
            tvVyupti.setText("Vyutpati: –");
        } else {
            tvVyupti.setText("Vyutpati: " + rvModel.getVyutpatti());
        }

        if (rvModel.getMeaning().isEmpty()) {
            tvMeaning.setText("–");
        } else {
            // The Spanned result is set directly, so the HTML styling is kept, unlike the detail
            // adapters' plain-text conversion.
            tvMeaning.setText(Html.fromHtml(rvModel.getMeaning()));
        }

        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClickListener.onItemClick(position, v);
            }
        });

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClickListener.onMoreClick(position, v);
            }
        });

        // The page must be in the container before it is returned, since the pager matches pages
        // to objects through isViewFromObject.
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the inflated view itself as the page key.
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view, so the cast is valid and removing it discards the page.
        container.removeView((View) object);
    }


    public interface MyClickListener {
        void onItemClick(int position, View v);

        void onMoreClick(int position, View v);
    }
}
