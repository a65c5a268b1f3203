package viewmodels

/** The onboarding quiz activity's name for the quiz pages' view model. */
typealias OnboardingQuizViewModel = com.briroria.tappingsolution.screens.onboarding.onboardingquiz.QuizViewModel
