/*
 * Hands a response's user to a callback only when its code is 0 and its result is non-null.
 */
@file:JvmName("CommonRepoKt")

package com.zenlefen.kb_common.network.repo

import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.network.BaseResp

fun dispatchLatestUserIfSuccessful(
    response: BaseResp<UserBean>,
    onLatestUser: (UserBean) -> Unit,
) {
    if (response.code == 0) {
        response.result?.let(onLatestUser)
    }
}
