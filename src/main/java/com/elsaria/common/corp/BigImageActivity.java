/*
 * Opens a full-screen view of one image, passed as the "image_url_path" extra. Where the platform
 * supports it, the opening view morphs into the image through a shared-element transition named
 * "share_pic_str". Tapping the image closes the screen, reversing that transition when available.
 */
package com.elsaria.common.corp;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.elsaria.common.R;
import com.elsaria.common.image.ImageLoader2;

public class BigImageActivity extends AppCompatActivity {
    private ImageView imageView;

    public static void startActivityUI(Activity host, String fileStr,View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(host, BigImageActivity.class);
            intent.putExtra("image_url_path",fileStr);
            // The given view becomes the shared element; the target layout must use the same
            // transition name for the animation to link them.
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(host, view, "share_pic_str");
            ContextCompat.startActivity(host, intent, optionsCompat.toBundle());
        } else {
            Intent intent = new Intent(host, BigImageActivity.class);
            intent.putExtra("image_url_path",fileStr);
            // Without transitions, the intent's own extras are passed as the options bundle.
            ContextCompat.startActivity(host, intent, intent.getExtras());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        imageView = findViewById(R.id.iv_big_image);
        String url = getIntent().getStringExtra("image_url_path");
        ImageLoader2.RoundedImageLoader.loadImage(this, url, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAfterTransition exists from API 21, matching the version that started the
                // shared-element transition.
                if (Build.VERSION.SDK_INT >= 21) {
                    finishAfterTransition();
                }else{
                    finish();
                }
            }
        });
    }
}
