/*
 * Observes a one-shot day-pro response for MainActivity. Each callback shown detaches observers
 * bound to the activity, and a successful result uses the first listed good to drive navigation,
 * storage and a refresh event.
 */
package com.zenlefen.kotlinbox

import com.zenlefen.kb_common.bean.DayProGoodBean
import com.zenlefen.kb_common.event.DayProGoodRefreshEvent
import com.zenlefen.kb_common.event.GetDayProEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.UserUtil
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus

internal class MainActivityGetDayProObserver(
    private val response: RespStateData<DayProGoodBean>,
    private val activity: MainActivity,
    private val event: GetDayProEvent,
) : BaseStateObserver<DayProGoodBean>(null) {
    /**
     * Ending callbacks detach too, so a failed or finished request leaves no observer on the
     * activity.
     */
    override fun getRespDataEnd(code: Int) {
        response.removeObservers(activity)
    }

    override fun getRespSuccess() {
        response.removeObservers(activity)
    }

    override fun getRespDataSuccess(value: DayProGoodBean) {
        response.removeObservers(activity)
        // An empty list returns here, with no navigation, storage or event.
        val good = value.list.firstOrNull() ?: return

        // Storage and the event sit in the same block as navigation, so they happen only when the
        // coordinator runs it.
        activity.newLandingStartupCoordinator.runOrDeferNavigation {
            ARouter.getInstance()
                .build("/kb_home/ui/DayPrpActivity")
                .withInt("ar_from", event.from)
                .withSerializable("ar_good", good)
                .navigation()
            DataStoreUtil.put(activity, UserUtil.getUserId() + "day_pro_good", good)
            EventBus.getDefault().post(DayProGoodRefreshEvent(good))
        }
    }
}
