package com.elsaria.writing.huawei.app;

import com.elsaria.libframe.base.AppChannel;
import com.elsaria.libframe.base.BaseApplication;
import com.elsaria.writing.huawei.testing.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.net.HeaderStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The manifest's Application, run by Robolectric with its real onCreate. */
public class SampleApplicationTest extends AppTest {

    @Test
    public void onCreateSetsUpTheHeadersAndTheChannel() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
        Map<String, String> headers = HeaderStore.getInstance().getHeaders();
        assertEquals("com.elsaria.writing.huawei", headers.get("pkg"));
        assertEquals("55", headers.get("Version-Code"));
        // The manifest's install channel "guanwang" is sent as is and maps to COMMON.
        assertEquals("guanwang", headers.get("ChannelValue"));
        assertEquals(AppChannel.COMMON, SampleApplicationLike.getChannel());
    }
}
