/*
 * The two membership card variants that resolveProfileMembershipCardState chooses between.
 */
package com.zenlefen.kb_me.profile

enum class ProfileMembershipCardState {
    GetPro,
    ProActive
}
