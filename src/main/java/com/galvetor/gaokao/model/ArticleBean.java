/*
 * An article's name and link, fixed at construction; getArticleList makes one for each link on the
 * front page.
 */
package com.galvetor.gaokao.model;

/**
 * 文章：名称和链接
 */
public class ArticleBean {
    private String name;
    private String link;

    public ArticleBean(String name, String link) {
        this.name = name;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
