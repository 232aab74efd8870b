/*
 * Binds each string of a shared list to a word_item row and reports a tap on the word with its
 * position and view; TopSearchAdapter and AutoCompleteRecyclerAdapter reuse it for top searches
 * and suggestions.
 */
package com.jaldafen.bhagvadgomandal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldafen.bhagvadgomandal.R;

import java.util.ArrayList;

/**
 * Shows each word of the given list as an item and reports taps with the item's position. The
 * caller keeps the list and calls notifyDataSetChanged after changing it.
 */
public class ShowCaseAdapter extends RecyclerView.Adapter<ShowCaseAdapter.MyViewHolder> {

    /**
     * Package-visible so the suggestion filter in AutoCompleteRecyclerAdapter can clear and refill
     * it in place.
     */
    ArrayList<String> mArrayList;
    private MyClickListener myClickListener;

    public ShowCaseAdapter(Context context, ArrayList<String> mArrayList, MyClickListener myClickListener) {
        this.mArrayList = mArrayList;
        this.myClickListener = myClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.word_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvWord.setText(mArrayList.get(position));
        // The listener gets the tapped TextView, so a caller can read the word from it as well as
        // from the position.
        holder.tvWord.setOnClickListener(new View.OnClickListener() {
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
        /**
         * position indexes the list as bound; v is the word's TextView.
         */
        void onItemClick(int position, View v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvWord;

        public MyViewHolder(View view) {
            super(view);
            tvWord = (TextView) view.findViewById(R.id.tvWord);
        }
    }
}
