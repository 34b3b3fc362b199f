// Stand-in for the Umeng push SDK's UMessage (one pushed message).
package com.umeng.message;

import java.util.Map;

public class UMessage {
    public String title;
    public String text;
    public String custom;
    public Map<String, String> extra;
}
