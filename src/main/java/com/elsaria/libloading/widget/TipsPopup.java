package com.elsaria.libloading.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.callbacks.PositionCallback;

import com.elsaria.libloading.sound.VoiceLineView;
import com.elsaria.writing.huawei.R;

/**
 * Bottom popup for voice input: a volume wave, a button to start speaking (position 0), one to
 * stop (1) and a close button (2), reported to the callback.
 */
public class TipsPopup extends PopupWindow {

    private final VoiceLineView voiceLine;

    public TipsPopup(Activity activity, final PositionCallback callback) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_tips, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View root = getContentView();
        voiceLine = root.findViewById(R.id.voice_line);
        bind(root.findViewById(R.id.tv_tips_start), callback, 0);
        bind(root.findViewById(R.id.tv_tips_stop), callback, 1);
        bind(root.findViewById(R.id.iv_tips_close), callback, 2);
    }

    private void bind(View view, final PositionCallback callback, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    voiceLine.setVisibility(View.VISIBLE);
                }
                if (callback != null) {
                    callback.onPosition(position);
                }
            }
        });
    }

    /** Stops the wave (a hidden view is not redrawn). */
    public void stopAnimation() {
        voiceLine.setVisibility(View.INVISIBLE);
    }

    /** Shows the current input volume in the wave. */
    public void updateVolume(float volume) {
        if (voiceLine.getVisibility() != View.VISIBLE) {
            voiceLine.setVisibility(View.VISIBLE);
        }
        voiceLine.setVolume((int) volume);
    }
}
