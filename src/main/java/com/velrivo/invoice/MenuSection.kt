/*
 * Holds a menu section's numeric type, its title and a mutable action list; create fills in type
 * and title in one call.
 */
package com.velrivo.invoice

class MenuSection
{
    var sectionType: Int = 0
    var title:String = getStringEmpty()
    val actionList: MutableList<MenuAction> = mutableListOf()

    companion object
    {
        fun create(sectionType: Int = 0, title: String = getStringEmpty()): MenuSection {
            val menuSection = MenuSection()

            menuSection.sectionType = sectionType
            menuSection.title = title

            return menuSection
        }
    }
}
