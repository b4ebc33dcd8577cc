/*
 * Shows the current user's companies in a single-section table and lets the user add, edit,
 * delete, reorder and create companies from a picked system contact. reloadData refills
 * companyList from Company.findByUserId and rebuilds the table. It runs on load, on every resume,
 * on the "downSyncUpdated" notification, after the edit screen reports a change and after a
 * contact is saved. The observer is added in viewDidLoad and must be removed in viewDidUnload with
 * the same object. When companySelectedBlock is set, tapping a row also hands that company to the
 * block before the screen pops.
 */
package com.velrivo.invoice

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

// ## 本类功能简介
//负责展示用户的公司列表，支持公司添加、编辑、删除、拖拽排序，并支持从系统通讯录选择联系人快速创建公司。
//同时适配 “普通管理模式” 与 “选择模式”（作为其他页面的附属页面使用）。
class CompanyListViewController : TableViewController() {


    /**
     * Holds the rows from the last reloadData and stays empty until then; the table and rowMoved
     * both index it by row, so its order must match the displayed rows.
     */
    var companyList : List<Company> = arrayListOf()

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(Language.invoiceCompanies, Language.invoiceCompany)
    }

    override fun viewDidLoad() {
        super.viewDidLoad()
        
        // Listen for data updates (e.g. sync page finished)
        // 监听数据更新（例如同步页面完成）
        NotificationCenter.addObserver("downSyncUpdated", notificationObserver)
        
        createButtonInTableFooterView()
        reloadData()
    }

    override fun viewDidUnload() {
        super.viewDidUnload()
        // Removes the same instance that was added before clearing it; if it were nulled first,
        // removeObserver would receive null instead of the registered observer.
        NotificationCenter.removeObserver("downSyncUpdated", notificationObserver)
        notificationObserver = null
    }

    override fun viewDidResume() {
        super.viewDidResume()
        // Reloading on every resume shows changes made on pushed screens when the user returns,
        // even if no callback fired.
        reloadData()
    }

    fun reloadData() {
        // Replaces the list with a fresh query for the current user, then rebuilds the table
        // sections from it.
        companyList = Company.findByUserId(User.currentUserId)
        buildReloadTable()
    }

    /**
     * Created at construction and kept in a field so the identical object can be passed to both
     * addObserver and removeObserver.
     */
    var notificationObserver : NotificationObserver? = NotificationObserver(this::downSyncUpdated)
    fun downSyncUpdated(notification : Notification) {
        // The notification's contents are ignored; any post reloads the whole list.
        reloadData()
    }

    //在 viewDidLoad 内调用
    fun createButtonInTableFooterView() {

        // 创建按钮到表尾视图内
        // Create buttons in the footer view
        tableFooterView.createLeftRightButton(
            Language.invoicePickFromContacts,
            ::showContactPickerViewController,                // Pick from System Contacts
            TextUtil.textPrefixAdd(Language.invoiceCompany),
            ::showCompanyEditViewController                   // Add Company
        )

    }

    //用于编辑公司界面，传入公司表示编辑状态，传 null 表示新增
    // - companyEditViewController | 用于编辑公司信息。
    fun showCompanyEditViewController(company : Company? = null) {
        val vc = CompanyEditViewController()
        // Without a company, the editor keeps its own default, which the comment above describes
        // as the add case.
        if (company != null) vc.company = company
        // Refreshes this list first, then forwards the same company and EditType to the outer
        // caller, if one is set.
        vc.companyUpdatedBlock = { c, t ->
            reloadData()
            companyUpdatedBlock?.invoke(c, t)
        }

        pushViewController(vc)
    }

    //判断是否进入公司选择模式
    // 【Note】选择模式
    // - 本表现在的用途，使用作为【附属页面】被其他表调用
    // - 调用者，将需要接收本表的 选中回调

    // 激活 选择模式
    // - 是否【选择模式】：本回调非nil时
    //   - 选中时执行本回调，随后 popViewController()
    var companySelectedBlock: ((Company) -> Unit)? = null

    // Block for when a company is updated or created
    var companyUpdatedBlock : (
        (        // 公司修改 回调：通知外层
            Company, // 公司修改  刚修改完的公司
            EditType // 公司修改  本次操作类型
        ) -> Unit)? = null

    // 是否选择模式
    fun isSelectionMode(): Boolean {
        // Selection mode has no separate flag; it follows only from whether the block is set.
        return companySelectedBlock != null
    }


    /**
     * 渲染列表页，单 section 实现
     */
    override fun buildSectionList() {
        super.buildSectionList()
        // The as-cast passes the same list object to the table without copying it.
        buildSingleSection(companyList as MutableList<Any>)
    }

    override fun buildActionItemList(): List<ActionItem> {
        // Three menu entries: add (called with no company, so the editor opens empty), toggle
        // table editing, and pick from contacts.
        return arrayListOf(
            ActionItem.create(
                TextUtil.textPrefixAdd(Language.invoiceCompany), R.drawable.icon_gray_add,         // Add Company
                ::showCompanyEditViewController
            ),
            ActionItem.create(
                TextUtil.textPrefixEdit(Language.invoiceCompany), R.drawable.icon_gray_remove,    // Edit Company
                ::toggleTableEditing
            ),
            ActionItem.create(
                Language.invoicePickFromContacts, R.drawable.icon_gray_remove,
                ::showContactPickerViewController
            )
        )
    }

    /**
     * 底部 工具栏
     */
    override fun initBottomToolbar() {
        // Toolbar order is edit toggle, add, then contact picker.
        val toolbarItemsList = arrayListOf(
            ToolbarItem(R.drawable.icon_gray_remove, ::toggleTableEditing),
            ToolbarItem(R.drawable.icon_gray_add, ::showCompanyEditViewController),
            ToolbarItem(R.drawable.icon_gray_link, ::showContactPickerViewController),
        )
        buildBottomToolbar(toolbarItemsList)
    }


