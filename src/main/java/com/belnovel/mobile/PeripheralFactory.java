package com.belnovel.mobile;

/**
 * Finds the peripheral of a connection type by id. Peripherals are defined by the bluetooth,
 * Samsung Health and OCR modules, none of which is part of this SDK build, so no connection type
 * has a peripheral here.
 */
final class PeripheralFactory {
    private PeripheralFactory() {
    }

    static Peripheral getPeripheral(String connectionType, int peripheralId) {
        return null;
    }
}
