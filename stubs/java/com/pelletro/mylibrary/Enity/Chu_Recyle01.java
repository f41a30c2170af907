// Stand-in for the com.pelletro.mylibrary library, which no registry serves: a list row with two
// images (drawable ids or a file path) and two texts. Plain fields, so Gson can write and read it.
package com.pelletro.mylibrary.Enity;

public class Chu_Recyle01 {
    private Object img1;
    private Object img2;
    private String t1;
    private String t2;

    public Chu_Recyle01(Object img1, Object img2, String t1, String t2) {
        this.img1 = img1;
        this.img2 = img2;
        this.t1 = t1;
        this.t2 = t2;
    }

    public Chu_Recyle01(Object img1, String t1, String t2) {
        this(img1, null, t1, t2);
    }

    public String getT1() {
        return t1;
    }

    public Object getImg1() {
        return img1;
    }

    public void setImg1(Object img1) {
        this.img1 = img1;
    }

    public Object getImg2() {
        return img2;
    }

    public void setImg2(Object img2) {
        this.img2 = img2;
    }
}
