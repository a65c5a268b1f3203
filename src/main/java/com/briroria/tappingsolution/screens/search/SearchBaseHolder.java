/*
 * An empty abstract base type; EmptySearchObject extends it as a shared singleton.
 */
package com.briroria.tappingsolution.screens.search;

public abstract class SearchBaseHolder {
}
