// Stand-in for the Umeng update SDK's UpdateResponse (a found update).
package com.umeng.update;

public class UpdateResponse {
    public boolean hasUpdate;
    public String version;
    public String updateLog;
}
