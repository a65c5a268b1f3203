package com.briroria.tappingsolution.usecases;

/**
 * Base class for use cases.
 */
public abstract class UseCase {
}
