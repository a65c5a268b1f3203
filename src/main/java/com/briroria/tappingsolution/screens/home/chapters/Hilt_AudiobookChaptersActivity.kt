/*
 * Injects the chapters activity with a new presenter. The presenter is built from the app
 * component's session and category repositories, user manager, settings manager and dispatcher,
 * plus a meditation manager.
 */
package com.briroria.tappingsolution.screens.home.chapters

import app.injection.ActivityComponent
import app.injection.HiltCompatActivity
import app.injection.AppComponent
import app.injection.ViewModelComponentImpl
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.repositories.CategoriesRepository
import com.briroria.tappingsolution.repositories.SessionRepository

/** The base Hilt generates for @AndroidEntryPoint AudiobookChaptersActivity: fills its presenter, built fresh per activity. */
abstract class Hilt_AudiobookChaptersActivity : HiltCompatActivity() {
    override fun inject(component: ActivityComponent) {
        // The cast to AudiobookChaptersContract throws if this is handed another screen's
        // component; the app component is then read from it.
        val app = (component as AudiobookChaptersContract as ActivityComponent).appComponent
        (this as AudiobookChaptersActivity).presenter = AudiobookChaptersPresenter(
            app.repositoryProvider.get() as SessionRepository,
            app.categoriesRepositoryProvider.get() as CategoriesRepository,
            app.userManagerProvider.get() as UserManager2,
            ViewModelComponentImpl(app, component.retainedComponent).provideMeditationManager(),
            app.provideSettingsManager(),
            AppComponent.provideDispatcher(),
        )
    }
}
