package com.elsaria.libframe.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity base without a presenter: shows the layout named by {@link ContentView} and binds its
 * views with ButterKnife inside onCreate, so subclasses can use bound fields right after
 * super.onCreate.
 */
public class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentView contentView = getClass().getAnnotation(ContentView.class);
        if (contentView != null) {
            setContentView(contentView.value());
            unbinder = ButterKnife.bind(this);
        }
        EventBusHelper.register(this, BaseActivity.class);
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
