/*
 * Supplies a TaskClaimSummaryGateway on each call by asking the given component's Koin scope for
 * one, with the optional qualifier and parameters. Whether instances are shared depends on their
 * Koin definition.
 */
package com.zenlefen.kotlinbox

import android.content.ComponentCallbacks
import com.zenlefen.kb_common.task.TaskClaimSummaryGateway
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class TaskClaimSummaryGatewayProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> TaskClaimSummaryGateway {
    override fun invoke(): TaskClaimSummaryGateway {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
