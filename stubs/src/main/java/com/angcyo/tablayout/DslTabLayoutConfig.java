// Stand-in for angcyo's DslTabLayoutConfig: how DslTabLayout styles the text of selected and other tabs.
package com.angcyo.tablayout;

public class DslTabLayoutConfig {
    static final int DEFAULT_SELECT_COLOR = 0xFFFFFFFF;
    boolean tabEnableTextColor;
    boolean tabEnableTextBold;
    int tabSelectColor = DEFAULT_SELECT_COLOR;
    int tabDeselectColor = 0xFF999999;

    public void setTabEnableTextColor(boolean enable) {
        tabEnableTextColor = enable;
    }

    public void setTabEnableTextBold(boolean enable) {
        tabEnableTextBold = enable;
    }
}
