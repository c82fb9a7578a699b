/*
 * Maps an AdProvider2 to a future of its ad view, transformed by an AdProviderMapper of kind 2 and
 * run on SameThreadExecutor.
 */
package unnamed;

public final class ResultMapper2 implements AsyncMapper {
    @Override // unnamed.AsyncMapper
    public final ResultFuture apply(Object obj) {
        // Any other input type makes this cast throw ClassCastException.
        AdProvider2 adProvider2 = (AdProvider2) obj;
        return FutureChains.transform(adProvider2.getAdView(), new AdProviderMapper(adProvider2, (byte) 2), SameThreadExecutor.INSTANCE);
    }
}
