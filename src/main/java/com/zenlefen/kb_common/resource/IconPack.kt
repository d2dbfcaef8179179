/*
 * Empty object used as the receiver for the icon extension properties.
 */
package com.zenlefen.kb_common.resource

public object IconPack {

}
