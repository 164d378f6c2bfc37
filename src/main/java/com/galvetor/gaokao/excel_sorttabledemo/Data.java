/*
 * Holds static string tables shared between activities: AticalActivity's detail task fills wenke
 * and like, MainActivity reads them, and the remaining arrays are fixed literals.
 */
package com.galvetor.gaokao.excel_sorttabledemo;

/** 数据 */
public class Data {

    /**
     * Must be non-null before MainActivity is created, with a header row 0 and every row holding
     * at least ten columns, because dataInitWenke indexes row 0 columns 1 to 9 and each later
     * row's columns 0 to 9 without checks. AticalActivity starts MainActivity only after a fetch
     * that reported success.
     */
    public static String[][] wenke = null;
    /**
     * The same shape rule as wenke applies; dataInitLike reads it when the second button is
     * chosen.
     */
    public static String[][] like = null;


    /**
     * Each of these literal arrays, including subject, holds sixteen entries.
     */
    public static String[] subject = { "\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\u0467", "\u04e2\ufffd\ufffd",
            "\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\u0467", "\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd",
            "\ufffd\ufffd\ufffd\ufffd1", "\ufffd\ufffd\u04671", "\u04e2\ufffd\ufffd1", "\ufffd\ufffd\ufffd\ufffd1",
            "\ufffd\ufffd\u04671", "\ufffd\ufffd\ufffd\ufffd1", "\ufffd\ufffd\ufffd\ufffd1",
            "\ufffd\ufffd\ufffd\ufffd1", "\ufffd\ufffd\ufffd\ufffd1"};
    // 语文
    public static String[] Chinese = { "99", "100", "80", "45", "40", "42",
            "90", "92", "99", "78", "88", "90", "66", "78" ,"\ufffd\ufffd\ufffd\ufffd1","\ufffd\ufffd\ufffd\ufffd1"};
    // 数学
    public static String[] Math = { "90", "80", "50", "45", "40", "42",
            "90", "92", "99", "78", "88", "90", "62", "78" ,"\ufffd\ufffd\ufffd\ufffd1","\ufffd\ufffd\ufffd\ufffd1"};
    // 英语
    public static String[] English = { "60", "55", "80", "45", "40", "42",
            "90", "92", "99", "78", "88", "90", "66", "57" ,"\ufffd\ufffd\ufffd\ufffd1","\ufffd\ufffd\ufffd\ufffd1"};
    // 物理
    public static String[] Physics = { "89", "100", "80", "56", "89", "45",
            "90", "92", "99", "78", "43", "90", "54", "78" ,"\ufffd\ufffd\ufffd\ufffd1","\ufffd\ufffd\ufffd\ufffd1"};
    // 化学
    public static String[] Chemistry = { "79", "100", "80", "45", "40", "42",
            "90", "92", "99", "78", "88", "90", "66", "78" ,"\ufffd\ufffd\ufffd\ufffd1","\ufffd\ufffd\ufffd\ufffd1"};
    // 生物
    public static String[] Biology = { "69", "100", "80", "45", "40", "42",
            "90", "92", "99", "78", "88", "90", "66", "78" ,"\ufffd\ufffd\ufffd\ufffd1","\ufffd\ufffd\ufffd\ufffd1"};
    // 体育
    public static String[] PE = { "99", "100", "80", "47", "43", "56", "80",
            "52", "99", "78", "88", "90", "66", "77" ,"\ufffd\ufffd\ufffd\ufffd1","\ufffd\ufffd\ufffd\ufffd1"};
    // 体育2
    public static String[] PE2 = { "99", "100", "80", "47", "43", "56", "80",
            "52", "99", "78", "88", "90", "66", "77" ,"\ufffd\ufffd\ufffd\ufffd1","\ufffd\ufffd\ufffd\ufffd1"};
    // 体育3
    public static String[] PE3 = { "99", "100", "80", "47", "43", "56", "80",
            "52", "99", "78", "88", "90", "66", "77" ,"\ufffd\ufffd\ufffd\ufffd1","\ufffd\ufffd\ufffd\ufffd1"};

}
