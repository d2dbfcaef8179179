/*
 * Gson type token for LaunchConfigBean, used when deserializing that bean from JSON.
 */
package com.zenlefen.kb_project.ui

import com.google.gson.reflect.TypeToken
import com.zenlefen.kb_common.bean.LaunchConfigBean

class LoginDataTypeToken : TypeToken<LaunchConfigBean>()
