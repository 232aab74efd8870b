/*
 * Contact screen: onCreate sets the layout, its own toolbar and then the views, loading a banner
 * ad and routing the seven clickable views to one onClick. Each click starts an outside activity:
 * a dialer, an email chooser, a browser page or a social app, with the Facebook and Instagram
 * paths falling back to the web when the app is absent.
 */
package com.jaldafen.bhagvadgomandal.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldafen.bhagvadgomandal.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The activity is the click listener for its own views, so onClick tells them apart by view id.
 */
public class ContactActivity extends BaseActivity implements View.OnClickListener {
    ImageView ivFacebook, ivTwitter, ivPinterest, ivInstagram, ivYouTube;
    AdView adView;
    LinearLayout llPhone, llMail;
    ImageView ivLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact__us_new);
        setToolbar();
        // Runs after setContentView, since initviews looks up views in that layout.
        initviews();
    }

    private void initviews() {
        ivFacebook = (ImageView) findViewById(R.id.ivFacebook);
        ivTwitter = (ImageView) findViewById(R.id.ivTwitter);
        ivPinterest = (ImageView) findViewById(R.id.ivPinterest);
        ivInstagram = (ImageView) findViewById(R.id.ivInstagram);
        ivYouTube = (ImageView) findViewById(R.id.ivYouTube);
        adView = (AdView) findViewById(R.id.adView);
        llPhone = (LinearLayout) findViewById(R.id.ll_phone);
        llMail = (LinearLayout) findViewById(R.id.ll_mail);

        // A default request with nothing added to the builder loads the banner.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        llPhone.setOnClickListener(this);
        llMail.setOnClickListener(this);
        ivYouTube.setOnClickListener(this);
        ivInstagram.setOnClickListener(this);
        ivPinterest.setOnClickListener(this);
        ivTwitter.setOnClickListener(this);
        ivFacebook.setOnClickListener(this);
    }

    /**
     * Opens a chooser of apps that handle mailto with the fixed recipient, filling subject and
     * body from the arguments.
     */
    void sendMail(String topic, String message) {
        // ACTION_SENDTO with a mailto URI limits the handlers to email apps.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "info@dictionary.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, topic);
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);
        // createChooser shows the picker on every call instead of a remembered default app.
        startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
    }

    /**
     * Uses this layout's own toolbar id and a fixed title; the back arrow calls onBackPressed.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_contact);
        TextView mToolbarTitleTxt = (TextView) findViewById(R.id.toolbar_title);
        mToolbarTitleTxt.setText("Contact Us");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFacebook:
                newFacebookIntent();
                break;
            case R.id.ivTwitter:
                Intent viewTwit = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://twitter.com/exampledictionary"));
                startActivity(viewTwit);
                break;
            case R.id.ivPinterest:
                Intent viewPint = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.pinterest.com/exampledictionary/"));
                startActivity(viewPint);
                break;
            case R.id.ivInstagram:
                newInstagramProfileIntent();
                break;
            case R.id.ivYouTube:
                Intent viewUTube = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/c/ExampleDictionaryWeb"));
                startActivity(viewUTube);
                break;
            case R.id.ll_phone:
                // ACTION_DIAL only prefills the number in a dialer and places no call; if no
                // dialer exists the failure is caught and a toast is shown.
                try {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:+91-00-00000000"));
                    startActivity(callIntent);
                } catch (ActivityNotFoundException activityException) {
                    Toast.makeText(this, "Call has failed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ll_mail:
                // The same chooser as sendMail, but with no subject or body extras.
                Intent e = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "info@dictionary.example", null));
                startActivity(Intent.createChooser(e, "Choose an Email client :"));

                break;
        }
    }

    /**
     * Starts with the web page URI and swaps in the app's page URI only when the Facebook package
     * is installed and enabled.
     */
    public void newFacebookIntent() {
        Uri uri = Uri.parse("https://www.facebook.com/exampledictionary/");
        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://page/000000000000000");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            ignored.printStackTrace();
        }
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Targets the Instagram package explicitly; when it is not installed startActivity throws, and
     * the catch opens the profile in a browser.
     */
    public void newInstagramProfileIntent() {
        Uri uri = Uri.parse("http://instagram.com/_u/exampledictionary");
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
        likeIng.setPackage("com.instagram.android");
        try {
            startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.instagram.com/exampledictionary")));
        }
    }

}
