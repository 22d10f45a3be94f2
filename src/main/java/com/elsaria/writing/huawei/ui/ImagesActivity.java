/*
 * Shows an image layout with a test button. Each tap starts a background thread that times
 * ImageCacheUtils.getCacheInfo for this activity, then logs the start time, the call's result and
 * the elapsed milliseconds.
 */
package com.elsaria.writing.huawei.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.elsaria.common.cache.ImageCacheUtils;
import com.elsaria.libframe.utils.LogUtil;
import com.elsaria.writing.huawei.R;

public class ImagesActivity extends AppCompatActivity {

    // Logs the result of the cache call and how long it took
    private void measureInBackground() {
        // The timed call runs on its own thread instead of the main thread. Each tap starts a
        // separate thread, so rapid taps can interleave their log lines.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long mLastTime = System.currentTimeMillis();
                LogUtil.logPlain("start----time---"+mLastTime);
                LogUtil.logPlain("--->"+ImageCacheUtils.getCacheInfo(ImagesActivity.this));
                // The elapsed time covers the getCacheInfo call plus building and logging its
                // result string.
                LogUtil.logPlain("--->"+(System.currentTimeMillis() - mLastTime));
            }
        }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);

        ImageView view = findViewById(R.id.mIvImages);
        Button mBtnTest = findViewById(R.id.mBtnTest);
        mBtnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                measureInBackground();
            }
        });
    }


}
