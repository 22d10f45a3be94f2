/*
 * Hosts the image library fragment on its own and checks that the only text in its view is the
 * empty-state message, compared through the list's toString so any extra text makes the test fail.
 */
package com.elsaria.writing.huawei.ui.library.imagelibrary;

import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Fragments;
import com.elsaria.writing.huawei.testing.Screens;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The image library page (hosted by nothing) shows its empty state. */
public class ImageLibraryFragmentTest extends AppTest {

    @Test
    public void showsItHasNoImages() {
        ImageLibraryFragment library = Fragments.show(new ImageLibraryFragment());
        assertEquals("[暂无内容]", Screens.texts(library.getView()).toString());
    }
}
