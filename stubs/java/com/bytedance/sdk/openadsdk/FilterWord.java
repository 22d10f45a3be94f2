// Stand-in for the Pangle (bytedance openadsdk) ad SDK, not the real library: no ad is ever loaded or shown.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class FilterWord {
    private String id;
    private String name;
    private List<FilterWord> options;

    public FilterWord() {
    }

    public FilterWord(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FilterWord> getOptions() {
        return options;
    }

    public boolean hasSecondOptions() {
        return options != null && !options.isEmpty();
    }
}
