// Stand-in for JPush's TagAliasCallback: the answer to setting an alias and tags (0 = done).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
