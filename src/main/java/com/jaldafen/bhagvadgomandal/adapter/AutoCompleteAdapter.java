package com.jaldafen.bhagvadgomandal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.jaldafen.bhagvadgomandal.R;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drop-down suggestions for an AutoCompleteTextView: the headwords that start with the typed
 * text, asked from the dictionary API on the filter's worker thread.
 */
public class AutoCompleteAdapter extends BaseAdapter implements Filterable {

    private static OkHttpClient client = new OkHttpClient();

    private Context context;
    private ArrayList<String> resultList = new ArrayList<>();

    public AutoCompleteAdapter(Context context) {
        this.context = context;
    }

    /**
     * Asks the dictionary for the headwords from the typed text on, on the filter's worker thread,
     * and keeps those that start with it; a failed call gives none. The adapters publish them.
     */
    abstract static class SuggestionFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<String> words = new ArrayList<>();
            // An AutoCompleteTextView filters null when its text falls under the threshold: no words.
            if (constraint != null) {
                String prefix = constraint.toString().trim();
                try {
                    String apiUrl = String.format("http://www.dictionary.example/dictionaryapi.php?action=wordslist&sitem=%s&type=1&key=false&page=0", URLEncoder.encode(prefix, "UTF-8"));
                    Request request = new Request.Builder().url(apiUrl).build();
                    Response response = client.newCall(request).execute();
                    JSONArray jsonArray = new JSONObject(response.body().string()).getJSONArray("Words_list");
                    // The list runs on in dictionary order past the words that start with the text.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String word = jsonArray.getJSONObject(i).getString("word");
                        if (word.startsWith(prefix)) {
                            words.add(word);
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
            FilterResults results = new FilterResults();
            results.values = words;
            results.count = words.size();
            return results;
        }
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public String getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.word_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvWord)).setText(getItem(position));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new SuggestionFilter() {
            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results.count > 0) {
                    resultList = (ArrayList<String>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
