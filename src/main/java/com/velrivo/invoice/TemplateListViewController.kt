/*
 * Shows the document-type templates in a one-section table, where a tap either opens a template
 * for editing or, when a caller has set templateSelectedBlock, picks it. reloadData fetches the
 * list again and rebuilds the table. It runs on load, on resume and on every "downSyncUpdated"
 * notification; the observer is added in viewDidLoad and removed in viewDidUnload. The add action
 * and the toolbar both push TemplateEditViewController. Its update callback either sends the
 * edited template to the selection callback or reloads the list.
 */
package com.velrivo.invoice

import android.view.View

class TemplateListViewController : TableViewController() {

    var templateList: List<Template> = mutableListOf()
    var templateSelectedBlock: ((Template) -> Unit)? = null
    var selectedTemplate: Template = Template()

    /**
     * Created along with the controller so viewDidLoad can register it; viewDidUnload removes it
     * under the same key and then drops the reference.
     */
    var notificationObserver: NotificationObserver? =
            NotificationObserver { downSyncUpdated(it) }

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(Language.templateOptionBaseTemplate,
                Language.invoiceTemplate)
    }

    override fun viewDidLoad() {
        super.viewDidLoad()
        NotificationCenter.addObserver("downSyncUpdated", notificationObserver)
        reloadData()
    }

    override fun viewDidUnload() {
        super.viewDidUnload()
        NotificationCenter.removeObserver("downSyncUpdated", notificationObserver)
        notificationObserver = null
    }

    override fun viewDidResume() {
        super.viewDidResume()
        reloadData()
    }

    fun downSyncUpdated(notification: Notification) {
        reloadData()
    }

    fun reloadData() {
        templateList = Template.findTemplateListByType(TemplateType.Document)
        buildReloadTable()
    }

    /**
     * When no template is passed, the edit screen keeps its own default template, so this path
     * creates a new one.
     */
    fun showTemplateEditViewController(template: Template? = null) {
        val controller = TemplateEditViewController()
        if (template != null) {
            controller.template = template
        }
        // In selection mode a saved template goes straight to the caller's callback; otherwise the
        // list is fetched again so the change shows.
        controller.templateUpdatedBlock = { template, editType ->
            if (isSelectionMode()) {
                templateSelectedBlock?.invoke(template)
            } else {
                reloadData()
            }
        }
        pushViewController(controller)
    }

    fun isSelectionMode(): Boolean {
        // Selection mode depends only on whether a caller has supplied the callback.
        return templateSelectedBlock != null
    }

    override fun buildSectionList() {
        super.buildSectionList()
        buildSingleSection(templateList as MutableList<Any>)
    }

    override fun buildActionItemList(): MutableList<ActionItem> {
        val list: MutableList<ActionItem> = mutableListOf(
                ActionItem.create("Add Template", R.drawable.icon_gray_add) {
                    showTemplateEditViewController()
                },
                ActionItem.create("Edit Template", R.drawable.icon_gray_remove) {
                    toggleTableEditing()
                })
        return list
    }

    override fun initBottomToolbar() {
        val list: MutableList<ToolbarItem> = mutableListOf(
                ToolbarItem(R.drawable.icon_gray_remove) {
                    toggleTableEditing()
                },
                ToolbarItem(R.drawable.icon_gray_add) {
                    showTemplateEditViewController()
                })
        buildBottomToolbar(list)
    }

    override fun viewForItemInSection(section: TableSection): View {
        return CellLabel()
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        (section.list[row] as? Template)?.let { template ->

            val cellLabel: CellLabel = viewHolder.view as CellLabel
            // Disclosure is the default. In selection mode the row whose templateId matches
            // selectedTemplate gets a check box instead, and every other row gets no accessory.
            cellLabel.accessoryViewType = AccessoryViewType.Disclosure
            cellLabel.label.text = template.name

            if (isSelectionMode()) {
                if (template.templateId == selectedTemplate.templateId) {
                    cellLabel.accessoryViewType = AccessoryViewType.CheckBox
                } else {
                    cellLabel.accessoryViewType = AccessoryViewType.None
                }
                cellLabel.updateAccessoryView()
            }

            // In selection mode a tap reports the template and pops back to the caller; otherwise
            // it opens that template for editing.
            cellLabel.cellSelectedBlock = {
                if (isSelectionMode()) {
                    templateSelectedBlock?.invoke(template)
                    popViewController()
                } else {
                    showTemplateEditViewController(template)
                }
            }
        }
    }

}
