// Stand-in for the GDT (Tencent Youlianghui, com.qq.e) ad SDK, not the real library: no ad is ever loaded or shown.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }

    public void destroy() {
    }
}
