/*
 * Wraps VolcUserProfileReporter.reportLatest as a bound one-argument function taking a UserBean,
 * which matches the callback type of dispatchLatestUserIfSuccessful.
 */
package com.zenlefen.kb_common.network.repo

import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.util.VolcUserProfileReporter
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

private class CommonRepoReportLatestRef(
    receiver: Any,
) : FunctionReferenceImpl(
    1,
    receiver,
    VolcUserProfileReporter::class.java,
    "reportLatest",
    "reportLatest(Lcom/zenlefen/kb_common/bean/UserBean;)V",
    0,
), Function1<UserBean, Unit> {
    override fun invoke(p1: UserBean) {
        (receiver as VolcUserProfileReporter).reportLatest(p1)
    }

}
