// Stand-in for the JPush Android SDK (cn.jpush.android.api.JPushMessage): no vendor code copied or
// recalled; written from our callers.
package cn.jpush.android.api;

import java.util.Set;

/**
 * 别名、标签操作结果
 */
public class JPushMessage {

    private String alias;
    private Set<String> tags;
    private int sequence;
    private int errorCode;

    public JPushMessage(int sequence, int errorCode, String alias, Set<String> tags) {
        this.sequence = sequence;
        this.errorCode = errorCode;
        this.alias = alias;
        this.tags = tags;
    }

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
