package com.velrivo.invoice

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModelSqliteTest {
    @Before
    fun prepareDatabase() {
        UiUtil.ctx = RuntimeEnvironment.getApplication()
        DatabaseUtil.prepareDatabase()
    }

    private fun storedState(table: String, id: String): Int {
        val cursor = SqliteUtil.execQuery("SELECT `state` FROM `$table` WHERE `id`=?", id)!!
        cursor.moveToFirst()
        val state = cursor.getInt(0)
        cursor.close()
        return state
    }

    @Test
    fun clientSavedReadBackAndSoftDeleted() {
        val client = Client()
        Client.applyDefaultFields(client)
        client.name = "Acme"
        Client.update(client)
        assertEquals("Acme", Client.loadById(client.clientId).name)
        assertEquals(listOf("Acme"), Client.findByCompanyId(client.companyId).filter { it.clientId == client.clientId }.map { it.name })

        Client.delete(client)
        assertEquals(2, storedState("client", client.clientId))
        assertTrue(Client.findByCompanyId(client.companyId).none { it.clientId == client.clientId })
    }

    @Test
    fun itemSavedReadBackAndSoftDeleted() {
        val item = Item()
        Item.applyDefaultFields(item)
        item.summary = "Widget"
        item.rate = 12.5
        Item.update(item)
        val loaded = Item.loadById(item.itemId)
        assertEquals("Widget", loaded.summary)
        assertEquals(12.5, loaded.rate, 0.0)

        Item.delete(item)
        assertEquals(2, storedState("item", item.itemId))
        assertTrue(Item.findByCompanyId(item.companyId).none { it.itemId == item.itemId })
    }

    @Test
    fun invoiceWithTwoItemsSavedReadBackAndSoftDeleted() {
        val document = Document()
        Document.applyDefaultFields(document)
        document.documentNumber = "INV-1"
        document.taxRate1 = 10.0
        document.taxType1 = TaxType.Exclusive
        for ((summary, rate) in listOf("Widget" to 50.0, "Service" to 30.0)) {
            val documentItem = DocumentItem()
            DocumentItem.applyDefaultFields(documentItem)
            documentItem.documentId = document.documentId
            documentItem.summary = summary
            documentItem.rate = rate
            document.documentItemList.add(documentItem)
        }
        DocumentItem.updateList(document.documentItemList)
        Document.update(document)

        val loaded = Document.loadById(document.documentId)
        assertEquals("INV-1", loaded.documentNumber)
        assertEquals(listOf("Widget", "Service"), loaded.documentItemList.map { it.summary })
        assertEquals(88.0, loaded.total, 0.0)
        assertEquals(listOf("INV-1"), Document.loadInvoiceList().filter { it.documentId == document.documentId }.map { it.documentNumber })

        Document.delete(loaded)
        assertEquals(2, storedState("document", document.documentId))
        assertTrue(Document.loadInvoiceList().none { it.documentId == document.documentId })
    }
}
