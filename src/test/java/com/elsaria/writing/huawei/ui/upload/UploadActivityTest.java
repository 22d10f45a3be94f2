/*
 * Checks both document imports against the in-process server. The Word test writes a two-paragraph
 * .docx with POI to shadow external storage and hosts UploadFragment in a bare FragmentActivity to
 * tap Word import. It follows the started UploadActivity (upload_type 2) through its file browser
 * into Documents, picks the file and submits. The paste test opens UploadActivity with upload_type
 * 1 and types 6001 characters. Both end in openedArticle, which waits for ArticleActivity to start
 * and fetches the server's article by its AutoNewsId extra, so its HTML can be compared paragraph
 * by paragraph.
 */
package com.elsaria.writing.huawei.ui.upload;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.article.ArticleActivity;
import com.elsaria.writing.huawei.ui.main.upload.UploadFragment;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Document import: a Word file picked from storage (text read with POI), or pasted text capped at 5000 characters. */
public class UploadActivityTest extends AppTest {

    /**
     * Scans only the attached child views, so a row scrolled out of view is not found; it returns
     * null when no row matches, and callers wait until it does not.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits for the activity to open the article screen and returns the server's article. */
    private static ServerState.Article openedArticle(UploadActivity upload) {
        // A one-slot array lets the lambda keep the intent it found, because a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // The assignment inside the condition stores the intent on the poll that first sees it.
        assertTrue("the article opens", Screens.waitFor(() -> (next[0] = Screens.started(upload)) != null, 5000));
        assertEquals(ArticleActivity.class.getName(), next[0].getComponent().getClassName());
        return server.state().articles.get(Integer.parseInt(next[0].getStringExtra("AutoNewsId")));
    }

    @Test
    public void aWordFileFromStorageBecomesAnArticle() throws Exception {
        Accounts.logIn(server, "13800000811", null);
        // Marks external storage as mounted, so Environment reports it available when the file is
        // written and when the browser lists it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File doc = new File(Environment.getExternalStorageDirectory(), "Documents/report.docx");
        doc.getParentFile().mkdirs();
        try (XWPFDocument d = new XWPFDocument(); OutputStream out = new FileOutputStream(doc)) {
            d.createParagraph().createRun().setText("第一段：上传的文档。");
            d.createParagraph().createRun().setText("第二段：成为文章。");
            d.write(out);
        }

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UploadFragment fragment = new UploadFragment();
        // commitNow attaches the fragment synchronously, so its view exists for the tap on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Screens.tap(fragment.getView().findViewById(R.id.tv_word_import));
        Intent[] next = new Intent[1];
        assertTrue("the login check passes and the import opens",
                Screens.waitFor(() -> (next[0] = Screens.started(host)) != null, 5000));
        // The Word entry point starts the import screen with upload_type 2; the paste test opens
        // the same screen with 1.
        assertEquals(2, next[0].getIntExtra("upload_type", 0));
        UploadActivity upload = Screens.open(next[0]);

        // The content area's first child is the file list for type 2; for type 1 it is the text
        // box, as the paste test shows.
        RecyclerView files = (RecyclerView) ((ViewGroup) upload.findViewById(R.id.ll_upload_content)).getChildAt(0);
        assertTrue(Screens.waitFor(() -> row(files, "Documents") != null, 5000));
        // Opening a directory reloads the list, so the test waits for the file row before clicking
        // it.
        row(files, "Documents").performClick();
        assertTrue(Screens.waitFor(() -> row(files, "report.docx") != null, 5000));
        row(files, "report.docx").performClick();
        Screens.tap(upload.findViewById(R.id.tv_right));

        ServerState.Article article = openedArticle(upload);
        // Each Word paragraph becomes one <p> element, in document order.
        assertEquals("<p>第一段：上传的文档。</p><p>第二段：成为文章。</p>", article.content);
    }

    @Test
    public void pastedTextIsCutAtFiveThousandCharactersAndSubmitted() throws Exception {
        Accounts.logIn(server, "13800000812", null);
        UploadActivity upload = Screens.open(new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class)
                .putExtra("upload_type", 1));
        EditText edit = (EditText) ((ViewGroup) upload.findViewById(R.id.ll_upload_content)).getChildAt(0);

        // Types 3000 of one character, a newline, and 3000 of another: 6001 characters in all.
        edit.setText(new String(new char[3000]).replace('\0', '文') + "\n" + new String(new char[3000]).replace('\0', '章'));
        // The cap keeps 5001 characters: 3000 + the newline + 2000. The counter reads 5000, so the
        // newline is not counted.
        assertEquals(5001, edit.length());
        assertEquals("5000个字", ((TextView) upload.findViewById(R.id.tv_content_size)).getText().toString());
        Screens.tap(upload.findViewById(R.id.tv_right));

        ServerState.Article article = openedArticle(upload);
        // The newline splits the submitted text into two paragraphs, 3000 and 2000 characters
        // long.
        assertEquals("<p>" + new String(new char[3000]).replace('\0', '文') + "</p><p>"
                + new String(new char[2000]).replace('\0', '章') + "</p>", article.content);
    }
}
