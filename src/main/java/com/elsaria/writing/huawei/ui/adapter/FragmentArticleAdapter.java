/*
 * Supplies a three-tab pager in which position 0 shows RelateFragment, 1 shows ExtendFragment and
 * 2 shows SearchFragment, with titles taken from tabTitles in the same order. The constructors
 * capture the article text, corpus, item list and duplicate-comment flag, and optionally a keyword
 * and source, and getItem passes them to each fragment's newInstance. A fragment built for a
 * position is kept in fragmentCache and handed back on later getItem calls for that position, so
 * the arguments are read only when a position is first built or its cache entry is gone.
 */
package com.elsaria.writing.huawei.ui.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elsaria.writing.huawei.ui.article.frags.ExtendFragment;
import com.elsaria.writing.huawei.ui.article.frags.RelateFragment;
import com.elsaria.writing.huawei.ui.article.frags.SearchFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class FragmentArticleAdapter extends FragmentStatePagerAdapter {
    private List<String> tabTitles;
    private String content, keyword;
    private boolean showDupComment;
    private String source = "";
    /**
     * This is the adapter's own list, filled by addAll from the caller's items, so later changes
     * to the caller's list are not seen; it stays empty when null is passed.
     */
    private ArrayList<String> items;
    private String corpus;
    /**
     * Holds the fragments already created, keyed by tab position 0 to 2; getItem checks it before
     * building a new fragment.
     */
    private WeakHashMap<Integer, Fragment> fragmentCache;


    /**
     * In this base constructor keyword and source stay empty strings; only the longer overloads
     * set them.
     */
    public FragmentArticleAdapter(FragmentManager fm, String originalContent, String corpus, @Nullable ArrayList<String> items, boolean showDupComment) {
        super(fm);
        this.content = "";
        this.keyword = "";
        this.showDupComment = false;
        this.source = "";
        this.items = new ArrayList<String>();
        fragmentCache = new WeakHashMap<>();
        tabTitles = new ArrayList<>();
        // The title order must match the switch in getItem, and the number of titles is the page
        // count.
        tabTitles.add("相关");
        tabTitles.add("延伸");
        tabTitles.add("搜索");

        this.corpus = corpus;
        if (items != null)
            this.items.addAll(items);

        this.content = originalContent;
        this.showDupComment = showDupComment;
    }

    public FragmentArticleAdapter(FragmentManager fm, String originalContent, String corpus, String keyword, @Nullable ArrayList<String> items, boolean showDupComment) {
        this(fm, originalContent, corpus, items, showDupComment);
        this.keyword = keyword;
    }

    public FragmentArticleAdapter(FragmentManager fm, String originalContent, String corpus, String keyword, @Nullable ArrayList<String> items, boolean showDupComment, String source) {
        this(fm, originalContent, corpus, items, showDupComment);
        this.keyword = keyword;
        this.source = source;
    }

    @Override
    public int getCount() {
        // Every constructor fills tabTitles, so this yields 3.
        return tabTitles != null ? tabTitles.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0, 1 and 2 match no case and return null.
        Fragment fragment = null;
        switch (position) {
            case 0:
                // A cached non-null fragment is reused, while a missing or null entry leads to a
                // new fragment that is then stored.
                if (fragmentCache.containsKey(0)) {
                    if (fragmentCache.get(0) != null) {
                        fragment = fragmentCache.get(0);
                    } else {
                        fragment = RelateFragment.newInstance(corpus, items, content, showDupComment, source);
                        fragmentCache.put(0, fragment);
                    }
                } else {
                    fragment = RelateFragment.newInstance(corpus, items, content, showDupComment, source);
                    fragmentCache.put(0, fragment);
                }
            break;
            case 1:
                if (fragmentCache.containsKey(1)) {
                    if (fragmentCache.get(1) != null) {
                        fragment = fragmentCache.get(1);
                    } else {
                        fragment = ExtendFragment.newInstance(corpus, items, content, showDupComment, source);
                        fragmentCache.put(1, fragment);
                    }
                } else {
                    fragment = ExtendFragment.newInstance(corpus, items, content, showDupComment, source);
                    fragmentCache.put(1, fragment);
                }
                break;
            case 2:
                if (fragmentCache.containsKey(2)) {
                    if (fragmentCache.get(2) != null) {
                        fragment = fragmentCache.get(2);
                    } else {
                        // SearchFragment takes its arguments in a different order from the other
                        // two, and it is the only one given the keyword.
                        fragment = SearchFragment.newInstance(items, content, corpus, keyword, this.showDupComment, source);
                        fragmentCache.put(2, fragment);
                    }
                } else {
                    fragment = SearchFragment.newInstance(items, content, corpus, keyword, this.showDupComment, source);
                    fragmentCache.put(2, fragment);
                }
                break;
        }
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 2 makes List.get throw IndexOutOfBoundsException.
        return tabTitles.get(position);
    }
}
