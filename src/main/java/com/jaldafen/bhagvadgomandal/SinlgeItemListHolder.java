/*
 * Binds a SingleMeaningItem to one row of an EasyAdapter list: the annotations name the row layout
 * and its three text views, and onSetValues fills them whenever the adapter binds the row, showing
 * a dash for any empty field.
 */
package com.jaldafen.bhagvadgomandal;

import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jaldafen.bhagvadgomandal.helper.GujaratiTextView;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

@LayoutId(R.layout.custom_singleword_listitem)
public class SinlgeItemListHolder extends ItemViewHolder<SingleMeaningItem> {
    @ViewId(R.id.type)
    GujaratiTextView tvType;
    @ViewId(R.id.utpati)
    GujaratiTextView tvUtpati;
    @ViewId(R.id.meaning)
    GujaratiTextView tvMeaning;

    OkHttpClient client = new OkHttpClient();

    public SinlgeItemListHolder(View itemView) {
        super(itemView);
    }

    public SinlgeItemListHolder(View itemView, SingleMeaningItem item) {
        super(itemView, item);
    }

    /**
     * Executes the request synchronously on the calling thread and returns the whole response body
     * as a string; network failures surface as IOException.
     */
    String getAPIJson(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();
        Response response = client.newCall(request).execute();
        return response.body().string();
    }


    @Override
    public void onSetValues(final SingleMeaningItem item, PositionInfo positionInfo) {
        // These are set on each bind, so a long meaning ends with an ellipsis after five lines.
        tvMeaning.setEllipsize(TextUtils.TruncateAt.END);
        tvMeaning.setMaxLines(5);

        // The three fields must be non-null for isEmpty; an empty string shows an en dash after
        // the label instead.
        if (item.txtType.isEmpty())
            tvType.setText("Type: \u2013");
        else
            tvType.setText("Type: " + item.txtType);

        if (item.txtUtpati.isEmpty())
            tvUtpati.setText("Vyutpati: \u2013");
        else
            tvUtpati.setText("Vyutpati: " + item.txtUtpati);

        if (item.txtMeaning.isEmpty())
            tvMeaning.setText("\u2013");
        else {
            // The meaning is parsed as HTML, so tags in it become styling rather than literal
            // text.
            tvMeaning.setText(Html.fromHtml(item.txtMeaning));
            Log.d("SingleItemListHOlder", "HTML: \n" + Html.fromHtml(item.txtMeaning).toString());
        }
    }
}
