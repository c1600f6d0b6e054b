/*
 * Shows one news item passed in the launching intent under the key news_list: its title, a date
 * and author line, the description, the source title, and a picture loaded over the network.
 * onCreate reads the extra first, then finds views and sets listeners, then fills them in
 * bindNewsDetails. This order matters because setListeners reads the source URL from the item.
 * Tapping the source title opens that URL through a VIEW intent, and the back button finishes with
 * a slide animation.
 */
package com.belriren.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import base.BaseActivity;
import app.common.DateUtils2;
import com.android.volley.toolbox.ImageLoader;
import com.belriren.R;
import com.belriren.models.NewsDetailsModel;
import com.belriren.vollysupport.VolleyRequest;

public class NewsDetailActivity extends BaseActivity {
    /**
     * Set in onCreate before bindNewsDetails, which uses it as the context for the author colour.
     */
    private Activity activity;
    /**
     * Null when the intent has no news_list extra. bindNewsDetails checks for null and then fills
     * nothing.
     */
    private NewsDetailsModel newsDetail;
    private ImageLoader imageLoader;

    private ImageView backButton, newsImage;
    private TextView headerTitle, titleView, dateAuthorView, descriptionView, sourceView;

    private void readNewsExtra() {
        newsDetail = getIntent().getParcelableExtra("news_list");
    }

    private void initViews() {
        // Image loader taken from the VolleyRequest singleton and used for the news picture.
        imageLoader = VolleyRequest.getInstance().getImageLoader();
        headerTitle = (TextView) findViewById(R.id.txt_header_title);
        titleView = (TextView) findViewById(R.id.txt_title);
        dateAuthorView = (TextView) findViewById(R.id.txt_date_and_author);
        descriptionView = (TextView) findViewById(R.id.txt_news_description);
        sourceView = (TextView) findViewById(R.id.txt_source_title);
        newsImage = (ImageView) findViewById(R.id.img_news);
        backButton = (ImageView) findViewById(R.id.img_back);
        setListeners();
    }

    private void bindNewsDetails() {
        if (newsDetail != null) {
            headerTitle.setText(newsDetail.getNewsTitle());
            titleView.setText(newsDetail.getNewsTitle());
            // For an author X, the line reads the posted_on text, a space, the formatted date,
            // then IN MEMBER NEWS BY X.
            String text = getResources().getString(R.string.posted_on)+" "+DateUtils2.formatDate(newsDetail.getNewsDate())
                    +" IN MEMBER NEWS  BY "+newsDetail.getAuthor();
            Spannable spannable = new SpannableString(text);
            // Color the author part of the line
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorTextTandC)), text.indexOf(newsDetail.getAuthor()), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dateAuthorView.setText(spannable, TextView.BufferType.SPANNABLE);
            descriptionView.setText(newsDetail.getNewsDescription());
            sourceView.setText(newsDetail.getNewsSourceTitle());
            // The picture field is sent as the id parameter of the download address.
            // default_img_with_loader shows while loading, and default_image shows if loading
            // fails.
            imageLoader.get("https://app.news-service.example/portal/api/file/download.json?id=" + newsDetail.getNewsPictureUrl(),
                    ImageLoader.getImageListener(newsImage, R.drawable.default_img_with_loader, R.drawable.default_image));
        }
    }

    private class NewsDetailBackListener implements View.OnClickListener {
        public void onClick(View view) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    private void setListeners() {
        backButton.setOnClickListener(new NewsDetailBackListener());
        // The source URL is read once here and kept in the listener, so later taps open that
        // value.
        sourceView.setOnClickListener(new SourceLinkListener(newsDetail.getNewsSourceUrl()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        activity = this;
        readNewsExtra();
        initViews();
        // Runs after initViews so that every view field it sets text on has been found.
        bindNewsDetails();
    }

    private class SourceLinkListener implements View.OnClickListener {
        public String url;

        public SourceLinkListener(String url) {
            this.url = url;
        }

        public void onClick(View view) {
            // Parses the stored URL into a Uri, and the VIEW action lets the system choose an app
            // to open it.
            Intent browseIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            startActivity(browseIntent);
        }
    }
}
