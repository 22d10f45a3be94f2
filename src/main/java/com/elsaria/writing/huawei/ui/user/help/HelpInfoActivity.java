package com.elsaria.writing.huawei.ui.user.help;

import com.elsaria.writing.huawei.R;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsaria.libframe.base.BaseActivity;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.HelpInfo;

/**
 * Shows one help page in a WebView, built from the "title" and "id" extras.
 */
@ContentView(R.layout.activity_help_info)
public class HelpInfoActivity extends BaseActivity {

	@BindView(R.id.tv_title)
	TextView tv_title;

	@BindView(R.id.tv_a_title)
	TextView tv_a_title;

	@BindView(R.id.webview)
	WebView webview;

	String title;
	String id;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tv_title.setText("帮助中心");
		title = getIntent().getStringExtra("title");
		id = getIntent().getStringExtra("id");

		// Blocks http scripts inside https pages but still shows their http images, and lets the
		// page run JavaScript and network images.
		webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setBlockNetworkImage(false);
		// HelpActivity sends its whole entry as "m_help_info" (title and answer text) instead of
		// "title"/"id": show that entry's text; otherwise load the help page by id.
		HelpInfo helpInfo = (HelpInfo) getIntent().getSerializableExtra("m_help_info");
		if (helpInfo != null) {
			title = helpInfo.getTitle();
			webview.loadDataWithBaseURL(null, "" + helpInfo.getInfo(), "text/html", "utf-8", null);
		} else {
		// A missing "id" extra is null, so the URL then ends in "null".
		webview.loadUrl("https://app.example/wap/helpC/" + id);
		}
		// Concatenation turns a missing title into the text "null".
		tv_a_title.setText("" + title);
	}

	@OnClick({R.id.iv_back})
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back: {
				finish();
		}
		break;
		}
	}
}
