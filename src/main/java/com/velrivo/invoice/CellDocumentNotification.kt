/*
 * Lays out a two-column notification cell, with the email over the creation date on the left and
 * the status over the opened date on the right. The constructor stacks and styles the four labels.
 * Each layoutSubviews pass rebuilds the horizontal chains, leaves room for an accessory when one
 * is set, and sizes the left column by leftRightRatio. updateView fills the labels from a
 * DocumentNotification.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.percentWidth
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews

class CellDocumentNotification: BaseTableViewCell
{
    val labelEmail = UiUtil.labelView
    val labelStatus = UiUtil.labelView
    val labelDateCreated = UiUtil.labelView
    val labelDateOpened = UiUtil.labelView
    
    var alignment = LeftRightAlignment.Even
    // Share of the width given to the left column; a value of 0.0 means it is derived from
    // alignment on the next layout pass.
    var leftRightRatio = 0.6
    
    constructor() : super()
    {
        alignment = LeftRightAlignment.Even
        accessoryViewType
        
        contentView.subviews(
            labelEmail,
            labelStatus,
            labelDateCreated,
            labelDateOpened)
        
        // Each column is a vertical stack in which the top label takes whatever height is left
        // above the 13-high date label beneath it.
        layout(
            0,
            I - labelEmail - I,
            I - labelDateCreated - I,
            0)
        layout(
            0,
            I - labelStatus - I,
            I - labelDateOpened - I,
            0)
        
        labelDateCreated.height(13)
        labelDateOpened.height(13)
        
        //views
        labelEmail.gravity = Gravity.CENTER_VERTICAL
        labelEmail.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelEmail.setFontSize(17.0)
        labelEmail.maxLines = 2
        
        labelStatus.gravity = Gravity.CENTER_VERTICAL
        labelStatus.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelStatus.setFontSize(17.0)
        labelStatus.maxLines = 2
        
        labelDateCreated.gravity = Gravity.CENTER_VERTICAL
        labelDateCreated.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelDateCreated.setFontSize(11.0)
        labelDateCreated.setTextColor(Color.grayColor)

        labelDateOpened.gravity = Gravity.CENTER_VERTICAL
        labelDateOpened.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelDateOpened.setFontSize(11.0)
        labelDateOpened.setTextColor(Color.grayColor)
    }
    
    override fun layoutSubviews()
    {
        super.layoutSubviews()
        
        // The horizontal chains are rebuilt on every pass because an accessory may be present or
        // not; when one is present, the right column stops 4 short of it.
        if(accessoryViewType == AccessoryViewType.None){
            layout(I - labelEmail - labelStatus - I)
            layout(I - labelDateCreated - labelDateOpened - I)
        }else
        {
            layout(I - labelEmail - labelStatus - 4 - accessory - I)
            layout(I - labelDateCreated - labelDateOpened - 4 - accessory - I)
        }

        // Only a ratio of exactly 0.0 is replaced, e.g. LongRight yields 0.2857 (8/28), and the
        // default 0.6 is kept as set.
        if(leftRightRatio == 0.0)
        {
            when(alignment){
                LeftRightAlignment.Even -> leftRightRatio = 0.5
                LeftRightAlignment.LongLeft -> leftRightRatio = 0.7142857142857143 //20/28
                LeftRightAlignment.LongRight -> leftRightRatio = 0.2857142857142857
                else -> {}
            }
        }
        
        // Only the left labels get a percentage width, e.g. 0.6 gives them 60%, and the right
        // labels take what the chain leaves.
        labelEmail.percentWidth(leftRightRatio.toFloat())
        labelDateCreated.percentWidth(leftRightRatio.toFloat())
    }
    
    fun updateView(documentNotification: DocumentNotification)
    {
        labelEmail.text = documentNotification.email
        labelStatus.text = documentNotification.statusText
        labelDateCreated.text = Util.smartDateText(documentNotification.date)
        // The opened time is shown only for an Opened status with a non-empty notification date;
        // otherwise the label is set to stringEmpty.
        labelDateOpened.text =
            if(documentNotification.status == DocumentNotificationStatus.Opened && !Util.isDateEmpty(documentNotification.notificationDate))
            { Util.abbrDateTimeText(documentNotification.notificationDate) }
            else{ stringEmpty }
    }
}
