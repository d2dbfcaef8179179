/*
 * Captures the generic type List<ActiveListBean> so that Gson can deserialize a JSON array into
 * it.
 */
package com.zenlefen.kb_home.ui

import com.google.gson.reflect.TypeToken
import com.zenlefen.kb_common.bean.ActiveListBean

class ProBActivityInitGetListDefault2 : TypeToken<List<ActiveListBean>>()
