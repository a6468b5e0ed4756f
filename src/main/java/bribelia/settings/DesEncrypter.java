package bribelia.settings;

/**
 * Held by Main; nothing calls it.
 */
public class DesEncrypter {
}
