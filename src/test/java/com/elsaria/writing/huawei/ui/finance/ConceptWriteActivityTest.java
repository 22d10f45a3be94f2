/*
 * Checks that a Gold member on the concept screen gets a report written by tapping the first
 * recommended concept. The screen is reached from the home screen with the account cached, through
 * StockWriteActivityTest's helpers. The started intent's AutoNewsId extra is parsed as an integer
 * key into the server's article map. The stored article is then checked for its owner and for a
 * title built from the tapped concept's name plus a fixed suffix.
 */
package com.elsaria.writing.huawei.ui.finance;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.article.ArticleActivity;

import org.junit.Test;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Concept writing (概念 on the write tab): recommended concepts, a tap writes the concept report. */
public class ConceptWriteActivityTest extends AppTest {

    @Test
    public void aGoldMemberTapsAConceptAndGetsTheConceptReport() throws Exception {
        ServerState.User user = Accounts.logIn(server, "13800009501", "GOLD");
        ConceptWriteActivity concept = StockWriteActivityTest.openFromHome(
                StockWriteActivityTest.homeWithAccountCached(), R.id.tv_finance_concept);
        RecyclerView list = concept.findViewById(R.id.rv_content);
        assertTrue("the concepts load", Screens.waitFor(() -> list.getChildCount() > 0, 5000));
        Screens.print(concept);
        // The first text in the row is taken as the concept's name, which the report title must
        // start with.
        String name = Screens.texts(list.getChildAt(0)).get(0);
        Screens.tap(list.getChildAt(0));
        // A one-element array lets the lambda store the intent it finds, because locals captured
        // by a lambda must be effectively final.
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the first non-null started intent for the
        // checks that follow.
        assertTrue("the report opens", Screens.waitFor(() -> (next[0] = Screens.started(concept)) != null, 5000));
        assertEquals(ArticleActivity.class.getName(), next[0].getComponent().getClassName());
        ServerState.Article report = server.state().articles.get(Integer.valueOf(next[0].getStringExtra("AutoNewsId")));
        assertEquals(user.id, report.userId);
        assertEquals(name + "板块行情简报", report.title);
    }
}
