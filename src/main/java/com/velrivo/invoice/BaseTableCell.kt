package com.velrivo.invoice

/**
 * Both names are used for the base cell; adaptive cells are BaseTableCells too.
 */
typealias BaseTableCell = BaseTableViewCell
