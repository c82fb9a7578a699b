package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** What the monitor page collects from its state flow (tag 8): each change refreshes the page. */
class FragmentStateCollector(private val fragment: Any, private val tag: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (fragment as MonitorPageEditFragment).refreshAll()
    }
}
