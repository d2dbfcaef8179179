/*
 * Gson type token for List<PostCostBean>, so the element type is kept for deserialization.
 */
package com.zenlefen.kb_project.ui

import com.google.gson.reflect.TypeToken
import com.zenlefen.kb_common.bean.PostCostBean

class PostCostListTypeToken : TypeToken<List<PostCostBean>>()
