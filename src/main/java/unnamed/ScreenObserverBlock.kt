package unnamed

class ScreenObserverBlock(
    private val fragment: ScreenObserverFragment,
) {
    suspend fun observeScreens() {
        // Collection restarts on each resume and stops on leaving that state.
        fragment.viewLifecycleOwner.repeatOnLifecycle(LifecycleState.RESUMED) {
            fragment.viewModel.stateFlow.collect(FragmentStateCollector(fragment, 8))
        }
    }
}
