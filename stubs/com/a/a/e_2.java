// Stand-in for the JSON library's object under its shortened name; the work is fastjson's.
package com.a.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class e_2 extends JSONObject {

    public static e_2 b(String text) {
        JSONObject parsed;
        try {
            parsed = JSON.parseObject(text);
        } catch (JSONException | ClassCastException e) {
            throw new d_2(e);
        }
        if (parsed == null) {
            return null;
        }
        e_2 object = new e_2();
        object.putAll(parsed);
        return object;
    }

    public String c(String key) {
        return getString(key);
    }

    public void a(String key, Object value) {
        put(key, value);
    }

    public String a() {
        return toJSONString();
    }
}
