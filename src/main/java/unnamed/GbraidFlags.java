/*
 * Registers the boolean flag measurement.gbraid_campaign.stop_lgclid, off by default, through the
 * shared builder.
 */
package unnamed;

public final class GbraidFlags {
    public static final BooleanSetting stopLgclidFlag = MeasurementFlags.builder.createFlag("measurement.gbraid_campaign.stop_lgclid", false);
}
