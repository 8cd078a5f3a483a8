// Stand-in for the Umeng push message: read from the push JSON
// {"msg_id":..,"display_type":"notification"|"custom","body":{"title","text","ticker","custom","after_open","url","activity"},"extra":{..}}.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public String msg_id;
    public String display_type;
    public String title;
    public String text;
    public String ticker;
    public String custom;
    public String after_open;
    public String url;
    public String activity;
    public Map<String, String> extra = new HashMap<String, String>();
    private final String json;

    public UMessage(JSONObject message) throws JSONException {
        json = message.toString();
        msg_id = message.optString("msg_id", null);
        display_type = message.optString("display_type", "notification");
        JSONObject body = message.getJSONObject("body");
        title = body.optString("title", null);
        text = body.optString("text", null);
        ticker = body.optString("ticker", null);
        custom = body.optString("custom", null);
        after_open = body.optString("after_open", "go_app");
        url = body.optString("url", null);
        activity = body.optString("activity", null);
        JSONObject extras = message.optJSONObject("extra");
        if (extras != null) {
            for (Iterator<String> keys = extras.keys(); keys.hasNext();) {
                String key = keys.next();
                extra.put(key, extras.optString(key));
            }
        }
    }

    /** The JSON this message was read from. */
    public String getRaw() {
        return json;
    }
}
