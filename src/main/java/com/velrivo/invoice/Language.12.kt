package com.velrivo.invoice

// The companion object's read-only properties that return a localized text. Each one reads the system
// resources when the system language is used, and otherwise looks the text up in the dictionary.
// The members below are declared elsewhere in the companion object:
//   val resources: Resources
//   val useSystemLanguage: Boolean
//   fun lookupInDictionary(key: String): String
class Language {

    // This companion object provides static accessors for all translatable strings
    companion object {

        // Properties for each string resource
        // These will return the appropriate string based on the current language
        val categoryName_phone_cell_phone: String
            get() {
                // These properties have a getter and no backing field, so the flag is checked on
                // every read. A language switch shows up on the next read, but a string a caller
                // has already stored keeps the old language.
                return if (useSystemLanguage)
                    // The R.string reference is checked when the app is built, so deleting the
                    // resource entry stops compilation. The dictionary key in the else branch is a
                    // plain literal and is only matched at run time, so a typo there still
                    // compiles.
                    resources.getString(R.string.categoryName_phone_cell_phone)
                else
                    Language.lookupInDictionary("categoryName_phone_cell_phone")
            }

        /**
         * Each property keeps three names in step: the property name, the R.string identifier and
         * the dictionary key literal. If only one of them is renamed, the two language modes read
         * different entries, or the dictionary branch asks for a key it does not have.
         */
        val categoryName_internet: String
            get() {
                // When the dictionary is used, the system resources are not tried as a fallback.
                // Whatever the dictionary returns for this key, including its result for a missing
                // key, goes straight to the caller.
                return if (useSystemLanguage)
                    // The text's language comes from the configuration of the resources object,
                    // not from this class. Only the flag decides which of the two sources is read.
                    resources.getString(R.string.categoryName_internet)
                else
                    Language.lookupInDictionary("categoryName_internet")
            }

        val categoryName_property_insurance: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_property_insurance)
                else
                    Language.lookupInDictionary("categoryName_property_insurance")
            }

        val categoryName_public_transport: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_public_transport)
                else
                    Language.lookupInDictionary("categoryName_public_transport")
            }

        val categoryName_fuel: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_fuel)
                else
                    Language.lookupInDictionary("categoryName_fuel")
            }

        val categoryName_vehicle_insurance: String
            get() {
                // Both branches return a non-null String as declared, so callers get a String from
                // either source with no null check needed here.
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_vehicle_insurance)
                else
                    Language.lookupInDictionary("categoryName_vehicle_insurance")
            }

        val categoryName_taxi: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_taxi)
                else
                    Language.lookupInDictionary("categoryName_taxi")
            }

        val categoryName_long_distance: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_long_distance)
                else
                    Language.lookupInDictionary("categoryName_long_distance")
            }

        val categoryName_parking: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_parking)
                else
                    Language.lookupInDictionary("categoryName_parking")
            }

        val categoryName_fines: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_fines)
                else
                    Language.lookupInDictionary("categoryName_fines")
            }

        val categoryName_vehicle_maintenance: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_vehicle_maintenance)
                else
                    Language.lookupInDictionary("categoryName_vehicle_maintenance")
            }

        val categoryName_rentals: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_rentals)
                else
                    Language.lookupInDictionary("categoryName_rentals")
            }

        val categoryName_business_trips: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_business_trips)
                else
                    Language.lookupInDictionary("categoryName_business_trips")
            }

        val categoryName_health_care_doctor: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_health_care_doctor)
                else
                    Language.lookupInDictionary("categoryName_health_care_doctor")
            }

        val categoryName_wellness_beauty: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_wellness_beauty)
                else
                    Language.lookupInDictionary("categoryName_wellness_beauty")
            }

        val categoryName_active_sport_fitness: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_active_sport_fitness)
                else
                    Language.lookupInDictionary("categoryName_active_sport_fitness")
            }

        val categoryName_culture_sport_events: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_culture_sport_events)
                else
                    Language.lookupInDictionary("categoryName_culture_sport_events")
            }

        val categoryName_life_events: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_life_events)
                else
                    Language.lookupInDictionary("categoryName_life_events")
            }

        val categoryName_hobbies: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_hobbies)
                else
                    Language.lookupInDictionary("categoryName_hobbies")
            }

        val categoryName_education_development: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_education_development)
                else
                    Language.lookupInDictionary("categoryName_education_development")
            }

        val categoryName_books_audio_subscription: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_books_audio_subscription)
                else
                    Language.lookupInDictionary("categoryName_books_audio_subscription")
            }

        val categoryName_tv_streaming: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_tv_streaming)
                else
                    Language.lookupInDictionary("categoryName_tv_streaming")
            }

        val categoryName_software_apps_games: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_software_apps_games)
                else
                    Language.lookupInDictionary("categoryName_software_apps_games")
            }

        val categoryName_holiday_trips_hotels: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_holiday_trips_hotels)
                else
                    Language.lookupInDictionary("categoryName_holiday_trips_hotels")
            }

        val categoryName_charity_gifts: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_charity_gifts)
                else
                    Language.lookupInDictionary("categoryName_charity_gifts")
            }

        val categoryName_alcohol_tobacco: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_alcohol_tobacco)
                else
                    Language.lookupInDictionary("categoryName_alcohol_tobacco")
            }

        val categoryName_lottery_gambling: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_lottery_gambling)
                else
                    Language.lookupInDictionary("categoryName_lottery_gambling")
            }

        val categoryName_postal_services: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_postal_services)
                else
                    Language.lookupInDictionary("categoryName_postal_services")
            }

        val categoryName_taxes: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_taxes)
                else
                    Language.lookupInDictionary("categoryName_taxes")
            }

        val categoryName_insurances: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_insurances)
                else
                    Language.lookupInDictionary("categoryName_insurances")
            }

        val categoryName_loan_interests: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_loan_interests)
                else
                    Language.lookupInDictionary("categoryName_loan_interests")
            }

        val categoryName_savings: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_savings)
                else
                    Language.lookupInDictionary("categoryName_savings")
            }

        val categoryName_advisory: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_advisory)
                else
                    Language.lookupInDictionary("categoryName_advisory")
            }

        val categoryName_charges_fees: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_charges_fees)
                else
                    Language.lookupInDictionary("categoryName_charges_fees")
            }

        val categoryName_leasing: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_leasing)
                else
                    Language.lookupInDictionary("categoryName_leasing")
            }

        /**
         * The dictionary key literal here is spelled the same as the resource name. Any change to
         * the spelling has to be made in the resource entry, the literal and the dictionary
         * together.
         */
        val categoryName_aliments: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_aliments)
                else
                    Language.lookupInDictionary("categoryName_aliments")
            }

        val categoryName_realty: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_realty)
                else
                    Language.lookupInDictionary("categoryName_realty")
            }

        val categoryName_vehicles_chattels: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_vehicles_chattels)
                else
                    Language.lookupInDictionary("categoryName_vehicles_chattels")
            }

        val categoryName_financial_investments: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_financial_investments)
                else
                    Language.lookupInDictionary("categoryName_financial_investments")
            }

        val categoryName_collections: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_collections)
                else
                    Language.lookupInDictionary("categoryName_collections")
            }

        /**
         * The getter shape is the same as for every other category. Only the property name, the
         * identifier and the literal differ, and all three must stay identical.
         */
        val categoryName_wage_invoices: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_wage_invoices)
                else
                    Language.lookupInDictionary("categoryName_wage_invoices")
            }

        val categoryName_rental_income: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_rental_income)
                else
                    Language.lookupInDictionary("categoryName_rental_income")
            }

        val categoryName_dues_grants: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_dues_grants)
                else
                    Language.lookupInDictionary("categoryName_dues_grants")
            }

        val categoryName_lending_renting: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_lending_renting)
                else
                    Language.lookupInDictionary("categoryName_lending_renting")
            }

        val categoryName_checks_coupons: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_checks_coupons)
                else
                    Language.lookupInDictionary("categoryName_checks_coupons")
            }

        val categoryName_refunds: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_refunds)
                else
                    Language.lookupInDictionary("categoryName_refunds")
            }

        val categoryName_interests_dividends: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_interests_dividends)
                else
                    Language.lookupInDictionary("categoryName_interests_dividends")
            }

        val categoryName_sale: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_sale)
                else
                    Language.lookupInDictionary("categoryName_sale")
            }

        val categoryName_gifts: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_gifts)
                else
                    Language.lookupInDictionary("categoryName_gifts")
            }

        /**
         * Reading this property twice may give two different texts if the flag changes between the
         * reads, because nothing is cached between calls.
         */
        val categoryName_transfer: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_transfer)
                else
                    Language.lookupInDictionary("categoryName_transfer")
            }

        /**
         * To add a category, add a property in this same shape, a string resource entry under the
         * same name and a dictionary key under the same name. If any of the three is missing, one
         * of the two language modes cannot serve the text.
         */
        val categoryName_reserves: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.categoryName_reserves)
                else
                    Language.lookupInDictionary("categoryName_reserves")
            }

        /**
         * This key has no categoryName or invoice prefix, so the dictionary must hold the bare key
         * "app_name" itself. For example, "categoryName_app_name" would not be found.
         */
        val app_name: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.app_name)
                else
                    Language.lookupInDictionary("app_name")
            }

        /**
         * The literal must match the R.string identifier character for character. The build checks
         * only the R.string side, so a mismatch only shows when the dictionary is in use.
         */
        val invoiceCompany: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.invoiceCompany)
                else
                    Language.lookupInDictionary("invoiceCompany")
            }

        /**
         * getString returns one fixed text with no count argument, so the plural is a separate
         * key. The caller chooses between invoiceCompany and invoiceCompanies. A count of 1 and a
         * count of 5 both get whichever of the two the caller asked for.
         */
        val invoiceCompanies: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.invoiceCompanies)
                else
                    Language.lookupInDictionary("invoiceCompanies")
            }

        /**
         * This getter returns the singular text only. The plural is a separate property below with
         * its own resource entry and dictionary key.
         */
        val invoiceInvoice: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.invoiceInvoice)
                else
                    Language.lookupInDictionary("invoiceInvoice")
            }

        val invoiceInvoices: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.invoiceInvoices)
                else
                    Language.lookupInDictionary("invoiceInvoices")
            }

        /**
         * Unlike invoiceCompany and invoiceInvoice, this entry has no plural partner. A plural
         * text would need a new resource entry, a matching dictionary key and a new property, all
         * under the same name.
         */
        val invoiceEstimate: String
            get() {
                return if (useSystemLanguage)
                    resources.getString(R.string.invoiceEstimate)
                else
                    Language.lookupInDictionary("invoiceEstimate")
            }

    }

}
