package com.velrivo.invoice

/**
 * All texts are reached through the companion object, so callers never create an instance. Each
 * entry pairs a compiled string resource with a dictionary key spelled the same way. Which one is
 * used depends only on useSystemLanguage at the moment of the read.
 */
class Language {
    /**
     * Nothing here guards the reads of useSystemLanguage and resources. Whatever they hold when a
     * property is first read decides that result, and this object has no fallback of its own.
     */
    companion object {

        /**
         * Each property is a getter with no backing field, so the branch runs again on every read.
         * Changing useSystemLanguage changes the text returned by the next read, and nothing is
         * cached between reads. A caller that stores the result keeps the old text until it reads
         * the property again.
         */
        val inappNonconsumable : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.inappNonconsumable ) } else lookupInDictionary( "inappNonconsumable" )

        val inappSubscription : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.inappSubscription ) } else lookupInDictionary( "inappSubscription" )

        val inappTermsOfUse : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.inappTermsOfUse ) } else lookupInDictionary( "inappTermsOfUse" )

        val inappPrivacyPolicy : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.inappPrivacyPolicy ) } else lookupInDictionary( "inappPrivacyPolicy" )

        val watchRewardedVideo : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.watchRewardedVideo ) } else lookupInDictionary( "watchRewardedVideo" )

        /**
         * To add a text, copy one pair of lines and change all three spellings together: the
         * property, the R.string id and the quoted key. If the last two disagree, the same
         * property yields different texts depending on useSystemLanguage.
         */
        val inappAutoRenewableSubscription : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.inappAutoRenewableSubscription ) } else lookupInDictionary( "inappAutoRenewableSubscription" )

        val inappNonProfessional : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.inappNonProfessional ) } else lookupInDictionary( "inappNonProfessional" )

        val budget : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.budget ) } else lookupInDictionary( "budget" )

        val budgets : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.budgets ) } else lookupInDictionary( "budgets" )

        val budgetTarget : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.budgetTarget ) } else lookupInDictionary( "budgetTarget" )

        val budgetReach : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.budgetReach ) } else lookupInDictionary( "budgetReach" )

        val budgetOverspent : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.budgetOverspent ) } else lookupInDictionary( "budgetOverspent" )

        val budgetStateGood : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.budgetStateGood ) } else lookupInDictionary( "budgetStateGood" )

        val budgetStateOverspent : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.budgetStateOverspent ) } else lookupInDictionary( "budgetStateOverspent" )

        val budgetSpent : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.budgetSpent ) } else lookupInDictionary( "budgetSpent" )

        val budgetAvailable : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.budgetAvailable ) } else lookupInDictionary( "budgetAvailable" )

        val budgetPeriod : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.budgetPeriod ) } else lookupInDictionary( "budgetPeriod" )

        val budgetDateStart : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.budgetDateStart ) } else lookupInDictionary( "budgetDateStart" )

        val budgetDateEnd : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.budgetDateEnd ) } else lookupInDictionary( "budgetDateEnd" )

        val budgetAlertOverspent : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.budgetAlertOverspent ) } else lookupInDictionary( "budgetAlertOverspent" )

        /**
         * budgetAlert90 and budgetAlert75 are separate entries with their own resource and key. No
         * shared template builds the numbered texts here, so adding another level needs a new
         * entry of its own.
         */
        val budgetAlert90 : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.budgetAlert90 ) } else lookupInDictionary( "budgetAlert90" )

        val budgetAlert75 : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.budgetAlert75 ) } else lookupInDictionary( "budgetAlert75" )

        val budgetAlertCustom : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.budgetAlertCustom ) } else lookupInDictionary( "budgetAlertCustom" )

        val budgetAlert : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.budgetAlert ) } else lookupInDictionary( "budgetAlert" )

        val budgetAlertMessage : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.budgetAlertMessage ) } else lookupInDictionary( "budgetAlertMessage" )

        /**
         * The dictionary key is a plain string literal that the compiler never checks, while
         * R.string.categoryName_... fails the build if the resource is missing. Renaming a
         * property or resource means editing the quoted key by hand as well, keeping the exact
         * case and underscores.
         */
        val categoryName_general : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_general ) } else lookupInDictionary( "categoryName_general" )

        val categoryName_income : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_income ) } else lookupInDictionary( "categoryName_income" )

        val categoryName_housing : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_housing ) } else lookupInDictionary( "categoryName_housing" )

        val categoryName_corrections : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_corrections ) } else lookupInDictionary( "categoryName_corrections" )

        val categoryName_missing : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_missing ) } else lookupInDictionary( "categoryName_missing" )

        val categoryName_food_drinks : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_food_drinks ) } else lookupInDictionary( "categoryName_food_drinks" )

        val categoryName_shopping : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_shopping ) } else lookupInDictionary( "categoryName_shopping" )

        val categoryName_transportation : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_transportation ) } else lookupInDictionary( "categoryName_transportation" )

        val categoryName_vehicle : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_vehicle ) } else lookupInDictionary( "categoryName_vehicle" )

        val categoryName_life_entertainment : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_life_entertainment ) } else lookupInDictionary( "categoryName_life_entertainment" )

        val categoryName_communication_pc : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_communication_pc ) } else lookupInDictionary( "categoryName_communication_pc" )

        val categoryName_financial_expenses : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_financial_expenses ) } else lookupInDictionary( "categoryName_financial_expenses" )

        val categoryName_investments : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_investments ) } else lookupInDictionary( "categoryName_investments" )

        val categoryName_others : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_others ) } else lookupInDictionary( "categoryName_others" )

        val categoryName_misc : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_misc ) } else lookupInDictionary( "categoryName_misc" )

        val categoryName_groceries : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_groceries ) } else lookupInDictionary( "categoryName_groceries" )

        val categoryName_restaurant_fast_food : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_restaurant_fast_food ) } else lookupInDictionary( "categoryName_restaurant_fast_food" )

        val categoryName_bar_cafe : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_bar_cafe ) } else lookupInDictionary( "categoryName_bar_cafe" )

        val categoryName_drugstore : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_drugstore ) } else lookupInDictionary( "categoryName_drugstore" )

        val categoryName_clothes_shoes : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_clothes_shoes ) } else lookupInDictionary( "categoryName_clothes_shoes" )

        val categoryName_jewels_accessories : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_jewels_accessories ) } else lookupInDictionary( "categoryName_jewels_accessories" )

        val categoryName_health_beauty : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_health_beauty ) } else lookupInDictionary( "categoryName_health_beauty" )

        val categoryName_kids : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_kids ) } else lookupInDictionary( "categoryName_kids" )

        val categoryName_home_garden : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_home_garden ) } else lookupInDictionary( "categoryName_home_garden" )

        val categoryName_pets_animals : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_pets_animals ) } else lookupInDictionary( "categoryName_pets_animals" )

        val categoryName_electronics_accessories : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_electronics_accessories ) } else lookupInDictionary( "categoryName_electronics_accessories" )

        val categoryName_gifts_joy : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_gifts_joy ) } else lookupInDictionary( "categoryName_gifts_joy" )

        val categoryName_stationery_tools : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_stationery_tools ) } else lookupInDictionary( "categoryName_stationery_tools" )

        val categoryName_free_time : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_free_time ) } else lookupInDictionary( "categoryName_free_time" )

        val categoryName_rent : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_rent ) } else lookupInDictionary( "categoryName_rent" )

        val categoryName_mortgage : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_mortgage ) } else lookupInDictionary( "categoryName_mortgage" )

        val categoryName_energy_utilities : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_energy_utilities ) } else lookupInDictionary( "categoryName_energy_utilities" )

        val categoryName_energy_services : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_energy_services ) } else lookupInDictionary( "categoryName_energy_services" )

        val categoryName_maintenance_repairs : String
            get() = if ( useSystemLanguage ) { resources.getString( R.string.categoryName_maintenance_repairs ) } else lookupInDictionary( "categoryName_maintenance_repairs" )

    }
}
