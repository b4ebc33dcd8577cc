/*
 * Shows the current company's clients in a searchable table that reloads from Client storage when
 * the view loads or resumes and when a "downSyncUpdated" notification arrives. reloadData fills
 * originalClientList, filterData narrows it by filterText into clientList, and buildSectionList
 * feeds clientList into one section. When clientSelectedBlock is set, the list works as a picker:
 * tapping a row reports that client and pops. Otherwise, tapping a row opens a detail view.
 * Clients can also be imported from device contacts: showContactPickerViewController asks for
 * READ_CONTACTS or launches the picker, and the launcher's callback passes the result to
 * contactPicked, which saves a new Client.
 */
package com.velrivo.invoice

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.provider.ContactsContract
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class ClientListViewController : SearchbarTableViewController() {
    /**
     * When non-null, the list runs in selection mode (isSelectionMode), and a tapped client is
     * passed here before the controller pops.
     */
    var clientSelectedBlock: ((Client) -> Unit)? = null
    /**
     * Forwarded from the edit and detail controllers after they report a change, once this list
     * has reloaded.
     */
    var clientUpdatedBlock: ((Client, EditType) -> Unit)? = null

    /**
     * The filtered rows actually shown; row indices in the single section are indices into this
     * list.
     */
    var clientList: List<Client> = ArrayList()
    var originalClientList: List<Client> = ArrayList()
    /**
     * Only its clientId is read, to decide which row gets the checkbox in selection mode.
     */
    var selectedClient = Client()

    /**
     * Cleared in viewDidUnload after removal, so removal must use the same instance that
     * viewDidLoad registered.
     */
    var notificationObserver: NotificationObserver? = NotificationObserver { notification ->
        downSyncUpdated(notification)
    }

    var resultLauncher: ActivityResultLauncher<Intent>

    init {
        // Registered during construction so the launcher already exists when
        // showContactPickerViewController calls launch.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Any result other than RESULT_OK, such as a cancelled pick, is ignored.
                contactPicked(result.data)
            }
        }
    }

    override fun viewDidCreate() {
        super.viewDidCreate()
        setSearchBarHidden(false)
    }

    override fun updateNavigationTitle() {

        super.updateNavigationTitle()

        setNavigationTitle(Language.invoiceClients, Company.currentCompany.name)
    }


    override fun viewDidLoad() {
        super.viewDidLoad()

        // Paired with removeObserver in viewDidUnload; the name string must match in both.
        NotificationCenter.addObserver("downSyncUpdated", notificationObserver)

        createButtonInTableFooterView()

        reloadData()

    }

    override fun viewDidUnload() {
        super.viewDidUnload()

        NotificationCenter.removeObserver("downSyncUpdated", notificationObserver)
        notificationObserver = null

    }

    override fun viewDidResume() {
        super.viewDidResume()

        // Reloading on resume picks up changes made in controllers pushed on top of this one.
        reloadData()
    }

    fun reloadData() {
        // Filtering always starts from this full company list, so clearing the search text brings
        // every client back.
        originalClientList = Client.findByCompanyId(Company.currentCompany.companyId)
        filterData()
    }

    fun filterData() {
        clientList = Client.filteredList(originalClientList, filterText)

        buildReloadTable()
    }

    override fun searchTextChanged() {
        filterData()
    }

    fun downSyncUpdated(notification: Notification) {
        reloadData()
    }

    fun createButtonInTableFooterView() {

        // Pick-from-contacts goes on the left button and add-client on the right.
        tableFooterView.createLeftRightButton(
            Language.invoicePickFromContacts,
            { showContactPickerViewController() },
            TextUtil.textPrefixAdd(Language.invoiceClient),
            { showClientEditViewController() })
    }

    /**
     * With no client given, the edit controller keeps its own default client. A client reported as
     * Created is also passed to clientSelectedBlock, so creating a client in selection mode
     * selects it.
     */
    fun showClientEditViewController(client: Client? = null) {

        val controller = ClientEditViewController()
        if (client != null) {
            controller.client = client
        }
        controller.clientUpdatedBlock = { client2: Client, editType: EditType ->
            reloadData()
            this.clientUpdatedBlock?.invoke(client2, editType)
            if (editType == EditType.Created) {
                this.clientSelectedBlock?.invoke(client2)
            }
        }

        pushViewController(controller)
    }

    fun showClientViewController(client: Client) {
        val controller = ClientViewController()
        controller.client = client
        controller.clientUpdatedBlock = { client2: Client, editType: EditType ->
            reloadData()
            clientUpdatedBlock?.invoke(client2, editType)
        }
        pushViewController(controller)
    }

    fun isSelectionMode(): Boolean {
        return clientSelectedBlock != null
    }


    // TableView stuff

    override fun buildSectionList() {
        super.buildSectionList()

        // One section with one row per filtered client; rowMoved relies on rows matching
        // clientList positions.
        buildSingleSection(clientList as MutableList<Any>)
    }

    override fun buildActionItemList(): List<ActionItem> {
        return arrayListOf<ActionItem>(
            ActionItem.create(
                "Add Client",
                R.drawable.icon_gray_add,
                { showClientEditViewController() }),
            ActionItem.create(
                "Edit Client",
                R.drawable.icon_gray_remove,
                { toggleTableEditing() }),
            ActionItem.create(
                Language.invoicePickFromContacts,
                R.drawable.icon_gray_remove,
                { showContactPickerViewController() }),
        )
    }

    override fun initBottomToolbar() {

        val list = arrayListOf<ToolbarItem>(
            ToolbarItem(R.drawable.icon_gray_remove, { toggleTableEditing() }),
            ToolbarItem(R.drawable.icon_gray_add, { showClientEditViewController() }),
            ToolbarItem(R.drawable.icon_gray_link, { showContactPickerViewController() }),
            ToolbarItem(R.drawable.icon_gray_search, { toggleShowSearchBar() })
        )
        buildBottomToolbar(list)
    }

    //region CONTACTPICKER
    fun contactPicked(data: Intent?) {
        val cr = UiUtil.ctx.contentResolver
        // A null intent or a result without a contact URI returns before any query runs.
        val contactUri = data?.data ?: return

        val cursor = cr.query(contactUri, null, null, null, null)
        if (cursor != null) {
            val client = Client()

            // An empty result closes the cursor and saves nothing.
            if (!cursor.moveToFirst()) {
                cursor.close()
                return
            }
            // The contact _ID is the key for the three follow-up queries on phone, email and
            // postal rows.
            val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))

            val name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
            client.name = name

            //phone
            var cursor2: Cursor? = cr.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                arrayOf(id),
                null
            )
            if (cursor2 != null) {
                // Each row overwrites client.phone, so with several numbers the last row wins;
                // rows "A" then "B" leave "B".
                while (cursor2.moveToNext()) {
                    val phone =
                        cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    client.phone = phone
                }
                cursor2.close()
            }

            //email

            cursor2 = cr.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                arrayOf(id),
                null
            )
            if (cursor2 != null) {
                while (cursor2.moveToNext()) {
                    val email =
                        cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                    // Same last-row-wins rule as the phone loop.
                    client.email = email
                }
                cursor2.close()
            }

            //address

            cursor2 = cr.query(
                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?",
                arrayOf(id),
                null
            )
            if (cursor2 != null) {
                while (cursor2.moveToNext()) {
                    // The whole postal DATA string goes into billingAddress1, again keeping only
                    // the last row.
                    val billingAddress1 =
                        cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA))
                    client.billingAddress1 = billingAddress1
                }
                cursor2.close()
            }

            cursor.close()

            // Derived fields are filled before the save, and reloadData then shows the new client
            // in the table.
            Client.applyImplicitFields(client)

            Client.update(client)

            reloadData()
        }
    }

    fun showContactPickerViewController() {

        // Without the permission, the code only sends a request and does not open the picker in
        // the same call, so the user has to start the pick again after granting.
        if (ContextCompat.checkSelfPermission(
                UiUtil.ctx,
                android.Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)

            resultLauncher.launch(intent)
        } else {
            ActivityCompat.requestPermissions(
                UiUtil.ctx as MainActivity,
                arrayOf(android.Manifest.permission.READ_CONTACTS),
                0
            )
        }

    }
    //endregion


    override fun viewForItemInSection(section: TableSection): View {
        return CellClient()
    }

    override fun cellViewBindItem(
        viewHolder: ItemViewHolder,
        item: Any,
        section: TableSection,
        row: Int
    ) {

        // Items that are not Clients leave the cell unbound.
        val client = section.list[row] as? Client ?: return
        val cellClient = viewHolder.view as CellClient


        // Disclosure is the default; selection mode replaces it with a checkbox on the selected
        // client and no accessory on every other row.
        cellClient.accessoryViewType = AccessoryViewType.Disclosure
        cellClient.updateView(client)

        if(isSelectionMode())
        {
            if(client.clientId == selectedClient.clientId) {
                cellClient.accessoryViewType = AccessoryViewType.CheckBox
            }
            else
            {
                cellClient.accessoryViewType = AccessoryViewType.None
            }
            cellClient.updateAccessoryView()
        }


        // The closure captures this row's client, so a tap acts on the client bound here.
        cellClient.cellSelectedBlock = {
            if(isSelectionMode()) {
                clientSelectedBlock?.invoke(client)
                popViewController()
            }
            else
            {
                showClientViewController(client)
            }
        }
        // Hooks the cell into the base controller's edit handling, which leads to rowDeleted and
        // rowMoved.
        setupCellEdit(cellClient, viewHolder, section, row)
    }


    override fun rowDeleted(section: TableSection, row: Int, item: Any) {
        val client = item as? Client ?: return

        // Removed from storage, then dropped from originalClientList by reference identity, so
        // only that exact object instance is filtered out.
        Client.delete(client)
        originalClientList = originalClientList.filter { it !== client }
    }

    override fun rowMoved(
        sectionFrom: TableSection,
        rowFrom: Int,
        sectionTo: TableSection,
        rowTo: Int
    ) {

        // rowFrom and rowTo index clientList. Each client pair produced by the move is passed to
        // Client.exchangeSequenceWith so the new order is stored.
        clientList.exchangeMovedSequence(rowFrom, rowTo) { client1, client2 -> Client.exchangeSequenceWith(client1, client2) }

    }

    /**
     * Every row can be deleted or moved, with no restriction on the target position.
     */
    override fun canEditRow(section: TableSection, row: Int): Boolean {
        return true
    }

    override fun canMoveRow(section: TableSection, row: Int): Boolean {
        return true
    }

    override fun canMoveRowTo(
        sectionFrom: TableSection,
        rowFrom: Int,
        sectionTo: TableSection,
        rowTo: Int
    ): Boolean {
        return true
    }

}
