package com.velrivo.invoice

/**
 * Holds the per-language string tables. All behaviour sits in the companion object, so the class
 * keeps no instance state.
 */
class Language {

    /**
     * Members here are called on the class itself, e.g. Language.getLocalizedDictionary_ru(),
     * without creating a Language instance.
     */
    companion object {

        // Builds the Russian localized dictionary.
        fun getLocalizedDictionary_ru(): Map<String, String> {
            // Each call builds and fills a fresh map, so every lookup through this method pays for
            // all the insertions below. Callers that read many strings should keep the returned
            // map rather than call again. mutableMapOf is backed by a LinkedHashMap. Iteration
            // follows the order in which keys were first inserted, and assigning an existing key
            // again replaces its value but keeps its first position.
            val dic_ru = mutableMapOf<String, String>()
            // Keys are matched exactly, including case. A lookup for a key that is not assigned
            // below gets null from Map.get, so every caller needs its own fallback.
            dic_ru["removeAd"] = "Remove Ads"

            // Singular and plural forms are stored under separate keys. This table never chooses
            // between them; the caller picks the key that fits the count.
            dic_ru["year"] = "Year"
            dic_ru["years"] = "Years"
            dic_ru["quarter"] = "Quarter"
            dic_ru["quarters"] = "Quarters"
            dic_ru["month"] = "Month"
            dic_ru["months"] = "Months"
            dic_ru["day"] = "Day"
            dic_ru["days"] = "Days"
            dic_ru["hour"] = "Hour"
            dic_ru["hours"] = "Hours"
            dic_ru["minute"] = "Minute"
            dic_ru["minutes"] = "Minutes"
            dic_ru["second"] = "Second"
            dic_ru["seconds"] = "Seconds"
            // These age and duration keys carry the same text as the plain year, month, day and
            // minute keys. They are separate entries, so changing one does not change the other.
            dic_ru["ageYear"] = "Year"
            dic_ru["durationMinute"] = "Minute"
            dic_ru["durationMinutes"] = "Minutes"
            dic_ru["ageYears"] = "Years"
            dic_ru["ageMonth"] = "Month"
            dic_ru["ageMonths"] = "Months"
            dic_ru["ageDay"] = "Day"
            dic_ru["ageDays"] = "Days"

            dic_ru["color"] = "Color"
            dic_ru["info"] = "Info"
            dic_ru["week"] = "Week"
            dic_ru["weeks"] = "Weeks"
            dic_ru["today"] = "Today"
            dic_ru["tomorrow"] = "Tomorrow"
            dic_ru["yesterday"] = "Yesterday"
            dic_ru["now"] = "Now"
            dic_ru["ago"] = "Ago"

            // Values keep the exact casing shown. Some start with a lower-case letter and others
            // with a capital, and nothing here normalizes that before the text reaches the screen.
            dic_ru["colorWhite"] = "белый"
            dic_ru["colorBlack"] = "Чернить"
            dic_ru["colorRed"] = "красный"
            dic_ru["colorOrange"] = "апельсин"
            dic_ru["colorYellow"] = "Желтый"
            dic_ru["colorGreen"] = "Зеленый"
            dic_ru["colorBlue"] = "Синий"
            dic_ru["colorPurple"] = "Фиолетовый"
            dic_ru["colorVermilion"] = "Киноварь"
            dic_ru["colorAmber"] = "Янтарь"
            dic_ru["colorChartreuse"] = "Шартрез"
            dic_ru["colorTeal"] = "Бирюзовый"
            // "colorViolet" and "colorPurple" differ only in the case of the first letter. A
            // text-to-key reverse lookup that ignores case cannot tell these two apart.
            dic_ru["colorViolet"] = "фиолетовый"
            dic_ru["colorMagenta"] = "Пурпурный"
            dic_ru["colorIndigo"] = "Индиго"
            dic_ru["colorPink"] = "Розовый"

            dic_ru["scrollToTop"] = "Scroll to Top"
            dic_ru["scrollToBottom"] = "Scroll to Bottom"
            dic_ru["customerService"] = "Customer Service"
            dic_ru["customerContactUs"] = "Contact Us"
            dic_ru["customerServiceStillHaveQuestion"] = "still have questions?"
            dic_ru["customerServiceHaveQuestion"] = "Questions?"
            dic_ru["customerServiceSupport"] = "Supports"
            dic_ru["dataSyncSyncingData"] = "Syncing data ..."
            dic_ru["dataSyncSyncingDone"] = "Syncing done!"
            dic_ru["dataSyncSynced"] = "Data synced"

            dic_ru["homePage"] = "Home"
            dic_ru["homeWidgets"] = "Home Widgets"
            dic_ru["titleName"] = "Name"
            dic_ru["name"] = "Name"
            dic_ru["avatar"] = "Avatar"
            dic_ru["text"] = "Text"
            dic_ru["sex"] = "Sex"
            dic_ru["recent"] = "Recent"
            dic_ru["previous"] = "Previous"
            dic_ru["newCreated"] = "New"
            dic_ru["birthday"] = "Birthday"
            dic_ru["history"] = "History"
            dic_ru["calendar"] = "Calendar"

            dic_ru["tools"] = "Инструменты"
            dic_ru["calculator"] = "Calculator"
            dic_ru["discussion"] = "Обсуждение"
            dic_ru["dateRange"] = "Date Range"
            dic_ru["from"] = "From"
            dic_ru["to"] = "To"
            dic_ru["by"] = "By"
            dic_ru["left"] = "Left"
            dic_ru["right"] = "Right"
            dic_ru["paused"] = "Paused"
            dic_ru["preview"] = "Preview"
            dic_ru["back"] = "Back"
            dic_ru["background"] = "Background"
            dic_ru["alert"] = "Alert"
            dic_ru["alerts"] = "Alerts"

            dic_ru["setting"] = "Setting"
            dic_ru["settings"] = "Settings"

            dic_ru["knowledgeCenter"] = "Knowledge Center"
            dic_ru["pdf"] = "PDF"
            dic_ru["report"] = "Report"
            dic_ru["reports"] = "Reports"
            dic_ru["viewAllWithEllipse"] = "view all .."
            dic_ru["viewDetailWithEllipse"] = "view all .."
            dic_ru["viewReport"] = "View Report"
            dic_ru["exportData"] = "Export Data"
            dic_ru["exportCSV"] = "Export CSV"

            dic_ru["favoriteActions"] = "Favorite Actions"
            dic_ru["favoriteWidgets"] = "Widgets"
            dic_ru["homeWidgetArrange"] = "Arrange Home"
            dic_ru["homeWidgetCustomize"] = "Customize Home"
            dic_ru["homeWidgetsSettings"] = "Home Widgets Settings"
            dic_ru["quickActions"] = "Quick Actions"
            dic_ru["customize"] = "Customize"
            dic_ru["customizeActions"] = "Customize Actions"
            dic_ru["textEditor"] = "Text Editor"

            dic_ru["miscellaneous"] = "Miscellaneous"
            dic_ru["misc"] = "Разное"
            dic_ru["language"] = "Language"
            dic_ru["country"] = "Country"

            dic_ru["feedback"] = "Feedback"
            dic_ru["news"] = "News"
            dic_ru["description"] = "Description"
            dic_ru["cash"] = "Cash"
            dic_ru["note"] = "Note"
            dic_ru["notes"] = "Notes"
            dic_ru["comment"] = "Comment"
            dic_ru["comments"] = "Comments"

            dic_ru["actions"] = "Actions"
            dic_ru["action"] = "Action"
            dic_ru["quantity"] = "Quantity"
            dic_ru["price"] = "Price"
            // This key starts with a capital I. It is a different key from "import", and a lookup
            // with any other casing returns null.
            dic_ru["Import"] = "Import"
            dic_ru["upgrade"] = "Upgrade"
            dic_ru["languages"] = "Languages"

            dic_ru["category"] = "Category"
            dic_ru["categories"] = "Categories"
            dic_ru["subCategory"] = "Sub Category"
            dic_ru["subCategories"] = "Sub Categories"

            dic_ru["necessity"] = "Necessity"

            dic_ru["section"] = "Раздел"
            dic_ru["sections"] = "Разделы"
            dic_ru["group"] = "Группа"
            dic_ru["groups"] = "Группы"
            dic_ru["tag"] = "Тег"
            dic_ru["tags"] = "Теги"
            dic_ru["tagged"] = "Tagged"
            dic_ru["filter"] = "Filter"
            dic_ru["filters"] = "Filters"

            dic_ru["record"] = "Record"
            dic_ru["records"] = "Records"
            dic_ru["recordType"] = "Record Type"

            dic_ru["type"] = "Type"
            dic_ru["types"] = "Types"
            dic_ru["valueRange"] = "Value Range"
            dic_ru["clear"] = "ясно"

            dic_ru["offset"] = "Offset"
            dic_ru["word"] = "Word"
            dic_ru["words"] = "Words"
            dic_ru["article"] = "Article"
            dic_ru["articles"] = "Articles"
            dic_ru["tip"] = "Tip"
            dic_ru["tips"] = "Tips"
            dic_ru["title"] = "Title"
            dic_ru["notification"] = "Notification"
            dic_ru["detail"] = "Detail"
            dic_ru["details"] = "Details"

            dic_ru["location"] = "Location"
            dic_ru["favorite"] = "Favorite"
            dic_ru["favorites"] = "Favorites"

            dic_ru["page"] = "Page"
            dic_ru["pages"] = "Pages"
            dic_ru["marginTop"] = "Top"
            dic_ru["marginBottom"] = "Bottom"
            dic_ru["marginLeft"] = "Left"
            dic_ru["marginRight"] = "Right"
            dic_ru["marginHeader"] = "Header"
            dic_ru["marginFooter"] = "Footer"

            dic_ru["friend"] = "Friend"
            dic_ru["friends"] = "Friends"
            dic_ru["follow"] = "Следовать"
            dic_ru["following"] = "Следующий"
            dic_ru["followed"] = "Подписан"
            dic_ru["followers"] = "Подписчики"
            dic_ru["followings"] = "Подписки"

            dic_ru["email"] = "Email"
            dic_ru["sms"] = "SMS"
            dic_ru["actionCopy"] = "Copy"

            dic_ru["message"] = "Message"
            dic_ru["messages"] = "Messages"

            dic_ru["account"] = "Account"
            dic_ru["accounts"] = "Accounts"

            dic_ru["currency"] = "Currency"
            dic_ru["currencies"] = "Currencies"
            dic_ru["currencySymbol"] = "Currency Symbol"

            dic_ru["customization"] = "Customization"
            dic_ru["customizations"] = "Customizations"
            dic_ru["sound"] = "Sound"

            dic_ru["manage"] = "Manage"
            dic_ru["status"] = "Status"
            dic_ru["chart"] = "Chart"
            dic_ru["music"] = "Music"
            dic_ru["username"] = "Username"
            dic_ru["user"] = "User"
            dic_ru["profile"] = "Profile"
            dic_ru["userProfile"] = "User Profile"
            dic_ru["currentAccount"] = "Current Account"
            dic_ru["myProfile"] = "My Profile"
            dic_ru["password"] = "Password"

            dic_ru["map"] = "Map"
            dic_ru["template"] = "Template"
            dic_ru["place"] = "Place"
            dic_ru["places"] = "Places"
            dic_ru["ratio"] = "Ratio"
            dic_ru["reference"] = "Reference"
            dic_ru["photo"] = "Photo"
            dic_ru["icon"] = "Icon"
            dic_ru["photos"] = "Photos"
            dic_ru["takePhoto"] = "Take Photo"
            dic_ru["choosePhoto"] = "Choose Photo"
            // This key must be requested with exactly this spelling. Any other spelling finds
            // nothing and returns null.
            dic_ru["remvoePhoto"] = "Remove Photo"
            dic_ru["photoLibrary"] = "Library"
            dic_ru["alpha"] = "Alpha"
            dic_ru["photoAlpha"] = "Alpha"
            dic_ru["shadow"] = "Shadow"
            dic_ru["transparency"] = "Transparency"

            dic_ru["list"] = "List"
            dic_ru["lists"] = "Lists"
            dic_ru["relevance"] = "Relevance"
            dic_ru["result"] = "Result"
            dic_ru["results"] = "Results"
            dic_ru["error"] = "Error"
            dic_ru["mask"] = "Mask"
            dic_ru["all"] = "All"
            dic_ru["none"] = "None"
            dic_ru["simple"] = "Simple"
            dic_ru["date"] = "Date"
            dic_ru["time"] = "Time"
            dic_ru["timer"] = "Timer"
            dic_ru["running"] = "Running"
            dic_ru["size"] = "Size"

            dic_ru["countTime"] = "Time"
            dic_ru["countTimes"] = "Times"
            dic_ru["count"] = "Count"
            dic_ru["duration"] = "Duration"
            dic_ru["amount"] = "Amount"
            dic_ru["summary"] = "Summary"
            dic_ru["tax"] = "Tax"

            dic_ru["paid"] = "Paid"
            dic_ru["unpaid"] = "Unpaid"

            dic_ru["general"] = "General"
            dic_ru["timeline"] = "Timeline"
            dic_ru["references"] = "References"
            dic_ru["total"] = "Total"
            dic_ru["average"] = "Average"

            dic_ru["min"] = "Min"
            dic_ru["max"] = "Max"
            dic_ru["sum"] = "Sum"
            dic_ru["aggregateBy"] = "Aggregate By"
            dic_ru["top"] = "top"
            dic_ru["popular"] = "Popular"
            dic_ru["key"] = "Key"
            dic_ru["value"] = "Value"
            dic_ru["others"] = "Others"

            dic_ru["showHide"] = "Show / Hide"
            dic_ru["jumpToDate"] = "Перейти к дате"

            dic_ru["length"] = "Length"
            dic_ru["volume"] = "Volume"
            dic_ru["temperature"] = "Temperature"
            dic_ru["weight"] = "Weight"
            dic_ru["weightFood"] = "Weight - Food"
            dic_ru["measureUnit"] = "Unit"

            dic_ru["pattern"] = "Pattern"
            dic_ru["charts"] = "Диаграммы"

            dic_ru["large"] = "Большой"
            dic_ru["small"] = "Маленький"
            dic_ru["medium"] = "Середина"

            dic_ru["brightness"] = "Яркость"
            dic_ru["colorLight"] = "Свет"
            dic_ru["colorBright"] = "Яркий"
            dic_ru["colorDark"] = "Тьма"
            dic_ru["colorGray"] = "серый"

            dic_ru["landscape"] = "Пейзаж"
            dic_ru["portrait"] = "Портрет"
            dic_ru["selected"] = "Выбрано"
            dic_ru["featured"] = "Рекомендуемые"

            dic_ru["deposit"] = "Депозит"
            dic_ru["withdraw"] = "Снять со счета"

            dic_ru["shopping"] = "покупка товаров"

            dic_ru["help"] = "Помощь"
            dic_ru["tutorials"] = "Учебники"
            dic_ru["wordCount"] = "Считать"

            dic_ru["photoFrame"] = "Рамка"
            dic_ru["current"] = "Текущий"
            dic_ru["comparison"] = "Сравнение"

            dic_ru["noteworthy"] = "Примечательный"
            dic_ru["later"] = "Потом"
            dic_ru["rate"] = "Ставка"
            dic_ru["passcode"] = "Пароль"
            dic_ru["yes"] = "да"
            dic_ru["no"] = "Нет"
            dic_ru["ok"] = "ОК"
            dic_ru["confirm"] = "Подтверждать"
            // The value has no trailing space. Code that joins it with a following word has to add
            // the separator itself.
            dic_ru["confirmationPrefix"] = "Are you sure to"
            dic_ru["cancel"] = "Отмена"
            dic_ru["close"] = "Закрывать"
            dic_ru["dismiss"] = "Увольнять"
            dic_ru["frequentlyUsed"] = "Frequently Used"
            dic_ru["featureRequest"] = "Запрос функции"
            dic_ru["actionAlert"] = "Предупреждение о действиях"

            dic_ru["save"] = "Сохранять"
            dic_ru["saved"] = "Сохранено"
            dic_ru["saving"] = "Экономия"

            dic_ru["change"] = "Изменять"
            dic_ru["changed"] = "Измененный"
            dic_ru["modify"] = "Изменить"
            dic_ru["modified"] = "Изменено"
            dic_ru["update"] = "Обновлять"
            dic_ru["updated"] = "Обновлено"
            dic_ru["submit"] = "Submit"
            dic_ru["menu"] = "Меню"

            dic_ru["edit"] = "Редактировать"
            dic_ru["select"] = "Select"
            dic_ru["delete"] = "Удалить"
            dic_ru["duplicate"] = "Duplicate"
            dic_ru["custom"] = "Custom"
            dic_ru["assign"] = "Assign"
            dic_ru["removeAll"] = "Удалить все"
            dic_ru["search"] = "Поиск"
            dic_ru["searches"] = "Поиски"
            dic_ru["refresh"] = "Обновить"
            dic_ru["remove"] = "Удалять"
            dic_ru["replace"] = "Заменять"

            dic_ru["has"] = "Has"
            dic_ru["have"] = "Have"
            dic_ru["frequency"] = "Frequency"

            dic_ru["address"] = "Address"
            // The digit is part of both the key and the value. The three address lines are
            // independent entries, not an indexed list.
            dic_ru["address1"] = "Address1"
            dic_ru["address2"] = "Address2"
            dic_ru["address3"] = "Address3"
            dic_ru["geo"] = "Geo"

            dic_ru["other"] = "Другой"
            dic_ru["empty"] = "Пустой"
            dic_ru["done"] = "Выполнено"
            dic_ru["reset"] = "Перезагрузить"
            dic_ru["repeat"] = "Повторить"

            dic_ru["print"] = "Print"
            // Kotlin treats a trailing semicolon as optional. Entries with and without one behave
            // the same.
            dic_ru["share"] = "доля";
            // "signIn"/"signOut" and the later "signin"/"signout" style keys differ only in case.
            // They are distinct entries, and lookups must use the exact form. "signOut" and
            // "signout" hold the same text.
            dic_ru["signIn"] = "Войти";
            dic_ru["signOut"] = "Выход";
            dic_ru["signUp"] = "Зарегистрироваться";

            dic_ru["reply"] = "Отвечать";
            dic_ru["add"] = "Добавлять";
            dic_ru["create"] = "Create";
            dic_ru["increase"] = "Увеличивать";
            dic_ru["decrease"] = "Снижаться";

            dic_ru["table"] = "Table";
            dic_ru["row"] = "Row";
            dic_ru["column"] = "Column";
            dic_ru["tap"] = "кран";
            dic_ru["pan"] = "Сковорода";
            dic_ru["pinch"] = "Ущипнуть";
            dic_ru["rotate"] = "Повернуть";
            dic_ru["rotation"] = "Вращение";
            dic_ru["doubleClick"] = "Двойной щелчок";
            dic_ru["singleClick"] = "Один щелчок";

            dic_ru["publish"] = "Публиковать";
            dic_ru["upload"] = "Загрузить";
            dic_ru["processing"] = "Обработка";
            dic_ru["preparing"] = "Подготовка";

            dic_ru["extraLarge"] = "Очень большой";
            dic_ru["lastUpdated"] = "Последнее обновление";

            dic_ru["releaseToRefresh"] = "Отпустите, чтобы обновить";
            dic_ru["pullDownToRefresh"] = "Потяните вниз, чтобы обновить";
            dic_ru["displayName"] = "Показать имя";

            dic_ru["myStuff"] = "Мои вещи";
            dic_ru["actionRefreshData"] = "Обновить данные";

            dic_ru["percentage"] = "Процент";
            dic_ru["clickToAdd"] = "нажмите, чтобы добавить";
            dic_ru["clickToLogin"] = "нажмите, чтобы войти";

            dic_ru["leader"] = "Лидер"
            dic_ru["leaders"] = "Лидеры"
            dic_ru["leaderboard"] = "Таблица лидеров"
            dic_ru["navigation"] = "Навигация"

            dic_ru["viewPdfReport"] = "Посмотреть отчет в формате PDF"

            dic_ru["textListSelectEmptyText"] = "Use Empty Text"
            dic_ru["chartOverview"] = "Overview"
            dic_ru["chartReplay"] = "Replay"
            dic_ru["chartAxisTypePrice"] = "Price"
            dic_ru["chartAxisTypePercentage"] = "Percentage"
            dic_ru["chartReplaySpeed"] = "Replay speed"
            dic_ru["chartReplayProgress"] = "Replay progress"
            dic_ru["chartDateRange"] = "Date Range"
            dic_ru["chartConfigLineWidth"] = "Line Width"
            dic_ru["chartConfigLineType"] = "Line Type"
            dic_ru["chartConfigChartScale"] = "Chart Scale"
            dic_ru["chartConfigChartScaleType"] = "Scale Type"
            dic_ru["chartConfigChartScaleLinear"] = "Linear"
            dic_ru["chartConfigChartScaleLog"] = "Log"
            dic_ru["chartConfigOrdinateAxis"] = "Ordinate Axis"
            dic_ru["chartConfigComparison"] = "Comparison"
            dic_ru["chartConfigTimeFrame"] = "Time Frame"
            dic_ru["chartConfigBackgroundColor"] = "Background Color"
            dic_ru["chartConfigFullscreenChart"] = "Fullscreen Chart"
            dic_ru["chartConfigArea"] = "Chart Area"
            dic_ru["chartConfigAreaColor"] = "Chart Area Color"
            dic_ru["chartConfigAreaGradient"] = "Chart Area Gradient"
            dic_ru["chartConfigColorUpDownArea"] = "Color Up / Down Area"
            dic_ru["chartConfigShowVolume"] = "Show Volume"
            dic_ru["chartConfigVolumeSMA"] = "Volume SMA"
            dic_ru["chartConfigSystemRange"] = "System Range"
            dic_ru["chartConfigUnitPeriod"] = "Unit Period"
            dic_ru["chartIndicator"] = "Indicator"
            dic_ru["chartIndicators"] = "Indicators"
            dic_ru["chartResetToDefault"] = "Reset to Default"
            dic_ru["chartConfigViewWatchlist"] = "View Watchlist"
            dic_ru["chartConfigApplyToSystemChart"] = "Apply to System Chart"
            dic_ru["chartConfigConfirmApplyToSystemChart"] = "Are you sure to apply the selected chart config to system chart config?"
            dic_ru["chartConfigAppliedToSystemChart"] = "Applied to System Chart Config."
            dic_ru["chartConfigChartSettingName"] = "Chart Setting Name"
            // The embedded "\n" breaks this message into two lines. The view showing it must allow
            // more than one line, or the second sentence is cut off.
            dic_ru["chartConfigCannotApplyToSystemChart"] = "Can't rename system chart settings. \nHowever, you can modify user's chart settings then apply it to system chart settings."
            dic_ru["chartConfigAdvancedChartNotavailable"] = "Advanced chart not available, switching to regular chart .."
            // The list of intervals is fixed text. It is not built from any setting, so changing
            // the offered intervals means editing this string by hand.
            dic_ru["chartConfigAdvancedChartForPremiumUser"] = "Advanced charts (1m / 5m / 15m / 30m / hourly / daily / weekly) are available to premium users. Please upgrade to Premium to use this feature."

            dic_ru["chartReplayChart"] = "Replay Chart"
            dic_ru["chartDrawShape"] = "Draw Shape"
            dic_ru["chartViewChartImage"] = "View Chart Image"
            dic_ru["chartZoomChart"] = "Zoom Chart"
            dic_ru["chartApplyUserChart"] = "Apply User Chart"
            dic_ru["chartAdvancedChart"] = "Advanced Chart"
            dic_ru["chartRotateChart"] = "Rotate Chart"
            dic_ru["chartSettings"] = "Chart Settings"

            dic_ru["authSignIn"] = "Sign In"
            dic_ru["authSignUp"] = "Sign In"
            dic_ru["authResetPassword"] = "Reset Password"
            dic_ru["authEmailSignIn"] = "Email Sign In"
            dic_ru["authSignInWith"] = "Sign In with"
            dic_ru["authSocialSignIn"] = "Social Sign In"
            dic_ru["authGoogleSignIn"] = "Google Sign In"
            dic_ru["authPasswordConfirm"] = "Password Confirm"
            dic_ru["authSignInToMyAccount"] = "Sign In to My Account"
            dic_ru["authTryDemoAccount"] = "Try Demo Account"

            dic_ru["authSignInError"] = "Sign In Error"
            dic_ru["authSignUpError"] = "Sign Up Error"
            dic_ru["authPasswordResetError"] = "Password Reset Error"
            // "%s" is a placeholder for one string argument, filled with String.format or an
            // equivalent. Formatting without an argument throws MissingFormatArgumentException.
            // Showing the raw value prints "%s" literally.
            dic_ru["authPasswordResetEmailSent"] = "The password reset email has been sent to %s"
            dic_ru["authLoginWithGoogle"] = "Login With Google"
            dic_ru["authSigninToMyAccount"] = "Signin to My Account"


            dic_ru["authHintSigninToMyAccount"] = "Already have an account, signin to my account."
            dic_ru["authReadyStartUsingApp"] = "Ready, start using app"
            dic_ru["authHintTryDemoAccount"] = "Want to check out the features of the app with some demo data? Please try our demo account."

            dic_ru["authHintSignIn"] = "Have account? click to sign in"
            dic_ru["authHintSignUp"] = "No account? click to create an account"
            dic_ru["authHintForgetPassword"] = "Forget password? click to reset password"
            dic_ru["authInvalidPasswordConfirm"] = "Password confirmation is different from password"

            dic_ru["syncing"] = "Синхронизации"
            dic_ru["forceSyncWithServer"] = "Force sync data with server"
            dic_ru["syncNoDataSyncForDemoUser"] = "No Data Sync for Demo User"
            dic_ru["featureNotAvailableForDemoUser"] = "Feature not available for demo user, please login to your own account"
            dic_ru["syncStatLastDownSyncDate"] = "Realtime Sync"
            dic_ru["syncStatLastSyncDate"] = "Last Sync Date"
            dic_ru["syncStatLastLocalUpdateDate"] = "Last Update Date"

            dic_ru["userEditProfile"] = "Edit Profile"
            dic_ru["userSignoutAndDelete"] = "Sign out and delete account"
            dic_ru["userForceSyncData"] = "Force sync data with server"
            dic_ru["userForceSyncDataComplete"] = "Data Sync completed!"
            dic_ru["userConfirmForceSyncData"] = "Are you sure to force sync data with server?"
            dic_ru["userSimulateLoginAs"] = "Simulate Login As this user"
            dic_ru["userConfirmSignOut"] = "Are you sure to sign out?"
            dic_ru["userConfirmSignOutAndDelete"] = "Are you sure to sign out and delete your account and all related data?"

            dic_ru["sort"] = "Сортировать"
            dic_ru["noSort"] = "No Sort"
            dic_ru["orderBy"] = "Сортировать по"
            dic_ru["groupBy"] = "Group By"
            dic_ru["byName"] = "По имени"
            dic_ru["byCount"] = "По графу"
            dic_ru["byDate"] = "По дате"
            dic_ru["byAuthor"] = "Автор"
            dic_ru["clearAll"] = "Очистить все"
            dic_ru["selectAll"] = "Выбрать все"
            dic_ru["sentVia"] = "Отправлено через"
            dic_ru["appIsUpToDate"] = "the app is up to date."
            dic_ru["confirmSaveChange"] = "Save Changes?"
            dic_ru["changeNotSaved"] = "Изменения не сохранены"
            dic_ru["chartDataNotAvailable"] = "chart data not available"
            dic_ru["changeSaveMessage"] = "Вы хотите сохранить изменения?"
            dic_ru["confirmDeleteRecord"] = "Are you sure to delete this record?"
            dic_ru["confirmDeleteAllRecords"] = "Are you sure to delete all records?"
            dic_ru["confirmRemoveRecord"] = "Вы уверены, что удалите эту запись?"
            dic_ru["confirmResetToDefault"] = "Вы уверены, что вернетесь к деталту?"
            dic_ru["confirmRemovePhoto"] = "Вы уверены, что удалите фото?"
            dic_ru["confirmReplacePhoto"] = "Вы уверены, что замените фото?"
            dic_ru["confirmRemoveAllPhotos"] = "Вы уверены, что удалите все фотографии?"

            dic_ru["useStockAppForThisFeature"] = "Please use Stock Master app to use this feature, continue?"
            dic_ru["errorCannotDeleteCurrentRecord"] = "Can not delete current record, please change the current record to delete this record."
            dic_ru["upgradeToPremiumVersion"] = "Пожалуйста, обновитесь до версии Premium, чтобы использовать эту функцию, вы хотите обновить ее сейчас?"
            // The five-minute duration is fixed inside the text. It is not derived from any value
            // here, so the wording must be updated together with any change to that duration.
            dic_ru["upgradeToPremiumRewarded"] = "Please upgrade to Premium to enable this feature, or View Rewarded Ad to temporarily enable this feaure for 5 minutes?"
            dic_ru["endUserLicenseAgreement"] = "Лицензионное соглашение конечного пользователя"

            dic_ru["connectionFailedTitle"] = "Не могу подключиться к Интернету"
            dic_ru["messageCurrentlyBeingUsed"] = "This item is currently being used."
            dic_ru["messageEmailEmpty"] = "The email is empty, please input a valid email"
            dic_ru["messageNameEmpty"] = "The name is empty, please input a valid name"
            dic_ru["messageNameUsed"] = "The name you chose has already been used. please choose another name"
            dic_ru["messageErrorOccurred"] = "An error has occurred!"
            dic_ru["messageNetworkError"] = "Сетевая ошибка. Пожалуйста, повторите попытку позже."
            dic_ru["messageErrorTryLater"] = "Error happended. Please try again later."
            dic_ru["messageInputTextTooShort"] = "Please input longer text!"
            dic_ru["messageInputValidData"] = "Пожалуйста, введите верные данные"
            dic_ru["messageRecordIdentifierNotUnique"] = "Товар уже существует, попробуйте еще раз!"
            dic_ru["messageRemoveAllRecords"] = "Вы уверены, что удалите все записи?"
            dic_ru["messageEmailNotSet"] = "Вы не настроили свою учетную запись электронной почты!"
            dic_ru["messageSigninToAccount"] = "Пожалуйста, войдите в свою учетную запись, вы хотите войти сейчас?"
            dic_ru["messageNotificationNotEnabled"] = "Уведомление не включено"
            // The guillemets and the "->" arrows are literal characters in the value, not markup.
            // They are displayed exactly as written.
            dic_ru["messageNotificationEnabledInSetting"] = "В настройках вашего устройства выберите «Уведомление» -> «Приложение» -> «Разрешить уведомления»."
            dic_ru["messageRestartAppToReflectLanguageChanges"] = "Please force quit and restart to fully reflect the language changes"
            dic_ru["messageLoginRequired"] = "You are not login, please login to do this operation."
            // "\n" splits the message into a heading line and an instruction line. The same
            // applies to the next entry.
            dic_ru["messageContentRequired"] = "Требуется содержимое,\nВведите содержимое!"
            dic_ru["messageInvalidUsernamePassword"] = "Неверное имя пользователя или пароль,\nПопробуйте еще раз!"
            dic_ru["messageRateApp"] = "Если вам нравится пользоваться приложением, не могли бы вы уделить время, чтобы оценить его? Ваша поддержка будет иметь значение!"
            dic_ru["myFavorite"] = "Мои любимые"
            dic_ru["sendEmail"] = "Отправить электронное письмо"
            dic_ru["addToFavorites"] = "Добавить в избранное"
            dic_ru["rateThisApp"] = "Оцените это приложение"
            dic_ru["selectColor"] = "Выбрать цвет"
            dic_ru["editText"] = "Редактировать текст"

            dic_ru["chartNoZoom"] = "Без увеличения"
            dic_ru["chartAutoZoom"] = "Авто зум"
            dic_ru["chartDraw"] = "Рисовать"
            dic_ru["chartLayout"] = "Макет"
            dic_ru["chartZoomLocationTopLeft"] = "Верхний левый"
            dic_ru["chartZoomLocationMiddleLeft"] = "Средний левый"
            dic_ru["chartZoomLocationBottomLeft"] = "Нижний левый"
            dic_ru["chartZoomLocationTopRight"] = "В правом верхнем углу"
            dic_ru["chartZoomLocationMiddleRight"] = "Средний Правый"
            dic_ru["chartZoomLocationBottomRight"] = "Внизу справа"
            dic_ru["releaseNoteWhatIsNew"] = "Исправления ошибок и улучшения производительности"
            dic_ru["emailSentFrom"] = "Отправлено из"
            dic_ru["keepTransparency"] = "Сохраняйте прозрачность"

            dic_ru["displayOption"] = "Показать варианты"
            dic_ru["miscOption"] = "Разные параметры"
            dic_ru["languageOption"] = "Варианты языка"

            dic_ru["articleHistory"] = "История статьи"
            dic_ru["clearArticleHistory"] = "Прозрачный"
            dic_ru["purchase"] = "Покупка"
            dic_ru["inAppPurchase"] = "Покупки в приложении"
            dic_ru["timeout"] = "Тайм-аут"
            dic_ru["loading"] = "Загрузка"
            dic_ru["login"] = "Авторизоваться"
            dic_ru["signout"] = "Выход"
            // ".." here and "..." in the next entry are plain periods, not a single ellipsis
            // character. Code that trims or matches the ending must count the actual dots.
            dic_ru["loadingData"] = "Загрузка данных .."
            dic_ru["loadingEllipsis"] = "загрузка ..."
            dic_ru["buy"] = "Купить"
            dic_ru["sell"] = "Продавать"
            dic_ru["restore"] = "Восстановить"
            dic_ru["clearArticleHistoryMessage"] = "Вы уверены, что очистите историю статей?"

            dic_ru["lengthUnitNameInch"] = "Дюйм";
            dic_ru["lengthUnitNameCentimeter"] = "Сантиметр";

            dic_ru["volumeUnitNameFluidOunce"] = "Жидкая унция";
            dic_ru["volumeUnitNameMilliliter"] = "Миллилитр";

            dic_ru["lightWeighUnitNameOunce"] = "Унция";
            dic_ru["lightWeighUnitNameGram"] = "Грамм";

            dic_ru["weighUnitNamePound"] = "Фунт";
            dic_ru["weighUnitNameKilogram"] = "Килограмм";

            dic_ru["temperatureUnitNameFahrenheit"] = "Фаренгейт";
            dic_ru["temperatureUnitNameCelsius"] = "Цельсия";

            dic_ru["dailySummary"] = "Daily Summary"

            dic_ru["dateRangeTypeAll"] = "Все";
            dic_ru["dateRangeTypeYearly"] = "Ежегодно";
            dic_ru["dateRangeTypeQuarterly"] = "Ежеквартальный";
            dic_ru["dateRangeTypeMonthly"] = "Ежемесячно";
            dic_ru["dateRangeTypeWeekly"] = "Еженедельно";
            dic_ru["dateRangeTypeBiweekly"] = "Biweekly"
            dic_ru["dateRangeTypeDaily"] = "Daily"
            dic_ru["dateRangeTypeRange"] = "Range"
            // The day counts 90, 30 and 7 are written into the text. No number is passed in, so
            // the label and whatever range it names must be kept in step by hand.
            dic_ru["dateRangeTypeLast90Days"] = "Последние 90 дней";
            dic_ru["dateRangeTypeLast30Days"] = "Последние 30 дней";
            dic_ru["dateRangeTypeLast7Days"] = "Последние 7 дней";
            dic_ru["dateRangeTypeThisMonth"] = "This Month";
            dic_ru["dateRangeTypeLastMonth"] = "Last Month";
            dic_ru["dateRangeTypeThisQuarter"] = "This Quarter"
            dic_ru["dateRangeTypeLastQuarter"] = "Last Quarter"
            dic_ru["dateRangeTypeThisYear"] = "This Year";
            dic_ru["dateRangeTypeLastYear"] = "Last Year";
            dic_ru["dateRangeTypeCustom"] = "Обычай";

            dic_ru["featureRequestBugReport"] = "Запрос функции / отчет об ошибке";
            dic_ru["featureFeatureRequestEmpty"] = "Запрос функции пуст";
            dic_ru["featureEnterValidEmailAddress"] = "Пожалуйста, введите свой адрес электронной почты";
            dic_ru["featureEnterValidSmsAddress"] = "Please enter a sms address";
            dic_ru["featureSendingFeatureRequest"] = "Отправка запроса на функцию ...";
            dic_ru["featureFeatureRequestSent"] = "Ваш запрос функции отправлен, большое спасибо!";
            dic_ru["featureYourName"] = "Ваше имя";
            // The square brackets and inner spaces are part of the stored value. They appear on
            // screen as written.
            dic_ru["featureOptional"] = "[ Необязательный ]";
            dic_ru["featureMessageTip"] = "Пожалуйста, кратко опишите ваши запросы функций или отчеты об ошибках здесь.";
            dic_ru["feature"] = "Особенность";
            dic_ru["version"] = "Версия";
            dic_ru["appVersion"] = "Версия приложения";
            dic_ru["notSignedIn"] = "Не вошел в систему";
            dic_ru["signinToSyncData"] = "sign in to sync data";
            dic_ru["dataSyncUsingAccount"] = "синхронизация данных с использованием учетной записи";
            dic_ru["restoreDataFromPreviousVersion"] = "Восстановить данные из предыдущей версии";
            dic_ru["appPasscode"] = "Код доступа приложения";
            dic_ru["languageDefaultSystem"] = "Система";

            dic_ru["darkMode"] = "Темный режим";
            dic_ru["darkModeSystem"] = "Система";
            dic_ru["darkModeLight"] = "Свет";
            // "darkModeDark", "darkModeDarkness" and "colorDark" all map to the same text.
            // "darkModeSystem" and "languageDefaultSystem" also share one value. A reverse lookup
            // from displayed text to key cannot tell these apart.
            dic_ru["darkModeDark"] = "Тьма";
            dic_ru["darkModeDarkness"] = "Тьма";
            dic_ru["darkModeBlack"] = "Тёмный режим Тёмный";
            dic_ru["darkModeBlackPureDark"] = "Чистая тьма";
            dic_ru["darkModeBlackGrayDark"] = "Серый Темный";

            dic_ru["backupRestore"] = "Восстановления резервной копии";
            dic_ru["backupRestoringDataFromBackup"] = "Восстановление данных из резервной копии";
            dic_ru["backupRestoreSuccessful"] = "Восстановление данных из резервной копии выполнено успешно!";
            dic_ru["backupRestoreEmail"] = "Резервное копирование / восстановление электронной почты";
            dic_ru["backupMessageRestoreBackup"] = "Вы уверены, что восстанавливаете данные из файла резервной копии?";
            dic_ru["backupEmailSubject"] = "Файл резервной копии данных";
            dic_ru["backupEmailBody"] = "Файл резервной копии данных прилагается.";

            dic_ru["feedbackAlertTitle"] = "Спасибо";
            dic_ru["dataSync"] = "Синхронизация данных";
            dic_ru["dataSyncMessage"] = "The data is updated by another user, do you want to keep your data change?";
            dic_ru["addFavoriteAction"] = "Добавить любимое действие";
            dic_ru["editFavoriteActions"] = "Редактировать избранные действия";
            dic_ru["resetToDefault"] = "Восстановление значений по умолчанию";
            dic_ru["showMore"] = "показать больше ...";
            dic_ru["showTags"] = "Показать теги";
            dic_ru["addPhoto"] = "Добавить фото";
            dic_ru["newsStream"] = "Лента новостей";
            dic_ru["menuBackground"] = "Фон меню";
            dic_ru["menuBackgroundGray"] = "серый";
            dic_ru["menuBackgroundColor"] = "Красочный";

            dic_ru["settingOption"] = "Вариант";
            dic_ru["settingOptions"] = "Параметры";
            dic_ru["settingFAQsDisclaimer"] = "Часто задаваемые вопросы / отказ от ответственности";
            dic_ru["settingPrivacyTerms"] = "Защита и условия";
            dic_ru["settingAccessibility"] = "Доступность";
            dic_ru["settingAppStartupView"] = "Просмотр запуска приложения";
            dic_ru["settingShareWithFriends"] = "Поделиться с друзьями";
            // "\n\n" leaves one blank line between the greeting and the body when the text is
            // shared or shown.
            dic_ru["settingShareAppMessage"] = "Привет! \n\nЯ хочу поделиться с вами этим замечательным стандартным приложением.";
            dic_ru["settingHapticsEnabled"] = "Тактильность включена";

            dic_ru["settingAppIsUpToDate"] = "приложение обновлено";
            // Like the password-reset entry, "%s" expects exactly one string argument at format
            // time.
            dic_ru["settingLatestVersionReadyToUpdate"] = "последняя версия %s готова к обновлению.";
            dic_ru["settingRateTheApp"] = "Оцените приложение";
            dic_ru["settingAppSection"] = "App"
            dic_ru["settingDefaultCurrency"] = "Default Currency"
            dic_ru["settingReportCurrency"] = "Report Currency"

            dic_ru["upgradeToPremium"] = "Перейти на Премиум";
            dic_ru["stockGoPro"] = "Go Pro";
            dic_ru["stockInAppPurchase"] = "Покупки в приложении";
            dic_ru["stockInAppPurchases"] = "Покупки в приложении";
            dic_ru["inAppPurchaseRestoreIfPurchased"] = "Восстановите, если вы приобрели товар (не расходные материалы), используя тот же Apple ID";

            dic_ru["inappPremiumApp"] = "Премиум-приложение";
            dic_ru["inappPremiumData"] = "Премиум-данные";
            dic_ru["inappPaymentOptions"] = "Варианты оплаты";
            dic_ru["inappGoUnlimited"] = "Безлимитный";
            dic_ru["inappConsumable"] = "Расходные материалы";
            dic_ru["inappNonconsumable"] = "Нерасходуемый";
            dic_ru["inappSubscription"] = "Подписка";
            dic_ru["inappTermsOfUse"] = "Условия эксплуатации";
            dic_ru["inappPrivacyPolicy"] = "Политика конфиденциальности";
            dic_ru["watchRewardedVideo"] = "Watch Rewarded Video"
            // The pieces are joined with no separator beyond their own "\n". The heading and every
            // bullet except the last end in a newline, so each bullet starts on its own line and
            // the whole text has no trailing newline.
            dic_ru["inappAutoRenewableSubscription"] =
                "Автоматически продлеваемая подписка:\n" +
                        "• Оплата будет снята с учетной записи при подтверждении покупки\n" +
                        "• Подписка автоматически продлится, если автоматическое продление не будет отключено по крайней мере за 24 часа до окончания текущего периода\n" +
                        "• С учетной записи будет снята оплата для продления в течение 24 часов до окончания текущего периода и определения стоимости продления\n" +
                        "• Пользователь может управлять подписками, а автоматическое продление можно отключить, перейдя в настройки учетной записи пользователя после покупки";

            // "\n\n" after the heading leaves one blank line. The "\n\n\n" after the rule sentence
            // leaves two blank lines before the first bullet. The last bullet carries no newline.
            dic_ru["inappNonProfessional"] =
                "Требование к подписке на обмен данными в реальном времени:\n\n" +
                    "Если на любой из приведенных ниже вопросов дан ответ: да, вы не имеете права на подписку на данные обмена в реальном времени!\n\n\n" +
                    "• Вы субподрядчик или независимый подрядчик?\n" +
                    "• Вы профессионал в области ценных бумаг?\n" +
                    "• Используете ли вы или планируете использовать данные для каких-либо целей, кроме личного использования?";

            dic_ru["budget"] = "Budget"
            dic_ru["budgets"] = "Budgets"
            dic_ru["budgetTarget"] = "Target"
            dic_ru["budgetReach"] = "Reach"
            dic_ru["budgetOverspent"] = "Overspent"
            dic_ru["budgetStateGood"] = "Good"
            dic_ru["budgetStateOverspent"] = "Overspent"
            dic_ru["budgetSpent"] = "Spent"
            dic_ru["budgetAvailable"] = "Available"
            dic_ru["budgetPeriod"] = "Period"
            dic_ru["budgetDateStart"] = "Start"
            dic_ru["budgetDateEnd"] = "End"
            dic_ru["budgetAlertOverspent"] = "Alert Overspent"
            // These values end in a bare "%". They must be shown as-is and never used as a format
            // string, because a lone "%" is read as the start of a format specifier and formatting
            // fails. The same holds for the other values containing "%" without "%s", such as the
            // discount and tax-rate labels.
            dic_ru["budgetAlert90"] = "Alert Reach 90%"
            dic_ru["budgetAlert75"] = "Alert Reach 75%"
            dic_ru["budgetAlertCustom"] = "Alert Reach Custom %"

            dic_ru["budgetAlert"] = "Budget Alert"
            dic_ru["budgetAlertMessage"] = "You have reached your budget, would you like to see the budget?"


            // Every key in these category groups is "categoryName_" followed by a lower-case,
            // underscore-separated name. Any code that builds such a key by concatenation must
            // produce exactly one of the names listed, or the lookup returns null.
            dic_ru["categoryName_general"] = "General"
            dic_ru["categoryName_income"] = "Income"
            dic_ru["categoryName_housing"] = "Housing"
            dic_ru["categoryName_corrections"] = "Corrections"
            dic_ru["categoryName_missing"] = "Missing"
            dic_ru["categoryName_food_drinks"] = "Food & Drinks"
            dic_ru["categoryName_shopping"] = "Shopping"
            dic_ru["categoryName_transportation"] = "Transportation"
            dic_ru["categoryName_vehicle"] = "Vehicle"
            dic_ru["categoryName_life_entertainment"] = "Life & Entertainment"
            dic_ru["categoryName_communication_pc"] = "Communication, PC"
            dic_ru["categoryName_financial_expenses"] = "Financial expenses"
            dic_ru["categoryName_investments"] = "Investments"
            dic_ru["categoryName_others"] = "Others"
            dic_ru["categoryName_misc"] = "Misc"

            dic_ru["categoryName_groceries"] = "Groceries"
            dic_ru["categoryName_restaurant_fast_food"] = "Restaurant, fast-food"
            dic_ru["categoryName_bar_cafe"] = "Bar, cafe"
            dic_ru["categoryName_drugstore"] = "Drug-store, chemist"

            dic_ru["categoryName_clothes_shoes"] = "Clothes & shoes"
            dic_ru["categoryName_jewels_accessories"] = "Jewels, accessories"
            dic_ru["categoryName_health_beauty"] = "Health and beauty"
            dic_ru["categoryName_kids"] = "Kids"

            dic_ru["categoryName_home_garden"] = "Home, garden"
            dic_ru["categoryName_pets_animals"] = "Pets, animals"
            dic_ru["categoryName_electronics_accessories"] = "Electronics, accessories"
            dic_ru["categoryName_gifts_joy"] = "Gifts, joy"
            dic_ru["categoryName_stationery_tools"] = "Stationery, tools"

            dic_ru["categoryName_free_time"] = "Free time"
            dic_ru["categoryName_rent"] = "Rent"
            dic_ru["categoryName_mortgage"] = "Mortgage"
            dic_ru["categoryName_energy_utilities"] = "Energy, utilities"
            dic_ru["categoryName_energy_services"] = "Services"
            dic_ru["categoryName_maintenance_repairs"] = "Maintenance, repairs"
            dic_ru["categoryName_phone_cell_phone"] = "Phone, mobile phone"
            dic_ru["categoryName_internet"] = "Internet"
            dic_ru["categoryName_property_insurance"] = "Property insurance"

            dic_ru["categoryName_public_transport"] = "Public transport"
            dic_ru["categoryName_fuel"] = "Fuel"
            dic_ru["categoryName_vehicle_insurance"] = "Vehicle insurance"
            dic_ru["categoryName_taxi"] = "Taxi"
            dic_ru["categoryName_long_distance"] = "Long distance"
            dic_ru["categoryName_parking"] = "Parking"
            dic_ru["categoryName_fines"] = "Fines"
            dic_ru["categoryName_vehicle_maintenance"] = "Vehicle maintenance"
            dic_ru["categoryName_rentals"] = "Rentals"
            dic_ru["categoryName_business_trips"] = "Business trips"
            dic_ru["categoryName_health_care_doctor"] = "Health care, doctor"

            dic_ru["categoryName_wellness_beauty"] = "Wellness, beauty"
            dic_ru["categoryName_active_sport_fitness"] = "Active sport, fitness"
            dic_ru["categoryName_culture_sport_events"] = "Culture, sport events"

            dic_ru["categoryName_life_events"] = "Life events"
            dic_ru["categoryName_hobbies"] = "Hobbies"
            dic_ru["categoryName_education_development"] = "Education, development"
            dic_ru["categoryName_books_audio_subscription"] = "Books, audio, subscriptions"
            dic_ru["categoryName_tv_streaming"] = "TV, Streaming"
            dic_ru["categoryName_software_apps_games"] = "Software, apps, games"

            dic_ru["categoryName_holiday_trips_hotels"] = "Holiday, trips, hotels"
            dic_ru["categoryName_charity_gifts"] = "Charity, gifts"
            dic_ru["categoryName_alcohol_tobacco"] = "Alcohol, tobacco"
            dic_ru["categoryName_lottery_gambling"] = "Lottery, gambling"
            dic_ru["categoryName_postal_services"] = "Postal services"
            dic_ru["categoryName_taxes"] = "Taxes"
            dic_ru["categoryName_insurances"] = "Insurances"
            dic_ru["categoryName_loan_interests"] = "Loan, interests"
            dic_ru["categoryName_savings"] = "Savings"
            dic_ru["categoryName_advisory"] = "Advisory"
            dic_ru["categoryName_charges_fees"] = "Charges, Fees"
            dic_ru["categoryName_leasing"] = "Leasing"
            // The key and its value read differently. Lookups go by the key
            // "categoryName_aliments" as it stands.
            dic_ru["categoryName_aliments"] = "Child Support"

            dic_ru["categoryName_realty"] = "Realty"
            dic_ru["categoryName_vehicles_chattels"] = "Vehicles, chattels"
            dic_ru["categoryName_financial_investments"] = "Financial investments"
            dic_ru["categoryName_collections"] = "Collections"

            dic_ru["categoryName_wage_invoices"] = "Wage, invoices"
            dic_ru["categoryName_rental_income"] = "Rental income"
            dic_ru["categoryName_dues_grants"] = "Dues & grants"
            dic_ru["categoryName_lending_renting"] = "Lending, renting"
            dic_ru["categoryName_checks_coupons"] = "Checks, coupons"
            dic_ru["categoryName_refunds"] = "Refunds (tax, purchase)"
            dic_ru["categoryName_interests_dividends"] = "Interests, dividends"
            dic_ru["categoryName_sale"] = "Sale"

            dic_ru["categoryName_gifts"] = "Gifts"
            dic_ru["categoryName_transfer"] = "Transfer"
            dic_ru["categoryName_reserves"] = "Reserves"



            // This key uses an underscore rather than the camel case used by most keys here. It
            // must be requested as "app_name".
            dic_ru["app_name"] = "младенец";

            dic_ru["invoiceCompany"] = "Company"
            dic_ru["invoiceCompanies"] = "Companies"
            dic_ru["invoiceInvoice"] = "Invoice"
            dic_ru["invoiceInvoices"] = "Invoices"
            dic_ru["invoiceEstimate"] = "Estimate"
            dic_ru["invoiceEstimates"] = "Estimates"
            dic_ru["invoicePurchaseOrder"] = "Purchase Order"
            dic_ru["invoicePurchaseOrders"] = "Purchase Orders"
            dic_ru["invoiceCreditMemo"] = "Credit Memo"
            dic_ru["invoiceCreditMemos"] = "Credit Memos"
            dic_ru["invoiceClient"] = "Client"
            dic_ru["invoiceClients"] = "Clients"
            dic_ru["invoiceAnyClient"] = "Any Client";
            dic_ru["invoiceTapToAddClient"] = "Tap to add client"
            dic_ru["invoiceTapToAddItem"] = "Tap to add item"
            dic_ru["invoiceExpense"] = "Expense"
            dic_ru["invoiceExpenses"] = "Expenses"
            dic_ru["invoiceExpenseCategory"] = "Category"
            dic_ru["invoiceExpenseCategories"] = "Categories"
            dic_ru["invoiceExpenseMerchant"] = "Merchant"
            dic_ru["invoiceItem"] = "Item"
            dic_ru["invoiceItems"] = "Items"
            dic_ru["invoiceItemUnitCost"] = "Unit Cost";
            dic_ru["invoiceSignature"] = "Signature";
            dic_ru["invoiceSignatures"] = "Signatures";
            dic_ru["invoiceTime"] = "Time"
            dic_ru["invoiceTimes"] = "Times"
            dic_ru["invoiceTemplate"] = "Template"
            dic_ru["invoiceTemplates"] = "Templates"
            dic_ru["invoiceBaseTemplate"] = "Base Template"
            dic_ru["invoiceBaseTemplates"] = "Base Templates"
            dic_ru["invoiceReport"] = "Report"
            dic_ru["invoiceReports"] = "Reports"

            dic_ru["invoiceLabel"] = "Label"
            dic_ru["invoiceCustomLabels"] = "Custom Labels";
            dic_ru["invoiceLabels"] = "Labels";
            dic_ru["invoiceDefault"] = "Default"
            dic_ru["invoiceDefaults"] = "Defaults"
            dic_ru["invoiceDefaultValue"] = "Default Value";
            dic_ru["invoiceDefaultValues"] = "Default Values";
            dic_ru["invoiceDefaultOptions"] = "Default Options";
            dic_ru["invoiceDiscountOnSubtotal"] = "Discount on Subtotal";

            dic_ru["invoiceDocumentAttachment"] = "Attachment";
            dic_ru["invoiceDocumentAttachments"] = "Attachments";
            dic_ru["invoiceDocumentPayment"] = "Payment";
            dic_ru["invoiceDocumentPayments"] = "Payments";
            dic_ru["invoiceDocumentItem"] = "Item";
            dic_ru["invoiceDocumentItems"] = "Items";
            dic_ru["invoiceDocumentSignature"] = "Signature";
            dic_ru["invoiceDocumentSignatures"] = "Signatures";
            dic_ru["invoiceDocumentSignatureTitle"] = "Title";
            dic_ru["invoiceDocumentCredit"] = "Credit";
            dic_ru["invoiceDocumentCredits"] = "Credits";
            dic_ru["invoiceDocumentDiscount"] = "Discount";
            dic_ru["invoiceDocumentDiscounts"] = "Discounts";
            dic_ru["invoiceDiscountPercentage"] = "Discount Percentage";
            dic_ru["invoiceDiscountPercent"] = "Discount %";
            dic_ru["invoiceDiscountAmount"] = "Discount Amount";
            dic_ru["invoiceDiscountTypePercentage"] = "Percentage";
            dic_ru["invoiceDiscountTypeAmount"] = "Amount";
            dic_ru["invoiceDiscountTypeAmountPercentage"] = "Amount / Percentage";

            dic_ru["invoiceDocumentShipping"] = "Shipping";
            dic_ru["invoiceDocumentShippings"] = "Shippings";
            dic_ru["invoiceDocumentBilling"] = "Billing";

            dic_ru["invoiceDocumentTax"] = "Tax";
            dic_ru["invoiceDocumentTaxes"] = "Taxes";
            dic_ru["invoiceDocumentTaxInclusive"] = "Inclusive";
            dic_ru["invoiceDocumentTaxExclusive"] = "Exclusive";

            dic_ru["invoiceDocumentTime"] = "Time";
            dic_ru["invoiceDocumentTermsSameDay"] = "Same Day";

            dic_ru["invoiceDocument"] = "Document";
            dic_ru["invoiceDocumentUtilTemplate"] = "Document Template";
            dic_ru["invoiceDocumentUtilTemplates"] = "Document Templates";
            dic_ru["invoiceDocumentUtilRecurrence"] = "Document Recurrence";
            dic_ru["invoiceDocumentUtilRecurrences"] = "Document Recurrences";
            dic_ru["invoiceDocumentUtilTemplateDetail"] = "Template Detail";
            dic_ru["invoiceDocumentUtilRecurrenceDetail"] = "Recurrence Detail";
            dic_ru["invoiceDocumentModel"] = "Model"
            dic_ru["invoiceDocumentModels"] = "Models"
            dic_ru["invoiceDocumentRecurrence"] = "Recurrence"
            dic_ru["invoiceDocumentRecurrences"] = "Recurrences"
            dic_ru["invoiceDocumentTemplate"] = "Document Template";
            dic_ru["invoiceDocumentTemplates"] = "Document Templates";

            dic_ru["invoiceDocumentNone"] = "None";
            dic_ru["invoiceDocumentItemTaxable"] = "Taxable";
            dic_ru["invoiceDocumentItemNontaxable"] = "Nontaxable";

            dic_ru["invoicePeriod"] = "Period";
            dic_ru["invoiceDateStart"] = "Start";
            dic_ru["invoiceDateEnd"] = "End";

            dic_ru["invoiceInvoiceDate"] = "Invoice Date";
            dic_ru["invoicePaymentDate"] = "Payment Date";

            dic_ru["invoicePaymentMarkAsPaid"] = "Mark as Paid"

            dic_ru["invoicePaymentMethodCash"] = "Cash";
            dic_ru["invoicePaymentMethodCheck"] = "Check";
            dic_ru["invoicePaymentMethodBankTransfer"] = "Bank Transfer";
            dic_ru["invoicePaymentMethodCreditCard"] = "Credit Card";
            dic_ru["invoicePaymentMethodPaypal"] = "Paypal";

            dic_ru["invoicePickFromContacts"] = "Pick from Contacts"
            dic_ru["invoiceClientNotes"] = "Client Notes"
            dic_ru["invoiceInternalNotes"] = "Internal Notes"
            dic_ru["invoiceLabelPaymentInfo"] = "Payment Info";
            dic_ru["invoiceLabelTermCondition"] = "Terms & Conditions"
            dic_ru["invoiceSendReminder"] = "Send Reminder"

            dic_ru["listModeSingleLine"] = "Single Line";
            dic_ru["listModeColumnOne"] = "One Column";
            dic_ru["listModeColumnTwo"] = "Two Column";
            dic_ru["listModeColumnThree"] = "Three Column";
            dic_ru["listModeChange"] = "Change list mode";
            dic_ru["listModeChangedListMode"] = "Changed to list mode";
            // The key is matched with this exact spelling. Requesting it any other way returns
            // null.
            dic_ru["listModeOneColumnRequied"] = "Please change to single column view mode to edit";

            dic_ru["navToPreviousDocument"] = "View Previous Document";
            dic_ru["navToNextDocument"] = "View Next Document";

            dic_ru["invoiceSettingDateRangeTypeHomeStats"] = "Home Stats Date Range";
            dic_ru["invoiceSettingDateRangeTypeHomeChart"] = "Home Chart Date Range";

            dic_ru["documentStatusAll"] = "All";
            dic_ru["documentStatusIssued"] = "Issued";
            dic_ru["documentStatusApproved"] = "Approved";
            dic_ru["documentStatusPending"] = "Pending";
            dic_ru["documentStatusWithdrawn"] = "Withdrawn";
            dic_ru["invoicePaid"] = "Paid"
            dic_ru["invoiceOutstanding"] = "Outstanding"

            dic_ru["invoiceShippingFee"] = "Fee";
            dic_ru["invoiceShippingNumber"] = "Number";
            dic_ru["invoiceShippingVia"] = "Via";
            dic_ru["invoiceShippingAddress"] = "Shipping Address";
            dic_ru["invoiceShippingSameAsBillingAddress"] = "Same as Billing Address";
            dic_ru["invoiceBillingAndShippingAddress"] = "Billing / Shipping Address";
            dic_ru["invoiceBillingAddress"] = "Billing Address";
            dic_ru["invoiceClientDocuments"] = "Client Documents";
            dic_ru["invoiceClientStatement"] = "Statement";
            dic_ru["invoiceChangeLayout"] = "Change Layout";
            dic_ru["invoiceDocumentView"] = "View";
            dic_ru["invoiceDocumentEmails"] = "Emails";
            dic_ru["invoiceEmailHistory"] = "Email History";
            dic_ru["invoiceEmailHistoryEmpty"] = "No email history yet";
            dic_ru["invoiceEmailMessageOptional"] = "Message (optional)"
            dic_ru["invoiceEmailEmptyClient"] = "Client is empty";
            dic_ru["invoiceEmailEmptyItem"] = "Item is empty";
            dic_ru["invoiceMakeInvoice"] = "Make Invoice";
            dic_ru["invoiceApplyDocumentTemplate"] = "Apply Document Template";
            dic_ru["invoiceDuplicateDocument"] = "Duplicate";
            dic_ru["invoiceCopyto"] = "Copy to";
            dic_ru["invoiceRelatedDocuments"] = "Related Documents";
            dic_ru["invoiceReplaceWithTemplateData"] = "Are you sure to replace the data with the selected template document data?";
            dic_ru["invoiceDeleteRelatedRecords"] = "Are you sure to delete all related records?";

            dic_ru["companyInfo"] = "Info"
            dic_ru["companyTaxYearStart"] = "Tax Year Start"
            dic_ru["companyTaxLabel"] = "Tax Label"
            dic_ru["companyTaxType"] = "Tax Type"
            dic_ru["companyTaxRatePercent"] = "Tax Rate %"
            dic_ru["companyMainTax"] = "Main Tax"
            dic_ru["companySecondaryTax"] = "Secondary Tax"
            dic_ru["companyWithholdingTax"] = "Withholding Tax"
            dic_ru["companyCustomFields"] = "Custom Fields"

            dic_ru["invoiceReportSalesReport"] = "Sales Report";
            dic_ru["invoiceReportSalesReports"] = "Sales Reports";
            dic_ru["invoiceReportSalesByDate"] = "Sales by Date";
            dic_ru["invoiceReportSalesByClient"] = "Sales by Client";
            dic_ru["invoiceReportSalesByItem"] = "Sales by Item";
            dic_ru["invoiceReportSalesJournal"] = "Sales Journal";

            dic_ru["invoiceReportPaymentReport"] = "Payment Report";
            dic_ru["invoiceReportPaymentReports"] = "Payment Reports";
            dic_ru["invoiceReportPaymentByDate"] = "Payment by Date";
            dic_ru["invoiceReportPaymentByClient"] = "Payment by Client";
            dic_ru["invoiceReportPaymentByMethod"] = "Payment by Method";
            dic_ru["invoiceReportPaymentJournal"] = "Payment Journal";

            dic_ru["invoiceReportExpenseReport"] = "Expense Report";
            dic_ru["invoiceReportExpenseReports"] = "Expense Reports";
            dic_ru["invoiceReportExpenseByDate"] = "Expense by Date";
            dic_ru["invoiceReportExpenseByCategory"] = "Expense by Category";
            dic_ru["invoiceReportExpenseJournal"] = "Expense Journal";
            dic_ru["invoiceReportItem"] = "Item Report";
            dic_ru["invoiceReportClient"] = "Client Report";
            dic_ru["invoiceReportMisc"] = "Misc";
            dic_ru["invoiceReportPreview"] = "Report Preview";
            dic_ru["invoiceReportClientAging"] = "Client Aging";

            // Both keys in this pair begin with "invoiceRepor" and are matched only in that form.
            dic_ru["invoiceReporDetails"] = "Details";
            dic_ru["invoiceReporQuickView"] = "Quick View";

            dic_ru["invoiceLabelEin"] = "EIN"
            // "N°" is a non-ASCII character, like the Cyrillic text, guillemets and bullets in
            // this file. The source must stay UTF-8 encoded, which is the Kotlin compiler's
            // default, or these literals will be garbled.
            dic_ru["invoiceLabelVat"] = "Tax Reg N°"
            dic_ru["invoiceLabelPhone"] = "Phone"
            dic_ru["invoiceLabelMobile"] = "Mobile"
            dic_ru["invoiceLabelFax"] = "Fax"
            dic_ru["invoiceLabelEmail"] = "Email"
            dic_ru["invoiceLabelAddress"] = "Address"
            dic_ru["invoiceLabelContact"] = "Contact"
            dic_ru["invoiceLabelWebsite"] = "Website"

            dic_ru["invoiceLabelTerms"] = "Terms"
            dic_ru["invoiceLabelComment"] = "Comment"
            dic_ru["invoiceLabelGreeting"] = "Greeting"
            dic_ru["invoiceLabelNote"] = "Notes"

            dic_ru["invoiceLabelFrom"] = "From"
            dic_ru["invoiceLabelBillTo"] = "Bill To"
            dic_ru["invoiceLabelDetails"] = "Details"
            dic_ru["invoiceLabelTos"] = "Terms of Service"
            dic_ru["invoiceLabelDeclaration"] = "Declaration"
            dic_ru["invoiceLabelDisclaimer"] = "Disclaimer"
            dic_ru["invoiceLabelAttachments"] = "Attachments";

            dic_ru["invoiceLabelNumber"] = "No."
            dic_ru["invoiceLabelDocument"] = "Document"
            dic_ru["invoiceLabelInvoice"] = "Invoice"
            dic_ru["invoiceLabelEstimate"] = "Estimate"
            dic_ru["invoiceLabelPurchaseOrder"] = "Purchase Order"
            // The periods and the upper case are part of the value. No case change or punctuation
            // is applied here.
            dic_ru["invoiceLabelPurchaseOrderNumber"] = "P.O. NO."
            dic_ru["invoiceLabelCreditMemo"] = "Credit Memo"
            dic_ru["invoiceLabelLine"] = "Line"
            dic_ru["invoiceLabelCode"] = "Code"
            dic_ru["invoiceLabelDescription"] = "Description"
            dic_ru["invoiceLabelQuantity"] = "Quantity"
            dic_ru["invoiceLabelRate"] = "Rate"
            dic_ru["invoiceLabelDiscount"] = "Discount";
            dic_ru["invoiceLabelCredit"] = "Credit";
            dic_ru["invoiceLabelTax"] = "Tax";
            dic_ru["invoiceLabelTip"] = "Tip";
            dic_ru["invoiceLabelWithholding"] = "Withholding";
            dic_ru["invoiceLabelAmount"] = "Amount"
            dic_ru["invoiceLabelDate"] = "Date"
            dic_ru["invoiceLabelDueDate"] = "Due Date"
            dic_ru["invoiceLabelDays"] = "Days"
            dic_ru["invoiceLabelMethod"] = "Method";
            dic_ru["invoiceLabelPaymentMethod"] = "Payment Method"

            dic_ru["invoiceLabelCount"] = "Count"
            dic_ru["invoiceLabelSubtotal"] = "Subtotal"
            dic_ru["invoiceLabelTotal"] = "Total"
            dic_ru["invoiceLabelPaid"] = "Paid"
            dic_ru["invoiceLabelUnpaid"] = "Unpaid"
            dic_ru["invoiceLabelPartial"] = "Partial"
            // Stored in upper case. This table applies no case transformation, so the label
            // appears exactly in this form.
            dic_ru["invoiceLabelBalanceDue"] = "BALANCE DUE";

            dic_ru["invoiceLabelClient"] = "Client";
            dic_ru["invoiceLabelInvoiceNumber"] = "Invoice #";
            dic_ru["invoiceLabelCurrentDue"] = "Current Due";
            dic_ru["invoiceLabelOverdue"] = "Overdue";
            // The day ranges 1-30, 31-60, 61-90 and 90+ are written into the labels. They are not
            // derived from the bucket limits, so the labels change only when these strings are
            // edited.
            dic_ru["invoiceLabelOverdueThirty"] = "1-30 Overdue";
            dic_ru["invoiceLabelOverdueSixty"] = "31-60 Overdue";
            dic_ru["invoiceLabelOverdueNinety"] = "61-90 Overdue";
            dic_ru["invoiceLabelOverdueMore"] = "90+ Overdue";

            dic_ru["invoiceLabelShipping"] = "Shipping"
            dic_ru["invoiceLabelShippingInfo"] = "Shipping Info"
            dic_ru["invoiceLabelShipTo"] = "Ship To"
            dic_ru["invoiceLabelShipFee"] = "Ship Fee"
            dic_ru["invoiceLabelShipDate"] = "Ship Date"
            dic_ru["invoiceLabelShipVia"] = "Ship Via"
            dic_ru["invoiceLabelTrackingNumber"] = "Tracking #"
            dic_ru["invoiceLabelFob"] = "FOB"

            dic_ru["invoiceLabelItem"] = "Item";
            dic_ru["invoiceLabelAverageRate"] = "Average Rate";
            dic_ru["invoiceLabelName"] = "Name"
            dic_ru["invoiceLabelLogo"] = "Logo"

            dic_ru["templateOptionBasic"] = "Basic";
            dic_ru["templateOptionBaseTemplate"] = "Base Template";

            dic_ru["templateOptionAppearance"] = "Appearance";
            dic_ru["templateOptionPageSize"] = "Page Size";
            dic_ru["templateOptionPageLandscape"] = "Page Landscape"
            dic_ru["templateOptionPageMargin"] = "Page Margin";
            dic_ru["templateOptionContentMargin"] = "Content Margin";
            dic_ru["templateOptionTextFont"] = "Text Font";
            dic_ru["templateOptionTextSize"] = "Text Size";
            dic_ru["templateOptionStyleColor"] = "Style Color";
            dic_ru["templateOptionDecoration"] = "Decoration";

            dic_ru["templateOptionImageAlpha"] = "Image Alpha";
            dic_ru["templateOptionHeaderImage"] = "Header Image";
            dic_ru["templateOptionImageInsetMargin"] = "Image Inset Margin";
            dic_ru["templateOptionImageGradient"] = "Image Gradient";
            dic_ru["templateOptionImageHeight"] = "Image Height";
            dic_ru["templateOptionFooterImage"] = "Footer Image";
            dic_ru["templateOptionFooterImageGradient"] = "Footer Image Gradient";
            dic_ru["templateOptionFooterImageHeight"] = "Footer Image Height";
            dic_ru["templateOptionLeftImage"] = "Left Image";
            dic_ru["templateOptionRightImage"] = "Right Image";

            dic_ru["templateOptionFirstPageImage"] = "First Page Image";
            dic_ru["templateOptionBackgroundImage"] = "Background Image";
            dic_ru["templateOptionWatermark"] = "Watermark";
            dic_ru["templateOptionWatermarkImage"] = "Watermar Image";
            dic_ru["templateOptionWatermarkImageHeight"] = "Watermark Image Height";

            dic_ru["templateOptionCompany"] = "Company";
            dic_ru["templateOptionCompanyLogo"] = "Company Logo";
            dic_ru["templateOptionCompanyName"] = "Company Name";
            dic_ru["templateOptionCompanyAddress"] = "Company Address";
            dic_ru["templateOptionCompanyEIN"] = "Company EIN";
            dic_ru["templateOptionCompanyVAT"] = "Company VAT";
            dic_ru["templateOptionCompanyEmail"] = "Company Email";
            dic_ru["templateOptionCompanyContact"] = "Company Contact";
            dic_ru["templateOptionCompanyPhone"] = "Company Phone";
            dic_ru["templateOptionCompanyMobile"] = "Company Mobile";
            dic_ru["templateOptionCompanyFax"] = "Company Fax";
            dic_ru["templateOptionCompanyWebsite"] = "Company Website";
            dic_ru["templateOptionCompanyExtra"] = "Company Extra";

            dic_ru["templateOptionOptions"] = "Options";
            dic_ru["templateOptionShowChart"] = "Show Chart";
            dic_ru["templateOptionDocumentType"] = "Document Type";
            dic_ru["templateOptionPurchaseOrderNumber"] = "Purchase Order #";
            dic_ru["templateOptionShowImagePaid"] = "Show Image Paid";
            dic_ru["templateOptionDueDate"] = "Due Date";
            dic_ru["templateOptionTerms"] = "Terms";
            dic_ru["templateOptionShipping"] = "Shipping";
            dic_ru["templateOptionCurrency"] = "Currency";

            dic_ru["templateOptionColumns"] = "Columns";
            dic_ru["templateOptionStriped"] = "Striped Color";
            dic_ru["templateOptionCellLine"] = "Cell Line";
            dic_ru["templateOptionLine"] = "Line"
            dic_ru["templateOptionCode"] = "Code"
            dic_ru["templateOptionQuantityAndRate"] = "Quantity and Rate";
            dic_ru["templateOptionDiscount"] = "Discount";
            dic_ru["templateOptionTax"] = "Tax";

            dic_ru["templateOptionFields"] = "Fields";
            dic_ru["templateOptionPaymentInfo"] = "Payment Info";
            dic_ru["templateOptionComments"] = "Comments";
            dic_ru["templateOptionNotes"] = "Notes";
            dic_ru["templateOptionTermsOfService"] = "Terms of Service";
            dic_ru["templateOptionDeclaration"] = "Declaration";
            dic_ru["templateOptionDisclaimers"] = "Disclaimers";

            dic_ru["templateOptionNewName"] = "New Name"
            dic_ru["templateOptionNewTemplate"] = "New Template"
            dic_ru["templateOptionCustomizeLayout"] = "Customize Layout"

            dic_ru["invoiceDue"] = "Due";
            dic_ru["invoiceDueNone"] = "None";
            dic_ru["invoiceDueOnReceipt"] = "Due on receipt";
            dic_ru["invoiceSales"] = "Sales";
            dic_ru["invoiceSalesByDay"] = "Sales by Day";

            dic_ru["invoiceSearchDocumentsClientsItems"] = "search documents / clients / items"
            dic_ru["invoiceMessageTemplate"] = "Invoice Message Template"

            dic_ru["emailBodyReport"] = "Report Email Body";
            dic_ru["emailSendDate"] = "Send";
            dic_ru["emailOpenDate"] = "Open";
            dic_ru["emailNotOpenYet"] = "Not Open Yet";
            dic_ru["emailSent"] = "Email Sent";

            dic_ru["invoiceTemplateOptionIsCurrent"] = "This template is being used by this document!";
            dic_ru["invoiceTemplateOptionInUse"] = "This template is being used by some documents, please make sure all related documents are deleted.";


            // The declared return type is the read-only Map interface. The object returned is the
            // mutable map built above, not a copy. Missing keys yield null from get, so callers
            // supply their own default.
            return dic_ru
        }
    }
}
