/*
 * Gson type token capturing List<TaskListBean> so generic parsing keeps elements typed.
 */
package com.zenlefen.kb_project.ui

import com.google.gson.reflect.TypeToken
import com.zenlefen.kb_common.bean.TaskListBean

class ChatTaskTypeToken : TypeToken<List<TaskListBean>>()
