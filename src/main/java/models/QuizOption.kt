package models

/** One answer a page of the onboarding quiz offers. */
data class QuizOption(val text: String)
