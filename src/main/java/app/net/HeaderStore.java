/*
 * Shared store of extra request headers. Callers add entries with putHeader, and ApiClient reads a
 * copy of them for every request.
 */
package app.net;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 用于外部传保存Header的地方
 */
public class HeaderStore {
    /**
     * Created on the first putHeader call. Until then, getHeaders returns an empty map.
     */
    private Map<String, String> headers;
    private static HeaderStore instance;

    private boolean frozen = false;

    public static HeaderStore getInstance() {
        synchronized (HeaderStore.class) {
            if (instance == null) {
                instance = new HeaderStore();
            }
        }
        return instance;
    }

    public void putHeader(String key, String value) {
        if(headers == null){
            headers = new HashMap<>();
        }

        // Entries are stored only while frozen is false. A repeated key overwrites its earlier
        // value.
        if(!frozen){
            headers.put(key, value);
        }
    }

    public Map<String, String> getHeaders(){
        // A copy is returned, so callers cannot change the stored headers through it.
        return headers == null ? new HashMap<>() : new HashMap<>(headers);
    }

}
