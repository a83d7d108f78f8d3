// Stand-in for the JSON library's facade under its shortened name; the work is fastjson's.
package com.a.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

public class a_2 {

    public static e_2 b(String text) {
        return e_2.b(text);
    }

    public static JSONArray b(List<?> list) {
        return (JSONArray) JSON.toJSON(list);
    }

    public static String a(Object value) {
        return JSON.toJSONString(value);
    }
}
