/*
 * Full-screen zoomable image viewer: the intent carries a list of image names under one of two
 * keys, the first name titles the toolbar and is loaded into the photo view, and a horizontal
 * gallery list appears when there is more than one. Tapping a gallery item loads that image into
 * the main view. The key decides how names become server URLs: strImgName names get a .png suffix,
 * while strImgName1 names have one trailing slash removed.
 */
package com.jaldafen.bhagvadgomandal.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.jaldafen.bhagvadgomandal.R;
import com.jaldafen.bhagvadgomandal.adapter.GalleryAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ImageViewActivity extends BaseActivity {

    PhotoView flickableImageView;
    RecyclerView rvImages;

    ArrayList<String> listImages;
    GalleryAdapter galleryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        setToolbar();

        flickableImageView = (PhotoView) findViewById(R.id.ivFullScreen);
        rvImages = (RecyclerView) findViewById(R.id.rvImages);

        // strImgName takes precedence; if it is absent the names come from strImgName1, and the
        // flag passed to setData records that origin.
        if (null != getIntent().getStringArrayListExtra("strImgName")) {
            listImages = getIntent().getStringArrayListExtra("strImgName");
            setData(false);
        } else {
            listImages = getIntent().getStringArrayListExtra("strImgName1");
            setData(true);
        }
    }

    // Drops one trailing '/' from the given path.
    public String removeTrailingSlash(String path) {
        // For example "a/b/" becomes "a/b" and "a//" becomes "a/", while null or empty input is
        // returned as is.
        if (path != null && path.length() > 0 && path.charAt(path.length() - 1) == '/') {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    void setData(boolean isFromDialog) {
        System.out.println("isFromDialog = [" + isFromDialog + "]");
        // Both branches read the first name without a size check, so the list must be non-empty.
        if (isFromDialog) {
            Picasso.with(this)
                    .load("http://www.dictionary.example/images/DBImages/" + removeTrailingSlash(listImages.get(0)))
                    .into(flickableImageView);
            System.out.println("ImageViewActivity.setData else : http://www.dictionary.example/images/DBImages/" + removeTrailingSlash(listImages.get(0)));
        } else {
            Picasso.with(this)
                    .load("http://www.dictionary.example/images/DBImages/" + listImages.get(0) + ".png")
                    .into(flickableImageView);
            System.out.println("ImageViewActivity.setData if : http://www.dictionary.example/images/DBImages/" + listImages.get(0) + ".png");
        }

        rvImages.setHasFixedSize(true);
        rvImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets the same flag, and the click callback rebuilds the URL with the same
        // rule for the tapped position.
        galleryAdapter = new GalleryAdapter(mContext, isFromDialog, listImages, new GalleryAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                if (!isFromDialog) {
                    Picasso.with(mContext)
                            .load("http://www.dictionary.example/images/DBImages/" + listImages.get(position) + ".png")
                            .into(flickableImageView);
                } else {
                    Picasso.with(mContext)
                            .load("http://www.dictionary.example/images/DBImages/" + removeTrailingSlash(listImages.get(position)))
                            .into(flickableImageView);
                }
            }
        });
        rvImages.setAdapter(galleryAdapter);

        // With a single image the gallery is hidden, since there is nothing else to pick.
        if (listImages.size() <= 1)
            rvImages.setVisibility(View.GONE);
        else
            rvImages.setVisibility(View.VISIBLE);
    }


    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_imgView);
        toolbar.setBackgroundResource(R.drawable.header_bg);

        TextView mToolbarTitleTxt = (TextView) findViewById(R.id.toolbar_title);
        // getExtras must be non-null here; the title follows the same key precedence as onCreate.
        ArrayList<String> titleNames = getIntent().getExtras().getStringArrayList("strImgName");
        if (titleNames == null) {
            titleNames = getIntent().getExtras().getStringArrayList("strImgName1");
        }
        mToolbarTitleTxt.setText(titleNames.get(0));
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
