package com.zenlefen.kb_iaa

import com.lorverel.ai.middleware.iaa.IaaScene

/**
 * Delegates to fromAppScene so the mapping lives in one place.
 */
fun IaaScene.toControllerScene(): FantasiaIaaControllerScene = FantasiaIaaControllerScene.fromAppScene(this)
