/*
 * A greenDAO PropertyConverter that uses fastjson to store a List<String> as a JSON array text and
 * to parse it back, so a list holding "a" and "b" is stored as ["a","b"].
 */
package com.pelletro.multiplecountdowns.Enity;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MovieCastsConvert implements PropertyConverter<List<String>, String> {
    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        return JSON.parseArray(databaseValue,String.class);//该方法将存入到数据库的值转化成List<String>返回

    }
    @Override
    public String convertToDatabaseValue(List<String> castsList) {
        return JSON.toJSONString(castsList);

    }
}
