/*
 * Fetches pages of the score-line site with one shared OkHttp client and parses them with Jsoup.
 * getArticleList turns each link on the front page into an ArticleBean. getDetailDate reads an
 * article page's first two tables into ten-column string grids under the keys wenke and like. Both
 * go through fetch, log failures with Tip.e, and return an empty list or code -1 rather than
 * throwing.
 */
package com.excel.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvetor.gaokao.model.ArticleBean;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络工具：读取分数线网站的文章列表和文章里的两张表（文科、理科）
 */
public class NetWorkUtil {
    /** 网站地址，可由系统属性 gaokao.site 指定 */
    public static final String SITE = System.getProperty("gaokao.site", "http://localhost:8321/");

    private static final OkHttpClient client = new OkHttpClient();

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Without an active network the manager gives null, which counts as disconnected.
        return info != null && info.isConnected();
    }

    private static Document fetch(String url) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-success status becomes an IOException, so callers handle it like a network
            // failure.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            // The page URL is the base URI so absUrl can resolve relative links, and the try block
            // closes the response once the body is read.
            return Jsoup.parse(response.body().string(), url);
        }
    }

    /**
     * 列表页上的每个链接是一篇文章，失败时返回空列表
     */
    public static ArrayList<ArticleBean> getArticleList() {
        ArrayList<ArticleBean> list = new ArrayList<>();
        try {
            for (Element a : fetch(SITE).select("a[href]")) {
                list.add(new ArticleBean(a.text(), a.absUrl("href")));
            }
        } catch (Exception e) {
            Tip.e(e.toString());
        }
        return list;
    }

    /**
     * 文章页的第一张表是文科、第二张是理科；第0行是表头，每行取10列。失败时 code 为 -1
     */
    public static HashMap<String, Object> getDetailDate(String url) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("code", -1);
        try {
            Elements tables = fetch(url).select("table");
            // A page with fewer than two tables keeps code -1 and gets neither grid.
            if (tables.size() < 2) {
                return result;
            }
            result.put("wenke", readTable(tables.get(0)));
            result.put("like", readTable(tables.get(1)));
            // code turns 0 only after both grids are stored.
            result.put("code", 0);
        } catch (Exception e) {
            Tip.e(e.toString());
        }
        return result;
    }

    private static String[][] readTable(Element table) {
        Elements rows = table.select("tr");
        String[][] cells = new String[rows.size()][];
        for (int i = 0; i < cells.length; i++) {
            Elements row = rows.get(i).select("th, td");
            // Every row gets exactly ten cells, and th cells count like td cells. Missing cells
            // stay empty strings and cells past the tenth are dropped, so a row a, b, c becomes a,
            // b, c followed by seven empty strings.
            cells[i] = new String[10];
            Arrays.fill(cells[i], "");
            for (int j = 0; j < row.size() && j < 10; j++) {
                cells[i][j] = row.get(j).text();
            }
        }
        return cells;
    }
}
