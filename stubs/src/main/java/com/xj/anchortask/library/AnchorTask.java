// Stand-in for AnchorTask's AnchorTask (not served): one named start-up task; AnchorProject runs it after its dependencies.
package com.xj.anchortask.library;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class AnchorTask implements Runnable {
    private final String name;
    final Set<String> dependencies = new LinkedHashSet<>();

    public AnchorTask(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
