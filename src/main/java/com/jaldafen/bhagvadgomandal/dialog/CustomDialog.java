/*
 * Fills the meaning dialog from the strings passed in: isExample picks the heading and, when set,
 * hides the vyutpatti line, and the meaning is rendered as HTML. The close button only calls back
 * the DialogClickListner, so the caller has to dismiss the dialog.
 */
package com.jaldafen.bhagvadgomandal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jaldafen.bhagvadgomandal.R;

/**
 * Shows a word's whole meaning and vyutpatti, or, headed as an example, the example of a meaning.
 */
public class CustomDialog extends Dialog {

    /**
     * Chosen at construction; the dialog's content is fixed once onCreate has run.
     */
    private boolean isExample;
    private String word, meaning, vyutpatti;
    private DialogClickListner dialogClickListner;

    public CustomDialog(Context context, boolean isExample, String word, String meaning, String vyutpatti, DialogClickListner dialogClickListner) {
        super(context);
        this.isExample = isExample;
        this.word = word;
        this.meaning = meaning;
        this.vyutpatti = vyutpatti;
        this.dialogClickListner = dialogClickListner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_meaning);

        TextView tvHeading = (TextView) findViewById(R.id.tvHeading);
        TextView tvWord = (TextView) findViewById(R.id.tvWord);
        TextView tvMeaning = (TextView) findViewById(R.id.tvMeaning);
        TextView tvVyupti = (TextView) findViewById(R.id.tvVyupti);

        tvHeading.setText(isExample ? R.string.example : R.string.meaning);
        tvWord.setText(word);
        // Html.fromHtml turns tags in the meaning into styled text.
        tvMeaning.setText(Html.fromHtml(meaning));
        if (isExample) {
            tvVyupti.setVisibility(View.GONE);
        } else {
            // A null vyutpatti shows as the text null after the label.
            tvVyupti.setText("Vyutpati: " + vyutpatti);
        }

        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickListner.onClickCloseButton();
            }
        });
    }

    public interface DialogClickListner {
        void onClickCloseButton();
    }
}
