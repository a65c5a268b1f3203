package com.briroria.tappingsolution.models.mockfactory

/**
 * The option lists of SegmentedControlPreviewParameterProvider's previews. Each list is long
 * enough for the selectedIndex its preview uses.
 */
object CustomSegmentedControlFactory {

    fun createSubscriptionPlanItems(): List<String> = listOf("Monthly", "Yearly", "Lifetime")

    fun createBooleanItems(): List<String> = listOf("On", "Off")

    fun createFourOptionsItems(): List<String> = listOf("One", "Two", "Three", "Four")

    fun createSizeItems(): List<String> = listOf("Small", "Medium", "Large")

    fun createDifficultyItems(): List<String> = listOf("Easy", "Intermediate", "Hard")

    fun createSinglePlanItems(): List<String> = listOf("Yearly")

    fun createTimePeriodItems(): List<String> = listOf("Day", "Week", "Month")
}
