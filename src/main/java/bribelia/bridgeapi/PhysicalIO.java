/*
 * Adapts the bridge's shared static arrays of physical inputs and outputs to the LCPhysicalIO
 * contract. Each override indexes msBridge.physical_Out or msBridge.physical_In by the given
 * position and returns that element's value or its card controller.
 */
package bribelia.bridgeapi;

import io.InputOutputValue;

import lccontrollerv30.LCControllerInterface;

import myshelterbridge.LCPhysicalIO;
import myshelterbridge.msBridge;

public class PhysicalIO extends LCPhysicalIO{

    @Override
    public InputOutputValue getOutputValueFromPhysicalIO(int indexOfRealIO) {
        // The index is used as given, so a value outside the array's bounds throws
        // ArrayIndexOutOfBoundsException.
        return msBridge.physical_Out[indexOfRealIO].getOutputLC();
    }

    @Override
    public InputOutputValue getInputValueFromPhysicalIO(int indexOfRealIO) {
        return msBridge.physical_In[indexOfRealIO].getInputLC();
    }

    @Override
    public LCControllerInterface getOUTCardControllerFromPhysicalIO(int indexOfRealIO) {
        return msBridge.physical_Out[indexOfRealIO].getCardcontroller();
    }

    @Override
    public LCControllerInterface getINCardControllerFromPhysicalIO(int indexOfRealIO) {
        return msBridge.physical_In[indexOfRealIO].getCardcontroller();
    }

}
