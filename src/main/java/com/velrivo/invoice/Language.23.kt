package com.velrivo.invoice

/**
 * Holds no state. The table is reached through the companion, as
 * Language.getLocalizedDictionary_fr(), without creating an instance.
 */
class Language {
    companion object {

        // Builds the French lookup table of interface labels, keyed by identifier.
        fun getLocalizedDictionary_fr(): Map<String, String> {
            // A fresh map is built on every call, so each caller gets its own copy of more than a
            // thousand entries. Changes a caller makes through a cast never reach another call's
            // result. mutableMapOf gives a LinkedHashMap, so iteration follows the order of the
            // assignments below. Assigning a key that already exists replaces its value silently
            // and keeps the key's first position: the last assignment wins.
            val dicStockFramework = mutableMapOf<String, String>()

            // pro upgrade in app purchase
            dicStockFramework["removeAd"] = "Supprimez la pub";   //"Ad-free"

            // common
            dicStockFramework["year"] = "An";
            // Singular and plural forms are separate keys ("year"/"years", "month"/"months" and so
            // on). Nothing here chooses between them, so the caller picks the key by count. Values
            // can coincide, as "Mois" does for both month keys, so a displayed value cannot be
            // traced back to a single key.
            dicStockFramework["years"] = "Années";
            dicStockFramework["quarter"] = "Trimestre";
            dicStockFramework["quarters"] = "Quartiers";
            dicStockFramework["month"] = "Mois";
            dicStockFramework["months"] = "Mois";
            dicStockFramework["day"] = "Jour";
            dicStockFramework["days"] = "Jours";
            dicStockFramework["hour"] = "Heure";
            dicStockFramework["hours"] = "Les heures";
            dicStockFramework["minute"] = "Minute";
            dicStockFramework["minutes"] = "Minutes";
            dicStockFramework["second"] = "Deuxième";
            dicStockFramework["seconds"] = "Secondes";
            // The age and duration keys are kept apart from "year", "minute" and the rest, so
            // their wording can change without touching the plain time units. At present each
            // holds the same text as its plain counterpart.
            dicStockFramework["ageYear"] = "An";
            dicStockFramework["durationMinute"] = "Minute";
            dicStockFramework["durationMinutes"] = "Minutes";
            dicStockFramework["ageYears"] = "Années";
            dicStockFramework["ageMonth"] = "Mois";
            dicStockFramework["ageMonths"] = "Mois";
            dicStockFramework["ageDay"] = "Jour";
            dicStockFramework["ageDays"] = "Jours";
            dicStockFramework["color"] = "Color";
            dicStockFramework["info"] = "Info";
            dicStockFramework["week"] = "Semaine";
            dicStockFramework["weeks"] = "Semaines";
            dicStockFramework["today"] = "Aujourd'hui";             //Today
            dicStockFramework["tomorrow"] = "Demain";               //Tomorrow
            dicStockFramework["yesterday"] = "Hier";                //Yesterday
            dicStockFramework["now"] = "À présent";                 //Now
            dicStockFramework["ago"] = "Depuis";                    //Ago

            // color
            dicStockFramework["colorWhite"] = "Blanc";
            dicStockFramework["colorBlack"] = "Noir";
            dicStockFramework["colorRed"] = "Rouge";
            dicStockFramework["colorOrange"] = "Orange";
            dicStockFramework["colorYellow"] = "Jaune";
            dicStockFramework["colorGreen"] = "Vert";
            dicStockFramework["colorBlue"] = "Bleu";
            dicStockFramework["colorPurple"] = "Mauve";

            dicStockFramework["colorVermilion"] = "Vermillon";
            dicStockFramework["colorAmber"] = "Ambre";
            dicStockFramework["colorChartreuse"] = "Chartreuse";
            dicStockFramework["colorTeal"] = "Sarcelle";
            dicStockFramework["colorViolet"] = "Violet";
            dicStockFramework["colorMagenta"] = "Magenta";
            dicStockFramework["colorIndigo"] = "Indigo";
            dicStockFramework["colorPink"] = "Rose";

            // Customer Service
            dicStockFramework["scrollToTop"] = "Scroll to Top";
            dicStockFramework["scrollToBottom"] = "Scroll to Bottom";
            dicStockFramework["customerService"] = "Customer Service";
            dicStockFramework["customerContactUs"] = "Contact Us";
            dicStockFramework["customerServiceStillHaveQuestion"] = "still have questions?";
            dicStockFramework["customerServiceHaveQuestion"] = "Questions?";
            dicStockFramework["customerServiceSupport"] = "Supports";

            // data sync
            dicStockFramework["dataSyncSyncingData"] = "Syncing data ...";
            dicStockFramework["dataSyncSyncingDone"] = "Syncing done!";
            dicStockFramework["dataSyncSynced"] = "Data synced";
            // Sits under the data-sync heading, but headings are only comments. The key is looked
            // up the same way as every other.
            dicStockFramework["homePage"] = "Maison";                               //Home
            dicStockFramework["homeWidgets"] = "Home Widgets";                  //Home Widgets

            // app
            dicStockFramework["titleName"] = "Name";                                 //Name
            dicStockFramework["name"] = "Nom";                                 //Name
            dicStockFramework["avatar"] = "Avatar";                                 //Avatar

            dicStockFramework["text"] = "Text";                                 //Text
            dicStockFramework["sex"] = "Sexe";

            dicStockFramework["recent"] = "Recent";                        //Recent
            dicStockFramework["previous"] = "Previous";                        //Previous
            dicStockFramework["newCreated"] = "Nouveau";                         //New
            dicStockFramework["birthday"] = "Date d'anniversaire";               //BirthDay
            dicStockFramework["history"] = "Histoire";                        //History

            dicStockFramework["calendar"] = "Calendrier";

            dicStockFramework["tools"] = "Outils";                            //Tools
            dicStockFramework["calculator"] = "Calculatrice";                 //Calculator
            dicStockFramework["discussion"] = "Discussion";
            dicStockFramework["dateRange"] = "Plage de dates";                 //date range
            dicStockFramework["from"] = "De";                                   //From
            dicStockFramework["to"] = "À";                                     //To
            dicStockFramework["by"] = "By";                                     //By
            dicStockFramework["left"] = "Gauche";                                 //Left
            dicStockFramework["right"] = "Droit";                                //Right
            dicStockFramework["paused"] = "En pause";
            dicStockFramework["preview"] = "Aperçu";                              //Preview
            dicStockFramework["back"] = "Retour";                                 //Back
            dicStockFramework["background"] = "Fond";                         //Background
            dicStockFramework["alert"] = "Alerte";                                //Alert
            dicStockFramework["alerts"] = "Alertes";                              //Alerts
            dicStockFramework["setting"] = "Réglage";                              //Setting
            dicStockFramework["settings"] = "Réglages";                            //Settings
            dicStockFramework["knowledgeCenter"] = "Centre de connaissances";                        //Knowledge Center
            dicStockFramework["pdf"] = "PDF";                                    //PDF
            dicStockFramework["report"] = "Signaler";                               //Report
            dicStockFramework["reports"] = "Rapports";                             //Reports
            dicStockFramework["viewAllWithEllipse"] = "view all ..";                   //View All
            // Two keys can share identical text. The display does not reveal which key produced
            // it, so trace a label by its key.
            dicStockFramework["viewDetailWithEllipse"] = "view all ..";                   //Detail
            dicStockFramework["viewReport"] = "View Report";                             //View Report
            dicStockFramework["exportData"] = "Export Data";                      //Export Data
            dicStockFramework["exportCSV"] = "Export CSV";                      //Export CSV

            dicStockFramework["favoriteActions"] = "Actions favorites";       //Favorite Actions
            dicStockFramework["favoriteWidgets"] = "Widgets";                     //Favorite Widgets
            dicStockFramework["homeWidgetArrange"] = "Arrange Home";              //Arrange Home
            dicStockFramework["homeWidgetCustomize"] = "Customize Home";              //Customize Home
            dicStockFramework["homeWidgetsSettings"] = "Home Widgets Settings";      //Home Widgets

            dicStockFramework["quickActions"] = "Actions rapides";          //Quick Actions
            dicStockFramework["customize"] = "Customize";                       //Customize
            dicStockFramework["customizeActions"] = "Personnaliser les actions";     //Customize Actions
            dicStockFramework["textEditor"] = "Éditeur de texte";                   //Text Editor

            // more
            dicStockFramework["miscellaneous"] = "Divers";                        //Miscellaneous
            dicStockFramework["misc"] = "Divers";                       //Misc
            dicStockFramework["language"] = "Langue";                     //Language
            dicStockFramework["country"] = "Country";                     //Country

            dicStockFramework["feedback"] = "Retour d'information";                          //Feedback
            dicStockFramework["news"] = "Nouvelles";                             //News
            dicStockFramework["description"] = "Description";                     //Description
            dicStockFramework["cash"] = "Espèces";                          //Cash

            dicStockFramework["note"] = "Noter";                           //Note
            dicStockFramework["notes"] = "Remarques";                          //Notes
            dicStockFramework["comment"] = "Comment";                       //Comment
            dicStockFramework["comments"] = "Comments";                       //Comments
            dicStockFramework["actions"] = "Actions";                        //Actions
            dicStockFramework["action"] = "action";                               //Action
            dicStockFramework["quantity"] = "Quantité";                       //Quantity
            dicStockFramework["price"] = "Prix";                              //Price
            // This key begins with an upper-case I. Map lookups are case-sensitive, so "import"
            // finds nothing and only "Import" returns this value.
            dicStockFramework["Import"] = "Importer";                              //Import
            dicStockFramework["upgrade"] = "Améliorer";                         //Upgrade
            dicStockFramework["languages"] = "Langues";                         //Languages
            dicStockFramework["category"] = "Catégorie";                       //Category
            dicStockFramework["categories"] = "Catégories";                      //Categories
            dicStockFramework["subCategory"] = "Sub Category";                   //Sub Category
            dicStockFramework["subCategories"] = "Sub Categories";                //Sub Categories
            dicStockFramework["necessity"] = "Necessity";                       //Necessity
            dicStockFramework["section"] = "Section";                     //Section
            dicStockFramework["sections"] = "Sections";                    //Sections

            dicStockFramework["group"] = "Groupe";                                  //Group
            dicStockFramework["groups"] = "Groupes";                                 //Groups
            dicStockFramework["tag"] = "Étiqueter";                                    //Tag
            dicStockFramework["tags"] = "Mots clés";                                   //Tags
            dicStockFramework["tagged"] = "Tagged";                              //Tagged
            dicStockFramework["filter"] = "Filter";                              //Filter
            dicStockFramework["filters"] = "Filters";                              //Filters

            dicStockFramework["record"] = "Record";                             //Record
            dicStockFramework["records"] = "Records";                             //Records
            dicStockFramework["recordType"] = "Record Type";                       //Record Type
            dicStockFramework["type"] = "Taper";                               //type
            dicStockFramework["types"] = "Types";                              //types
            dicStockFramework["valueRange"] = "Value Range";                       //Value Range

            dicStockFramework["clear"] = "Dégager";                           //Clear
            dicStockFramework["offset"] = "Décalage";                          //Offset
            dicStockFramework["word"] = "Mot";                                  //Word
            dicStockFramework["words"] = "Mots";                                 //Words
            dicStockFramework["article"] = "Article";                          //Article
            dicStockFramework["articles"] = "Des articles";                       //Articles
            dicStockFramework["tip"] = "Conseil";                              //Tip
            dicStockFramework["tips"] = "Des astuces";                             //Tips
            dicStockFramework["title"] = "Titre";                               //Title
            dicStockFramework["notification"] = "Notification";                 //Notification
            dicStockFramework["detail"] = "Détail";                             //Detail
            dicStockFramework["details"] = "Des détails";                          //Details

            dicStockFramework["location"] = "Lieu";                           //Location
            dicStockFramework["favorite"] = "Favori";                                  //Favorite
            dicStockFramework["favorites"] = "Favoris";                             //Favorites
            dicStockFramework["page"] = "Page";

            dicStockFramework["pages"] = "Des pages";
            dicStockFramework["marginTop"] = "Top";
            dicStockFramework["marginBottom"] = "Bottom";
            dicStockFramework["marginLeft"] = "Left";
            dicStockFramework["marginRight"] = "Right";
            dicStockFramework["marginHeader"] = "Header";
            dicStockFramework["marginFooter"] = "Footer";

            dicStockFramework["friend"] = "Ami";                                  //Friend
            dicStockFramework["friends"] = "Amis";                                 //Friends
            dicStockFramework["follow"] = "Poursuivre";                             //Follow
            dicStockFramework["following"] = "Suivant";                           //Following
            dicStockFramework["followed"] = "Suivi";                           //Followed
            dicStockFramework["followers"] = "Suiveurs";                           //Followers
            dicStockFramework["followings"] = "Suivi";                         //Followings
            dicStockFramework["email"] = "E-mail";                                //Email
            dicStockFramework["sms"] = "SMS";                                //sms
            dicStockFramework["actionCopy"] = "Copie";                                //copy
            dicStockFramework["message"] = "Un message";                              //Message
            dicStockFramework["messages"] = "messages";                             //Messages
            dicStockFramework["account"] = "Compte";                                //Account
            dicStockFramework["accounts"] = "Accounts";                                //Accounts

            dicStockFramework["currency"] = "Currency";                             //Currency
            dicStockFramework["currencies"] = "Currencies";                             //Currencies
            dicStockFramework["currencySymbol"] = "Currency Symbol";                   //Currency Symbol

            dicStockFramework["customization"] = "Customization";
            dicStockFramework["customizations"] = "Customizations";
            dicStockFramework["sound"] = "Sonner";                                //Sound
            dicStockFramework["manage"] = "Gérer";                                //Manage
            dicStockFramework["status"] = "Statut";                               //Status
            dicStockFramework["chart"] = "Graphique";                                //Chart
            dicStockFramework["music"] = "Musique";                               //Music
            dicStockFramework["username"] = "Nom d'utilisateur";                        //Username
            dicStockFramework["user"] = "Utilisateur";                                //User
            dicStockFramework["profile"] = "Profil";                              //Profile
            dicStockFramework["userProfile"] = "Profil de l'utilisateur";                 //User Profile
            dicStockFramework["currentAccount"] = "Current Account";                   //Current Account
            dicStockFramework["myProfile"] = "Mon profil";                             //My Profile
            dicStockFramework["password"] = "Mot de passe";                           //Password
            dicStockFramework["map"] = "Carte";                                     //Map
            dicStockFramework["template"] = "Modèle";                               //Template
            dicStockFramework["place"] = "Lieu";                               //Place
            dicStockFramework["places"] = "Places";                              //Places

            dicStockFramework["ratio"] = "Rapport";                              //Ratio
            dicStockFramework["reference"] = "Référence";                            //Reference
            dicStockFramework["photo"] = "photo";                                //Photo
            dicStockFramework["icon"] = "Icon";                                //Icon
            dicStockFramework["photos"] = "Photos";                               //Photos
            dicStockFramework["takePhoto"] = "Take Photo";                                //Take Photo
            dicStockFramework["choosePhoto"] = "Choose Photo";                                //Choose Photo
            // Lookups must use the key spelled exactly "remvoePhoto". Renaming it here without
            // renaming every lookup makes those lookups return null.
            dicStockFramework["remvoePhoto"] = "Remove Photo";                                //Remove Photo
            dicStockFramework["photoLibrary"] = "Bibliothèque";                           //Photo Library
            dicStockFramework["alpha"] = "Alpha";                                //Alpha
            dicStockFramework["photoAlpha"] = "Alpha";                        //Photo Alpha
            dicStockFramework["shadow"] = "Ombre";                              //Shadow
            dicStockFramework["transparency"] = "Transparence";                       //Transparency
            dicStockFramework["list"] = "Lister";                               //List
            dicStockFramework["lists"] = "Listes";                             //Lists
            dicStockFramework["relevance"] = "Pertinence";                            //Relevance
            dicStockFramework["result"] = "Résultat";                            //Result
            dicStockFramework["results"] = "Résultats";                          //Results
            dicStockFramework["error"] = "Erreur";                                //Error
            dicStockFramework["mask"] = "Masquer";                                //Mask
            dicStockFramework["all"] = "Tout";                                  //All
            dicStockFramework["none"] = "None";                                  //None

            dicStockFramework["simple"] = "Simple";                                 //Simple

            // setting -> display
            dicStockFramework["date"] = "Date";                              //Date
            dicStockFramework["time"] = "Temps";                              //Time
            dicStockFramework["timer"] = "Minuteur";                             //Timer
            dicStockFramework["running"] = "Fonctionnement";

            dicStockFramework["size"] = "Taille";                              //Size
            // "countTime" and "countTimes" form a pair separate from "time", so a number of
            // occurrences and a clock time can read differently. At present "countTime" and "time"
            // hold the same text.
            dicStockFramework["countTime"] = "Temps";
            dicStockFramework["countTimes"] = "Fois";
            dicStockFramework["count"] = "Compter";                            //Count
            dicStockFramework["duration"] = "Durée";                          //Duration
            dicStockFramework["amount"] = "Quantité";                          //Amount
            dicStockFramework["summary"] = "Résumé";                          //Summary
            dicStockFramework["tax"] = "Tax";                                  //Tax
            dicStockFramework["paid"] = "Paid";                                 //Paid
            dicStockFramework["unpaid"] = "Unpaid";                               //Unpaid

            dicStockFramework["general"] = "General";                               //General
            dicStockFramework["timeline"] = "Chronologie";                             //Timeline
            dicStockFramework["references"] = "Les références";                            //References
            dicStockFramework["total"] = "Total";                                //Total
            dicStockFramework["average"] = "Moyen";                              //Average
            dicStockFramework["min"] = "Min";                                  //Min
            dicStockFramework["max"] = "Max";                                  //Max

            dicStockFramework["sum"] = "Somme";                                //Sum
            dicStockFramework["aggregateBy"] = "Aggregate By";                     //Aggregate By
            dicStockFramework["top"] = "top";                                    //Top
            dicStockFramework["popular"] = "Popular";                           //Popular
            dicStockFramework["key"] = "Key";                                    //Key
            dicStockFramework["value"] = "Value";                                //Value
            dicStockFramework["others"] = "Others";                           //Others
            dicStockFramework["showHide"] = "Show / Hide";                           //Visibility
            dicStockFramework["jumpToDate"] = "Aller à la date";               //Jump to Date

            dicStockFramework["length"] = "Longueur";                          //Length
            dicStockFramework["volume"] = "Le volume";                            //Volume
            dicStockFramework["temperature"] = "Température";               //Temperature
            dicStockFramework["weight"] = "Poids";                            //Weight
            dicStockFramework["weightFood"] = "Poids - Nourriture";                      //Nutrition: Weight for food
            dicStockFramework["measureUnit"] = "Unité";                     //Unit
            dicStockFramework["pattern"] = "Modèle";                            //Pattern
            dicStockFramework["charts"] = "Graphiques";                            //Charts
            dicStockFramework["large"] = "Grande";                            //Large
            dicStockFramework["small"] = "Petit";                               //Small
            dicStockFramework["medium"] = "Moyen";                              //Medium
            dicStockFramework["brightness"] = "Luminosité";                        //Brightness
            dicStockFramework["colorLight"] = "Lumière";                             //Light
            dicStockFramework["colorBright"] = "Brillant";                             //Bright
            dicStockFramework["colorDark"] = "Foncé";                              //Dark
            dicStockFramework["colorGray"] = "grise";
            dicStockFramework["landscape"] = "Paysage";                           //Landscape
            dicStockFramework["portrait"] = "Portrait";                            //Portrait
            dicStockFramework["selected"] = "Choisi";                             //Selected

            dicStockFramework["featured"] = "Mis en exergue";

            // inventory
            dicStockFramework["deposit"] = "Dépôt";                           //Deposit
            dicStockFramework["withdraw"] = "Se désister";                        //Withdraw
            dicStockFramework["shopping"] = "Achats";                           //Shopping
            dicStockFramework["help"] = "Aider";                               //Help
            dicStockFramework["tutorials"] = "Tutoriels";                          //Tutorials
            dicStockFramework["wordCount"] = "Compter";                          //Word Count
            dicStockFramework["photoFrame"] = "Cadre";                        //Photo Frame
            dicStockFramework["current"] = "Actuel";                            //Current
            dicStockFramework["comparison"] = "Comparaison";                          //Comparison

            // App Rating
            dicStockFramework["noteworthy"] = "Remarquable";
            dicStockFramework["later"] = "Plus tard";
            dicStockFramework["rate"] = "Évaluer";
            dicStockFramework["passcode"] = "Mot de passe";                         //Passcode

            // buttons
            dicStockFramework["yes"] = "Oui";                                //Yes
            dicStockFramework["no"] = "Non";                                 //No
            dicStockFramework["ok"] = "OK";
            dicStockFramework["confirm"] = "Confirmer";                           //Confirm
            // The prefix has no trailing space. A caller that appends an action must add it:
            // prefix + " " + "delete" gives "Are you sure to delete".
            dicStockFramework["confirmationPrefix"] = "Are you sure to";                           //Confirmation Prefix
            dicStockFramework["cancel"] = "Annuler";                           //Cancel
            dicStockFramework["close"] = "Fermer";                              //Close
            dicStockFramework["dismiss"] = "Rejeter";                             //Dismiss
            dicStockFramework["frequentlyUsed"] = "Frequently Used";                   //Frequently Used
            dicStockFramework["featureRequest"] = "Demande de fonctionnalité";           //Feature Request
            dicStockFramework["actionAlert"] = "Alerte d'action";                     //Action Alert
            dicStockFramework["save"] = "Sauvegarder";                           //Save
            dicStockFramework["saved"] = "Enregistré";                           //Saved
            dicStockFramework["saving"] = "Économie";                           //Saving
            dicStockFramework["change"] = "Changement";                        //Change
            dicStockFramework["changed"] = "Modifié";                        //Changed
            dicStockFramework["modify"] = "Modifier";                          //modify
            dicStockFramework["modified"] = "Modifié";                         //modified
            dicStockFramework["update"] = "Mettre à jour";                          //Update
            dicStockFramework["updated"] = "Mise à jour";                         //Updated
            dicStockFramework["submit"] = "Submit";                         //Submit
            dicStockFramework["menu"] = "Menu";                               //Menu
            dicStockFramework["edit"] = "Éditer";                               //Edit
            dicStockFramework["select"] = "Sélectionner";                             //select
            dicStockFramework["delete"] = "Effacer";                             //Delete
            dicStockFramework["duplicate"] = "Duplicate";                         //Duplicate
            dicStockFramework["custom"] = "Custom";                         //Custom
            dicStockFramework["assign"] = "Assign";                         //Assign

            dicStockFramework["removeAll"] = "Enlever tout";                           //removeall
            dicStockFramework["search"] = "Chercher";                             //Search
            dicStockFramework["searches"] = "Recherches";                           //Searches
            dicStockFramework["refresh"] = "Rafraîchir";                           //Refresh
            dicStockFramework["remove"] = "Supprimer";                            //Remove
            dicStockFramework["replace"] = "Remplacer";                            //Replace

            dicStockFramework["has"] = "Has";                            //Has
            dicStockFramework["have"] = "Have";                            //Have
            dicStockFramework["frequency"] = "Frequency";                      //Frequency
            dicStockFramework["address"] = "Address";                      //Address
            dicStockFramework["address1"] = "Address1";                      //Address1
            dicStockFramework["address2"] = "Address2";                      //Address2
            dicStockFramework["address3"] = "Address3";                      //Address3
            dicStockFramework["geo"] = "Geo";                      //Geo

            dicStockFramework["other"] = "Autre";                             //Other
            dicStockFramework["empty"] = "Vider";                             //Empty
            dicStockFramework["done"] = "Fait";                              //Done
            dicStockFramework["reset"] = "Réinitialiser";                            //Reset
            dicStockFramework["repeat"] = "Répéter";                            //Repeat
            dicStockFramework["print"] = "Print";                  //Print
            dicStockFramework["share"] = "Partager";                            //Share
            dicStockFramework["signIn"] = "S'identifier";                           //Sign in
            dicStockFramework["signOut"] = "Se déconnecter";                          //Sign Out
            dicStockFramework["signUp"] = "S'inscrire";                           //Sign up
            dicStockFramework["reply"] = "Répondre";                           //Reply
            dicStockFramework["add"] = "Ajouter";                              //Add
            dicStockFramework["create"] = "Create";                              //Create
            dicStockFramework["increase"] = "Augmenter";                        //Increase
            dicStockFramework["decrease"] = "Diminuer";                         //Decrease
            dicStockFramework["table"] = "Table";                            //Table
            dicStockFramework["row"] = "Row";                            //Row
            dicStockFramework["column"] = "Column";                            //Column

            // gestures
            dicStockFramework["tap"] = "robinet";                                //Tap
            dicStockFramework["pan"] = "Poêle";                                //Pan
            dicStockFramework["pinch"] = "Pincer";                              //Pinch
            dicStockFramework["rotate"] = "Tourner";                              //Rotate
            dicStockFramework["rotation"] = "Rotation";                       //Rotation
            dicStockFramework["doubleClick"] = "Double clic";                   //doubleclick
            dicStockFramework["singleClick"] = "Un seul clic";                   //One click

            dicStockFramework["publish"] = "Publier";                             //Publish

            // miscellaneous
            dicStockFramework["upload"] = "Télécharger";                           //Upload
            dicStockFramework["processing"] = "Traitement";                        //Processing
            dicStockFramework["preparing"] = "En train de préparer";                       //Preparing
            dicStockFramework["extraLarge"] = "Extra large";                      //Extra Large
            dicStockFramework["lastUpdated"] = "Dernière mise à jour";                      //Last Updated
            dicStockFramework["releaseToRefresh"] = "Relâcher pour rafraîchir";                 //Release to Refresh
            dicStockFramework["pullDownToRefresh"] = "Déroulez pour actualiser";                 //Pull Down to Refresh

            // user info
            dicStockFramework["displayName"] = "Afficher un nom";                       //Display Name
            dicStockFramework["myStuff"] = "Mes affaires";                                //My stuff
            dicStockFramework["actionRefreshData"] = "Actualiser les données";                     //Refresh data
            dicStockFramework["percentage"] = "Pourcentage";                         //Percentage

            // user interface
            dicStockFramework["clickToAdd"] = "cliquez pour ajouter";                         //Click to Add
            dicStockFramework["clickToLogin"] = "cliquez pour vous connecter";                        //Log In
            dicStockFramework["leader"] = "Chef";                                 // Leader


            dicStockFramework["leaders"] = "Dirigeants";                                // Leaders
            dicStockFramework["leaderboard"] = "Classement";                              // Leaderboard

            dicStockFramework["navigation"] = "La navigation";                              // Navigation

            // PDF view
            dicStockFramework["viewPdfReport"] = "Afficher le rapport PDF";



            dicStockFramework["textListSelectEmptyText"] = "Use Empty Text";

            dicStockFramework["chartOverview"] = "Overview";
            dicStockFramework["chartReplay"] = "Replay";
            dicStockFramework["chartAxisTypePrice"] = "Price";
            dicStockFramework["chartAxisTypePercentage"] = "Percentage";
            dicStockFramework["chartReplaySpeed"] = "Replay speed";
            dicStockFramework["chartReplayProgress"] = "Replay progress";
            dicStockFramework["chartDateRange"] = "Date Range";
            dicStockFramework["chartConfigLineWidth"] = "Line Width";
            dicStockFramework["chartConfigLineType"] = "Line Type";
            dicStockFramework["chartConfigChartScale"] = "Chart Scale";
            dicStockFramework["chartConfigChartScaleType"] = "Scale Type";
            dicStockFramework["chartConfigChartScaleLinear"] = "Linear";
            dicStockFramework["chartConfigChartScaleLog"] = "Log";
            dicStockFramework["chartConfigOrdinateAxis"] = "Ordinate Axis";
            dicStockFramework["chartConfigComparison"] = "Comparison";
            dicStockFramework["chartConfigTimeFrame"] = "Time Frame";
            dicStockFramework["chartConfigBackgroundColor"] = "Background Color";
            dicStockFramework["chartConfigFullscreenChart"] = "Fullscreen Chart";
            dicStockFramework["chartConfigArea"] = "Chart Area";
            dicStockFramework["chartConfigAreaColor"] = "Chart Area Color";
            dicStockFramework["chartConfigAreaGradient"] = "Chart Area Gradient";
            dicStockFramework["chartConfigColorUpDownArea"] = "Color Up / Down Area";
            dicStockFramework["chartConfigShowVolume"] = "Show Volume";
            dicStockFramework["chartConfigVolumeSMA"] = "Volume SMA";
            dicStockFramework["chartConfigSystemRange"] = "System Range";
            dicStockFramework["chartConfigUnitPeriod"] = "Unit Period";
            dicStockFramework["chartIndicator"] = "Indicator";
            dicStockFramework["chartIndicators"] = "Indicators";
            dicStockFramework["chartResetToDefault"] = "Reset to Default";
            dicStockFramework["chartConfigViewWatchlist"] = "View Watchlist";
            dicStockFramework["chartConfigApplyToSystemChart"] = "Apply to System Chart";
            dicStockFramework["chartConfigConfirmApplyToSystemChart"] = "Are you sure to apply the selected chart config to system chart config?";
            dicStockFramework["chartConfigAppliedToSystemChart"] = "Applied to System Chart Config.";
            dicStockFramework["chartConfigChartSettingName"] = "Chart Setting Name";
            // The \n escape puts a real line break after the first sentence. The text needs a view
            // that allows more than one line.
            dicStockFramework["chartConfigCannotApplyToSystemChart"] = "Can't rename system chart settings. \nHowever, you can modify user's chart settings then apply it to system chart settings.";
            // The lower-case "a" in "Notavailable" is part of the key. A lookup spelled
            // "NotAvailable" finds nothing.
            dicStockFramework["chartConfigAdvancedChartNotavailable"] = "Advanced chart not available, switching to regular chart ..";
            // The list of intervals in brackets is plain text. Adding or removing an interval
            // means editing the list here as well.
            dicStockFramework["chartConfigAdvancedChartForPremiumUser"] = "Advanced charts (1m / 5m / 15m / 30m / hourly / daily / weekly) are available to premium users. Please upgrade to Premium to use this feature.";

            dicStockFramework["chartReplayChart"] = "Replay Chart";                         //Replay Chart
            dicStockFramework["chartDrawShape"] = "Draw Shape";
            dicStockFramework["chartViewChartImage"] = "View Chart Image";       //View Chart Image
            dicStockFramework["chartZoomChart"] = "Zoom Chart";           //Zoom Chart
            dicStockFramework["chartApplyUserChart"] = "Apply User Chart";
            dicStockFramework["chartAdvancedChart"] = "Advanced Chart";
            dicStockFramework["chartRotateChart"] = "Rotate Chart";
            dicStockFramework["chartSettings"] = "Chart Settings";




            // Authentication
            dicStockFramework["authSignIn"] = "Sign In";                           //Sign In
            dicStockFramework["authSignUp"] = "Sign Up";                            //Sign Up
            dicStockFramework["authResetPassword"] = "Reset Password";                  //Reset Password
            dicStockFramework["authEmailSignIn"] = "Email Sign In";            //Email Signin
            // Ends without a space, so joining it with a provider name "X" needs an added space to
            // read "Sign In with X".
            dicStockFramework["authSignInWith"] = "Sign In with";          //Signin With

            dicStockFramework["authSocialSignIn"] = "Social Sign In";           //Social Signin
            dicStockFramework["authGoogleSignIn"] = "Google Sign In";          //Google Signin
            dicStockFramework["authPasswordConfirm"] = "Password Confirm";              //Password Confirm
            // "authSignInToMyAccount" and "authSigninToMyAccount" differ only in the case of one
            // letter. They are two separate entries with different text, and a lookup gets
            // whichever spelling it names.
            dicStockFramework["authSignInToMyAccount"] = "Sign In to My Account";  //Signin to My Account

            dicStockFramework["authTryDemoAccount"] = "Try Demo Account";  //Try Demo Account
            dicStockFramework["authSignInError"] = "Sign In Error";     //Signin Error
            dicStockFramework["authSignUpError"] = "Sign Up Error";     //Signup Error
            dicStockFramework["authPasswordResetError"] = "Password Reset Error";       //Password Reset Error
            // The value carries one %s, so it is meant for String.format with exactly one
            // argument. Formatting it with "x" gives "The password reset email has been sent to
            // x". With no argument String.format throws MissingFormatArgumentException, and any
            // extra argument is ignored.
            dicStockFramework["authPasswordResetEmailSent"] = "The password reset email has been sent to %s";           //Password Reset Email Sent

            dicStockFramework["authLoginWithGoogle"] = "Login With Google";  //Login With Google
            // This is a separate key from "authSignInToMyAccount" because lookups are
            // case-sensitive. Its text differs and is edited on its own.
            dicStockFramework["authSigninToMyAccount"] = "Signin to My Account";      //Login
            dicStockFramework["authHintSigninToMyAccount"] = "Already have an account, signin to my account.";  //Login hint
            dicStockFramework["authReadyStartUsingApp"] = "Ready, start using app";    //Ready, bring me in
            dicStockFramework["authHintTryDemoAccount"] = "Want to check out the features of the app with some demo data? Please try our demo account.";  //Try Demo Account Hint

            dicStockFramework["authHintSignIn"] = "Have account? click to sign in";
            dicStockFramework["authHintSignUp"] = "No account? click to create an account";
            dicStockFramework["authHintForgetPassword"] = "Forget password? click to reset password";
            dicStockFramework["authInvalidPasswordConfirm"] = "Password confirmation is different from password";

            // data sync
            dicStockFramework["syncing"] = "Synchronisation";

            dicStockFramework["forceSyncWithServer"] = "Force sync data with server";
            dicStockFramework["syncNoDataSyncForDemoUser"] = "No Data Sync for Demo User";
            dicStockFramework["featureNotAvailableForDemoUser"] = "Feature not available for demo user, please login to your own account";
            dicStockFramework["syncStatLastDownSyncDate"] = "Realtime Sync";                    // Last down sync date
            dicStockFramework["syncStatLastSyncDate"] = "Last Sync Date";                    // Last sync date
            dicStockFramework["syncStatLastLocalUpdateDate"] = "Last Update Date";               // Last local update date

            // user
            dicStockFramework["userEditProfile"] = "Edit Profile";               // Edit Profile
            dicStockFramework["userSignoutAndDelete"] = "Sign out and delete account";          // Sign out and delete account
            dicStockFramework["userForceSyncData"] = "Force sync data with server";       // Force sync data with server
            dicStockFramework["userForceSyncDataComplete"] = "Data Sync completed!";       // Force sync data with server complete
            dicStockFramework["userConfirmForceSyncData"] = "Are you sure to force sync data with server?";
            dicStockFramework["userSimulateLoginAs"] = "Simulate Login As this user";            // Simulate Login As this user
            dicStockFramework["userConfirmSignOut"] = "Are you sure to sign out?";       // Confirm signout
            dicStockFramework["userConfirmSignOutAndDelete"] = "Are you sure to sign out and delete your account and all related data?";          // Confirm signout and delete account

            // Sort by / group by
            dicStockFramework["sort"] = "Sorte";                                 //Sort
            dicStockFramework["noSort"] = "No Sort";                          //No Sort

            dicStockFramework["orderBy"] = "Commandé par";                             //orderby
            dicStockFramework["groupBy"] = "Group By";                           //group by
            dicStockFramework["byName"] = "De nom";                               //Name
            dicStockFramework["byCount"] = "Par nombre";                               //Count
            dicStockFramework["byDate"] = "Par date";                               //Date
            dicStockFramework["byAuthor"] = "Par auteur";                               //By Author

            // misc
            dicStockFramework["clearAll"] = "Tout effacer";
            dicStockFramework["selectAll"] = "Tout sélectionner";
            // Ends without a space. Text appended after it needs its own separator.
            dicStockFramework["sentVia"] = "Envoyé via";
            dicStockFramework["appIsUpToDate"] = "the app is up to date.";
            dicStockFramework["confirmSaveChange"] = "Save Changes?";
            dicStockFramework["changeNotSaved"] = "Modifications non enregistrées";
            dicStockFramework["chartDataNotAvailable"] = "chart data not available";
            dicStockFramework["changeSaveMessage"] = "Voulez-vous enregistrer les modifications?";
            dicStockFramework["confirmDeleteRecord"] = "Are you sure to delete this record?";
            dicStockFramework["confirmDeleteAllRecords"] = "Are you sure to delete all records?";


            dicStockFramework["confirmRemoveRecord"] = "Êtes-vous sûr de vouloir supprimer cet enregistrement?";
            dicStockFramework["confirmResetToDefault"] = "Êtes-vous sûr de vouloir réinitialiser en mode Detault?";
            dicStockFramework["confirmRemovePhoto"] = "Êtes-vous sûr de vouloir supprimer la photo?";
            dicStockFramework["confirmReplacePhoto"] = "Êtes-vous sûr de remplacer la photo?";
            dicStockFramework["confirmRemoveAllPhotos"] = "Êtes-vous sûr de supprimer toutes les photos?";
            dicStockFramework["useStockAppForThisFeature"] = "Please use Stock Master app to use this feature, continue?";
            dicStockFramework["errorCannotDeleteCurrentRecord"] = "Can not delete current record, please change the current record to delete this record.";

            dicStockFramework["upgradeToPremiumVersion"] = "Veuillez passer à la version Premium pour utiliser cette fonctionnalité, souhaitez-vous mettre à niveau maintenant?";
            // The five-minute figure is literal text. Nothing in this table ties it to an actual
            // duration, so a change to the reward length means editing this string by hand.
            dicStockFramework["upgradeToPremiumRewarded"] = "Please upgrade to Premium to enable this feature, or View Rewarded Ad to temporarily enable this feaure for 5 minutes?";

            dicStockFramework["endUserLicenseAgreement"] = "Contrat de licence de l'utilisateur final";
            dicStockFramework["connectionFailedTitle"] = "Impossible de se connecter à Internet";

            // app messaging
            dicStockFramework["messageCurrentlyBeingUsed"] = "This item is currently being used.";
            dicStockFramework["messageEmailEmpty"] = "The email is empty, please input a valid email";
            dicStockFramework["messageNameEmpty"] = "The name is empty, please input a valid name";
            dicStockFramework["messageNameUsed"] = "The name you chose has already been used. please choose another name";
            dicStockFramework["messageErrorOccurred"] = "An error has occurred!";
            dicStockFramework["messageNetworkError"] = "Erreur réseau. Veuillez réessayer plus tard.";
            dicStockFramework["messageErrorTryLater"] = "Error happended. Please try again later.";
            dicStockFramework["messageInputTextTooShort"] = "Please input longer text!";
            dicStockFramework["messageInputValidData"] = "Veuillez saisir des données valides";
            dicStockFramework["messageRecordIdentifierNotUnique"] = "L'article existe déjà, veuillez réessayer!";
            dicStockFramework["messageRemoveAllRecords"] = "Êtes-vous sûr de supprimer tous les enregistrements?";
            dicStockFramework["messageEmailNotSet"] = "Vous n'avez pas configuré votre compte de messagerie!";
            dicStockFramework["messageSigninToAccount"] = "Veuillez vous connecter à votre compte, souhaitez-vous vous connecter maintenant?";

            dicStockFramework["messageNotificationNotEnabled"] = "La notification n'est pas activée";
            // The "->" sequences are literal text describing a path through the device settings.
            // They are not interpreted.
            dicStockFramework["messageNotificationEnabledInSetting"] = "Depuis les paramètres de votre appareil, la notification -> Application -> Autoriser les notifications";
            dicStockFramework["messageRestartAppToReflectLanguageChanges"] = "Please force quit and restart to fully reflect the language changes";
            dicStockFramework["messageLoginRequired"] = "You are not login, please login to do this operation.";
            // The \n splits this message into two lines: the statement, then the request.
            dicStockFramework["messageContentRequired"] = "Le contenu est requis,\nVeuillez saisir le contenu!";
            // The \n places "Veuillez réessayer!" on its own line.
            dicStockFramework["messageInvalidUsernamePassword"] = "Nom d'utilisateur ou mot de passe invalide,\nVeuillez réessayer!";
            dicStockFramework["messageRateApp"] = "Si vous aimez utiliser l'application, cela vous dérangerait-il de prendre un moment pour l'évaluer? Votre soutien fera la différence!";

            dicStockFramework["myFavorite"] = "Mes favoris";       //My Favorite
            dicStockFramework["sendEmail"] = "Envoyer un e-mail";                     //Send Email
            dicStockFramework["addToFavorites"] = "Ajouter aux Favoris";                        //Add To Favorites
            dicStockFramework["rateThisApp"] = "Évaluer l'application";                              //Rate This App
            dicStockFramework["selectColor"] = "Sélectionnez la couleur";                           //Select Color
            dicStockFramework["editText"] = "Éditer le texte";                               //Edit Text
            dicStockFramework["chartNoZoom"] = "Pas de zoom";
            dicStockFramework["chartAutoZoom"] = "Zoom automatique";
            dicStockFramework["chartDraw"] = "Tirer";
            dicStockFramework["chartLayout"] = "Disposition";
            // These six zoom-location entries end without a semicolon. In Kotlin the line break
            // ends the statement, so they behave the same as the lines with semicolons.
            dicStockFramework["chartZoomLocationTopLeft"] = "En haut à gauche"    //Zoom location type
            dicStockFramework["chartZoomLocationMiddleLeft"] = "Milieu gauche"
            dicStockFramework["chartZoomLocationBottomLeft"] = "En bas à gauche"
            dicStockFramework["chartZoomLocationTopRight"] = "En haut à droite"
            dicStockFramework["chartZoomLocationMiddleRight"] = "Milieu droit"
            dicStockFramework["chartZoomLocationBottomRight"] = "En bas à droite"

            // feature alert
            dicStockFramework["releaseNoteWhatIsNew"] = "Corrections de bogues et améliorations des performances";

            // Ends without a space, like "sentVia". Whatever follows must supply the separator.
            dicStockFramework["emailSentFrom"] = "Envoyé de";
            dicStockFramework["keepTransparency"] = "Gardez la transparence";
            dicStockFramework["displayOption"] = "Option d'affichage";
            dicStockFramework["miscOption"] = "Options diverses";
            dicStockFramework["languageOption"] = "Options de langue";                  //Language option
            dicStockFramework["articleHistory"] = "Histoire de l'article";
            dicStockFramework["clearArticleHistory"] = "Dégager";            //Clear Article History
            dicStockFramework["purchase"] = "Acheter";
            dicStockFramework["inAppPurchase"] = "Achat intégré";        //In app purchase
            dicStockFramework["timeout"] = "Temps libre";
            dicStockFramework["loading"] = "Chargement";
            dicStockFramework["login"] = "Connexion";
            // "signout" and "signOut" are distinct keys that hold the same text. Changing one
            // leaves the other as it was.
            dicStockFramework["signout"] = "Se déconnecter";
            dicStockFramework["loadingData"] = "chargement des données ..";
            dicStockFramework["loadingEllipsis"] = "Chargement en cours ...";
            dicStockFramework["buy"] = "Acheter";
            dicStockFramework["sell"] = "Vendre";
            dicStockFramework["restore"] = "Restaurer";
            dicStockFramework["clearArticleHistoryMessage"] = "Êtes-vous sûr de vouloir effacer l'historique des articles?";
            dicStockFramework["lengthUnitNameInch"] = "Pouce";
            dicStockFramework["lengthUnitNameCentimeter"] = "Centimètre";
            dicStockFramework["volumeUnitNameFluidOunce"] = "Once liquide";
            dicStockFramework["volumeUnitNameMilliliter"] = "Millilitre";
            dicStockFramework["lightWeighUnitNameOunce"] = "Once";
            dicStockFramework["lightWeighUnitNameGram"] = "Gramme";
            dicStockFramework["weighUnitNamePound"] = "Broyer";
            dicStockFramework["weighUnitNameKilogram"] = "Kilogramme";
            dicStockFramework["temperatureUnitNameFahrenheit"] = "Fahrenheit";
            dicStockFramework["temperatureUnitNameCelsius"] = "Celsius";

            // date range type
            dicStockFramework["dailySummary"] = "Daily Summary";
            // "dateRangeTypeAll" holds the same text as "all" but is a separate entry.
            dicStockFramework["dateRangeTypeAll"] = "Tout";
            dicStockFramework["dateRangeTypeYearly"] = "Annuel";
            dicStockFramework["dateRangeTypeQuarterly"] = "Trimestriel";
            dicStockFramework["dateRangeTypeMonthly"] = "Mensuel";
            dicStockFramework["dateRangeTypeWeekly"] = "Hebdomadaire";
            dicStockFramework["dateRangeTypeBiweekly"] = "Biweekly";
            dicStockFramework["dateRangeTypeDaily"] = "Daily";
            dicStockFramework["dateRangeTypeRange"] = "Range";
            // The day counts 90, 30 and 7 are written into the text and repeated in the key names.
            // Changing the range length means changing both the text and the key so they keep
            // matching.
            dicStockFramework["dateRangeTypeLast90Days"] = "90 derniers jours";
            dicStockFramework["dateRangeTypeLast30Days"] = "Les 30 derniers jours";
            dicStockFramework["dateRangeTypeLast7Days"] = "Les 7 derniers jours";
            dicStockFramework["dateRangeTypeThisMonth"] = "This Month";
            dicStockFramework["dateRangeTypeLastMonth"] = "Last Month";
            dicStockFramework["dateRangeTypeThisQuarter"] = "This Quarter";
            dicStockFramework["dateRangeTypeLastQuarter"] = "Last Quarter";
            dicStockFramework["dateRangeTypeThisYear"] = "This Year";
            dicStockFramework["dateRangeTypeLastYear"] = "Last Year";
            dicStockFramework["dateRangeTypeCustom"] = "Personnalisé";

            // Feature request

            dicStockFramework["featureRequestBugReport"] = "Demande de fonctionnalité / Rapport de bogue";
            dicStockFramework["featureFeatureRequestEmpty"] = "La demande de fonctionnalité est vide";
            dicStockFramework["featureEnterValidEmailAddress"] = "Entrez une adresse mail s'il vous plaît";
            dicStockFramework["featureEnterValidSmsAddress"] = "Please enter a sms address";
            dicStockFramework["featureSendingFeatureRequest"] = "Envoi de votre demande de fonctionnalité ...";
            dicStockFramework["featureFeatureRequestSent"] = "Votre demande de fonctionnalité a été envoyée, merci beaucoup!";
            dicStockFramework["featureYourName"] = "votre nom";
            // The square brackets and the spaces inside them are part of the value and are shown
            // as written.
            dicStockFramework["featureOptional"] = "[ Optionnel ]";
            dicStockFramework["featureMessageTip"] = "Veuillez résumer vos demandes de fonctionnalités ou vos rapports de bogues ici.";
            dicStockFramework["feature"] = "Fonctionnalité";

            // settings
            dicStockFramework["version"] = "Version";
            dicStockFramework["appVersion"] = "Version de l'application";
            dicStockFramework["notSignedIn"] = "Pas connecté";
            dicStockFramework["signinToSyncData"] = "sign in to sync data";
            dicStockFramework["dataSyncUsingAccount"] = "Synchronisation des données à l'aide du compte";
            dicStockFramework["restoreDataFromPreviousVersion"] = "Restaurer les données de la version précédente";
            dicStockFramework["appPasscode"] = "Code d'accès de l'application";
            // "languageDefaultSystem" and "darkModeSystem" both hold "Système" but are separate
            // keys. Editing one does not change the other.
            dicStockFramework["languageDefaultSystem"] = "Système";
            dicStockFramework["darkMode"] = "Mode sombre";       //Dark Mode
            dicStockFramework["darkModeSystem"] = "Système";       //Dark Mode System
            dicStockFramework["darkModeLight"] = "Lumière";         //Dark Mode Light
            dicStockFramework["darkModeDark"] = "Foncé";       //Dark Mode Dark
            dicStockFramework["darkModeDarkness"] = "Obscurité";       //Dark Mode Darkness
            dicStockFramework["darkModeBlack"] = "Dark Mode Dark";       //Dark Mode Black
            dicStockFramework["darkModeBlackPureDark"] = "Noir pur";         //Pure Dark
            dicStockFramework["darkModeBlackGrayDark"] = "Gris foncé";          //Gray Dark
            dicStockFramework["backupRestore"] = "Restauration de sauvegarde";
            dicStockFramework["backupRestoringDataFromBackup"] = "Restauration des données à partir de la sauvegarde";
            dicStockFramework["backupRestoreSuccessful"] = "Restauration des données à partir de la sauvegarde réussie!";
            dicStockFramework["backupRestoreEmail"] = "Sauvegarde / restauration des e-mails";
            dicStockFramework["backupMessageRestoreBackup"] = "Êtes-vous sûr de restaurer les données à partir du fichier de sauvegarde?";
            dicStockFramework["backupEmailSubject"] = "Fichier de sauvegarde de données";
            dicStockFramework["backupEmailBody"] = "Le fichier de sauvegarde des données est joint.";

            // feedback
            dicStockFramework["feedbackAlertTitle"] = "Merci";

            // data sync
            dicStockFramework["dataSync"] = "Synchronisation des données";
            // No semicolon, like the zoom-location entries: the line break ends the assignment.
            dicStockFramework["dataSyncMessage"] = "The data is updated by another user, do you want to keep your data change?"

            dicStockFramework["addFavoriteAction"] = "Ajouter une action préférée";
            dicStockFramework["editFavoriteActions"] = "Modifier les actions favorites";

            // action message or button
            dicStockFramework["resetToDefault"] = "Rétablir la valeur par défaut";
            dicStockFramework["showMore"] = "montre plus ...";
            dicStockFramework["showTags"] = "Voir les étiquettes";
            dicStockFramework["addPhoto"] = "Ajouter une photo";

            dicStockFramework["newsStream"] = "Flux d'actualités";
            dicStockFramework["menuBackground"] = "Arrière-plan du menu";
            dicStockFramework["menuBackgroundGray"] = "grise";
            dicStockFramework["menuBackgroundColor"] = "Coloré";

            // setting
            dicStockFramework["settingOption"] = "Option";
            dicStockFramework["settingOptions"] = "Options";
            dicStockFramework["settingFAQsDisclaimer"] = "FAQ / Clause de non-responsabilité";
            dicStockFramework["settingPrivacyTerms"] = "Confidentialité et modalités";
            dicStockFramework["settingAccessibility"] = "Accessibilité";
            dicStockFramework["settingAppStartupView"] = "Vue de démarrage de l'application";
            dicStockFramework["settingShareWithFriends"] = "Partage avec tes amis";
            // \n\n leaves a blank line between the greeting and the message body.
            dicStockFramework["settingShareAppMessage"] = "Bonjour, \n\nJe souhaite partager cette superbe application stock avec vous.";
            dicStockFramework["settingHapticsEnabled"] = "Haptique activé";
            dicStockFramework["settingAppIsUpToDate"] = "l'application est à jour";
            // One %s slot, filled by String.format. With the argument "X" the result is "la
            // dernière version X est prête à être mise à jour." Keep exactly one specifier when
            // rewording, or the caller's argument count no longer matches the text.
            dicStockFramework["settingLatestVersionReadyToUpdate"] = "la dernière version %s est prête à être mise à jour.";

            dicStockFramework["settingRateTheApp"] = "Évaluer l'application";
            dicStockFramework["settingAppSection"] = "App";
            dicStockFramework["settingDefaultCurrency"] = "Default Currency";
            dicStockFramework["settingReportCurrency"] = "Report Currency";

            // upgrade to premium
            dicStockFramework["upgradeToPremium"] = "Passer à la version premium";                //Upgrade to Premium
            dicStockFramework["stockGoPro"] = "Go Pro";
            dicStockFramework["stockInAppPurchase"] = "Achat d'application";              //In app purchase
            dicStockFramework["stockInAppPurchases"] = "Achats InApp";             //In app purchases
            dicStockFramework["inAppPurchaseRestoreIfPurchased"] = "Restaurer si vous avez acheté de la marchandise (non consommable) en utilisant le même identifiant Apple";    //Restore if you've purchased the good (non-consumables) using the same Apple ID
            dicStockFramework["inappPremiumApp"] = "Appli premium";
            dicStockFramework["inappPremiumData"] = "Données Premium";
            dicStockFramework["inappPaymentOptions"] = "Options de paiement";
            dicStockFramework["inappGoUnlimited"] = "Aller illimité";
            dicStockFramework["inappConsumable"] = "Consommable";
            dicStockFramework["inappNonconsumable"] = "Non consommable";
            dicStockFramework["inappSubscription"] = "Abonnement";
            dicStockFramework["inappTermsOfUse"] = "Conditions d'utilisation";
            dicStockFramework["inappPrivacyPolicy"] = "Politique de confidentialité";
            dicStockFramework["watchRewardedVideo"] = "Watch Rewarded Video";                //Watch Rewarded Video
            // Each "\n•" starts a new bulleted line: one heading line followed by four bullet
            // points. Keep the \n before every bullet when editing, or the points run together.
            dicStockFramework["inappAutoRenewableSubscription"] = "Abonnement renouvelable automatiquement:\n• Le paiement sera facturé sur le compte lors de la confirmation de l'achat\n• L'abonnement se renouvelle automatiquement sauf si le renouvellement automatique est désactivé au moins 24 heures avant la fin de la période en cours\n• Le compte sera facturé pour le renouvellement dans les 24 heures avant la fin de la période en cours et identifier le coût du renouvellement\n• Les abonnements peuvent être gérés par l'utilisateur et le renouvellement automatique peut être désactivé en accédant aux paramètres du compte de l'utilisateur après l'achat";
            // The \n\n and \n\n\n sequences leave blank lines between the heading, the rule
            // sentence and the three bulleted questions.
            dicStockFramework["inappNonProfessional"] = "Exigence d'abonnement aux données d'échange en temps réel:\n\nSi l'une des questions ci-dessous répond Oui, vous n'êtes pas qualifié pour l'abonnement aux données d'échange en temps réel!\n\n\n• Êtes-vous un sous-traitant ou un entrepreneur indépendant?\n• Êtes-vous un professionnel des valeurs mobilières?\n• Utilisez-vous ou prévoyez-vous d'utiliser des données pour une raison autre que pour un usage personnel?";

            // budget
            dicStockFramework["budget"] = "Budget";
            dicStockFramework["budgets"] = "Budgets";
            dicStockFramework["budgetTarget"] = "Target";
            dicStockFramework["budgetReach"] = "Reach";
            dicStockFramework["budgetOverspent"] = "Overspent";
            dicStockFramework["budgetStateGood"] = "Good";
            dicStockFramework["budgetStateOverspent"] = "Overspent";
            dicStockFramework["budgetSpent"] = "Spent";
            dicStockFramework["budgetAvailable"] = "Available";
            dicStockFramework["budgetPeriod"] = "Period";
            dicStockFramework["budgetDateStart"] = "Start";
            dicStockFramework["budgetDateEnd"] = "End";
            dicStockFramework["budgetAlertOverspent"] = "Alert Overspent";
            // The % sign here is plain text. Passed to String.format, a % with no conversion after
            // it is an incomplete specifier and throws, so this value is shown as it is. A value
            // meant for formatting would need %% to print one % sign.
            dicStockFramework["budgetAlert90"] = "Alert Reach 90%";
            // Same rule as the 90% entry: the trailing % is literal and must not go through
            // String.format unescaped.
            dicStockFramework["budgetAlert75"] = "Alert Reach 75%";
            // The % after "Custom " is followed only by the end of the string. String.format would
            // reject it, so the text is displayed directly.
            dicStockFramework["budgetAlertCustom"] = "Alert Reach Custom %";
            dicStockFramework["budgetAlert"] = "Budget Alert";
            dicStockFramework["budgetAlertMessage"] = "You have reached your budget, would you like to see the budget?";

            // category collection
            dicStockFramework["categoryName_general"] = "General";
            dicStockFramework["categoryName_income"] = "Income";
            dicStockFramework["categoryName_housing"] = "Housing";
            dicStockFramework["categoryName_corrections"] = "Corrections";
            dicStockFramework["categoryName_missing"] = "Missing";
            dicStockFramework["categoryName_food_drinks"] = "Food & Drinks";
            dicStockFramework["categoryName_shopping"] = "Shopping";
            dicStockFramework["categoryName_transportation"] = "Transportation";
            dicStockFramework["categoryName_vehicle"] = "Vehicle";
            dicStockFramework["categoryName_life_entertainment"] = "Life & Entertainment";
            dicStockFramework["categoryName_communication_pc"] = "Communication, PC";
            dicStockFramework["categoryName_financial_expenses"] = "Financial expenses";
            dicStockFramework["categoryName_investments"] = "Investments";
            dicStockFramework["categoryName_others"] = "Others";
            dicStockFramework["categoryName_misc"] = "Misc";
            dicStockFramework["categoryName_groceries"] = "Groceries";
            dicStockFramework["categoryName_restaurant_fast_food"] = "Restaurant, fast-food";
            dicStockFramework["categoryName_bar_cafe"] = "Bar, cafe";
            dicStockFramework["categoryName_drugstore"] = "Drug-store, chemist";
            dicStockFramework["categoryName_clothes_shoes"] = "Clothes & shoes";
            dicStockFramework["categoryName_jewels_accessories"] = "Jewels, accessories";
            dicStockFramework["categoryName_health_beauty"] = "Health and beauty";
            dicStockFramework["categoryName_kids"] = "Kids";
            dicStockFramework["categoryName_home_garden"] = "Home, garden";
            dicStockFramework["categoryName_pets_animals"] = "Pets, animals";
            dicStockFramework["categoryName_electronics_accessories"] = "Electronics, accessories";
            dicStockFramework["categoryName_gifts_joy"] = "Gifts, joy";
            dicStockFramework["categoryName_stationery_tools"] = "Stationery, tools";
            dicStockFramework["categoryName_free_time"] = "Free time";
            dicStockFramework["categoryName_rent"] = "Rent";
            dicStockFramework["categoryName_mortgage"] = "Mortgage";
            dicStockFramework["categoryName_energy_utilities"] = "Energy, utilities";
            dicStockFramework["categoryName_energy_services"] = "Services";
            dicStockFramework["categoryName_maintenance_repairs"] = "Maintenance, repairs";
            dicStockFramework["categoryName_phone_cell_phone"] = "Phone, mobile phone";
            dicStockFramework["categoryName_internet"] = "Internet";
            dicStockFramework["categoryName_property_insurance"] = "Property insurance";
            dicStockFramework["categoryName_public_transport"] = "Public transport";
            dicStockFramework["categoryName_fuel"] = "Fuel";
            dicStockFramework["categoryName_vehicle_insurance"] = "Vehicle insurance";
            dicStockFramework["categoryName_taxi"] = "Taxi";
            dicStockFramework["categoryName_long_distance"] = "Long distance";
            dicStockFramework["categoryName_parking"] = "Parking";
            dicStockFramework["categoryName_fines"] = "Fines";
            dicStockFramework["categoryName_vehicle_maintenance"] = "Vehicle maintenance";
            dicStockFramework["categoryName_rentals"] = "Rentals";
            dicStockFramework["categoryName_business_trips"] = "Business trips";
            dicStockFramework["categoryName_health_care_doctor"] = "Health care, doctor";
            dicStockFramework["categoryName_wellness_beauty"] = "Wellness, beauty";
            dicStockFramework["categoryName_active_sport_fitness"] = "Active sport, fitness";
            dicStockFramework["categoryName_culture_sport_events"] = "Culture, sport events";
            dicStockFramework["categoryName_life_events"] = "Life events";
            dicStockFramework["categoryName_hobbies"] = "Hobbies";
            dicStockFramework["categoryName_education_development"] = "Education, development";
            dicStockFramework["categoryName_books_audio_subscription"] = "Books, audio, subscriptions";
            dicStockFramework["categoryName_tv_streaming"] = "TV, Streaming";
            dicStockFramework["categoryName_software_apps_games"] = "Software, apps, games";
            dicStockFramework["categoryName_holiday_trips_hotels"] = "Holiday, trips, hotels";
            dicStockFramework["categoryName_charity_gifts"] = "Charity, gifts";
            dicStockFramework["categoryName_alcohol_tobacco"] = "Alcohol, tobacco";
            dicStockFramework["categoryName_lottery_gambling"] = "Lottery, gambling";
            dicStockFramework["categoryName_postal_services"] = "Postal services";
            dicStockFramework["categoryName_taxes"] = "Taxes";
            dicStockFramework["categoryName_insurances"] = "Insurances";
            dicStockFramework["categoryName_loan_interests"] = "Loan, interests";
            dicStockFramework["categoryName_savings"] = "Savings";
            dicStockFramework["categoryName_advisory"] = "Advisory";
            dicStockFramework["categoryName_charges_fees"] = "Charges, Fees";
            dicStockFramework["categoryName_leasing"] = "Leasing";
            dicStockFramework["categoryName_aliments"] = "Child Support";
            dicStockFramework["categoryName_realty"] = "Realty";
            dicStockFramework["categoryName_vehicles_chattels"] = "Vehicles, chattels";
            dicStockFramework["categoryName_financial_investments"] = "Financial investments";
            dicStockFramework["categoryName_collections"] = "Collections";
            dicStockFramework["categoryName_wage_invoices"] = "Wage, invoices";
            dicStockFramework["categoryName_rental_income"] = "Rental income";
            dicStockFramework["categoryName_dues_grants"] = "Dues & grants";
            dicStockFramework["categoryName_lending_renting"] = "Lending, renting";
            dicStockFramework["categoryName_checks_coupons"] = "Checks, coupons";
            dicStockFramework["categoryName_refunds"] = "Refunds (tax, purchase)";
            dicStockFramework["categoryName_interests_dividends"] = "Interests, dividends";
            dicStockFramework["categoryName_sale"] = "Sale";
            dicStockFramework["categoryName_gifts"] = "Gifts";
            dicStockFramework["categoryName_transfer"] = "Transfer";
            dicStockFramework["categoryName_reserves"] = "Reserves";

            // app
            dicStockFramework["app_name"] = "De bébé";

            // common
            dicStockFramework["invoiceCompany"] = "Company";
            dicStockFramework["invoiceCompanies"] = "Companies";
            dicStockFramework["invoiceInvoice"] = "Invoice";
            dicStockFramework["invoiceInvoices"] = "Invoices";
            dicStockFramework["invoiceEstimate"] = "Estimate";
            dicStockFramework["invoiceEstimates"] = "Estimates";
            dicStockFramework["invoicePurchaseOrder"] = "Purchase Order";
            dicStockFramework["invoicePurchaseOrders"] = "Purchase Orders";
            dicStockFramework["invoiceCreditMemo"] = "Credit Memo";
            dicStockFramework["invoiceCreditMemos"] = "Credit Memos";
            dicStockFramework["invoiceClient"] = "Client";
            dicStockFramework["invoiceClients"] = "Clients";
            dicStockFramework["invoiceAnyClient"] = "Any Client";
            dicStockFramework["invoiceTapToAddClient"] = "Tap to add client";
            dicStockFramework["invoiceTapToAddItem"] = "Tap to add item";
            dicStockFramework["invoiceExpense"] = "Expense";
            dicStockFramework["invoiceExpenses"] = "Expenses";
            dicStockFramework["invoiceExpenseCategory"] = "Category";
            dicStockFramework["invoiceExpenseCategories"] = "Categories";
            dicStockFramework["invoiceExpenseMerchant"] = "Merchant";
            dicStockFramework["invoiceItem"] = "Item";
            dicStockFramework["invoiceItems"] = "Items";
            dicStockFramework["invoiceItemUnitCost"] = "Unit Cost";
            dicStockFramework["invoiceSignature"] = "Signature";
            dicStockFramework["invoiceSignatures"] = "Signatures";
            dicStockFramework["invoiceTime"] = "Time";
            dicStockFramework["invoiceTimes"] = "Times";
            dicStockFramework["invoiceTemplate"] = "Template";
            dicStockFramework["invoiceTemplates"] = "Templates";
            dicStockFramework["invoiceBaseTemplate"] = "Base Template";
            dicStockFramework["invoiceBaseTemplates"] = "Base Templates";
            dicStockFramework["invoiceReport"] = "Report";
            dicStockFramework["invoiceReports"] = "Reports";
            dicStockFramework["invoiceLabel"] = "Label";
            dicStockFramework["invoiceCustomLabels"] = "Custom Labels";
            dicStockFramework["invoiceLabels"] = "Labels";
            dicStockFramework["invoiceDefault"] = "Default";
            dicStockFramework["invoiceDefaults"] = "Defaults";
            dicStockFramework["invoiceDefaultValue"] = "Default Value";
            dicStockFramework["invoiceDefaultValues"] = "Default Values";
            dicStockFramework["invoiceDefaultOptions"] = "Default Options";
            dicStockFramework["invoiceDiscountOnSubtotal"] = "Discount on Subtotal";
            dicStockFramework["invoiceDocumentAttachment"] = "Attachment";
            dicStockFramework["invoiceDocumentAttachments"] = "Attachments";
            dicStockFramework["invoiceDocumentPayment"] = "Payment";
            dicStockFramework["invoiceDocumentPayments"] = "Payments";
            dicStockFramework["invoiceDocumentItem"] = "Item";
            dicStockFramework["invoiceDocumentItems"] = "Items";
            dicStockFramework["invoiceDocumentSignature"] = "Signature";
            dicStockFramework["invoiceDocumentSignatures"] = "Signatures";
            dicStockFramework["invoiceDocumentSignatureTitle"] = "Title";
            dicStockFramework["invoiceDocumentCredit"] = "Credit";
            dicStockFramework["invoiceDocumentCredits"] = "Credits";
            dicStockFramework["invoiceDocumentDiscount"] = "Discount";
            dicStockFramework["invoiceDocumentDiscounts"] = "Discounts";
            dicStockFramework["invoiceDiscountPercentage"] = "Discount Percentage";
            // The % is literal text and must not be used as a format pattern without escaping it
            // as %%.
            dicStockFramework["invoiceDiscountPercent"] = "Discount %";
            dicStockFramework["invoiceDiscountAmount"] = "Discount Amount";
            dicStockFramework["invoiceDiscountTypePercentage"] = "Percentage";
            dicStockFramework["invoiceDiscountTypeAmount"] = "Amount";
            dicStockFramework["invoiceDiscountTypeAmountPercentage"] = "Amount / Percentage";
            dicStockFramework["invoiceDocumentShipping"] = "Shipping";
            dicStockFramework["invoiceDocumentShippings"] = "Shippings";
            dicStockFramework["invoiceDocumentBilling"] = "Billing";
            dicStockFramework["invoiceDocumentTax"] = "Tax";
            dicStockFramework["invoiceDocumentTaxes"] = "Taxes";
            dicStockFramework["invoiceDocumentTaxInclusive"] = "Inclusive";
            dicStockFramework["invoiceDocumentTaxExclusive"] = "Exclusive";
            dicStockFramework["invoiceDocumentTime"] = "Time";
            dicStockFramework["invoiceDocumentTermsSameDay"] = "Same Day";
            dicStockFramework["invoiceDocument"] = "Document";
            dicStockFramework["invoiceDocumentUtilTemplate"] = "Document Template";
            dicStockFramework["invoiceDocumentUtilTemplates"] = "Document Templates";
            dicStockFramework["invoiceDocumentUtilRecurrence"] = "Document Recurrence";
            dicStockFramework["invoiceDocumentUtilRecurrences"] = "Document Recurrences";
            dicStockFramework["invoiceDocumentUtilTemplateDetail"] = "Template Detail";
            dicStockFramework["invoiceDocumentUtilRecurrenceDetail"] = "Recurrence Detail";
            dicStockFramework["invoiceDocumentModel"] = "Model";
            dicStockFramework["invoiceDocumentModels"] = "Models";
            dicStockFramework["invoiceDocumentRecurrence"] = "Recurrence";
            dicStockFramework["invoiceDocumentRecurrences"] = "Recurrences";
            dicStockFramework["invoiceDocumentTemplate"] = "Document Template";
            dicStockFramework["invoiceDocumentTemplates"] = "Document Templates";
            dicStockFramework["invoiceDocumentNone"] = "None";
            dicStockFramework["invoiceDocumentItemTaxable"] = "Taxable";
            dicStockFramework["invoiceDocumentItemNontaxable"] = "Nontaxable";

            dicStockFramework["invoicePeriod"] = "Period";
            dicStockFramework["invoiceDateStart"] = "Start";
            dicStockFramework["invoiceDateEnd"] = "End";
            dicStockFramework["invoiceInvoiceDate"] = "Invoice Date";
            dicStockFramework["invoicePaymentDate"] = "Payment Date";
            dicStockFramework["invoicePaymentMarkAsPaid"] = "Mark as Paid";
            dicStockFramework["invoicePaymentMethodCash"] = "Cash";
            dicStockFramework["invoicePaymentMethodCheck"] = "Check";
            dicStockFramework["invoicePaymentMethodBankTransfer"] = "Bank Transfer";
            dicStockFramework["invoicePaymentMethodCreditCard"] = "Credit Card";
            dicStockFramework["invoicePaymentMethodPaypal"] = "Paypal";
            dicStockFramework["invoicePickFromContacts"] = "Pick from Contacts";
            dicStockFramework["invoiceClientNotes"] = "Client Notes";
            dicStockFramework["invoiceInternalNotes"] = "Internal Notes";
            dicStockFramework["invoiceLabelPaymentInfo"] = "Payment Info";
            dicStockFramework["invoiceLabelTermCondition"] = "Terms & Conditions";
            dicStockFramework["invoiceSendReminder"] = "Send Reminder";
            dicStockFramework["listModeSingleLine"] = "Single Line";
            dicStockFramework["listModeColumnOne"] = "One Column";
            dicStockFramework["listModeColumnTwo"] = "Two Column";
            dicStockFramework["listModeColumnThree"] = "Three Column";
            dicStockFramework["listModeChange"] = "Change list mode";
            dicStockFramework["listModeChangedListMode"] = "Changed to list mode";
            // The key is matched character for character, so it must be looked up as
            // "listModeOneColumnRequied".
            dicStockFramework["listModeOneColumnRequied"] = "Please change to single column view mode to edit";

            dicStockFramework["navToPreviousDocument"] = "View Previous Document";
            dicStockFramework["navToNextDocument"] = "View Next Document";

            //Invoice settings
            dicStockFramework["invoiceSettingDateRangeTypeHomeStats"] = "Home Stats Date Range"; //Home Stats Date Range
            dicStockFramework["invoiceSettingDateRangeTypeHomeChart"] = "Home Chart Date Range"; //Home Chart Date Range

            // status
            dicStockFramework["documentStatusAll"] = "All";
            dicStockFramework["documentStatusIssued"] = "Issued";
            dicStockFramework["documentStatusApproved"] = "Approved";
            dicStockFramework["documentStatusPending"] = "Pending";
            dicStockFramework["documentStatusWithdrawn"] = "Withdrawn";
            // Status and payment labels below are separate from the general "paid"/"unpaid"
            // entries. Wording changes must be made in each place a label is wanted.
            dicStockFramework["invoicePaid"] = "Paid";
            dicStockFramework["invoiceOutstanding"] = "Outstanding";
            dicStockFramework["invoiceShippingFee"] = "Fee";
            dicStockFramework["invoiceShippingNumber"] = "Number";
            dicStockFramework["invoiceShippingVia"] = "Via";
            dicStockFramework["invoiceShippingAddress"] = "Shipping Address";
            dicStockFramework["invoiceShippingSameAsBillingAddress"] = "Same as Billing Address";
            dicStockFramework["invoiceBillingAndShippingAddress"] = "Billing / Shipping Address";
            dicStockFramework["invoiceBillingAddress"] = "Billing Address";

            // Client / Document
            dicStockFramework["invoiceClientDocuments"] = "Client Documents";
            dicStockFramework["invoiceClientStatement"] = "Statement";
            dicStockFramework["invoiceChangeLayout"] = "Change Layout"; //change layout
            dicStockFramework["invoiceDocumentView"] = "View"; //View

            dicStockFramework["invoiceDocumentEmails"] = "Emails";
            dicStockFramework["invoiceEmailHistory"] = "Email History";
            dicStockFramework["invoiceEmailHistoryEmpty"] = "No email history yet";
            dicStockFramework["invoiceEmailMessageOptional"] = "Message (optional)";
            dicStockFramework["invoiceEmailEmptyClient"] = "Client is empty";
            dicStockFramework["invoiceEmailEmptyItem"] = "Item is empty";

            dicStockFramework["invoiceMakeInvoice"] = "Make Invoice";
            dicStockFramework["invoiceApplyDocumentTemplate"] = "Apply Document Template";
            dicStockFramework["invoiceDuplicateDocument"] = "Duplicate";
            dicStockFramework["invoiceCopyto"] = "Copy to";

            dicStockFramework["invoiceRelatedDocuments"] = "Related Documents";

            dicStockFramework["invoiceReplaceWithTemplateData"] = "Are you sure to replace the data with the selected template document data?";
            dicStockFramework["invoiceDeleteRelatedRecords"] = "Are you sure to delete all related records?";

            // company
            dicStockFramework["companyInfo"] = "Info";
            dicStockFramework["companyTaxYearStart"] = "Tax Year Start";
            dicStockFramework["companyTaxLabel"] = "Tax Label";
            dicStockFramework["companyTaxType"] = "Tax Type";
            // The % is literal. Passing this through String.format unescaped throws, the same as
            // with the other percent labels.
            dicStockFramework["companyTaxRatePercent"] = "Tax Rate %";

            dicStockFramework["companyMainTax"] = "Main Tax";
            dicStockFramework["companySecondaryTax"] = "Secondary Tax";
            dicStockFramework["companyWithholdingTax"] = "Withholding Tax";

            dicStockFramework["companyCustomFields"] = "Custom Fields";

            dicStockFramework["invoiceReportSalesReport"] = "Sales Report";
            dicStockFramework["invoiceReportSalesReports"] = "Sales Reports";
            dicStockFramework["invoiceReportSalesByDate"] = "Sales by Date";
            dicStockFramework["invoiceReportSalesByClient"] = "Sales by Client";
            dicStockFramework["invoiceReportSalesByItem"] = "Sales by Item";
            dicStockFramework["invoiceReportSalesJournal"] = "Sales Journal";

            dicStockFramework["invoiceReportPaymentReport"] = "Payment Report";
            dicStockFramework["invoiceReportPaymentReports"] = "Payment Reports";
            dicStockFramework["invoiceReportPaymentByDate"] = "Payment by Date";
            dicStockFramework["invoiceReportPaymentByClient"] = "Payment by Client";
            dicStockFramework["invoiceReportPaymentByMethod"] = "Payment by Method";
            dicStockFramework["invoiceReportPaymentJournal"] = "Payment Journal";

            dicStockFramework["invoiceReportExpenseReport"] = "Expense Report";
            dicStockFramework["invoiceReportExpenseReports"] = "Expense Reports";
            dicStockFramework["invoiceReportExpenseByDate"] = "Expense by Date";
            dicStockFramework["invoiceReportExpenseByCategory"] = "Expense by Category";
            dicStockFramework["invoiceReportExpenseJournal"] = "Expense Journal";

            dicStockFramework["invoiceReportItem"] = "Item Report";
            dicStockFramework["invoiceReportClient"] = "Client Report";

            dicStockFramework["invoiceReportMisc"] = "Misc";
            dicStockFramework["invoiceReportPreview"] = "Report Preview";
            dicStockFramework["invoiceReportClientAging"] = "Client Aging";

            // Both keys on these two lines are spelled "invoiceRepor…". A lookup has to match that
            // exact spelling to find them.
            dicStockFramework["invoiceReporDetails"] = "Details";
            dicStockFramework["invoiceReporQuickView"] = "Quick View";

            // label
            dicStockFramework["invoiceLabelEin"] = "EIN";
            // Non-ASCII characters such as ° and é are stored as written. Kotlin reads source
            // files as UTF-8 by default, so the file must stay in that encoding for them to
            // survive.
            dicStockFramework["invoiceLabelVat"] = "Tax Reg N°";
            dicStockFramework["invoiceLabelPhone"] = "Phone";
            dicStockFramework["invoiceLabelMobile"] = "Mobile";
            dicStockFramework["invoiceLabelFax"] = "Fax";
            dicStockFramework["invoiceLabelEmail"] = "Email";
            dicStockFramework["invoiceLabelAddress"] = "Address";
            dicStockFramework["invoiceLabelContact"] = "Contact";
            dicStockFramework["invoiceLabelWebsite"] = "Website";

            dicStockFramework["invoiceLabelTerms"] = "Terms";

            dicStockFramework["invoiceLabelComment"] = "Comment";
            dicStockFramework["invoiceLabelGreeting"] = "Greeting";
            dicStockFramework["invoiceLabelNote"] = "Notes";

            dicStockFramework["invoiceLabelFrom"] = "From";
            dicStockFramework["invoiceLabelBillTo"] = "Bill To";
            dicStockFramework["invoiceLabelDetails"] = "Details";

            dicStockFramework["invoiceLabelTos"] = "Terms of Service";

            dicStockFramework["invoiceLabelDeclaration"] = "Declaration";
            dicStockFramework["invoiceLabelDisclaimer"] = "Disclaimer";

            dicStockFramework["invoiceLabelAttachments"] = "Attachments";

            dicStockFramework["invoiceLabelNumber"] = "No.";
            dicStockFramework["invoiceLabelDocument"] = "Document";
            dicStockFramework["invoiceLabelInvoice"] = "Invoice";
            dicStockFramework["invoiceLabelEstimate"] = "Estimate";
            dicStockFramework["invoiceLabelPurchaseOrder"] = "Purchase Order";
            // Upper-case and dots are part of the stored label, as with "BALANCE DUE".
            dicStockFramework["invoiceLabelPurchaseOrderNumber"] = "P.O. NO.";
            dicStockFramework["invoiceLabelCreditMemo"] = "Credit Memo";
            dicStockFramework["invoiceLabelLine"] = "Line";
            dicStockFramework["invoiceLabelCode"] = "Code";

            dicStockFramework["invoiceLabelDescription"] = "Description";
            dicStockFramework["invoiceLabelQuantity"] = "Quantity";
            dicStockFramework["invoiceLabelRate"] = "Rate";
            dicStockFramework["invoiceLabelDiscount"] = "Discount";
            dicStockFramework["invoiceLabelCredit"] = "Credit";

            dicStockFramework["invoiceLabelTax"] = "Tax";
            dicStockFramework["invoiceLabelTip"] = "Tip";
            dicStockFramework["invoiceLabelWithholding"] = "Withholding";
            dicStockFramework["invoiceLabelAmount"] = "Amount";

            dicStockFramework["invoiceLabelDate"] = "Date";
            dicStockFramework["invoiceLabelDueDate"] = "Due Date";
            dicStockFramework["invoiceLabelDays"] = "Days";
            dicStockFramework["invoiceLabelMethod"] = "Method";
            dicStockFramework["invoiceLabelPaymentMethod"] = "Payment Method";
            dicStockFramework["invoiceLabelCount"] = "Count";

            dicStockFramework["invoiceLabelSubtotal"] = "Subtotal";
            dicStockFramework["invoiceLabelTotal"] = "Total";

            // "paid", "invoicePaid" and "invoiceLabelPaid" all hold "Paid" as three separate
            // entries. Each is edited on its own, and changing one leaves the other two unchanged.
            dicStockFramework["invoiceLabelPaid"] = "Paid";
            dicStockFramework["invoiceLabelUnpaid"] = "Unpaid";
            dicStockFramework["invoiceLabelPartial"] = "Partial";

            // The capital letters are stored in the value itself and nothing here changes the
            // case. A different case means editing the string.
            dicStockFramework["invoiceLabelBalanceDue"] = "BALANCE DUE";
            dicStockFramework["invoiceLabelClient"] = "Client";
            dicStockFramework["invoiceLabelInvoiceNumber"] = "Invoice #";

            dicStockFramework["invoiceLabelCurrentDue"] = "Current Due";

            dicStockFramework["invoiceLabelOverdue"] = "Overdue";
            // The day limits 1-30, 31-60, 61-90 and 90+ are caption text only, with no arithmetic
            // behind them in this table. Changing the buckets means rewriting these four strings.
            dicStockFramework["invoiceLabelOverdueThirty"] = "1-30 Overdue";
            dicStockFramework["invoiceLabelOverdueSixty"] = "31-60 Overdue";
            dicStockFramework["invoiceLabelOverdueNinety"] = "61-90 Overdue";
            dicStockFramework["invoiceLabelOverdueMore"] = "90+ Overdue";

            dicStockFramework["invoiceLabelShipping"] = "Shipping";
            dicStockFramework["invoiceLabelShippingInfo"] = "Shipping Info";
            dicStockFramework["invoiceLabelShipTo"] = "Ship To";
            dicStockFramework["invoiceLabelShipFee"] = "Ship Fee";
            dicStockFramework["invoiceLabelShipDate"] = "Ship Date";
            dicStockFramework["invoiceLabelShipVia"] = "Ship Via";
            dicStockFramework["invoiceLabelTrackingNumber"] = "Tracking #";
            dicStockFramework["invoiceLabelFob"] = "FOB";

            dicStockFramework["invoiceLabelItem"] = "Item";
            dicStockFramework["invoiceLabelAverageRate"] = "Average Rate";
            dicStockFramework["invoiceLabelName"] = "Name";
            dicStockFramework["invoiceLabelLogo"] = "Logo";

            // template options
            dicStockFramework["templateOptionBasic"] = "Basic";
            dicStockFramework["templateOptionBaseTemplate"] = "Base Template";
            dicStockFramework["templateOptionAppearance"] = "Appearance";
            dicStockFramework["templateOptionPageSize"] = "Page Size";
            dicStockFramework["templateOptionPageLandscape"] = "Page Landscape";
            dicStockFramework["templateOptionPageMargin"] = "Page Margin";
            dicStockFramework["templateOptionContentMargin"] = "Content Margin";
            dicStockFramework["templateOptionTextFont"] = "Text Font";
            dicStockFramework["templateOptionTextSize"] = "Text Size";
            dicStockFramework["templateOptionStyleColor"] = "Style Color";
            dicStockFramework["templateOptionDecoration"] = "Decoration";
            dicStockFramework["templateOptionImageAlpha"] = "Image Alpha";

            dicStockFramework["templateOptionHeaderImage"] = "Header Image";
            dicStockFramework["templateOptionImageInsetMargin"] = "Image Inset Margin";
            dicStockFramework["templateOptionImageGradient"] = "Image Gradient";
            dicStockFramework["templateOptionImageHeight"] = "Image Height";

            dicStockFramework["templateOptionFooterImage"] = "Footer Image";
            dicStockFramework["templateOptionFooterImageGradient"] = "Footer Image Gradient";
            dicStockFramework["templateOptionFooterImageHeight"] = "Footer Image Height";

            dicStockFramework["templateOptionLeftImage"] = "Left Image";
            dicStockFramework["templateOptionRightImage"] = "Right Image";
            dicStockFramework["templateOptionFirstPageImage"] = "First Page Image";
            dicStockFramework["templateOptionBackgroundImage"] = "Background Image";

            dicStockFramework["templateOptionWatermark"] = "Watermark";
            dicStockFramework["templateOptionWatermarkImage"] = "Watermar Image";
            dicStockFramework["templateOptionWatermarkImageHeight"] = "Watermark Image Height";

            dicStockFramework["templateOptionCompany"] = "Company";
            dicStockFramework["templateOptionCompanyLogo"] = "Company Logo";
            dicStockFramework["templateOptionCompanyName"] = "Company Name";
            dicStockFramework["templateOptionCompanyAddress"] = "Company Address";

            dicStockFramework["templateOptionCompanyEIN"] = "Company EIN";
            dicStockFramework["templateOptionCompanyVAT"] = "Company VAT";

            dicStockFramework["templateOptionCompanyEmail"] = "Company Email";
            dicStockFramework["templateOptionCompanyContact"] = "Company Contact";

            dicStockFramework["templateOptionCompanyPhone"] = "Company Phone";
            dicStockFramework["templateOptionCompanyMobile"] = "Company Mobile";
            dicStockFramework["templateOptionCompanyFax"] = "Company Fax";
            dicStockFramework["templateOptionCompanyWebsite"] = "Company Website";
            dicStockFramework["templateOptionCompanyExtra"] = "Company Extra";

            dicStockFramework["templateOptionOptions"] = "Options";
            dicStockFramework["templateOptionShowChart"] = "Show Chart";

            dicStockFramework["templateOptionDocumentType"] = "Document Type";
            dicStockFramework["templateOptionPurchaseOrderNumber"] = "Purchase Order #";

            dicStockFramework["templateOptionShowImagePaid"] = "Show Image Paid";
            dicStockFramework["templateOptionDueDate"] = "Due Date";
            dicStockFramework["templateOptionTerms"] = "Terms";

            dicStockFramework["templateOptionShipping"] = "Shipping";
            dicStockFramework["templateOptionCurrency"] = "Currency";

            dicStockFramework["templateOptionColumns"] = "Columns";
            dicStockFramework["templateOptionStriped"] = "Striped Color";
            dicStockFramework["templateOptionCellLine"] = "Cell Line";

            dicStockFramework["templateOptionLine"] = "Line";

            dicStockFramework["templateOptionCode"] = "Code";
            dicStockFramework["templateOptionQuantityAndRate"] = "Quantity and Rate";
            dicStockFramework["templateOptionDiscount"] = "Discount";

            dicStockFramework["templateOptionTax"] = "Tax";

            dicStockFramework["templateOptionFields"] = "Fields";
            dicStockFramework["templateOptionPaymentInfo"] = "Payment Info";

            dicStockFramework["templateOptionComments"] = "Comments";
            dicStockFramework["templateOptionNotes"] = "Notes";
            dicStockFramework["templateOptionTermsOfService"] = "Terms of Service";
            dicStockFramework["templateOptionDeclaration"] = "Declaration";
            dicStockFramework["templateOptionDisclaimers"] = "Disclaimers";

            dicStockFramework["templateOptionNewName"] = "New Name";
            dicStockFramework["templateOptionNewTemplate"] = "New Template";
            dicStockFramework["templateOptionCustomizeLayout"] = "Customize Layout";

            dicStockFramework["invoiceDue"] = "Due";
            dicStockFramework["invoiceDueNone"] = "None";
            dicStockFramework["invoiceDueOnReceipt"] = "Due on receipt";

            dicStockFramework["invoiceSales"] = "Sales";
            dicStockFramework["invoiceSalesByDay"] = "Sales by Day";

            dicStockFramework["invoiceSearchDocumentsClientsItems"] = "search documents / clients / items";
            dicStockFramework["invoiceMessageTemplate"] = "Invoice Message Template";

            // email
            dicStockFramework["emailBodyReport"] = "Report Email Body";
            dicStockFramework["emailSendDate"] = "Send";
            dicStockFramework["emailOpenDate"] = "Open";
            dicStockFramework["emailNotOpenYet"] = "Not Open Yet";
            dicStockFramework["emailSent"] = "Email Sent";


            dicStockFramework["invoiceTemplateOptionIsCurrent"] = "This template is being used by this document!";
            dicStockFramework["invoiceTemplateOptionInUse"] = "This template is being used by some documents, please make sure all related documents are deleted.";

            // Returned under the read-only Map type, but the object is the same mutable map built
            // above. A key that is not here gives null from get and throws NoSuchElementException
            // from getValue, so every lookup needs a fallback.
            return dicStockFramework;
        }
    }
}
