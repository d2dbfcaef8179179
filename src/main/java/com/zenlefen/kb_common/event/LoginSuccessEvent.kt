package com.zenlefen.kb_common.event

/**
 * 登陆成功
 */
class LoginSuccessEvent {
}
