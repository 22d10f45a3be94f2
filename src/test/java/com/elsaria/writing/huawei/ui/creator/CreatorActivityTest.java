/*
 * Drives the originality screen end to end against the test server. It logs in a Gold account,
 * writes an article, opens the creator screen with that article's id and waits for the
 * similar-news rows. It then taps the first row's edit button and follows the started intent into
 * the compare screen. The text of the first similar row is captured before the tap, so the compare
 * screen's right column can be checked to hold both that text and its heading.
 */
package com.elsaria.writing.huawei.ui.creator;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Articles;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.compare.CompareActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Originality check of an article, then my article beside the most similar news item. */
public class CreatorActivityTest extends AppTest {

    @Test
    public void similarNewsAreListedAndOneIsComparedSideBySide() throws Exception {
        // The article must exist on the server before the screen opens, because the screen is only
        // handed its id.
        Accounts.logIn(server, "13700000707", "GOLD");
        ServerState.Article article = Articles.write(server, "人工智能 芯片");
        // the article screens send their article id, a String
        CreatorActivity creator = Screens.open(new Intent(RuntimeEnvironment.getApplication(), CreatorActivity.class)
                .putExtra("article_id", String.valueOf(article.id)));
        RecyclerView rows = creator.findViewById(R.id.rv_creater_list);
        assertTrue("similar news are listed", Screens.waitFor(() -> rows.getChildCount() > 0, 5000));
        Screens.print(creator);
        // The first text in the first row is kept as the item's identifying text for the later
        // check on the compare screen.
        String similar = Screens.texts(rows.getChildAt(0)).get(0);

        // The button sits inside the row, so the tap acts on that similar item and not on the list
        // as a whole.
        Screens.tap(rows.getChildAt(0).findViewById(R.id.btn_current_edit));
        Intent toCompare = Screens.started(creator);
        assertEquals(CompareActivity.class.getName(), toCompare.getComponent().getClassName());
        CompareActivity compare = Screens.open(toCompare);
        RecyclerView columns = compare.findViewById(R.id.rv_compare_article);
        // Two children means one column per article, and index 1 is then checked as the similar
        // article's column.
        assertTrue("both articles show", Screens.waitFor(() -> columns.getChildCount() == 2, 5000));
        Screens.print(compare);
        List<String> right = Screens.texts(columns.getChildAt(1));
        assertTrue(right.contains("相似文章"));
        assertTrue(right.contains(similar));
    }
}
