package com.jaldafen.bhagvadgomandal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;

/**
 * Suggestions in a RecyclerView: the filter writes them into the list it was given, and shows the
 * RecyclerView when there are some and hides it when there are none.
 */
public class AutoCompleteRecyclerAdapter extends ShowCaseAdapter implements Filterable {

    private RecyclerView recyclerView;
    private EditText editText;

    private final Filter filter = new AutoCompleteAdapter.SuggestionFilter() {
        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            mArrayList.clear();
            mArrayList.addAll((ArrayList<String>) results.values);
            notifyDataSetChanged();
            // Suggestions that arrive after the box was emptied stay hidden.
            boolean show = !mArrayList.isEmpty() && (editText == null || editText.length() > 0);
            recyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    };

    public AutoCompleteRecyclerAdapter(Context context, ArrayList<String> mArrayList, MyClickListener myClickListener) {
        super(context, mArrayList, myClickListener);
    }

    public void setRecyclerview(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
