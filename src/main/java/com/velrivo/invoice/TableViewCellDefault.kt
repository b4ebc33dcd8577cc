/*
 * Holds shared layout defaults for table cells and section headers: text sizes, heights and a line
 * count, with the header text color read from Color on each access.
 */
package com.velrivo.invoice

public class TableViewCellDefault {

    companion object {
        public const val sectionTextSize = 16.8

        public val sectionTextColor: Int
            get() = Color.cellHeaderText;

        public const val cellHeight = 46
        public const val cellControlHeight = 42
        public const val labelFontSize = 17.0
        public const val labelNumberOfLines = 2
        public const val labelBottomFontSize = 11.0
        public const val labelBottomHeight = 13
        public const val sectionHeight = 28
    }
}
