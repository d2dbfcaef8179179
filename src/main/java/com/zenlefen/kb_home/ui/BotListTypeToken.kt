/*
 * Captures List<BotBean> as a Gson type, keeping the element type for deserialization.
 */
package com.zenlefen.kb_home.ui

import com.google.gson.reflect.TypeToken
import com.zenlefen.kb_common.bean.BotBean

private class BotListTypeToken : TypeToken<List<BotBean>>()
