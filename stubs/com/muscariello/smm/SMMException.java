// Small replacement written from this project's callers: the maker's library is not served by any registry.
package com.muscariello.smm;

public class SMMException extends Exception {
}
