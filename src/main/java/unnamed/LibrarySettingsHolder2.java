/*
 * Holds ten dependencies, handed in through the constructor, in public fields typed only as
 * Object. Each of the two getters casts one held field, calls its get() anew and casts that result
 * to the return type.
 */
package unnamed;

/**
 * Ads SDK role that shared SettingsHolder2's renamed name, moved out of it: a holder of ad
 * providers. Nothing in the app calls it.
 */
public final class LibrarySettingsHolder2 implements AdProvider {
    public Object adRequest;
    public Object appInfo;
    public Object clock;
    public Object config;
    public Object dispatcher;
    public Object logger;
    public Object network;
    public Object scheduler;
    public Object storage;
    public Object timeSource;

    public LibrarySettingsHolder2(yv3 clock, ads_mobile_sdk.ak1 config, yv3 storage, yv3 logger, ads_mobile_sdk.lm0 adRequest,
            ads_mobile_sdk.lm0 network, yv3 scheduler, ads_mobile_sdk.lm0 timeSource, yv3 dispatcher, yv3 appInfo) {
        this.clock = clock;
        this.config = config;
        this.storage = storage;
        this.logger = logger;
        this.adRequest = adRequest;
        this.network = network;
        this.scheduler = scheduler;
        this.timeSource = timeSource;
        this.dispatcher = dispatcher;
        this.appInfo = appInfo;
    }

    @Override
    public final ads_mobile_sdk.rf1 getAdConfig() {
        // The value comes from the object passed as timeSource, cast once to call get() and again
        // for the result.
        return (ads_mobile_sdk.rf1) ((yv3) this.timeSource).get();
    }

    @Override
    public final ads_mobile_sdk.g03 getAdInfo() {
        return (ads_mobile_sdk.n13) ((yv3) this.appInfo).get();
    }
}
