// Stand-in for AnchorTask's OnProjectExecuteListener: progress of an AnchorProject run.
package com.xj.anchortask.library;

public interface OnProjectExecuteListener {
    void onProjectStart();

    void onTaskFinish(String taskName);

    void onProjectFinish();
}
