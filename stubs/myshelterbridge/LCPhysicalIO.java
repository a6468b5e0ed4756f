// Small replacement written from this project's callers: the maker's library is not served by any registry.
package myshelterbridge;

import io.InputOutputValue;

import lccontrollerv30.LCControllerInterface;

/**
 * Bridge through which card plug-ins reach the program's relays and inputs by their global
 * index.
 */
public abstract class LCPhysicalIO {

    public abstract InputOutputValue getOutputValueFromPhysicalIO(int indexOfRealIO);

    public abstract InputOutputValue getInputValueFromPhysicalIO(int indexOfRealIO);

    public abstract LCControllerInterface getOUTCardControllerFromPhysicalIO(int indexOfRealIO);

    public abstract LCControllerInterface getINCardControllerFromPhysicalIO(int indexOfRealIO);
}
