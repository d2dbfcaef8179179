/*
 * Koin module that wires the shared network API, its repository, a task claim summary gateway and
 * the common view model. The gateway gets a source that reads the task list through the repository
 * and runs its requests in its own background scope.
 */
package unnamed

import com.zenlefen.kb_common.bean.TaskListBean
import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_common.network.api.CommonApi
import com.zenlefen.kb_common.network.repo.CommonRepo
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.task.DefaultTaskClaimSummaryGateway
import com.zenlefen.kb_common.task.TaskClaimSummaryGateway
import com.zenlefen.kb_common.task.TaskClaimSummarySource
import com.zenlefen.kb_common.util.NotificationPermissionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val commonModule = module {
    // One API instance, created through RetrofitManager, is shared by every consumer.
    single<CommonApi> { RetrofitManager.getService(CommonApi::class.java) }
    single { CommonRepo(get()) }
    single<TaskClaimSummaryGateway> {
        DefaultTaskClaimSummaryGateway(
            source = object : TaskClaimSummarySource {
                // The repository is looked up and notification permission is checked on every
                // fetch, so a permission change applies to the next request.
                override suspend fun fetch(): List<TaskListBean> =
                    get<CommonRepo>().getTaskListForClaimSummary(
                        NotificationPermissionHelper.hasPermission(androidContext())
                    )
            },
            requestScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
        )
    }
    // A new view model per owner, with its first argument resolved from this module and the
    // application context.
    viewModel { CommonViewModel(get(), androidContext()) }
}
