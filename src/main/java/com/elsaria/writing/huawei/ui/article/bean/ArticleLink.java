/*
 * Mutable pair of a boxed id and a name for an article link. The id may be null, and the
 * no-argument constructor leaves both fields null.
 */
package com.elsaria.writing.huawei.ui.article.bean;

public class ArticleLink {
    Long id;
    String name;

    public ArticleLink(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public ArticleLink() {
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
