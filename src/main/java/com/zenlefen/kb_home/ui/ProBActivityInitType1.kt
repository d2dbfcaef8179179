/*
 * Captures LaunchConfigBean as a Gson TypeToken for deserialization.
 */
package com.zenlefen.kb_home.ui

import com.google.gson.reflect.TypeToken
import com.zenlefen.kb_common.bean.LaunchConfigBean

private class ProBActivityInitType1 : TypeToken<LaunchConfigBean>()
