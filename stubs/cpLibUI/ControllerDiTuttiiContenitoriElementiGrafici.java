// Small replacement written from this project's callers: the maker's library is not served by any registry.
package cpLibUI;

/**
 * Root of a family of graphic containers.
 */
public class ControllerDiTuttiiContenitoriElementiGrafici {
}
