package u

/** The rounded shape, under the R8 name the notes drawer's rows name it by (maps/renamed-names.md). */
typealias h_2 = androidx.compose.foundation.shape.RoundedCornerShape
