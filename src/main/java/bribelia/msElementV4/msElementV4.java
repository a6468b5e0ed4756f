package bribelia.msElementV4;

/**
 * Base of the plug-in elements (type 14): their direction and the panel with their images.
 */
public abstract class msElementV4 {

    /**
     * A subclass loads only if it is public and concrete and has a public no-argument constructor.
     */
    public abstract msElementV4TypeDirection getTypeDirection();

    public abstract msElementV4Panel getElementPanelRef();
}
