/*
 * Holds one table row as ten strings. subject is the first column, which Sort orders by. The nine
 * other fields, in the order Chinese to PE3, are the columns after it, which MyAdapter shows in
 * cell_1 to cell_9. Each field stays null until its setter is called.
 */
package com.galvetor.gaokao.excel_sorttabledemo;

/** 表格的一行：第一列和后面九列 */
public class DataModel {
    /**
     * Sort parses this as a double when it can and compares it as text otherwise.
     */
    private String subject;
    private String Chinese;
    private String Math;
    private String English;
    private String Physics;
    private String Chemistry;
    private String Biology;
    /**
     * PE, PE2 and PE3 are the last three columns, shown in cell_7 to cell_9.
     */
    private String PE;
    private String PE2;
    private String PE3;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getChinese() {
        return Chinese;
    }

    public void setChinese(String Chinese) {
        this.Chinese = Chinese;
    }

    public String getMath() {
        return Math;
    }

    public void setMath(String Math) {
        this.Math = Math;
    }

    public String getEnglish() {
        return English;
    }

    public void setEnglish(String English) {
        this.English = English;
    }

    public String getPhysics() {
        return Physics;
    }

    public void setPhysics(String Physics) {
        this.Physics = Physics;
    }

    public String getChemistry() {
        return Chemistry;
    }

    public void setChemistry(String Chemistry) {
        this.Chemistry = Chemistry;
    }

    public String getBiology() {
        return Biology;
    }

    public void setBiology(String Biology) {
        this.Biology = Biology;
    }

    public String getPE() {
        return PE;
    }

    public void setPE(String PE) {
        this.PE = PE;
    }

    public String getPE2() {
        return PE2;
    }

    public void setPE2(String PE2) {
        this.PE2 = PE2;
    }

    public String getPE3() {
        return PE3;
    }

    public void setPE3(String PE3) {
        this.PE3 = PE3;
    }
}