// =============================================================
//  Contact picker  |  联系人选择器
// =============================================================

    /**
     * 注册一个【启动器】，用于处理 ACTION_PICK 的返回的数据处理
     * 返回结果为 RESULT_OK 时，把【Intent? 数据类】交给 contactPicked() 处理
     */
    //构造时注册，在 showContactPickerViewController 内启动
    var resultLauncher : ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()

            // 接收联系人
        ) { result -> if (result.resultCode == Activity.RESULT_OK) {
        // Any result code other than RESULT_OK, such as a cancelled pick, is ignored and nothing
        // is saved.
        contactPicked(result.data) } }

    /**
     * 联系人选择器回调：读取用户选择的联系人，保存为公司
     * — 读取联系人名字、电话号码、电子邮件地址、地址
     */
    fun contactPicked(contactData : Intent?) {
        val contentResolver = UiUtil.ctx.contentResolver
        // 获取到联系人
        // 游标查询
        val cursor = contentResolver.query(
            (contactData?.data ?: return), null, null, null, null
        )

        // A null cursor skips the whole block, so no company is created.
        cursor?.also { cursor ->
            val company = Company()
            // 光标 - 移动到第一条记录

            if (!cursor.moveToFirst()) {
                cursor.close()
                return
            }
            // 主要字段 提取
            fun copyColumn(column : String) = cursor.getString(
                cursor.getColumnIndex(column))

            // 获取到联系人【唯一id】
            val id = copyColumn(ContactsContract.Contacts._ID)
            // 获取到联系人【名字】
            company.name = copyColumn(ContactsContract.Contacts.DISPLAY_NAME)
            // Closed before the detail queries, which need only the id read above.
            cursor.close()

            // 联系人电话号码
            run {
                // Selects every phone row whose CONTACT_ID equals the id, bound through the "?"
                // placeholder.
                val phoneCursor = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    arrayOf(id),
                    null
                )
                phoneCursor?.also { pc ->
                    while (pc.moveToNext()) {
                        val column = ContactsContract.CommonDataKinds.Phone.NUMBER
                        company.phone = pc.getString(pc.getColumnIndex(column))
                    }
                    pc.close()
                }
            }

            // 联系人邮箱（电子邮件地址）
            run {
                val emailCr = contentResolver.query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                    arrayOf(id),
                    null
                )

                emailCr?.also { emailCr ->
                    while (emailCr.moveToNext()) {
                        val column = ContactsContract.CommonDataKinds.Email.ADDRESS
                        company.email = emailCr.getString(
                            emailCr.getColumnIndex(column))
                    }
                    emailCr.close()
                }
            }

            // 联系人地址（完整格式化地址）
            run {
                val adrCr = contentResolver.query(
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?",
                    arrayOf(id),
                    null
                )

                adrCr?.also { adrCr ->
                    while (adrCr.moveToNext()) {
                        val column = ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS
                        company.address1 = adrCr.getString(
                            adrCr.getColumnIndex(column))
                    }
                    adrCr.close()
                }
            }

            // Runs on the assembled company before Company.update stores it; reloadData then shows
            // the new row.
            Company.applyImplicitFields(company)
            Company.update(company)

            // 刷新列表
            reloadData()
        }

    }

    /**
     * 通过【选择联系人的 启动器】，打开一个联系人选择界面
     */
    fun showContactPickerViewController() {
        // Opens the contacts picker; the URI it returns is what contactPicked queries.
        val pickContact = Intent(
            Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)


        // 查看 是否授权了联系人
        if (PackageManager.PERMISSION_GRANTED ==
            ContextCompat.checkSelfPermission(UiUtil.ctx, Manifest.permission.READ_CONTACTS)
        ) {

            //如果用户已经授予读取联系人的权限，则启动一个意图来打开联系人应用并允许用户选择联系人。
            //一个启动activity的回调
            resultLauncher.launch(pickContact)

            // 联系人【未授权】 -> 向用户请求权限
        } else {
            // Requires UiUtil.ctx to be a MainActivity, or the cast throws. This branch only asks
            // for permission with request code 0; the picker opens on a later call once permission
            // is granted.
            ActivityCompat.requestPermissions(
                UiUtil.ctx as MainActivity, arrayOf(
                    Manifest.permission.READ_CONTACTS), 0
            )
        }
    }


    override fun viewForItemInSection(section : TableSection):View {
        // Every row uses a new CellCompany view.
        return CellCompany()
    }


    /**
     * 将数据加载到【列表页面】CellCompany中
     */
    override fun cellViewBindItem(viewHolder : ItemViewHolder, item : Any, section : TableSection, row : Int) {
        // 列表行数的特定数据
        val company = (section.list[row] as? Company) ?: return
        val h = viewHolder.view as CellCompany

        h.updateView(company)
        //拿到cell数据后 修改更新按钮事件
        h.editClickedBlock = { showCompanyEditViewController(company) }
        //拿到cell数据后 修改更新行单击事件
        h.cellSelectedBlock = {

            /** 点击cell后执行：
             * - 将该公司切换为当前公司
             * - 执行选中回调（选择模式）
             * - 返回上一页
             */
            Company.setAsCurrentCompany(company)
            companySelectedBlock?.invoke(company)
            popViewController()
        }
        // Called after both click blocks are set on the cell.
        setupCellEdit(h, viewHolder, section, row)
    }

    // 【行能否编辑】：【系统当前公司】不能删
    override fun canEditRow(section : TableSection, row : Int): Boolean {
        val company = (section.list[row] as? Company) ?: return false
        // The current company cannot be edited, so it can never be deleted from this list.
        return !company.isCurrent
    }

    override fun rowDeleted(section : TableSection, row : Int, item : Any) {
        val company = (item as? Company) ?: return
        // Deletes from storage only; companyList is refreshed on the next reloadData.
        Company.delete(company)
    }

    override fun rowDeleteMessage(section : TableSection, row : Int) : String {
        // Every row gets the same confirmation text.
        return Language.confirmRemoveRecord
    }


    // 拖拽数据集【换下标】

    override fun rowMoved(
        sectionFrom : TableSection, rowFrom : Int, sectionTo : TableSection, rowTo : Int,
    ) {
        // rowFrom and rowTo index companyList as loaded by the last reloadData.
        companyList.exchangeMovedSequence(rowFrom, rowTo) { currentCompany, destinationCompany -> Company.exchangeSequenceWith(currentCompany, destinationCompany) }
    }


    // canMoveRow：【行能否移动】
    // canMoveRowTo：【行能否移动到 指定行】
    override fun canMoveRow(section : TableSection, row : Int): Boolean {
        // 都支持移动
        return true
    }


    /**
     * Together with canMoveRow, any row, including the current company, can be dragged to any
     * position.
     */
    override fun canMoveRowTo(
        sectionFrom : TableSection, rowFrom : Int, sectionTo : TableSection, rowTo : Int,
    ) = true // 都支持移动
}
