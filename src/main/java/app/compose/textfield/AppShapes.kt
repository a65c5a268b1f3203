package app.compose.textfield

/** The material (M2) [androidx.compose.material.Shapes](small, medium, large). */
typealias AppShapes = androidx.compose.material.Shapes
