/*
 * Runs the upload screen, where the user builds text by typing, by speech, or by running OCR on a
 * picked image, then sends it off to generate an article. initViews builds the EditText in code,
 * decides once whether voice goes through AsrManager or through presenter recording, and wires the
 * long-press and ASR callbacks. Results come back through the view methods (showOcrResult,
 * showSpeechText, showTopics) and through EventBus events, and each appends to or reads the same
 * EditText. Every text change passes through afterTextChanged, which updates the counter and trims
 * the text to 5000 characters.
 */
package com.elsaria.writing.huawei.ui.main.upload;

import app.keyboard.KeyboardUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.elsaria.common.corp.BigImageActivity;
import com.elsaria.libframe.bean.AsrSoundData;
import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.bean.UploadOCRContent;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.event.AsrSoundEvent;
import com.elsaria.libframe.event.UploadImageEvent;
import com.elsaria.libframe.image.view.LocalImagesActivity;
import com.elsaria.libframe.mvpbase.BaseMvpFragment;
import com.elsaria.libframe.utils.CommonUtils;
import com.elsaria.libframe.utils.LogUtil;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.loader.DialogLoader;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.libloading.widget.MyLongTextView;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.ui.article.ArticleActivity;
import com.elsaria.writing.huawei.ui.dialog.VipDialog;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.ui.main.AsrManager;
import com.elsaria.writing.huawei.ui.user.vip.UserVipActivity;
import com.elsaria.writing.huawei.utils.AppUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.callbacks.DualBeginEndCallback;
import app.callbacks.DualStartStopCallback;

/**
 * 上传界面
 */
