/*
 * Callbacks that report selections: age, sex and type as int codes, plus a ModeConfiguration.
 */
package com.zenlefen.kb_user.api

import com.zenlefen.kb_common.bean.ModeConfiguration

interface LandingDataListener {
    fun onAgeSelected(ageCode: Int)
    fun onSexSelected(sexCode: Int)
    fun onTypeSelected(typeCode: Int)
    fun onModelSelected(modelCode: ModeConfiguration)
}
