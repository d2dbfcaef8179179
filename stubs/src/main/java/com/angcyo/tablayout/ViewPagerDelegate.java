// Stand-in for angcyo's ViewPagerDelegate: how a DslTabLayout tells its pager that the user picked a tab.
package com.angcyo.tablayout;

public interface ViewPagerDelegate {
    void onSetCurrentItem(int fromIndex, int toIndex, boolean reselect, boolean fromUser);
}