public class UploadContentFragment extends BaseMvpFragment<UploadContentView, UploadContentPresenter>
        implements UploadContentView, TextWatcher {

    /**
     * Holder that receives the code-built EditText in initEditText; ButterKnife binds it, so it is
     * usable only after the view is bound.
     */
    @BindView(R.id.ll_upload_content)
    LinearLayout ll_upload_content;

    @BindView(R.id.tv_content_size)
    TextView tv_content_size;

    @BindView(R.id.iv_sound_upload)
    ImageView iv_sound_upload;
    @BindView(R.id.iv_image_upload)
    ImageView iv_image_upload;


    @BindView(R.id.iv_upload_image)
    ImageView iv_upload_image;

    /**
     * Built in code rather than bound, so it stays null until initViews runs; several methods
     * check for null, but the OCR, speech and ASR append paths use it directly.
     */
    EditText editText;
    /**
     * Snapshot of the text taken in submitArticle and returned by getContent(); it is not kept in
     * sync while the user types.
     */
    private String content = "";
    /**
     * Cleared after the first text change; both branches of afterTextChanged count the text the
     * same way.
     */
    private boolean firstTextChange = true;

    @BindView(R.id.iv_writing_sound)
    MyLongTextView iv_writing_sound;

    @BindView(R.id.ll_image)
    LinearLayout ll_image;

    @BindView(R.id.rl_sound)
    RelativeLayout rl_sound;

    /**
     * Builds a multi-line, top-left-aligned, vertically scrolling EditText and adds it to
     * ll_upload_content with 20px margins. The fragment registers itself as the TextWatcher here,
     * so every later setText on this field fires the word-count logic.
     */
    private void initEditText() {
        editText = new EditText(getActivity());
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        //支持记录内容
        editText.setTextSize(14);
        editText.setMinLines(10);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.setSingleLine(false);
        editText.setHorizontallyScrolling(false);
        editText.setVerticalScrollBarEnabled(true);
        editText.setMovementMethod(new ScrollingMovementMethod());
        editText.setHint("一键上传内容，自动整合相关资讯");

        // From API 29 the cursor drawable can be set directly. Older versions write the private
        // TextView field through reflection, and any failure is swallowed, leaving the default
        // cursor in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.setTextCursorDrawable(getResources().getDrawable(R.drawable.bg_cursor_layout));
        } else {
            try {
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(editText, R.drawable.bg_cursor_layout);
            } catch (Exception ignored) {
            }
        }

        editText.setPadding(10, 10, 10, 10);
        editText.setTextColor(getResources().getColor(R.color.black_text));
        editText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_search_bg));
        editText.addTextChangedListener(this);

        ViewGroup.LayoutParams editTextParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        editText.setLayoutParams(editTextParams);
        editText.setGravity(Gravity.TOP | Gravity.LEFT);
        LinearLayout.LayoutParams lpName = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpName.setMargins(20, 20, 20, 20);
        ll_upload_content.addView(editText, lpName);
    }

    public static UploadContentFragment newInstance() {
        UploadContentFragment fragment = new UploadContentFragment();
        return fragment;
    }


    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upload_content, container, false);
    }

    /**
     * Hides the keyboard and snapshots the text. Empty input stops with a toast and sends nothing.
     * Otherwise it calls the presenter and logs an analytics event stamped with the current time.
     * Because content is stored first, any getContent() call made during uploadContent sees the
     * current text.
     */
    private void submitArticle() {
        if (editText != null) {
            KeyboardUtils.hideKeyboard(editText);
            content = editText.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showMessage(getActivity(), "请输入上传内容");
                return;
            }
            presenter.uploadContent();
            HashMap<String, Object> map = new HashMap<>();
            map.put("time", CommonUtils.nowDateTime());
            MobclickAgent.onEventObject(getActivity(), "writing_upload_create_article", map);
        }
    }

    @Override
    public String getContent() {
        return content;
    }

    /**
     * Routes the article-creation response by code. A 200 with a non-empty AutoNewsId opens
     * ArticleActivity. A 200 with no data or an empty id shows a dialog with only a positive
     * button. A 901 opens the login screen. Any other code toasts the server message.
     */
    @Override
    public void showTopics(TopicsWritingBean bean) {
        if (bean.getCode() == 200) {
            TopicsWritingBean.Databean data = bean.getData();
            String autoId = null;
            if (data != null) {
                autoId = data.getAutoNewsId();
            }
            if (TextUtils.isEmpty(autoId)) {
                final CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
                builder.setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .setShowNegative(false)
                        .setGravity(Gravity.CENTER)
                        .setMessage("文章生成失败，稍后试试！");
                builder.create().show();
            } else {
                Intent intent = new Intent(getActivity(), ArticleActivity.class);
                intent.putExtra("AutoNewsId", autoId);
                startActivity(intent);
            }
        } else if (bean.getCode() == 901) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            ToastUtil.showMessage(getActivity(), bean.getMsg());
        }
    }

    @Override
    public void showProgress() {
        DialogLoader.showLoading(getActivity());
    }

    @Override
    public void onCompleted() {
        DialogLoader.dismissAll();
    }

    /**
     * Unlike the String overload below, this one also dismisses every loading dialog before
     * toasting.
     */
    @Override
    public void onError(Throwable e) {
        DialogLoader.dismissAll();
        ToastUtil.showToast(getActivity(), e.getMessage());
    }

    @Override
    public void onError(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public UploadContentPresenter createPresenter() {
        return new UploadContentPresenter();
    }

    /**
     * The grant callback is empty, so after granting, the user has to trigger voice input again.
     */
    private void requestRecordPermission() {
        AndPermission.with(this).runtime().permission("android.permission.RECORD_AUDIO")
                .onGranted(data -> {
                }).start();
    }

    /**
     * Counts characters after stripping HTML and removing newlines, so line breaks are not
     * counted. Up to 5000 characters, the counter shows the length. Above that, the text is cut
     * back to 5000 counted characters and written into the field again.
     */
    private void updateWordCount(String text) {
        if (TextUtils.isEmpty(text)) {
            tv_content_size.setText("0个字");
            return;
        }
        String html = CommonUtils.stripHtml(text);
        String newString = html.replaceAll("\n", "");
        if (TextUtils.isEmpty(newString)) {
            tv_content_size.setText("0个字");
            return;
        }
        // The non-empty check on html always passes at this point, because newString came from
        // html and is not empty.
        if (newString.length() <= 5000) {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(html)) {
                builder.append("").append(newString.length());
            } else {
                builder.append("0");
            }
            builder.append("个字");
            tv_content_size.setText(builder.toString());
        } else {
            // The listener is removed while setText runs below; otherwise setText would call
            // afterTextChanged again and re-enter this method. It is added back at the end.
            editText.removeTextChangedListener(this);
            final String[] split = html.split("\n");
            int totalCounts = 0;
            List<String> list = new ArrayList<>();

            // Takes whole lines until the running total reaches 5000; the line that crosses the
            // limit is kept in full here. Example: lines of 3000, 2500 and 100 characters give
            // totals 3000, then 5500, and the third line is skipped.
            for (int i = 0; i < split.length; i++) {
                if (totalCounts < 5000) {
                    int length = split[i].length();
                    totalCounts += length;
                    list.add(split[i]);
                }
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (i != list.size() - 1) {
                    builder.append(list.get(i)).append("\n");
                } else {
                    String s21 = list.get(i);
                    // surplus is how far the last kept line pushed the total past 5000. In the
                    // example above, surplus is 500, so the 2500-character line is cut to 2000,
                    // and 3000 + 2000 = 5000 counted characters remain.
                    int surplus = totalCounts - 5000;
                    if (surplus < 0) {
                        surplus = 0;
                    }
                    // The joined text comes from the HTML-stripped string, so any markup in the
                    // field is gone after trimming.
                    String substring = s21.substring(0, s21.length() - surplus);
                    builder.append(substring);
                }

            }
            String substring = builder.toString();
            // The cursor is moved to the end, since setText would otherwise leave it at the start.
            editText.setText(substring);
            editText.setSelection(substring.length());
            tv_content_size.setText("5000个字");
            ToastUtil.showToast(getActivity(), "最多可输入5000字");
            editText.addTextChangedListener(this);
            editText.findFocus();
        }

    }

    /**
     * Called after every edit and after every programmatic setText (OCR, speech, clear), so the
     * counter and the 5000-character limit apply to all input sources.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        if (firstTextChange) {
            updateWordCount(content);
            firstTextChange = false;
        } else {
            updateWordCount(content);
        }
    }

    /**
     * On 200, the OCR text is appended to the current text, with a newline only if the field
     * already had text; if there is no data, the field is reset to its own text. On 401 or 901,
     * the layout switches back to the sound panel and login opens. Any other code toasts the
     * message. A null result is ignored.
     */
    @Override
    public void showOcrResult(UploadOCRContent resultBean) {
        if (resultBean != null) {
            if (resultBean.code == 200) {
                StringBuilder builder = new StringBuilder();
                builder.append(editText.getText().toString());
                UploadOCRContent.ContentTxt data = resultBean.getData();
                if (data != null) {
                    if (builder.length() > 0) {
                        builder.append("\n");
                    }
                    builder.append(data.getContent());
                    editText.setText(builder.toString());
                } else {
                    editText.setText(builder.toString());
                }
            } else if (resultBean.getCode() == 401 || resultBean.getCode() == 901) {
                showSoundLayout();

                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
            } else {
                ToastUtil.showToast(getActivity(), resultBean.msg);
            }

        }
    }

    @Override
    public void showOcrLoading() {
        DialogLoader.showLoadingDialogWithMessage(getActivity(), false, "图片识别中，请稍等...");
    }

    @Override
    public void showSpeechLoading() {
        DialogLoader.showLoadingDialogWithMessage(getActivity(), false, "语音识别中，请稍等...");
    }

    /**
     * Passes the recorded file's absolute path to the presenter for speech recognition; a null
     * file is ignored.
     */
    @Override
    public void showRecordedFile(File audioFile) {
        if (audioFile != null) {
            String filepath = audioFile.getAbsolutePath();
            presenter.uploadSpeechFile(filepath);
        }
    }

    /**
     * An empty result asks the user to retry. Otherwise the text is appended directly, with no
     * separator, and the cursor moves to the end.
     */
    @Override
    public void showSpeechText(String text) {
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(getActivity(), "声音有点小，请重试");
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(editText.getText().toString());
        builder.append(text);
        editText.setText(builder.toString());
        editText.setSelection(editText.getText().length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Set once in initViews from whether the ASR engine is installed; it picks the AsrManager path
     * or the presenter recording path in both startVoiceInput and onEnd.
     */
    private boolean useCloudVoice = false;

    /**
     * Order matters here: the EditText must exist before showSoundLayout and before the keyboard
     * is hidden. The engine check has to run before the long-press listener can fire, because both
     * onBegin and onEnd branch on useCloudVoice.
     */
    @Override
    public void initViews() {
        initEditText();
        iv_writing_sound.setVisibility(View.VISIBLE);
        if (AsrManager.getInstance(getActivity()).isEngineInstalled()) {
            useCloudVoice = true;
        } else {
            useCloudVoice = false;
        }
        iv_writing_sound.setLongListener(new DualBeginEndCallback() {
            @Override
            public void onBegin() {
                UserAccountBean userVip = UserPrefs.getUserVip();
                if (userVip != null && userVip.getHighestVipLevel() != null) {
                    String highestVipLevel = userVip.getHighestVipLevel();
                    switch (highestVipLevel) {
                        case "SILVER":
                        case "GOLD":
                            startVoiceInput();
                            break;
                        default:
                            VipDialog vipDialog = new VipDialog(getActivity());
                            vipDialog.setTitle("开通会员，体验更多AI写作功能");
                            vipDialog.setLeftText("返回");
                            vipDialog.setHeaderImg(R.drawable.iv_dialog_vip_image);
                            vipDialog.setYesOnclickListener(new VipDialog.OnVipDialogListener() {
                                @Override
                                public void onLeftClick() {
                                    vipDialog.dismiss();
                                }

                                @Override
                                public void onCloseClick() {
                                    vipDialog.dismiss();
                                }

                                @Override
                                public void onRightClick() {
                                    Intent intent = new Intent(getActivity(), UserVipActivity.class);
                                    // The extra user_vip_type=1 is passed to UserVipActivity; its
                                    // meaning is defined there.
                                    intent.putExtra("user_vip_type", 1);
                                    startActivity(intent);
                                    vipDialog.dismiss();
                                }
                            });
                            vipDialog.show();
                            break;
                    }
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onEnd() {
                if (useCloudVoice) {
                    AsrManager.getInstance(getActivity()).stopListening3();
                } else {
                    presenter.stopRecording();
                }
            }
        });
        showSoundLayout();

        if (editText != null) {
            KeyboardUtils.hideKeyboard(editText);
        }
        // Engine errors are turned into text by AsrManager.getErrorMessage and toasted.
        // onRmsChanged shows an end-of-input toast, and volume changes are ignored.
        AsrManager.getInstance(getActivity()).setCallback(new AsrManager.AsrCallback() {
            @Override
            public void onError(int code) {
                ToastUtil.showToast(getActivity(), AsrManager.getErrorMessage(code));
            }

            @Override
            public void onRmsChanged() {
                ToastUtil.showToast(getActivity(), "语音输入结束");
            }

            @Override
            public void onEndOfSpeech() {
                LogUtil.logPlain("UploadContentFragment-->结束录音onEnd");
            }

            @Override
            public void onVolumeChanged(float volume) {

            }
        });
        AsrManager.getInstance(getActivity()).setType(2);


    }

    /**
     * Needs RECORD_AUDIO. With the permission, it toasts and either calls
     * AsrManager.cancelRecognition (engine path) or starts presenter recording. Without it, it
     * shows a dialog whose onStop callback requests the permission.
     */
    private void startVoiceInput() {
        String[] permission = new String[]{"android.permission.RECORD_AUDIO"};
        boolean hasPermission = AndPermission.hasPermissions(getActivity(), permission);
        if (hasPermission) {
            ToastUtil.showToast(getActivity(), "开始语音输入...");
            if (useCloudVoice) {
                AsrManager.getInstance(getActivity()).cancelRecognition();
            } else {
                presenter.startRecording();
            }
        } else {
            final CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(requireActivity());
            builder.setMessage(getString(R.string.permission_record_setting))
                    .setPositiveText("开启")
                    .setNegativeText("取消")
                    .setShowNegative(true)
                    .setCallback(new DualStartStopCallback() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onStop() {
                            requestRecordPermission();
                        }
                    });
            builder.create().show();
        }
    }

    /**
     * ll_image and rl_sound are shown one at a time; these two helpers keep exactly one of them
     * visible.
     */
    private void showSoundLayout() {
        ll_image.setVisibility(View.GONE);
        rl_sound.setVisibility(View.VISIBLE);
    }

    private void showImageLayout() {
        rl_sound.setVisibility(View.GONE);
        ll_image.setVisibility(View.VISIBLE);
    }

    /**
     * isFastClick drops rapid repeat taps before any branch runs, so a double tap cannot submit
     * twice or open two screens.
     */
    @OnClick({R.id.tv_clear_lc_close, R.id.iv_writing_yuyin, R.id.iv_upload_image, R.id.iv_image_upload, R.id.iv_sound_upload})
    @SuppressLint("WrongConstant")
    @Override
    public void widgetClick(View v) {
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_upload_image:
                openBigImage(getActivity());
                break;
            // This button submits the article, gated by the same membership check as voice input:
            // SILVER or GOLD calls submitArticle, other levels see the membership dialog, and no
            // account opens login.
            case R.id.iv_writing_yuyin:
                UserAccountBean userVip = UserPrefs.getUserVip();
                if (userVip != null && userVip.getHighestVipLevel() != null) {
                    String highestVipLevel = userVip.getHighestVipLevel();
                    switch (highestVipLevel) {
                        case "SILVER":
                        case "GOLD":
                            submitArticle();
                            break;
                        default:
                            VipDialog vipDialog = new VipDialog(getActivity());
                            vipDialog.setTitle("开通会员，体验更多AI写作功能");
                            vipDialog.setLeftText("返回");
                            vipDialog.setHeaderImg(R.drawable.iv_dialog_vip_image);
                            vipDialog.setYesOnclickListener(new VipDialog.OnVipDialogListener() {
                                @Override
                                public void onLeftClick() {
                                    vipDialog.dismiss();
                                }

                                @Override
                                public void onCloseClick() {
                                    vipDialog.dismiss();
                                }

                                @Override
                                public void onRightClick() {
                                    Intent intent = new Intent(getActivity(), UserVipActivity.class);
                                    intent.putExtra("user_vip_type", 1);
                                    startActivity(intent);
                                    vipDialog.dismiss();
                                }
                            });
                            vipDialog.show();
                            break;
                    }
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            // Logs the tap, then opens the local image picker only if storage and camera
            // permissions are all held. Otherwise a dialog leads to a runtime request that opens
            // the picker on grant, or shows an explanation dialog on denial.
            case R.id.iv_image_upload:
                HashMap<String, Object> map = new HashMap<>();
                map.put("time", CommonUtils.nowDateTime());
                MobclickAgent.onEventObject(getActivity(), "writing_upload_img_btn", map);
                final String[] permission = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
                boolean hasImagePermission = AndPermission.hasPermissions(getActivity(), permission);
                if (hasImagePermission) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LocalImagesActivity.class);
                    startActivity(intent);

                } else {
                    final CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(requireActivity());
                    builder.setMessage(getString(R.string.permission_image_setting))
                            .setPositiveText("开启")
                            .setNegativeText("取消")
                            .setShowNegative(true)
                            .setCallback(new DualStartStopCallback() {

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onStop() {
                                    AndPermission.with(getActivity()).
                                            runtime().
                                            permission(permission).
                                            onGranted(data -> {
                                                Intent intent = new Intent();
                                                intent.setClass(getActivity(), LocalImagesActivity.class);
                                                startActivity(intent);
                                            }).onDenied(data -> {
                                        final CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(requireActivity());
                                        builder.setMessage("您拒绝了相机或存储权限，请您去设置里打开相关权限，使用此功能！")
                                                .setPositiveText("好的")
                                                .setNegativeText("取消")
                                                .setShowNegative(false)
                                                .setCallback(new DualStartStopCallback() {
                                                    @Override
                                                    public void onStart() {
                                                    }

                                                    @Override
                                                    public void onStop() {

                                                    }
                                                });
                                        builder.create().show();
                                    }).start();

                                }
                            });
                    builder.create().show();
                }
                break;
            // Switches back to the sound panel, hiding the picked image, and logs the tap; the
            // text field is not touched.
            case R.id.iv_sound_upload:
                showSoundLayout();

                HashMap<String, Object> soundMap = new HashMap<>();
                soundMap.put("time", CommonUtils.nowDateTime());
                MobclickAgent.onEventObject(getActivity(), "writing_upload_sound_btn", soundMap);
                break;
            // Clearing the field fires afterTextChanged, which resets the counter to zero.
            case R.id.tv_clear_lc_close:
                if (editText != null) editText.setText("");
                break;
        }
    }

    /**
     * From API 21 the viewer opens with a shared-element transition from iv_upload_image, using
     * the name "share_pic_str". Older versions start it plainly. Both pass imagePath, which stays
     * empty until an image event arrives.
     */
    private void openBigImage(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(getActivity(), BigImageActivity.class);
            intent.putExtra("image_url_path", imagePath);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation
                    (getActivity(), iv_upload_image, "share_pic_str");
            ContextCompat.startActivity(activity, intent, options.toBundle());

        } else {
            Intent intent = new Intent(activity, BigImageActivity.class);
            intent.putExtra("image_url_path", imagePath);
            ContextCompat.startActivity(activity, intent, intent.getExtras());
        }
    }

    /**
     * Path of the last image accepted in the UploadImageEvent handler; openBigImage hands it to
     * the viewer.
     */
    private String imagePath = "";

    /**
     * Runs on the main thread because it changes views. Only type 1 events are handled: the layout
     * switches to the image panel, the path is kept for the viewer, the full bitmap is decoded for
     * the preview, and the path is sent to the presenter for OCR.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(UploadImageEvent event) {
        if (event != null && event.getType() == 1) {
            showImageLayout();
            imagePath = event.getImagePath();
            Bitmap bmp = BitmapFactory.decodeFile(event.getImagePath());
            iv_upload_image.setImageBitmap(bmp);
            presenter.uploadOcrImage(event.getImagePath());
        }
    }

    /**
     * Runs on the main thread and handles only type 2 events. Only the first result's word is
     * appended, with no separator; empty words and empty result lists change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(AsrSoundEvent event) {
        if (event != null && event.getType() == 2) {
            List<AsrSoundData.ResultBean> resultBeans = event.getResultBeans();
            if (resultBeans != null && resultBeans.size() > 0) {
                AsrSoundData.ResultBean resultBean = resultBeans.get(0);
                String word = resultBean.getWord();
                if (!TextUtils.isEmpty(word)) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(editText.getText().toString());
                    builder.append(word);
                    editText.setText(builder.toString());
                    editText.setSelection(editText.getText().length());
                }
            }
        }

    }

    /**
     * Ends the analytics page timer that onResume starts, so each visible period is timed as one
     * page view.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("writing_upload_ui_time");

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("writing_upload_ui_time");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
