/*
 * Empty interface that PlaybackService casts its generated component to before ServicesComponent.
 */
package com.briroria.tappingsolution.services;

public interface ServiceComponent {
}
