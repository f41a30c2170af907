/*
 * Groups three enums of fixed Chinese labels. Set_Notice names the settings actions, Set_Enity
 * pairs each settings row label with a drawable id from the library R class, and Function lists
 * labels for image actions such as QR recognition, share, save, text recognition, screenshot copy
 * and translation into four languages.
 */
package com.pelletro.multiplecountdowns.Enity;

import com.pelletro.mylibrary.R;

public class Custom_Enums {
    public  enum Set_Notice {
        Feedback,//意见反馈
        Version,//版本更新
        Pri_Poli_Agreen,//隐私政策
        Set,//设置中心
    }

    public  enum Set_Enity {
        Set_Enity1("问题反馈",R.drawable.set_feedback),
        Set_Enity2("检测更新",R.drawable.set_update),
        Set_Enity3("隐私政策",R.drawable.set_proli),
        Set_Enity4("服务协议",R.drawable.set_server),
        /**
         * The two list entries with no icon use 0 in place of a drawable id.
         */
        Set_Enity7("个人信息收集清单",0),
        Set_Enity8("第三方信息共享清单",0),

        ;

        private String t1;
        private int imgs;

        Set_Enity(String t1, int imgs) {
            this.t1 = t1;
            this.imgs = imgs;
        }

        public String getT1() {
            return t1;
        }

        /**
         * Each enum constant is a single shared instance, so setT1 or setImgs changes what every
         * later reader of that constant sees for the rest of the process.
         */
        public void setT1(String t1) {
            this.t1 = t1;
        }

        public int getImgs() {
            return imgs;
        }

        public void setImgs(int imgs) {
            this.imgs = imgs;
        }
    }
    public  enum Function {
        Function1("二维码识别"),
        Function2("分享"),
        Function3("保存"),
        Function4("文字识别"),
        Function5("截图复制"),
        Function6("译为中"),
        Function7("译为英"),
        Function8("译为韩"),
        Function9("译为日"),
        ;

        private String t1;

        public String getT1() {
            return t1;
        }

        public void setT1(String t1) {
            this.t1 = t1;
        }

        Function(String t1) {
            this.t1 = t1;
        }
    }
}
