/*
 * Exercises RelateActivity, both as opened from the article screen and through a hand-built
 * intent. asTheArticleScreenOpensIt builds the extras the article screen sends, so the membership
 * tests can skip the article screen. The first test checks that a tapped source item starts
 * drafting with its id and the remaining ids, and that the more button loads extended news. The
 * other two cover a user without membership: a confirm dialog before a gift use is spent, and a
 * membership offer once no gift uses are left.
 */
package com.elsaria.writing.huawei.ui.article;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.libframe.event.AssistSlideEvent;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Events;
import com.elsaria.writing.huawei.ui.user.vip.UserVipActivity;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Articles;
import com.elsaria.writing.huawei.testing.Services;
import com.elsaria.writing.huawei.service.AutoArticleCommitService;
import com.elsaria.writing.huawei.ui.assist.AssistSlideDragActivity;
import com.elsaria.writing.huawei.testing.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 关联事件: the article's related (and extended) news, from the article screen; a tap on one opens drafting. */
public class RelateActivityTest extends AppTest {

    /**
     * The extra keys and value types must match what RelateActivity reads; for example article_id
     * goes in as a string. The paragraphs go in as an ArrayList, so they travel as a serializable
     * string list.
     */
    static Intent asTheArticleScreenOpensIt(ServerState.Article article, String searchWords) {
        return new Intent(RuntimeEnvironment.getApplication(), RelateActivity.class)
                .putExtra("article_content", new ArrayList<>(Arrays.asList("第一段", "第二段")))
                .putExtra("IsFinancialWriting", false)
                .putExtra("article_id", String.valueOf(article.id))
                .putExtra("right_title", article.title)
                .putExtra("search_words", searchWords)
                .putExtra("m_is_auto_update", false)
                .putExtra("m_article_type", "");
    }

    @Test
    public void aRelatedNewsItemTappedOpensDraftingFromIt() throws Exception {
        Accounts.logIn(server, "13700000701", "GOLD");
        ServerState.Article article = Articles.write(server, "人工智能 芯片");
        Services.answerBinds(AutoArticleCommitService.class);
        ArticleActivity articleScreen = ArticleActivityTest.open(article);
        Screens.tap(articleScreen.findViewById(R.id.tv_article_matter));
        // Opening the intent the article screen actually started gives RelateActivity exactly the
        // extras of the real flow.
        RelateActivity relate = Screens.open(Screens.started(articleScreen));
        RecyclerView list = relate.findViewById(R.id.rv_content);
        // The row count must equal the article's number of source news, so one missing or extra
        // item keeps the wait false.
        assertTrue("the article's source news are listed",
                Screens.waitFor(() -> list.getChildCount() == article.newsIds.size(), 5000));
        Screens.print(relate);

        Screens.tap(list.getChildAt(0));
        // The drafting intent is read from the article screen, not from relate, so the tap must be
        // passed back to the article screen, which starts drafting.
        Intent drafting = Screens.started(articleScreen);
        assertEquals(AssistSlideDragActivity.class.getName(), drafting.getComponent().getClassName());
        assertEquals(String.valueOf(article.newsIds.get(0)), drafting.getStringExtra("NewsId"));
        assertEquals(article.title, drafting.getStringExtra("m_title"));
        List<String> next = new ArrayList<>();
        // newIds must hold every source id after the tapped first one, in order and as strings;
        // with ids 11, 12 and 13 it is the list of "12" and "13".
        for (Integer id : article.newsIds.subList(1, article.newsIds.size())) next.add(String.valueOf(id));
        assertEquals(next, drafting.getStringArrayListExtra("newIds"));

        Screens.tap(relate.findViewById(R.id.tv_more));
        RecyclerView more = relate.findViewById(R.id.rv_more_view);
        assertTrue("the extended news show", Screens.waitFor(() -> more.getChildCount() > 0, 5000));
    }

    @Test
    public void withoutVipAGiftUseIsSpentOnlyAfterConfirming() throws Exception {
        // The null level logs in a user without membership, so the tap goes through the gift-use
        // check.
        Accounts.logIn(server, "13700000713", null);
        ServerState.Article article = Articles.write(server, "人工智能 芯片");
        RelateActivity relate = Screens.open(asTheArticleScreenOpensIt(article, ""));
        RecyclerView list = relate.findViewById(R.id.rv_content);
        assertTrue(Screens.waitFor(() -> list.getChildCount() > 0, 5000));
        Events<AssistSlideEvent> events = Events.record(AssistSlideEvent.class);
        Screens.tap(list.getChildAt(0));
        Dialog ask = Screens.dialog();
        assertTrue(Screens.texts(ask.getWindow().getDecorView()).toString().contains("平台赠送体验次数为4"));
        // An empty record before the OK click shows that drafting waits for confirmation.
        assertTrue("nothing is used before confirming", events.posted.isEmpty());
        ask.findViewById(R.id.ok).performClick();
        events.stop();
        // After confirming, the posted event names the first source news item.
        assertEquals(String.valueOf(article.newsIds.get(0)), events.last().getNewsId());
    }

    @Test
    public void withoutVipOrGiftUsesMembershipIsOffered() throws Exception {
        Accounts.logIn(server, "13700000714", null);
        ServerState.Article article = null;
        for (int i = 0; i < 5; i++) article = Articles.write(server, "人工智能 芯片"); // the 5 gift uses spent
        // Only the last of the five written articles is opened; what matters is that the account
        // has no gift uses left.
        RelateActivity relate = Screens.open(asTheArticleScreenOpensIt(article, ""));
        RecyclerView list = relate.findViewById(R.id.rv_content);
        assertTrue(Screens.waitFor(() -> list.getChildCount() > 0, 5000));
        Screens.tap(list.getChildAt(0));
        Dialog offer = Screens.dialog();
        assertTrue(Screens.texts(offer.getWindow().getDecorView()).toString().contains("开通会员"));
        offer.findViewById(R.id.ok).performClick();
        Intent vip = Screens.started(relate);
        assertEquals(UserVipActivity.class.getName(), vip.getComponent().getClassName());
        // The offer must start UserVipActivity with user_vip_type 4; getIntExtra defaults to 0, so
        // a missing extra also fails.
        assertEquals(4, vip.getIntExtra("user_vip_type", 0));
    }
}
