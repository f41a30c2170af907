/*
 * Makes 32-character hex ids from random UUIDs with the hyphens removed.
 */
package com.pelletro.multiplecountdowns.Utils;

import java.util.UUID;

public class IdGenerate {
    //每次调用生成一个新的唯一id，用作图片文件名
    public static String generateUniqueID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
