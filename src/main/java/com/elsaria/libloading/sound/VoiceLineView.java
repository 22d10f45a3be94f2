/*
 * Draws an animated voice-level indicator, either a bundle of sine waves over a horizontal axis or
 * a strip of bars scrolling to the right. Both modes share amplitudeLevel, which rises toward a
 * target set by setVolume and then decays back to a floor of 10. onDraw draws the chosen mode and
 * then calls run, which schedules the next redraw, so the animation keeps going once the view is
 * first drawn. Wave mode advances its phase only every frameInterval milliseconds. Bar mode moves
 * 6 pixels on every redraw.
 */
package com.elsaria.libloading.sound;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.elsaria.writing.huawei.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VoiceLineView extends View {

    /**
     * Values of the mode attribute; the one-argument constructor reads no attributes, so mode
     * stays 0 and the view draws waves.
     */
    private final int modeWave = 0x00;
    private final int modeBar = 0x01;
    private int mode;
    private List<Rect> barRects;
    private Paint linePaint;
    private int axisColor = Color.BLACK;
    private float axisThickness = 4.0f;

    private Paint wavePaint;
    private int waveColor = Color.BLACK;
    /**
     * Phase in radians, subtracted from each sine argument; it grows by 1.5 on each wave tick,
     * which shifts every wave along the axis.
     */
    private float phase = 0f;
    private float amplitude = 1f;
    private float targetAmplitude = 1f;
    private boolean volumeActive = false;

    private int frameInterval = 90;
    private int volumeFactor = 4;
    private float maxVolume = 100.0f;
    private int stepSize = 1;
    private long lastUpdateTime = 0;
    /**
     * Current animated height shared by both modes; the decay branches never leave it below 10.
     */
    private float amplitudeLevel = 10;
    /**
     * Horizontal translation of the bar strip; it grows by 6 per bar frame and also decides when a
     * new bar is added.
     */
    private long scrollOffset = 50;
    private float barWidth = 25.0f;
    private float barSpacing = 5.0f;
    private float barHeight = 4.0f;


    private void drawAxis(Canvas canvas) {
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setColor(axisColor);
            linePaint.setAntiAlias(true);
        }

        canvas.save();

        canvas.drawRect(   //横轴
                0,
                getHeight() / 2 - axisThickness / 2,
                getWidth(),
                getHeight() / 2 + axisThickness / 2,
                linePaint);

        canvas.restore();
    }

    /**
     * The wave paths are kept across frames and reset each frame, so no Path objects are allocated
     * after the first draw.
     */
    List<Path> wavePaths = null;

    private void drawWave(Canvas canvas) {
        updateWave();
        if (wavePaint == null) {
            wavePaint = new Paint();
            wavePaint.setColor(waveColor);
            wavePaint.setAntiAlias(true);
            wavePaint.setStyle(Paint.Style.STROKE);
            wavePaint.setStrokeWidth(2.0f);
        }
        // Twenty paths are allocated on the first frame and redrawn every frame.
        if (wavePaths == null) {
            wavePaths = new ArrayList<>(20);
            for (int i = 0; i < 20; i++)
                wavePaths.add(new Path());
        }
        canvas.save();

        int ShiftY = getHeight() / 2;
        for (int i = 0; i < wavePaths.size(); i++) {
            wavePaths.get(i).reset();
            wavePaths.get(i).moveTo(getWidth(), getHeight() / 2);
        }
        // Walks from the right edge to x = 0 in steps of stepSize pixels, adding one point per
        // column to every path.
        for (float i = getWidth() - 1; i >= 0; i -= stepSize) {
            //振幅包络为抛物线: 两端为0, 中点最大
            amplitude = 4 * amplitudeLevel * i / getWidth() - 4 * amplitudeLevel * i * i / getWidth() / getWidth();
            //每个 Path 的偏移频率
            for (int j = 1; j <= wavePaths.size(); j++) {
                // The x pixel is used as degrees, so one sine cycle spans 360 pixels; each path j
                // is shifted by 1.22^j degrees, which spreads the bundle.
                float maxY = (amplitude * (float) Math.sin((i - Math.pow(1.22, j)) * Math.PI / 180 - phase));
                //逐点画线
                wavePaths.get(j - 1).lineTo(i, (2 * maxY * j / wavePaths.size() - 15.0f * maxY / wavePaths.size()) + ShiftY);
            }
        }
        for (int i = 0; i < wavePaths.size(); i++) {
            if (i == wavePaths.size() - 1) {
                wavePaint.setAlpha(255);
            } else {
                // Integer alpha 130·i/20 fades older paths; i = 0 gives 0, so the check below
                // skips it, and only the last path is drawn opaque.
                wavePaint.setAlpha(130 * i / wavePaths.size());
            }
            if (wavePaint.getAlpha() > 0)
                canvas.drawPath(wavePaths.get(i), wavePaint);
        }
        canvas.restore();
    }

    private void drawBars(Canvas canvas) {
        if (wavePaint == null) {
            wavePaint = new Paint();
            wavePaint.setColor(waveColor);
            wavePaint.setAntiAlias(true);
            wavePaint.setStyle(Paint.Style.STROKE);
            wavePaint.setStrokeWidth(2.0f);
        }
        if (barRects == null)
            barRects = new LinkedList<>();
        // With the default sizes a bar slot is 25 + 5 = 30 pixels.
        int step = (int) (barWidth + barSpacing);
        // The offset moves in steps of 6, so this holds on one frame in five; at offset 62, 62 %
        // 30 = 2 gives a rect from −95 to −70, which draws at −33..−8 after the translate, just
        // off the left edge. A level other than 10 adds half the level above and below.
        if (scrollOffset % step < 6) {
            Rect rect = new Rect(
                    (int) (-barWidth - 10 - scrollOffset + scrollOffset % step),
                    (int) (getHeight() / 2 - barHeight / 2 - (amplitudeLevel == 10 ? 0 : amplitudeLevel / 2)),
                    (int) (-10 - scrollOffset + scrollOffset % step),
                    (int) (getHeight() / 2 + barHeight / 2 + (amplitudeLevel == 10 ? 0 : amplitudeLevel / 2)));
            //To Reduce Memory
            if (barRects.size() > getWidth() / (barWidth + barSpacing) + 2)
                barRects.remove(0);
            barRects.add(rect);
        }
        // Bars keep fixed local coordinates; growing scrollOffset slides all of them right by 6
        // pixels per frame.
        canvas.translate(scrollOffset, 0);
        for (int i = barRects.size() - 1; i >= 0; i--) {
            canvas.drawRect(barRects.get(i), wavePaint);
        }
        advanceFrame();
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public VoiceLineView(Context context) {
        super(context);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.voiceView);
        mode = typedArray.getInt(R.styleable.voiceView_mode, modeWave);
        waveColor = typedArray.getColor(R.styleable.voiceView_waveColor, Color.BLACK);
        maxVolume = typedArray.getFloat(R.styleable.voiceView_maxVolume, 100.0f);
        volumeFactor = typedArray.getInt(R.styleable.voiceView_volumeFactor, 4);
        // Bar sizes are read only in bar mode; axis and timing only in wave mode.
        if (mode == modeBar) {
            barWidth = typedArray.getDimension(R.styleable.voiceView_barWidth, 25.0f);
            barSpacing = typedArray.getDimension(R.styleable.voiceView_barSpacing, 5.0f);
            barHeight = typedArray.getDimension(R.styleable.voiceView_barHeight, 4.0f);
        } else {
            axisColor = typedArray.getColor(R.styleable.voiceView_axisColor, Color.BLACK);
            axisThickness = typedArray.getDimension(R.styleable.voiceView_axisThickness, 4.0f);

            frameInterval = typedArray.getInt(R.styleable.voiceView_frameInterval, 90);
            stepSize = typedArray.getInt(R.styleable.voiceView_stepSize, 1);

        }
        typedArray.recycle();
    }

    private void updateWave(){
        // The first call ticks at once; after that a tick happens only when more than
        // frameInterval ms have passed, so the level changes at that rate even though wave mode
        // redraws continuously.
        if (lastUpdateTime == 0) {
            lastUpdateTime = System.currentTimeMillis();
            phase += 1.5;
        } else {
            if (System.currentTimeMillis() - lastUpdateTime > frameInterval) {
                lastUpdateTime = System.currentTimeMillis();
                phase += 1.5;
            } else
                return;
        }
        // Rises by height/30 per tick while a volume is active; e.g. height 600 moves 10 → 30 → …
        // → 150, then drops by 20 per tick back to 10.
        if (amplitudeLevel < targetAmplitude && volumeActive)
            amplitudeLevel += getHeight() / 30;
        else {
            volumeActive = false;
            if (amplitudeLevel > 10) {
                if (amplitudeLevel < getHeight() / 30)
                    amplitudeLevel -= getHeight() / 60;
                else
                    amplitudeLevel -= getHeight() / 30;
            } else
                //Minimum
                amplitudeLevel = 10;
        }
    }

    private void advanceFrame() {
        // Runs on every bar redraw with no time check, so the bar level moves once per roughly 30
        // ms frame.
        scrollOffset += 6;
        if (amplitudeLevel < targetAmplitude && volumeActive)
            amplitudeLevel += getHeight() / 30;
        else {
            volumeActive = false;
            if (amplitudeLevel > 10) {
                if (amplitudeLevel < getHeight() / 30)
                    amplitudeLevel -= getHeight() / 60;
                else
                    amplitudeLevel -= getHeight() / 30;
            } else
                //最小高度
                amplitudeLevel = 10;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mode == modeBar) {
            drawBars(canvas);
        } else {
            drawAxis(canvas);
            drawWave(canvas);
        }
        // Each draw queues the next one: bar mode waits 30 ms, and wave mode invalidates at once
        // and relies on the throttle in updateWave.
        run();
    }

    public void run() {
        if (mode == modeBar) {
            postInvalidateDelayed(30);
        } else {
            invalidate();
        }
    }

    /**
     * 设置音量
     *
     * @param volume 音量
     */
    public void setVolume(int volume) {
        // Volumes at or below maxVolume·volumeFactor/25 (16 with the defaults) are ignored;
        // otherwise the target is volume·height/2/maxVolume, e.g. 50 at height 600 gives 15000/100
        // = 150. The product volume·height/2 is computed in int before the float division.
        if (volume > maxVolume * volumeFactor / 25f) {
            volumeActive = true;
            targetAmplitude = ((volume * getHeight() / 2) / maxVolume);
        }
    }
}
