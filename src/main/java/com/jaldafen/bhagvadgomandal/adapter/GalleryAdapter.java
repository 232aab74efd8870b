/*
 * Shows a row of remote images in a RecyclerView. Each item is an image name string that
 * onBindViewHolder turns into a URL under a fixed base path, then loads with Picasso into the
 * item's ImageView while a loading drawable is shown. The isFromDialog flag set at construction
 * decides how a name becomes a file path, and taps on an item's container report its position to
 * MyClickListener.
 */
package com.jaldafen.bhagvadgomandal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jaldafen.bhagvadgomandal.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {

    private ArrayList<String> mArrayList = new ArrayList<>();
    private Context context;
    private MyClickListener myClickListener;
    /**
     * When true, the name is used as a path after one trailing slash is dropped. When false,
     * ".png" is appended to the name.
     */
    boolean isFromDialog;


    public GalleryAdapter(Context context,boolean isFromDialog, ArrayList<String> mArrayList, MyClickListener myClickListener) {
        this.isFromDialog = isFromDialog;
        this.mArrayList = mArrayList;
        this.context = context;
        this.myClickListener = myClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false);
        return new MyViewHolder(itemView);
    }

    // Removes a single trailing '/' from the given string
    public String removeTrailingSlash(String s) {
        // For example, "a/b/" becomes "a/b" and "a//" becomes "a/". A null or empty string is
        // returned unchanged.
        if (s != null && s.length() > 0 && s.charAt(s.length() - 1) == '/') {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String rvModel = mArrayList.get(position);

        // A name "x.jpg/" in dialog mode loads base + "x.jpg". Outside dialog mode the name "x"
        // loads base + "x.png".
        if (isFromDialog){
            Picasso.with(context)
                    .load("http://www.dictionary.example/images/BGDBImages/" +removeTrailingSlash(rvModel))
                    .placeholder(R.drawable.ic_loading_white)
                    .into(holder.photoView);
        }else {
            Picasso.with(context)
                    .load("http://www.dictionary.example/images/BGDBImages/" +rvModel + ".png")
                    .placeholder(R.drawable.ic_loading_white)
                    .into(holder.photoView);
        }




        // The click reports the position captured at bind time, and the whole item container is
        // the tap target.
        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClickListener.onItemClick(position, v);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }


    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;
        RelativeLayout rl_main;

        public MyViewHolder(View view) {
            super(view);
            photoView = (ImageView) view.findViewById(R.id.ivGallryItem);
            rl_main = (RelativeLayout) view.findViewById(R.id.rl_main);
        }
    }
}
