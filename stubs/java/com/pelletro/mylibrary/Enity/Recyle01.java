// Stand-in for the com.pelletro.mylibrary library, which no registry serves: a list item with a
// text and one free value (a drawable id, a file path or a count of seconds).
package com.pelletro.mylibrary.Enity;

public class Recyle01 {
    private String t1;
    private Object img1;
    private long third;

    public Recyle01(String t1, Object img1, long third) {
        this.t1 = t1;
        this.img1 = img1;
        this.third = third;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public Object getImg1() {
        return img1;
    }

    public void setImg1(Object img1) {
        this.img1 = img1;
    }
}
