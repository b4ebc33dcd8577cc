/*
 * An empty TableViewController subclass whose behavior comes wholly from its base class.
 */
package com.velrivo.invoice

class ReportTemplateOptionViewController : TableViewController() {
}
