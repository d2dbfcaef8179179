/*
 * Routed at /main/StayActivity. On init it calls the activity collector's finishAll with this
 * class, then plays the loading.json animation on its loading view.
 */
package com.zenlefen.kotlinbox

import androidx.compose.runtime.internal.StabilityInferred
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.base.BaseApplication
import databinding.ActivityStayBinding

@Route(path = "/main/StayActivity")
@StabilityInferred(parameters = 0)
class StayActivity : BaseActivity<ActivityStayBinding>() {

    override fun getLayoutID(): Int {
        return R.layout.activity_stay
    }

    override fun init() {
        BaseApplication.instance.activityCollector.finishAll(StayActivity::class.java)
        mBind.loadingAnimation.setAnimation("loading.json")
        mBind.loadingAnimation.playAnimation()
    }
}
