/*
 * Supplies ten fixed segmented-control configurations to Compose previews, one preview per entry.
 * The item lists come from CustomSegmentedControlFactory, and each entry sets its own selected
 * index, font size and title. The sequence order is the order in which the cases are produced.
 */
package com.briroria.tappingsolution.models.mockfactory

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.sp

class SegmentedControlPreviewParameterProvider : PreviewParameterProvider<SegmentedControlPreviewData> {
    /**
     * sequenceOf takes its elements as varargs, so all ten entries and their item lists are built
     * eagerly when the provider is created, not lazily per preview. Selected indices stay between
     * 0 and 2, and font sizes are 12, 14 or 16 sp. Whether an index fits its list depends on the
     * length of the list the factory method returns.
     */
    override val values = sequenceOf(
        // Three options - Monthly selected
        SegmentedControlPreviewData(
            items = CustomSegmentedControlFactory.createSubscriptionPlanItems(),
            selectedIndex = 0,
            fontSize = 14.sp,
            title = "Monthly Selected"
        ),
        
        // Three options - Yearly selected
        SegmentedControlPreviewData(
            items = CustomSegmentedControlFactory.createSubscriptionPlanItems(),
            selectedIndex = 1,
            fontSize = 14.sp,
            title = "Yearly Selected"
        ),
        
        // Three options - Lifetime selected
        SegmentedControlPreviewData(
            items = CustomSegmentedControlFactory.createSubscriptionPlanItems(),
            selectedIndex = 2,
            fontSize = 14.sp,
            title = "Lifetime Selected"
        ),
        
        // Two options - First selected
        SegmentedControlPreviewData(
            items = CustomSegmentedControlFactory.createBooleanItems(),
            selectedIndex = 0,
            fontSize = 14.sp,
            title = "Two Options"
        ),
        
        // Four options - Third selected
        SegmentedControlPreviewData(
            items = CustomSegmentedControlFactory.createFourOptionsItems(),
            selectedIndex = 2,
            fontSize = 12.sp,
            title = "Four Options"
        ),
        
        // Small font size
        SegmentedControlPreviewData(
            items = CustomSegmentedControlFactory.createSizeItems(),
            selectedIndex = 1,
            fontSize = 12.sp,
            title = "Small Font (12sp)"
        ),
        
        // Large font size
        SegmentedControlPreviewData(
            items = CustomSegmentedControlFactory.createSizeItems(),
            selectedIndex = 0,
            fontSize = 16.sp,
            title = "Large Font (16sp)"
        ),
        
        // Different text lengths
        SegmentedControlPreviewData(
            items = CustomSegmentedControlFactory.createDifficultyItems(),
            selectedIndex = 2,
            fontSize = 14.sp,
            title = "Mixed Text Lengths"
        ),
        
        // Single option (edge case)
        SegmentedControlPreviewData(
            items = CustomSegmentedControlFactory.createSinglePlanItems(),
            selectedIndex = 0,
            fontSize = 14.sp,
            title = "Single Option"
        ),
        
        // Time period
        SegmentedControlPreviewData(
            items = CustomSegmentedControlFactory.createTimePeriodItems(),
            selectedIndex = 2,
            fontSize = 12.sp,
            title = "Time Period Options"
        )
    )
}
