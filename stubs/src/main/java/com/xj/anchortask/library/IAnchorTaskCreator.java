// Stand-in for AnchorTask's IAnchorTaskCreator: makes a task from its name, or null for an unknown name.
package com.xj.anchortask.library;

public interface IAnchorTaskCreator {
    AnchorTask createTask(String taskName);
}
