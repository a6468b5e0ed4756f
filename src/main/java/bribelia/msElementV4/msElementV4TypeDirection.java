package bribelia.msElementV4;

/**
 * Whether a plug-in element reads (IN) or drives (OUT).
 */
public enum msElementV4TypeDirection {
    /**
     * Declaration order gives IN ordinal 0 and OUT ordinal 1.
     */
    IN, OUT
}
