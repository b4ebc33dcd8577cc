/*
 * Declares a cell type that adds nothing to BaseTableViewCell.
 */
package com.velrivo.invoice

class CellEmpty : BaseTableViewCell()
