// Small replacement written from this project's callers: the maker's library is not served by any registry.
package io;

/**
 * Kind of a relay or input channel.
 */
public enum InputOutputType {
    DIGIT, ANALOG
}
