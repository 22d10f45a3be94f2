/*
 * Singleton checker that gives AvailabilityChecker a fixed minimum version code, which the base
 * passes to its availability checks and resolution.
 */
package com.huawei.hms.mlsdk.util.availability;

public class MlAvailabilityChecker extends AvailabilityChecker {

    private static final class InstanceHolder {
        static final MlAvailabilityChecker INSTANCE = new MlAvailabilityChecker();
    }

    public static MlAvailabilityChecker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private MlAvailabilityChecker() {
    }

    @Override
    public int getMinVersion() {
        return 40000001;
    }

}
