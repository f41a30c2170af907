/*
 * Holds one countdown record as plain mutable state: an id, a time text, two title texts, two
 * string lists, a status flag, an int type and five spare string slots, Data01 to Data05. It has
 * no logic of its own. Callers either use the all-field constructor, or use the empty constructor
 * and then the setters, and read the values back through the getters.
 */
package com.pelletro.multiplecountdowns.Enity;

import java.util.List;

public class CountDowns {
    /**
     * Boxed Long, so it stays null after the no-argument constructor until setId is called.
     */
    private Long id;
    private String time;
    private String title;
    private String title_data01;
    /**
     * Both list fields keep the exact List reference passed to the constructor or setter, and the
     * getters return that same object, so a change made through any of these references is seen by
     * all of them.
     */
    private List<String> couttime;
    private List<String> balancetime;
    /**
     * Read through getStatus rather than isStatus. After the no-argument constructor it is false,
     * and type is 0.
     */
    private boolean status;
    private int type;
    private String Data01;
    private String Data02;
    private String Data03;
    private String Data04;
    private String Data05;

    /**
     * Assigns every argument straight to its field with no checks, so nulls are stored as given.
     */
    public CountDowns(Long id, String time, String title, String title_data01,
            List<String> couttime, List<String> balancetime, boolean status,
            int type, String Data01, String Data02, String Data03, String Data04,
            String Data05) {
        this.id = id;
        this.time = time;
        this.title = title;
        this.title_data01 = title_data01;
        this.couttime = couttime;
        this.balancetime = balancetime;
        this.status = status;
        this.type = type;
        this.Data01 = Data01;
        this.Data02 = Data02;
        this.Data03 = Data03;
        this.Data04 = Data04;
        this.Data05 = Data05;
    }
    public CountDowns() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getTime() {
        return this.time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle_data01() {
        return this.title_data01;
    }
    public void setTitle_data01(String title_data01) {
        this.title_data01 = title_data01;
    }
    public List<String> getCouttime() {
        return this.couttime;
    }
    public void setCouttime(List<String> couttime) {
        this.couttime = couttime;
    }
    public List<String> getBalancetime() {
        return this.balancetime;
    }
    public void setBalancetime(List<String> balancetime) {
        this.balancetime = balancetime;
    }
    public boolean getStatus() {
        return this.status;
    }
    public void setStatus(boolean status) {
        this.status = status;
    }
    public int getType() {
        return this.type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getData01() {
        return this.Data01;
    }
    public void setData01(String Data01) {
        this.Data01 = Data01;
    }
    public String getData02() {
        return this.Data02;
    }
    public void setData02(String Data02) {
        this.Data02 = Data02;
    }
    public String getData03() {
        return this.Data03;
    }
    public void setData03(String Data03) {
        this.Data03 = Data03;
    }
    public String getData04() {
        return this.Data04;
    }
    public void setData04(String Data04) {
        this.Data04 = Data04;
    }
    public String getData05() {
        return this.Data05;
    }
    public void setData05(String Data05) {
        this.Data05 = Data05;
    }


}
