package unnamed;

import kotlin.Unit;
import com.nordavik.flashlight.common.LightCharacteristic;

/**
 * Two-argument suspend lambda that invalidates the characteristic; the variant byte is copied into
 * every job that create builds.
 */
public final class CharacteristicRedrawJob extends w13 implements f81 {
    public final byte variant;
    public final LightCharacteristic characteristic;

    public CharacteristicRedrawJob(LightCharacteristic characteristic, e30 continuation, byte b) {
        super(2, continuation);
        this.variant = b;
        this.characteristic = characteristic;
    }

    @Override
    public final e30 create(Object obj, e30 continuation) {
        byte b = this.variant;
        LightCharacteristic characteristic = this.characteristic;
        // Any byte other than 0 becomes 1 in the copy; both variants do the same work.
        switch (b) {
            case 0:
                return new CharacteristicRedrawJob(characteristic, continuation, (byte) 0);
            default:
                return new CharacteristicRedrawJob(characteristic, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.variant;
        Unit unitValue = Unit.INSTANCE;
        ConfigProvider configProvider = (ConfigProvider) obj;
        e30 continuation = (e30) obj2;
        // Each call runs a fresh copy bound to the given continuation, so one instance serves many
        // calls; the ConfigProvider argument is not kept.
        switch (b) {
            case 0:
                ((CharacteristicRedrawJob) create(configProvider, continuation)).invokeSuspend(unitValue);
                return unitValue;
            default:
                ((CharacteristicRedrawJob) create(configProvider, continuation)).invokeSuspend(unitValue);
                return unitValue;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.variant;
        Unit unitValue = Unit.INSTANCE;
        LightCharacteristic characteristic = this.characteristic;
        switch (b) {
            case 0:
                // The job never suspends, so invalidation happens on the first resume and Unit is
                // returned at once.
                yu2.F(obj);
                characteristic.invalidate();
                return unitValue;
            default:
                yu2.F(obj);
                characteristic.invalidate();
                return unitValue;
        }
    }
}
