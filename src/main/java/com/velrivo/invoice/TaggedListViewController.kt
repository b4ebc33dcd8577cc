/*
 * Opens the document list for a tag when one is picked: the documents are filtered to that single
 * tag, the tag's name becomes the title, and the list is pushed.
 */
package com.velrivo.invoice

class TaggedListViewController : EventTagListViewController() {

    override fun showEventTagDetailViewController(eventTag: EventTag) {
        var eventFilter = EventFilter()
        eventFilter.setTagList(arrayListOf(eventTag))
        var documentListViewController = DocumentListViewController()
        documentListViewController.specifedDocumentList = Document.findByEventFilter(eventFilter)
        documentListViewController.title = eventTag.name

        pushViewController(documentListViewController)
    }
}
