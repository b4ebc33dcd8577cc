package com.velrivo.invoice

/**
 * The class holds no state of its own. The table is reached through the companion object, as
 * Language.getLocalizedDictionary_zhHant(), without creating an instance. The values include CJK
 * characters and symbols such as °, •, “ and ”. They compile as written because Kotlin reads
 * source files as UTF-8 by default.
 */
class Language {


    companion object {

        /**
         * Builds the Chinese string table, keyed by the identifiers used for lookups. Every call
         * allocates a new map and inserts every entry again, which is more than a thousand puts. A
         * caller reading many strings should keep the returned map rather than call this once per
         * lookup. Map.get returns null for a key that is not inserted here, so any fallback text
         * has to come from the caller.
         */
        fun getLocalizedDictionary_zhHant() : Map<String, String> {
            // LinkedHashMap keeps insertion order, so iterating the returned map yields the keys
            // in the order they are written below. Assigning to a key that is already present
            // replaces the value but keeps the key at its first position, so the last assignment
            // for a key wins. With the default capacity of 16 and load factor 0.75, the table
            // doubles as it fills. With more than 768 entries it passes the 1,024-slot threshold
            // and ends at 2,048 slots, after seven resizes.
            var data = LinkedHashMap<String, String>()

            // Each trailing comment holds the English text for its key and shows the meaning the
            // translation has to keep. A few entries, such as day, newCreated and sections, have
            // no comment but follow the same key scheme.
            data["removeAd"] = "移除廣告" //"Remove Ad";
            // Singular and plural keys map to the same text because Chinese nouns do not change
            // for number. Both keys are kept, so a lookup by either form finds a value.
            data["year"] = "年" //"Year";
            data["years"] = "年" //"Years";
            data["quarter"] = "季度" //"Quarter";
            data["quarters"] = "季度" //"Quarters";
            data["month"] = "月" //"Month";
            data["months"] = "月" //"Months";
            data["day"] = "日"
            data["days"] = "日" //"Days";
            data["hour"] = "小時" //"Hour";
            data["hours"] = "小時" //"Hours";
            data["minute"] = "分" //"Minute";
            data["minutes"] = "分" //"Minutes";
            data["second"] = "秒" //"Second";
            data["seconds"] = "秒" //"Seconds";
            // The age keys use 歲, 個月 and 天 rather than the calendar units above. They are separate
            // keys so that an age and a date unit can read differently even where the English
            // words match.
            data["ageYear"] = "歲" //"Year old";
            data["durationMinute"] = "分鐘" //"Min";
            data["durationMinutes"] = "分鐘" //"Mins";
            data["ageYears"] = "歲" //"Years old";
            data["ageMonth"] = "個月" //"Month old";
            data["ageMonths"] = "個月" //"Months old";
            data["ageDay"] = "天" //"Day old";
            data["ageDays"] = "天" //"Days old";
            data["color"] = "顏色" //"Color";
            // The value is left in English, the same as the text in the trailing comment. A lookup
            // returns this English word rather than null.
            data["info"] = "Info" //"Info";
            data["week"] = "周" //"Week";
            data["weeks"] = "周" //"Weeks";
            data["today"] = "今日" //"Today";
            data["tomorrow"] = "明日" //"Tomorrow";
            data["yesterday"] = "昨日" //"Yesterday";
            data["now"] = "現在" //"Now";
            data["ago"] = "之前" //"Ago";
            data["colorWhite"] = "白色" //"White";
            data["colorBlack"] = "黑色" //"Black";
            data["colorRed"] = "紅色" //"Red";
            data["colorOrange"] = "橙色" //"Orange";
            data["colorYellow"] = "黃色" //"Yellow";
            data["colorGreen"] = "綠色" //"Green";
            data["colorBlue"] = "藍色" //"Blue";
            data["colorPurple"] = "紫色" //"Purple";
            data["colorVermilion"] = "硃紅" //"Vermilion";
            data["colorAmber"] = "琥珀" //"Amber";
            data["colorChartreuse"] = "黃綠" //"Chartreuse";
            data["colorTeal"] = "藍綠" //"Teal";
            data["colorViolet"] = "紫色" //"Violet";
            data["colorMagenta"] = "品紅" //"Magenta";
            data["colorIndigo"] = "靛藍" //"Indigo";
            data["colorPink"] = "粉色" //"Pink";
            data["scrollToTop"] = "滾動到頂部" //"Scroll to Top";
            data["scrollToBottom"] = "滾動到底部" //"Scroll to Bottom";
            data["customerService"] = "客戶服務" //"Customer Service";
            data["customerContactUs"] = "聯繫我們" //"Contact Us";
            data["customerServiceStillHaveQuestion"] = "還有問題?" //"Still have questions?"
            data["customerServiceHaveQuestion"] = "問題?" //"Have questions?";
            data["customerServiceSupport"] = "客戶支持" //"Support";
            data["dataSyncSyncingData"] = "同步數據 ..." //"Syncing data...";
            data["dataSyncSyncingDone"] = "同步數據完成!" //"Syncing data done!";
            data["dataSyncSynced"] = "數據已同步" //"Data synced";
            data["homePage"] = "首頁" //"home Page";
            data["homeWidgets"] = "首頁部件" //home Widgets";
            data["titleName"] = "名稱" //"Name";
            data["name"] = "姓名" //"Name";
            data["avatar"] = "頭像" //"Avatar";
            data["text"] = "文本" //"Text";
            data["sex"] = "性別" //"Sex";
            data["recent"] = "最近" //"Recent";
            data["previous"] = "前一" //"Previous";
            data["newCreated"] = "新"
            data["birthday"] = "生日" //"Birthday";
            data["history"] = "歷史" //"History";
            data["calendar"] = "日曆" //"Calendar";
            data["tools"] = "工具" //"Tools";
            data["calculator"] = "計算器" //"Calculator";
            data["discussion"] = "討論" //"Discussion";
            data["dateRange"] = "日期範圍" //"Date Range";
            data["from"] = "起" //"From";
            data["to"] = "止" //"to";
            data["by"] = "由" //"by";
            data["left"] = "左" //"left";
            data["right"] = "右" //"right";
            data["paused"] = "暫停" //"Paused";
            data["preview"] = "預覽" //"Preview";
            data["back"] = "返回" //"Back";
            data["background"] = "背景" //"Background";
            data["alert"] = "提醒" //"Alert";
            data["alerts"] = "提醒" //"Alerts";
            data["setting"] = "設置" //"Setting";
            data["settings"] = "設置" //"Settings";
            data["knowledgeCenter"] = "相關知識" //"Knowledge Center";
            data["pdf"] = "PDF" //"PDF";
            data["report"] = "報表" //"Report";
            data["reports"] = "報表" //"Reports";
            data["viewAllWithEllipse"] = "查看所有 .." //"View All ...";
            data["viewDetailWithEllipse"] = "查看詳情 .." //"View Detail ...";
            data["viewReport"] = "查看報表" //"View Report";
            data["exportData"] = "導出數據" //"Export Data";
            data["exportCSV"] = "導出 CSV" //"Export CSV";
            data["favoriteActions"] = "快捷鍵" //"Favorite Actions";
            data["favoriteWidgets"] = "部件" //"Widgets";
            // These two values stay in English. The lookup still succeeds and shows the English
            // wording.
            data["homeWidgetArrange"] = "Arrange Home" //"Arrange Home";
            data["homeWidgetCustomize"] = "Customize Home" //"Customize Home";
            data["homeWidgetsSettings"] = "首頁部件設置" //"Home Widget Settings";
            data["quickActions"] = "快捷鍵" //"Quick Actions";
            data["customize"] = "自定義" //"Customize";
            data["customizeActions"] = "自定義快捷鍵" //"Customize Actions";
            data["textEditor"] = "文本編輯" //"Text Editor";
            data["miscellaneous"] = "其他" //"Miscellaneous";
            data["misc"] = "其他" //"Misc";
            data["language"] = "語言" //"Language";
            data["country"] = "國家" //"Country";
            data["feedback"] = "用戶反饋" //"Feedback";
            data["news"] = "新聞" //"News";
            data["description"] = "描述" //"Description";
            data["cash"] = "現金" //"Cash";
            data["note"] = "備註" //"Note";
            data["notes"] = "備註" //"Notes";
            data["comment"] = "評論" //"Comment";
            data["comments"] = "評論" //"Comments";
            data["actions"] = "操作" //"Actions";
            data["action"] = "操作" //"Action";
            data["quantity"] = "數量" //"Quantity"
            data["price"] = "價格" //"Price"
            // Keys are case-sensitive. This key starts with a capital I, unlike the camelCase keys
            // around it, so a lookup has to use "Import" exactly as written.
            data["Import"] = "導入" //"Import";
            data["upgrade"] = "升級" //"Upgrade";
            data["languages"] = "語言" //"Languages";
            data["category"] = "分類" //"Category";
            data["categories"] = "分類" //"Categories";
            data["subCategory"] = "子分類" //"Sub-Category";
            data["subCategories"] = "子分類" //"Sub-Categories";
            data["necessity"] = "必要性" //"Necessity";
            data["section"] = "分組" //"Section";
            data["sections"] = "分組"
            data["group"] = "分組" //"Group";
            data["groups"] = "分組" //"Groups";
            data["tag"] = "標籤" //"Tag";
            data["tags"] = "標籤" //"Tags";
            data["tagged"] = "標籤" //"tagged";
            data["filter"] = "篩選" //"Filter";
            data["filters"] = "篩選" //"Filters";
            data["record"] = "記錄" //"Record";
            data["records"] = "記錄" //"Records";
            data["recordType"] = "記錄類型" //"Record Type";
            data["type"] = "類型" //"Type";
            data["types"] = "類型"
            data["valueRange"] = "數字範圍" //"Value Range";
            data["clear"] = "清空" //"Clear";
            data["offset"] = "邊距" //"Offset";
            data["word"] = "單詞" //"Word";
            data["words"] = "單詞" //"Words";
            data["article"] = "文章" //"Article";
            data["articles"] = "文章" //"Articles";
            data["tip"] = "提示" //"Tip";
            data["tips"] = "提示" //"Tips";
            data["title"] = "標題" //"Title";
            data["notification"] = "通知" //"Notification";
            data["detail"] = "細節" //"Detail";
            data["details"] = "細節" //"Details";
            data["location"] = "方位" //"Location";
            data["favorite"] = "收藏" //"Favorite";
            data["favorites"] = "收藏" //"Favorites";
            data["page"] = "頁" //"Page";
            data["pages"] = "頁" //"Pages";
            // The margin labels from here to marginFooter keep English values, separate from the
            // Chinese left and right entries above.
            data["marginTop"] = "Top" //"Top";
            data["marginBottom"] = "Bottom" //"Bottom";
            data["marginLeft"] = "Left" //"Left";
            data["marginRight"] = "Right" //"Right";
            data["marginHeader"] = "Header" //"Header";
            data["marginFooter"] = "Footer" //"Footer";
            data["friend"] = "朋友" //"Friend";
            data["friends"] = "朋友" //"Friends";
            data["follow"] = "關注" //"Follow";
            data["following"] = "關注" //"Following";
            data["followed"] = "被關注" //"Followed";
            data["followers"] = "粉絲" //"Followers";
            data["followings"] = "關注" //"Followings";
            data["email"] = "郵件" //"Email";
            data["sms"] = "短信" //"SMS";
            data["actionCopy"] = "拷貝" //"Copy";
            // This key shares its text with sms above, and rate shares its text with comment.
            // Because several keys map to the same value, the map cannot be reversed from a value
            // back to a single key.
            data["message"] = "短信" //"Message";
            data["messages"] = "消息" //"Messages";
            data["account"] = "賬戶" //"Account";
            data["accounts"] = "賬戶" //"Accounts";
            data["currency"] = "貨幣" //"Currency";
            data["currencies"] = "貨幣" //"Currencies";
            data["currencySymbol"] = "貨幣代碼" //"Currency Symbol";
            data["customization"] = "自定義" //"Customization";
            data["customizations"] = "自定義" //"Customizations";
            data["sound"] = "聲音" //"Sound";
            data["manage"] = "管理" //"Manage";
            data["status"] = "狀態" //"Status";
            data["chart"] = "圖表" //"Chart";
            data["music"] = "音樂" //"Music";
            data["username"] = "用戶名" //"Username";
            data["user"] = "用戶" //"User";
            data["profile"] = "用戶信息" //"Profile";
            data["userProfile"] = "用戶信息" //"User Profile";
            data["currentAccount"] = "當前帳號" //"Current Account";
            data["myProfile"] = "我的用戶信息" //"My Profile";
            data["password"] = "密碼" //"Password";
            data["map"] = "地圖" //"Map";
            data["template"] = "模版" //"Template";
            data["place"] = "地點" //"Place";
            data["places"] = "地點" //"Places";
            data["ratio"] = "比例" //"Ratio";
            data["reference"] = "引用" //"Reference";
            data["photo"] = "圖片" //"Photo";
            data["icon"] = "Icon" //"Icon";
            data["photos"] = "圖片" //"Photos";
            data["takePhoto"] = "相機" //"Camera";
            data["choosePhoto"] = "照片" //"Photo";
            // Map.get compares keys character for character. A lookup finds this entry only with
            // the key spelled exactly as it appears here.
            data["remvoePhoto"] = "移除" //"Remove";
            data["photoLibrary"] = "圖片庫"
            data["alpha"] = "透明度" //"Alpha";
            data["photoAlpha"] = "Alpha" //"Alpha";
            data["shadow"] = "陰影" //"Shadow";
            data["transparency"] = "透明" //"Transparency";
            data["list"] = "列表" //"List";
            data["lists"] = "列表" //"Lists";
            data["relevance"] = "相關度" //"Relevance";
            data["result"] = "結果" //"Result";
            data["results"] = "結果" //"Results";
            data["error"] = "錯誤" //"Error";
            data["mask"] = "蒙板" //"Mask";
            data["all"] = "所有" //"All";
            data["none"] = "無" //"None";
            data["simple"] = "Simple" //"Simple";
            data["date"] = "日期" //"Date";
            data["time"] = "時間" //"Time";
            data["timer"] = "計時器" //"Timer";
            data["running"] = "開啟" //"Running";
            data["size"] = "大小" //"Size";
            data["countTime"] = "次" //"time";
            data["countTimes"] = "次" //"times";
            data["count"] = "數次" //"Count";
            data["duration"] = "時長" //"Duration";
            data["amount"] = "數量" //"Amount";
            data["summary"] = "概要" //"Summary";
            data["tax"] = "稅" //"Tax";
            data["paid"] = "已付" //"Paid";
            data["unpaid"] = "未付" //"Unpaid";
            data["general"] = "通用" //"General";
            data["timeline"] = "時間線" //"Timeline";
            data["references"] = "參考" //"References";
            data["total"] = "總計" //"Total";
            data["average"] = "平均" //"Average";
            data["min"] = "最小" //"Min";
            data["max"] = "最大" //"Max";
            data["sum"] = "合計" //"Sum";
            data["aggregateBy"] = "聚集" //"Aggregate by";
            data["top"] = "最多" //"Top";
            data["popular"] = "Popular" //"Popular";
            data["key"] = "鍵" //"Key";
            data["value"] = "值" //"Value";
            data["others"] = "其他" //"Others";
            data["showHide"] = "顯示 / 隱藏" //"Show / Hide";
            data["jumpToDate"] = "跳到日期" //"Jump to Date";
            data["length"] = "長度" //"Length";
            data["volume"] = "容積" //"Volume";
            data["temperature"] = "溫度" //"Temperature";
            data["weight"] = "重量" //"Weight";
            data["weightFood"] = "重量 - 食品" //"Weight - Food";
            data["measureUnit"] = "單位" //"Unit"
            data["pattern"] = "模式" //"Pattern";
            data["charts"] = "圖表" //"Charts";
            data["large"] = "大" //"Large";
            data["small"] = "小" //"Small";
            data["medium"] = "中" //"Medium";
            data["brightness"] = "亮度" //"Brightness";
            data["colorLight"] = "淺色" //"Light";
            data["colorBright"] = "明亮" //"Bright";
            data["colorDark"] = "深色" //"Dark";
            data["colorGray"] = "灰色" //"Gray";
            data["landscape"] = "橫向" //"Landscape";
            data["portrait"] = "豎向" //"Portrait";
            data["selected"] = "已選擇" //"Selected";
            data["featured"] = "精選" //"Featured";
            data["deposit"] = "存入" //"Deposit";
            data["withdraw"] = "取出" //"Withdraw";
            data["shopping"] = "購買" //"Shopping";
            data["help"] = "幫助" //"Help";
            data["tutorials"] = "用戶教程" //"Tutorials";
            data["wordCount"] = "數量" //"Word Count";
            data["photoFrame"] = "圖片框" //"Photo Frame";
            data["current"] = "當前" //"Current";
            data["comparison"] = "比較" //"Comparison";
            data["noteworthy"] = "值得關注" //"Noteworthy";
            data["later"] = "以後再說" //"Later";
            data["rate"] = "評論" //"Rate";
            data["passcode"] = "密碼" //"Passcode";
            data["yes"] = "是" //"Yes";
            data["no"] = "否" //"No";
            data["ok"] = "確定" //"Ok";
            data["confirm"] = "確定" //"Confirm";
            data["confirmationPrefix"] = "是否確認" //"Are you sure";
            data["cancel"] = "取消" //"Cancel";
            data["close"] = "關閉" //"Close";
            data["dismiss"] = "關閉" //"Dismiss";
            data["frequentlyUsed"] = "最近常用" //"Recently Used";
            data["featureRequest"] = "新功能建議" //"Feature Request";
            data["actionAlert"] = "操作" //"Action";
            data["save"] = "保存" //"Save";
            data["saved"] = "已保存" //"Saved";
            data["saving"] = "正在保存" //"Saving";
            data["change"] = "改變" //"change";
            data["changed"] = "已改變" //"changed";
            data["modify"] = "更改" //"Modify";
            data["modified"] = "已更改" //"modified";
            data["update"] = "更新" //"Update";
            data["updated"] = "已更新" //"updated";
            data["submit"] = "提交" //"Submit";
            data["menu"] = "菜單" //"Menu";
            data["edit"] = "編輯" //"edit";
            data["select"] = "選擇" //"select";
            data["delete"] = "刪除" //"delete";
            data["duplicate"] = "複製" //"Duplicate";
            data["custom"] = "自定義" //"Custom";
            data["assign"] = "分配" //"Assign";
            data["removeAll"] = "刪除所有" //"Remove All";
            data["search"] = "查找" //"Search";
            data["searches"] = "查找" //"Searches";
            data["refresh"] = "刷新" //"Refresh";
            data["remove"] = "移除" //"Remove";
            data["replace"] = "替換" //"Replace";
            data["has"] = "有" //"has";
            data["have"] = "有" //"have";
            data["frequency"] = "頻率" //"Frequency";
            data["address"] = "地址" //"Address";
            data["address1"] = "地址1" //"Address 1";
            data["address2"] = "地址2" //"Address 2";
            data["address3"] = "地址3" //"Address 3";
            data["geo"] = "座標" //"Geo";
            data["other"] = "其他" //"Other";
            data["empty"] = "無" //"Empty";
            // done, ok and confirm all map to 確定. A change to one of them does not carry over to
            // the others.
            data["done"] = "確定" //"Done";
            data["reset"] = "重置" //"Reset";
            data["repeat"] = "重複" //"Repeat";
            data["print"] = "打印" //"Print";
            data["share"] = "分享" //"Share";
            data["signIn"] = "登錄" //"Sign In";
            data["signOut"] = "退出" //"Sign Out";
            data["signUp"] = "註冊" //"Sign Up";
            data["reply"] = "回覆" //"Reply";
            data["add"] = "添加" //"Add";
            data["create"] = "創建" //"Create";
            data["increase"] = "增加" //"Increase";
            data["decrease"] = "減少" //"Decrease";
            data["table"] = "表格" //"Table";
            data["row"] = "行" //"Row";
            data["column"] = "列" //"Column";
            data["tap"] = "點擊" //"Tap";
            data["pan"] = "平移" //"Pan";
            data["pinch"] = "縮放" //"Pinch";
            data["rotate"] = "旋轉" //"Rotate";
            data["rotation"] = "旋轉" //"Rotation";
            data["doubleClick"] = "雙擊" //"Double Click";
            data["singleClick"] = "單擊" //"Single Click";
            data["publish"] = "發表" //"Publish";
            data["upload"] = "上載" //"Upload";
            data["processing"] = "正在處理" //"Processing";
            data["preparing"] = "準備中" //"Preparing";
            data["extraLarge"] = "超大" //"Extra Large";
            data["lastUpdated"] = "最近更新" //"Last Updated";
            data["releaseToRefresh"] = "釋放以刷新" //"Release to refresh";
            data["pullDownToRefresh"] = "下拉以刷新" //"Pull down to refresh";
            data["displayName"] = "顯示名" //"Display Name";
            data["myStuff"] = "我的" //"My Stuff";
            data["actionRefreshData"] = "刷新數據" //"Refresh Data";
            data["percentage"] = "百分比" //"Percentage";
            data["clickToAdd"] = "單擊添加" //"Click to add...";
            data["clickToLogin"] = "單擊登陸" //"Click to login...";
            data["leader"] = "領先者" //"Leader";
            data["leaders"] = "領先者" //"Leaders";
            data["leaderboard"] = "排行榜" //"Leader Board";
            data["navigation"] = "導航" //"Navigation";
            data["viewPdfReport"] = "查看 PDF 報表" //"View PDF Report";
            // The value is English text. It is still a real entry, so a lookup does not fall
            // through to null.
            data["textListSelectEmptyText"] = "Use Empty Text" //"Use Empty Text";
            data["chartOverview"] = "概覽" //"Overview";
            data["chartReplay"] = "回放" //"Replay";
            data["chartAxisTypePrice"] = "價格" //"Price";
            data["chartAxisTypePercentage"] = "百分比" //"Percentage";
            data["chartReplaySpeed"] = "回放速度" //"Replay Speed";
            data["chartReplayProgress"] = "回放進度" //"Replay Progress";
            data["chartDateRange"] = "日期範圍" //"Date Range";
            data["chartConfigLineWidth"] = "線寬" //"Line Width";
            data["chartConfigLineType"] = "線類型" //"Line Type";
            data["chartConfigChartScale"] = "圖表縮放" //"Chart Scale";
            data["chartConfigChartScaleType"] = "縮放類型" //"Scale Type";
            data["chartConfigChartScaleLinear"] = "線性" //"Linear";
            data["chartConfigChartScaleLog"] = "對數" //"Log";
            data["chartConfigOrdinateAxis"] = "座標軸" //"Ordinate Axis";
            data["chartConfigComparison"] = "比較" //"Comparison";
            data["chartConfigTimeFrame"] = "時間幀" //"Time Frame";
            data["chartConfigBackgroundColor"] = "背景顏色" //"Background Color";
            data["chartConfigFullscreenChart"] = "全屏圖表" //"Fullscreen Chart";
            data["chartConfigArea"] = "圖表區域" //"Chart Area";
            data["chartConfigAreaColor"] = "圖表區域顏色" //"Chart Area Color";
            data["chartConfigAreaGradient"] = "圖表區域漸變" //"Chart Area Gradient";
            data["chartConfigColorUpDownArea"] = "顏色圖表區域 上 / 下" //"Color Up / Down Chart Area";
            data["chartConfigShowVolume"] = "顯示交易量" //"Show Volume";
            data["chartConfigVolumeSMA"] = "交易量均線" //"Volume SMA";
            data["chartConfigSystemRange"] = "系統範圍" //"System Range";
            data["chartConfigUnitPeriod"] = "單元時間長度" //"Unit Period";
            data["chartIndicator"] = "指標" //"Indicator";
            data["chartIndicators"] = "指標"
            data["chartResetToDefault"] = "恢復默認設置" //"Reset to Default";
            data["chartConfigViewWatchlist"] = "查看自選股" //"View Watchlist";
            data["chartConfigApplyToSystemChart"] = "應用於系統圖表" //"Apply to System Chart";
            data["chartConfigConfirmApplyToSystemChart"] = "是否確認應用於系統圖表?" //"Are you sure to apply to system chart?";
            data["chartConfigAppliedToSystemChart"] = "已應用於系統圖表." //"Applied to System Chart.";
            data["chartConfigChartSettingName"] = "圖表設置名" //"Chart Setting Name";
            data["chartConfigCannotApplyToSystemChart"] = "不能重命名系統圖表." //"Can not rename System Chart.";
            // As with every key here, only this exact spelling, including the lower-case
            // "available", finds the entry.
            data["chartConfigAdvancedChartNotavailable"] = "高級圖表不可用, 已切換為常規圖表 .." //"Advanced chart not available, switch to Regular chart ..";
            // The interval list inside the parentheses stays in Latin form within the Chinese
            // sentence. The bracketed text matches the English comment token for token.
            data["chartConfigAdvancedChartForPremiumUser"] = "高級圖表 (1m / 5m / 15m / 30m / hourly / daily / weekly) 僅高級用戶可用." //"Advanced Charts (1m / 5m / 15m / 30m / hourly / daily / weekly) Only available for Premium Users.";
            data["chartReplayChart"] = "回放圖表" //"Replay Chart";
            data["chartDrawShape"] = "繪製圖形" //"Draw Shape";
            data["chartViewChartImage"] = "查看圖表圖片" //"View Chart Image";
            data["chartZoomChart"] = "縮放圖表" //"Zoom Chart";
            data["chartApplyUserChart"] = "應用於用戶圖表" //"Apply to User Chart";
            data["chartAdvancedChart"] = "高級圖表" //"Advanced Chart";
            data["chartRotateChart"] = "旋轉圖表" //"Rotate Chart";
            data["chartSettings"] = "圖表設置" //"Chart Settings";
            data["authSignIn"] = "登錄" //"Sign In";
            data["authSignUp"] = "註冊" //"Sign Up";
            data["authResetPassword"] = "重置密碼" //"Reset Password";
            data["authEmailSignIn"] = "郵件登錄" //"Email Sign In";
            data["authSignInWith"] = "登錄用" //"Sign in with";
            data["authSocialSignIn"] = "Social登錄" //"Social Sign In";
            data["authGoogleSignIn"] = "Google登錄" //"Google Sign In";
            data["authPasswordConfirm"] = "密碼確認" //"Password Confirm";
            data["authSignInToMyAccount"] = "登錄到我的帳戶" //"Sign In to My Account";
            data["authTryDemoAccount"] = "試用演示帳號" //"Try Demo Account";
            data["authSignInError"] = "登錄錯誤" //"Sign In Error";
            data["authSignUpError"] = "註冊錯誤" //"Sign Up Error";
            data["authPasswordResetError"] = "重置密碼錯誤" //"Password Reset Error";
            // The %s is a format placeholder carried over from the English text in the trailing
            // comment. The value must keep exactly one %s, so the same single argument still has a
            // place in the translated sentence.
            data["authPasswordResetEmailSent"] = "重置密碼郵件已發送至 %s" //"Password reset email has been sent to %s";
            data["authLoginWithGoogle"] = "Google登錄" //"Login with Google";
            // This entry and the hint after it keep English values next to the translated auth
            // strings.
            data["authSigninToMyAccount"] = "Signin to My Account" //"Signin to My Account";
            data["authHintSigninToMyAccount"] = "Already have an account, signin to my account." //"Already have an account, signin to my account.";
            // The value mixes the English word "Ready" with Chinese text, exactly as stored.
            data["authReadyStartUsingApp"] = "Ready, 開始使用程序" //"Ready, start using app";
            data["authHintTryDemoAccount"] = "希望試用程序功能以及演示數據? 請登錄到演示賬戶." //"Wish to try App features and sample data? Try demo account.";
            data["authHintSignIn"] = "已有帳戶? 點擊登錄" //"Have an account? Sign in";
            data["authHintSignUp"] = "沒有帳戶? 點擊註冊" //"No account? Sign up';
            data["authHintForgetPassword"] = "忘記密碼? 點擊重置密碼" //"Forgot password? Reset";
            data["authInvalidPasswordConfirm"] = "密碼確認與密碼不相符" //"Invalid Password Confirm";
            data["syncing"] = "正在同步" //"Syncing";
            data["forceSyncWithServer"] = "強制數據同步" //"Force Sync with Server";
            data["syncNoDataSyncForDemoUser"] = "演示帳號無數據同步" //"No data sync for demo user";
            // The value is a full English sentence. It is returned as written.
            data["featureNotAvailableForDemoUser"] = "Feature not available for demo user, please login to your own account" //"Feature not available for demo user, please login to your own account";
            // The displayed text follows the English comment, not the wording of the key name.
            data["syncStatLastDownSyncDate"] = "實時數據同步" //"Real-Time Data Sync";
            data["syncStatLastSyncDate"] = "最近同步時間" //"Last Sync Date";
            data["syncStatLastLocalUpdateDate"] = "最近更新時間" //"Last Local Update Date";
            data["userEditProfile"] = "編輯用戶" //"Edit Profile";
            data["userSignoutAndDelete"] = "註銷並刪除用戶數據" //"Sign Out and Delete User Data";
            data["userForceSyncData"] = "強制數據同步" //"Force Sync Data";
            data["userForceSyncDataComplete"] = "數據同步完成!" //"Force Sync Data Complete!";
            data["userConfirmForceSyncData"] = "是否確認強制數據同步?" //"Are you sure to force sync data?";
            data["userSimulateLoginAs"] = "模擬登錄為該用戶" //"Simulate Login as";
            data["userConfirmSignOut"] = "是否確認註銷?" //"Are you sure to sign out?";
            data["userConfirmSignOutAndDelete"] = "是否確認註銷並刪除用戶數據?" //"Are you sure to sign out and delete user data?";
            data["sort"] = "排序" //"Sort";
            data["noSort"] = "無排序" //"No Sort";
            data["orderBy"] = "排序" //"Order by";
            data["groupBy"] = "分組按" //"Group by";
            data["byName"] = "按相冊名" //"By Name";
            data["byCount"] = "按大小" //"By Size";
            data["byDate"] = "按日期" //"By Date";
            data["byAuthor"] = "按作者" //"By Author";
            data["clearAll"] = "清除所有" //"Clear All";
            data["selectAll"] = "選擇所有" //"Select All";
            data["sentVia"] = "由發送" //"sent via";
            data["appIsUpToDate"] = "該程序為最新版本." //"App is up to date.";
            data["confirmSaveChange"] = "保存更新?" //"Save Change?";
            data["changeNotSaved"] = "更新尚未保存" //"Change not saved";
            data["chartDataNotAvailable"] = "圖表數據不可用" //"Chart data not available";
            data["changeSaveMessage"] = "您是否需要保存更新?" //"Do you want to save the changes?";
            data["confirmDeleteRecord"] = "您是否確認刪除該記錄?" //"Are you sure you want to delete this record?";
            data["confirmDeleteAllRecords"] = "您是否確認刪除該所有記錄?" //"Are you sure you want to delete all records?";
            data["confirmRemoveRecord"] = "您是否確認刪除該記錄?" //"Are you sure you want to remove this record?";
            data["confirmResetToDefault"] = "您是否確認恢復默認設置?" //"Are you sure you want to reset to default?";
            data["confirmRemovePhoto"] = "您是否確認刪除該圖片?" //"Are you sure you want to remove this photo?";
            data["confirmReplacePhoto"] = "您是否確認替代該圖片?" //"Are you sure you want to replace this photo?";
            data["confirmRemoveAllPhotos"] = "您是否確認刪除該所有圖片?" //"Are you sure you want to remove all photos?";
            // The value is an English sentence that names another app by its display name. It is
            // returned as written.
            data["useStockAppForThisFeature"] = "Please use Stock Master app to use this feature, continue?" //"Please use Stock Master app to use this feature, continue?";
            data["errorCannotDeleteCurrentRecord"] = "不能刪除當前記錄, 請更改當前記錄再刪除該記錄." //"Cannot delete current record, please change current record before delete this record.";
            data["upgradeToPremiumVersion"] = "請升級到付費版本以開啟該功能，是否現在升級?" //"Upgrade to premium version to enable this feature, Upgrade now?";
            // The figure 5 is part of the wording only. Changing it here changes the text shown,
            // not any trial length.
            data["upgradeToPremiumRewarded"] = "請升級到付費版本，或查看有償廣告已試用該功能5分鐘?" //"Upgrade to premium version or watch rewarded video to try this feature for 5 minutes?";
            data["endUserLicenseAgreement"] = "最終用戶許可協議" //"End User License Agreement";
            data["connectionFailedTitle"] = "未能建立網絡連接" //"Network Connection Failure";
            data["messageCurrentlyBeingUsed"] = "該記錄當前正在使用." //"Record is currently being used by another user.";
            data["messageEmailEmpty"] = "郵件地址為空, 請輸入有效郵件地址" //"Email is empty, please enter a valid email.";
            data["messageNameEmpty"] = "名稱為空, 請輸入有效名稱" //"Name is empty, please enter a valid name.";
            // The value is English, unlike the other message strings around it.
            data["messageNameUsed"] = "The name you chose has already been used. please choose another name" //"The name you chose has already been used. please choose another name";
            data["messageErrorOccurred"] = "出現錯誤!" //"Error occurred!";
            data["messageNetworkError"] = "網絡錯誤, 請稍候重試." //"Network error, please resubmit later.";
            data["messageErrorTryLater"] = "出現錯誤. 請稍後重試." //"Error occurred. Please try later.";
            data["messageInputTextTooShort"] = "請輸入更長文本!" //"Please input longer text!";
            data["messageInputValidData"] = "請輸入有效的數據" //"Please input valid data!";
            data["messageRecordIdentifierNotUnique"] = "該記錄存在，請重試!" //"Record identifier not unique, please input another one!";
            data["messageRemoveAllRecords"] = "確認刪除所有記錄?" //"Are you sure to remove all records?";
            data["messageEmailNotSet"] = "您尚未設置email帳號!" //"You haven't set email account yet!";
            data["messageSigninToAccount"] = "請登錄到您的帳戶, 是否現在登錄?" //"Please signin to your account, signin now?";
            data["messageNotificationNotEnabled"] = "提醒尚未啟用" //"Notification not enabled";
            data["messageNotificationEnabledInSetting"] = "請到設備設置, 提醒 -> 本軟件 -> 允許提醒" //"Please enable in device setting: Notification -> This App -> Allow Notification";
            data["messageRestartAppToReflectLanguageChanges"] = "已切換語言, 如果有些語言未切換, 請強制退出並打開本程序以切換語言" //"Language switched, if some texts are not switched, please force quit and re-open this app to switch language.";
            data["messageLoginRequired"] = "您尚未登錄, 請登錄後進行該操作." //"You have not signed in, please signin to execute this operation.";
            // The \n is an escape that breaks the message onto two lines after the comma, as in
            // the English text.
            data["messageContentRequired"] = "內容不能為空,\n請輸入文章內容!" //"Content is required,\nplease enter content!";
            // The \n escape puts the retry request on its own line.
            data["messageInvalidUsernamePassword"] = "無效用戶名或密碼,\n請重試!" //"Invalid username or password,\nplease try again!";
            data["messageRateApp"] = "您否滿意我們的軟件? 如果滿意請給我們的App一個五星評論,謝謝 :)" //"Happy with our App? Please give us a 5 star review. Thanks :)";
            data["myFavorite"] = "我的收藏" //"My Favorite";
            data["sendEmail"] = "發送郵件" //"Send Email";
            data["addToFavorites"] = "加入收藏" //"Add To Favorites";
            data["rateThisApp"] = "評論該軟件" //"Rate This App";
            data["selectColor"] = "選擇顏色" //"Select Color";
            data["editText"] = "編輯文字" //"Edit Text";
            data["chartNoZoom"] = "無縮放" //"No Zoom";
            data["chartAutoZoom"] = "自動縮放" //"Auto Zoom";
            data["chartDraw"] = "繪圖" //"Draw";
            data["chartLayout"] = "佈局" //"Layout";
            data["chartZoomLocationTopLeft"] = "上左" //"Top Left";
            data["chartZoomLocationMiddleLeft"] = "中左" //"Middle Left";
            data["chartZoomLocationBottomLeft"] = "下左" //"Bottom Left";
            data["chartZoomLocationTopRight"] = "上右" //"Top Right";
            data["chartZoomLocationMiddleRight"] = "中右" //"Middle Right";
            data["chartZoomLocationBottomRight"] = "下右" //"Bottom Right";
            data["releaseNoteWhatIsNew"] = "修復問題與性能提升" //"Bug fix and performance improvement";
            data["emailSentFrom"] = "發自"
            data["keepTransparency"] = "保持透明" //"Keep Transparency";
            data["displayOption"] = "顯示選項" //"Display Option";
            data["miscOption"] = "其他選項" //"Misc Option";
            data["languageOption"] = "語言選項" //"Language Option";
            data["articleHistory"] = "歷史記錄" //"Article History";
            data["clearArticleHistory"] = "清空" //"Clear All";
            data["purchase"] = "購買" //"Purchase";
            data["inAppPurchase"] = "InApp 購買" //"InApp Purchase";
            data["timeout"] = "超時" //"Timeout";
            data["loading"] = "正在加載" //"Loading";
            data["login"] = "登錄" //"Login";
            data["signout"] = "退出" //"Sign out";
            data["loadingData"] = "加載數據"
            data["loadingEllipsis"] = "加載數據 ..." //"Loading data...";
            data["buy"] = "購買" //"Buy";
            data["sell"] = "售出" //"Sell";
            data["restore"] = "恢復" //"Restore";
            data["clearArticleHistoryMessage"] = "是否確認清除所有文章瀏覽記錄?" //"Are you sure you want to clear article view history?";
            data["lengthUnitNameInch"] = "英寸" //"Inch";
            data["lengthUnitNameCentimeter"] = "釐米" //"Centimeter";
            data["volumeUnitNameFluidOunce"] = "液盎司" //"Fluid Ounce";
            data["volumeUnitNameMilliliter"] = "毫升" //"Milliliter";
            // These two keys and the two on the following lines are spelled with "Weigh", and
            // lookups must use that spelling exactly.
            data["lightWeighUnitNameOunce"] = "盎司" //"Ounce";
            data["lightWeighUnitNameGram"] = "克" //"Gram";
            data["weighUnitNamePound"] = "磅" //"Pound";
            data["weighUnitNameKilogram"] = "公斤" //"Kilogram";
            data["temperatureUnitNameFahrenheit"] = "華氏度" //"Fahrenheit";
            data["temperatureUnitNameCelsius"] = "攝氏度" //"Celsius";
            data["dailySummary"] = "每日概要" //"Daily Summary";
            data["dateRangeTypeAll"] = "所有" //"All";
            data["dateRangeTypeYearly"] = "年份" //"Yearly";
            data["dateRangeTypeQuarterly"] = "季度" //"Quarterly";
            data["dateRangeTypeMonthly"] = "月份" //"Monthly";
            data["dateRangeTypeWeekly"] = "周" //"Weekly";
            data["dateRangeTypeBiweekly"] = "兩週" //"Biweekly";
            data["dateRangeTypeDaily"] = "日" //"Daily";
            data["dateRangeTypeRange"] = "範圍" //"Range";
            // The day counts 90, 30 and 7 are part of the label text. Editing them changes what is
            // displayed, not any date range.
            data["dateRangeTypeLast90Days"] = "最近 90 天" //"Last 90 Days";
            data["dateRangeTypeLast30Days"] = "最近 30 天" //"Last 30 Days";
            data["dateRangeTypeLast7Days"] = "最近 7 天" //"Last 7 Days";
            data["dateRangeTypeThisMonth"] = "本月" //"This Month";
            data["dateRangeTypeLastMonth"] = "上個月" //"Last Month";
            data["dateRangeTypeThisQuarter"] = "本季度" //"This Quarter";
            data["dateRangeTypeLastQuarter"] = "上季度" //"Last Quarter";
            data["dateRangeTypeThisYear"] = "本年" //"This Year";
            data["dateRangeTypeLastYear"] = "去年" //"Last Year";
            data["dateRangeTypeCustom"] = "自定義" //"Custom";
            data["featureRequestBugReport"] = "新功能建議 / 錯誤報告" //"Feature Request / Bug Report";
            data["featureFeatureRequestEmpty"] = "新功能建議為空" //"Feature request is empty";
            data["featureEnterValidEmailAddress"] = "請輸入有效郵件地址" //"Please enter a valid email address";
            data["featureEnterValidSmsAddress"] = "請輸入有效短信號碼" //"Please enter a valid sms address";
            data["featureSendingFeatureRequest"] = "正在發送新功能建議 ..." //"Sending feature request ...";
            data["featureFeatureRequestSent"] = "新功能建議已發送, 感謝您的建議!" //"Feature request has been sent, thanks for your suggestion!";
            data["featureYourName"] = "您的名字" //"Your Name";
            data["featureOptional"] = "[ 可選 ]" //"[ Optional ]";
            data["featureMessageTip"] = "請在此概括您的新功能建議 / 錯誤報告." //"Please summarize your feature request / bug report here.";
            data["feature"] = "功能" //"Feature";
            data["version"] = "版本" //"Version";
            data["appVersion"] = "App 版本" //"App Version";
            data["notSignedIn"] = "尚未登錄" //"Not signed in";
            data["signinToSyncData"] = "登錄以同步數據" //"Signin to sync data";
            data["dataSyncUsingAccount"] = "同步數據所用帳戶" //"Data sync using account";
            data["restoreDataFromPreviousVersion"] = "恢復數據到前一版本" //"Restore data from previous version";
            data["appPasscode"] = "程序密碼" //"App Passcode";
            data["languageDefaultSystem"] = "系統" //"System";
            data["darkMode"] = "夜間模式" //"Dark Mode";
            data["darkModeSystem"] = "系統" //"System";
            data["darkModeLight"] = "白日" //"Light";
            data["darkModeDark"] = "夜間" //"Dark";
            data["darkModeDarkness"] = "黑色程度" //"Darkness";
            data["darkModeBlack"] = "夜間模式黑色" //"Dark Mode Black";
            data["darkModeBlackPureDark"] = "純黑" //"Pure Dark";
            data["darkModeBlackGrayDark"] = "深灰" //"Gray Dark";
            data["backupRestore"] = "備份 / 恢復" //"Backup / Restore";
            data["backupRestoringDataFromBackup"] = "恢復備份數據" //"Restoring Data From Backup...";
            data["backupRestoreSuccessful"] = "恢復備份數據成功!" //"Restore backup data successful!";
            data["backupRestoreEmail"] = "郵件 備份 / 恢復" //"Email Backup / Restore";
            data["backupMessageRestoreBackup"] = "是否確認從選定文件恢復數據?" //"Are you sure to restore backup data from selected file?";
            data["backupEmailSubject"] = "數據備份文件" //"Data Backup File";
            data["backupEmailBody"] = "數據備份文件 見附件" //"Data Backup File in attachment.";
            data["feedbackAlertTitle"] = "謝謝" //"Thank you";
            data["dataSync"] = "雲數據同步" //"Data Sync";
            data["dataSyncMessage"] = "該數據已被另一用戶更新, 您是否確認使用您更新的數據?" //"This data has been updated by another user, do you want to use your updated data?";
            data["addFavoriteAction"] = "添加快捷鍵" //"Add Favorite Action";
            data["editFavoriteActions"] = "編輯快捷鍵" //"Edit Favorite Actions";
            data["resetToDefault"] = "重置為默認設置" //"Reset to Default";
            data["showMore"] = "顯示更多 ..." //"Show More...";
            data["showTags"] = "顯示標籤" //"Show Tags";
            data["addPhoto"] = "添加圖片" //"Add Photo";
            data["newsStream"] = "熱點新聞" //"News Stream";
            data["menuBackground"] = "菜單背景" //"Menu Background";
            data["menuBackgroundGray"] = "灰色背景" //"Gray Background";
            data["menuBackgroundColor"] = "彩色背景" //"Colored Background";
            data["settingOption"] = "選項" //"Option";
            data["settingOptions"] = "選項" //"Options";
            data["settingFAQsDisclaimer"] = "常見問題解答 / 免責聲明" //"FAQs / Disclaimer";
            data["settingPrivacyTerms"] = "隱私政策 & 使用條款" //"Privacy Policy & Terms of Use";
            data["settingAccessibility"] = "易用性" //"Accessibility";
            data["settingAppStartupView"] = "程序啟動界面" //"App Startup View";
            data["settingShareWithFriends"] = "分享給我的朋友" //"Share with Friends";
            // The \n\n leaves one blank line between the greeting and the recommendation.
            data["settingShareAppMessage"] = "你好,\n\n我想向你推薦一款好用的程序." //"Hi,\n\nI recommend this app to you.";
            data["settingHapticsEnabled"] = "啟用震動" //"Haptics Enabled";
            data["settingAppIsUpToDate"] = "程序已更新到最新版本" //"App is up to date";
            // The %s rule for the reset email message applies here too. The value must keep one %s
            // for the version text, whatever else in the sentence is reworded.
            data["settingLatestVersionReadyToUpdate"] = "最新版本 %s 可更新." //"Latest version %s is ready to update.";
            data["settingRateTheApp"] = "評論該程序" //"Rate the App";
            // These three setting labels keep English values.
            data["settingAppSection"] = "App" //"App";
            data["settingDefaultCurrency"] = "Default Currency" //"Default Currency";
            data["settingReportCurrency"] = "Report Currency" //"Report Currency";
            data["upgradeToPremium"] = "升級到付費版本" //"Upgrade to Premium";
            data["stockGoPro"] = "專業版" //"Stock Pro";
            data["stockInAppPurchase"] = "InApp 購買" //"InApp Purchase";
            data["stockInAppPurchases"] = "InApp 購買項目" //"InApp Purchases";
            data["inAppPurchaseRestoreIfPurchased"] = "恢復已購買商品" //"Restore if Purchased";
            data["inappPremiumApp"] = "高級版本" //"Premium App";
            data["inappPremiumData"] = "高級數據" //"Premium Data";
            data["inappPaymentOptions"] = "內購選項" //"Payment Options";
            data["inappGoUnlimited"] = "高級版本" //"Go Unlimited";
            data["inappConsumable"] = "消費性內購" //"Consumable Purchase";
            data["inappNonconsumable"] = "非消費性內購" //"Non-consumable Purchase";
            data["inappSubscription"] = "訂閱" //"Subscription";
            data["inappTermsOfUse"] = "使用條款" //"Terms of Use";
            data["inappPrivacyPolicy"] = "隱私政策" //"Privacy Policy";
            data["watchRewardedVideo"] = "觀看有償廣告" //"Watch Rewarded Video";
            // Only the \n sequences are escapes. The bullets and the curly quotes are ordinary
            // characters in the literal and need no escaping. Each \n starts a new bullet line.
            data["inappAutoRenewableSubscription"] = "自動續訂:\n•在確認購買後將向帳戶收取款項\n•除非自動續訂在當前期間結束前至少24小時關閉，否則訂閱會自動續訂\n•將向帳戶收費可以在當期結束前的24小時內進行續訂，並確定續訂的費用\n•訂閱可以由用戶管理，可以通過購買後轉到用戶的“帳戶設置”來關閉自動續訂" //"Recurring billing, cancel any time.\n•Payment will be charged to iTunes Account at confirmation of purchase\n•Your subscription will automatically renew unless auto-renew is turned off at least 24 hours before the end of the current subscription period\n•Your account will be charged for renewal within 24 hours prior to the end of the current period, and identify the cost of the renewal\n•Subscriptions may be managed by the user, turn off auto-renewing by going to the user’s“Account Settings”after purchase";
            // \n\n puts a blank line after the heading, and \n\n\n leaves two blank lines before
            // the bullet list. The full-width punctuation is plain text.
            data["inappNonProfessional"] = "實時交易所數據訂閱要求:\n\n如果以下任何問題回答是，您沒有資格進行實時Exchange數據訂閱！\n\n\n•您是分包商還是獨立承包商？\n•您是證券專業人士？\n•您是否出於個人目的而不是出於其他原因使用或打算使用數據？" //"Real-time exchange data subscription requirements:\n\nIf any of the following questions answered yes, you are not elligible for real-time Exchange data subscription!\n\n\n•Are you subcontractor or independent contractor?\n•Are you securities professional?\n•Are you using or intending to use data for personal purposes and not for any other reason?";
            data["budget"] = "預算" //"Budget";
            data["budgets"] = "預算" //"Budgets";
            data["budgetTarget"] = "目標額" //"Target Amount";
            data["budgetReach"] = "達到" //"Reach";
            data["budgetOverspent"] = "超支" //"Overspent";
            data["budgetStateGood"] = "良好" //"Good";
            data["budgetStateOverspent"] = "超支" //"Overspent";
            data["budgetSpent"] = "開銷" //"Spent";
            data["budgetAvailable"] = "可用額" //"Available Amount";
            data["budgetPeriod"] = "週期" //"Period";
            data["budgetDateStart"] = "開始" //"Start";
            data["budgetDateEnd"] = "結束" //"End";
            data["budgetAlertOverspent"] = "提醒超支" //"Alert Overspent";
            // 90% and, on the next line, 75% are label text only. No threshold is read from this
            // table.
            data["budgetAlert90"] = "提醒達到 90%" //"Alert Reach 90%";
            data["budgetAlert75"] = "提醒達到 75%" //"Alert Reach 75%";
            // Here the % is a plain percent sign with nothing after it. It is not a placeholder
            // like the %s in the format messages.
            data["budgetAlertCustom"] = "提醒達到 自定義 %" //"Alert Reach Custom %"
            data["budgetAlert"] = "預算提醒" //"Budget Alert"
            data["budgetAlertMessage"] = "您的開支已經達到您的預算提醒額度, 是否查看您的預算?" //"Your spending has reached budget alert amount, view budget?"
            // From here to categoryName_reserves, the category names keep English values. These
            // keys use underscore-separated suffixes instead of camelCase, and a lookup must match
            // that form exactly.
            data["categoryName_general"] = "General" //"General"
            data["categoryName_income"] = "Income" //"Income"
            data["categoryName_housing"] = "Housing" //"Housing"
            data["categoryName_corrections"] = "Corrections" //"Corrections"
            data["categoryName_missing"] = "Missing" //"Missing"
            data["categoryName_food_drinks"] = "Food & Drinks" //"Food & Drinks"
            data["categoryName_shopping"] = "Shopping" //"Shopping"
            data["categoryName_transportation"] = "Transportation" //"Transportation"
            data["categoryName_vehicle"] = "Vehicle" //"Vehicle"
            data["categoryName_life_entertainment"] = "Life & Entertainment" //"Life & Entertainment"
            data["categoryName_communication_pc"] = "Communication, PC" //"Communication, PC"
            data["categoryName_financial_expenses"] = "Financial expenses" //"Financial expenses"
            data["categoryName_investments"] = "Investments" //"Investments"
            data["categoryName_others"] = "Others" //"Others"
            data["categoryName_misc"] = "Misc" //"Misc"
            data["categoryName_groceries"] = "Groceries" //"Groceries"
            data["categoryName_restaurant_fast_food"] = "Restaurant, fast-food" //"Restaurant, fast-food"
            data["categoryName_bar_cafe"] = "Bar, cafe" //"Bar, cafe"
            data["categoryName_drugstore"] = "Drug-store, chemist" //"Drug-store, chemist"
            data["categoryName_clothes_shoes"] = "Clothes & shoes" //"Clothes & shoes"
            data["categoryName_jewels_accessories"] = "Jewels, accessories" //"Jewels, accessories"
            data["categoryName_health_beauty"] = "Health and beauty" //"Health and beauty"
            data["categoryName_kids"] = "Kids" //"Kids"
            data["categoryName_home_garden"] = "Home, garden" //"Home, garden"
            data["categoryName_pets_animals"] = "Pets, animals" //"Pets, animals"
            data["categoryName_electronics_accessories"] = "Electronics, accessories" //"Electronics, accessories"
            data["categoryName_gifts_joy"] = "Gifts, joy" //"Gifts, joy"
            data["categoryName_stationery_tools"] = "Stationery, tools" //"Stationery, tools"
            data["categoryName_free_time"] = "Free time" //"Free time"
            data["categoryName_rent"] = "Rent" //"Rent"
            data["categoryName_mortgage"] = "Mortgage" //"Mortgage"
            data["categoryName_energy_utilities"] = "Energy, utilities" //"Energy, utilities"
            data["categoryName_energy_services"] = "Services" //"Services"
            data["categoryName_maintenance_repairs"] = "Maintenance, repairs" //"Maintenance, repairs"
            data["categoryName_phone_cell_phone"] = "Phone, mobile phone" //"Phone, mobile phone"
            data["categoryName_internet"] = "Internet" //"Internet"
            data["categoryName_property_insurance"] = "Property insurance" //"Property insurance"
            data["categoryName_public_transport"] = "Public transport" //"Public transport"
            data["categoryName_fuel"] = "Fuel" //"Fuel"
            data["categoryName_vehicle_insurance"] = "Vehicle insurance" //"Vehicle insurance"
            data["categoryName_taxi"] = "Taxi" //"Taxi"
            data["categoryName_long_distance"] = "Long distance" //"Long distance"
            data["categoryName_parking"] = "Parking" //"Parking"
            data["categoryName_fines"] = "Fines" //"Fines"
            data["categoryName_vehicle_maintenance"] = "Vehicle maintenance" //"Vehicle maintenance"
            data["categoryName_rentals"] = "Rentals" //"Rentals"
            data["categoryName_business_trips"] = "Business trips" //"Business trips"
            data["categoryName_health_care_doctor"] = "Health care, doctor" //"Health care, doctor"
            data["categoryName_wellness_beauty"] = "Wellness, beauty" //"Wellness, beauty"
            data["categoryName_active_sport_fitness"] = "Active sport, fitness" //"Active sport, fitness"
            data["categoryName_culture_sport_events"] = "Culture, sport events" //"Culture, sport events"
            data["categoryName_life_events"] = "Life events" //"Life events"
            data["categoryName_hobbies"] = "Hobbies" //"Hobbies"
            data["categoryName_education_development"] = "Education, development" //"Education, development"
            data["categoryName_books_audio_subscription"] = "Books, audio, subscriptions" //"Books, audio, subscriptions"
            data["categoryName_tv_streaming"] = "TV, Streaming" //"TV, Streaming"
            data["categoryName_software_apps_games"] = "Software, apps, games" //"Software, apps, games"
            data["categoryName_holiday_trips_hotels"] = "Holiday, trips, hotels" //"Holiday, trips, hotels"
            data["categoryName_charity_gifts"] = "Charity, gifts" //"Charity, gifts"
            data["categoryName_alcohol_tobacco"] = "Alcohol, tobacco" //"Alcohol, tobacco"
            data["categoryName_lottery_gambling"] = "Lottery, gambling" //"Lottery, gambling"
            data["categoryName_postal_services"] = "Postal services" //"Postal services"
            data["categoryName_taxes"] = "Taxes" //"Taxes"
            data["categoryName_insurances"] = "Insurances" //"Insurances"
            data["categoryName_loan_interests"] = "Loan, interests" //"Loan, interests"
            data["categoryName_savings"] = "Savings" //"Savings"
            data["categoryName_advisory"] = "Advisory" //"Advisory"
            data["categoryName_charges_fees"] = "Charges, Fees" //"Charges, Fees"
            data["categoryName_leasing"] = "Leasing" //"Leasing"
            data["categoryName_aliments"] = "Child Support" //"Child Support"
            data["categoryName_realty"] = "Realty" //"Realty"
            data["categoryName_vehicles_chattels"] = "Vehicles, chattels" //"Vehicles, chattels"
            data["categoryName_financial_investments"] = "Financial investments" //"Financial investments"
            data["categoryName_collections"] = "Collections" //"Collections"
            data["categoryName_wage_invoices"] = "Wage, invoices" //"Wage, invoices"
            data["categoryName_rental_income"] = "Rental income" //"Rental income"
            data["categoryName_dues_grants"] = "Dues & grants" //"Dues & grants"
            data["categoryName_lending_renting"] = "Lending, renting" //"Lending, renting"
            data["categoryName_checks_coupons"] = "Checks, coupons" //"Checks, coupons"
            data["categoryName_refunds"] = "Refunds (tax, purchase)" //"Refunds (tax, purchase)"
            data["categoryName_interests_dividends"] = "Interests, dividends" //"Interests, dividends"
            data["categoryName_sale"] = "Sale" //"Sale"
            data["categoryName_gifts"] = "Gifts" //"Gifts"
            data["categoryName_transfer"] = "Transfer" //"Transfer"
            data["categoryName_reserves"] = "Reserves" //"Reserves"

            // app_name also uses an underscore instead of camelCase. Its value is English.
            data["app_name"] = "Invoice" //"Invoice"

            // The invoice entries start here. Most keys carry the invoice prefix, which keeps them
            // apart from the general keys above: invoiceTemplate and template are separate entries
            // with separate values.
            data["invoiceCompany"] = "公司" //"Company"
            data["invoiceCompanies"] = "公司" //"Companies"

            data["invoiceInvoice"] = "發票" //"Invoice"
            data["invoiceInvoices"] = "發票" //"Invoices"
            data["invoiceEstimate"] = "預估" //"Estimate"
            data["invoiceEstimates"] = "預估" //"Estimates"
            data["invoicePurchaseOrder"] = "採購訂單" //"Purchase Order"
            data["invoicePurchaseOrders"] = "採購訂單" //"Purchase Orders"
            data["invoiceCreditMemo"] = "貸項憑單" //"Credit Memo"
            data["invoiceCreditMemos"] = "貸項憑單" //"Credit Memos"

            data["invoiceClient"] = "客戶" //"Client"
            data["invoiceClients"] = "客戶" //"Clients"
            data["invoiceAnyClient"] = "任何客戶" //"Any Clients"
            // These two prompts stay in English among the translated client and item strings.
            data["invoiceTapToAddClient"] = "Tap to add client" //"Tap to add client"
            data["invoiceTapToAddItem"] = "Tap to add item" //"Tap to add item"

            data["invoiceExpense"] = "開支" //"Expense"
            data["invoiceExpenses"] = "開支" //"Expenses"
            data["invoiceExpenseCategory"] = "類別" //"Category"
            data["invoiceExpenseCategories"] = "類別" //"Categories"
            data["invoiceExpenseMerchant"] = "貨方" //"Merchant"
            data["invoiceItem"] = "商品" //"Item"
            data["invoiceItems"] = "商品" //"Items"
            // The value is English and is returned as written.
            data["invoiceItemUnitCost"] = "Unit Cost" //"Unit Cost"
            data["invoiceSignature"] = "簽名" //"Signature"
            data["invoiceSignatures"] = "簽名" //"Signatures"
            data["invoiceTime"] = "時間" //"Time"
            data["invoiceTimes"] = "時間" //"Times"

            data["invoiceTemplate"] = "模版" //"Template"
            data["invoiceTemplates"] = "模版" //"Templates"
            // The base template labels, and several template and document labels below, keep
            // English values.
            data["invoiceBaseTemplate"] = "Base Template" //"Base Template"
            data["invoiceBaseTemplates"] = "Base Templates" //"Base Templates"
            data["invoiceReport"] = "報表" //"Report"
            data["invoiceReports"] = "報表" //"Reports"
            data["invoiceLabel"] = "標籤" //"Label"
            data["invoiceCustomLabels"] = "Custom Labels" //"Custom Labels"
            data["invoiceLabels"] = "標籤" //"Labels"
            data["invoiceDefault"] = "默認值" //"Default"
            data["invoiceDefaults"] = "默認值" //"Defaults"
            data["invoiceDefaultValue"] = "默認值" //"Default Value"
            data["invoiceDefaultValues"] = "默認值" //"Default Values"
            data["invoiceDefaultOptions"] = "Default Options" //"Default Options"
            data["invoiceDiscountOnSubtotal"] = "折扣" //"Discount on Subtotal"
            data["invoiceDocumentAttachment"] = "附件" //"Attachment"
            data["invoiceDocumentAttachments"] = "附件" //"Attachments"
            data["invoiceDocumentPayment"] = "付款" //"Payment"
            data["invoiceDocumentPayments"] = "付款" //"Payments"
            data["invoiceDocumentItem"] = "商品" //"Item"
            data["invoiceDocumentItems"] = "商品" //"Items"
            data["invoiceDocumentSignature"] = "簽名" //"Signature"
            data["invoiceDocumentSignatures"] = "簽名" //"Signatures"
            data["invoiceDocumentSignatureTitle"] = "頭銜" //"Title"
            data["invoiceDocumentCredit"] = "抵免" //"Credit"
            data["invoiceDocumentCredits"] = "抵免" //"Credits"
            data["invoiceDocumentDiscount"] = "折扣" //"Discount"
            data["invoiceDocumentDiscounts"] = "折扣" //"Discounts"
            data["invoiceDiscountPercentage"] = "折扣百分比" //"Discount Percentage"
            // The % is plain text, the same as in budgetAlertCustom, and is not a placeholder.
            data["invoiceDiscountPercent"] = "折扣 %" //"Discount %"
            data["invoiceDiscountAmount"] = "折扣額" //"Discount Amount"
            data["invoiceDiscountTypePercentage"] = "百分比" //"Percentage"
            data["invoiceDiscountTypeAmount"] = "折扣金額" //"Discount Amount"
            data["invoiceDiscountTypeAmountPercentage"] = "折扣金額 / 百分比" //"Discount Amount / Percentage"
            data["invoiceDocumentShipping"] = "運費" //"Shipping"
            data["invoiceDocumentShippings"] = "運費" //"Shipping"
            data["invoiceDocumentBilling"] = "賬單地址" //"Billing"
            data["invoiceDocumentTax"] = "稅" //"Tax"
            data["invoiceDocumentTaxes"] = "稅" //"Taxes"
            data["invoiceDocumentTaxInclusive"] = "含稅" //"Tax Inclusive"
            data["invoiceDocumentTaxExclusive"] = "不含稅" //"Tax Exclusive"
            data["invoiceDocumentTime"] = "時間" //"Time"

            data["invoiceDocumentTermsSameDay"] = "當日" //"Same Day"
            // The value is English. invoiceDocument is a distinct key from invoiceLabelDocument
            // further down.
            data["invoiceDocument"] = "Document" //"Document"
            data["invoiceDocumentUtilTemplate"] = "模版" //"Template"
            data["invoiceDocumentUtilTemplates"] = "模版" //"Templates"
            data["invoiceDocumentUtilRecurrence"] = "重現" //"Recurrence"
            data["invoiceDocumentUtilRecurrences"] = "重現" //"Recurrences"
            data["invoiceDocumentUtilTemplateDetail"] = "模版詳情" //"Template Detail"
            data["invoiceDocumentUtilRecurrenceDetail"] = "重現詳情" //"Recurrence Detail"
            // The singular and plural values stay in English and differ from each other, unlike
            // the translated pairs, which share one text.
            data["invoiceDocumentModel"] = "Model" //"Model"
            data["invoiceDocumentModels"] = "Models" //"Models"
            data["invoiceDocumentRecurrence"] = "重現" //"Recurrence"
            data["invoiceDocumentRecurrences"] = "重現" //"Recurrences"
            data["invoiceDocumentTemplate"] = "Document Template" //"Document Template"
            data["invoiceDocumentTemplates"] = "Document Templates" //"Document Templates"

            data["invoiceDocumentNone"] = "無" //"None"
            data["invoiceDocumentItemTaxable"] = "應納稅" //"Taxable"
            data["invoiceDocumentItemNontaxable"] = "免稅" //"Nontaxable"

            data["invoicePeriod"] = "期間" //"Period"
            data["invoiceDateStart"] = "開始" //"Start"
            data["invoiceDateEnd"] = "結束" //"End"

            data["invoiceInvoiceDate"] = "發票日期" //"Invoice Date"
            data["invoicePaymentDate"] = "付款日期" //"Payment Date"
            data["invoicePaymentMarkAsPaid"] = "標記付款" //"Mark as Paid"

            data["invoicePaymentMethodCash"] = "現金" //"Cash"
            data["invoicePaymentMethodCheck"] = "支票" //"Check"
            data["invoicePaymentMethodBankTransfer"] = "銀行轉帳" //"Bank Transfer"
            data["invoicePaymentMethodCreditCard"] = "信用卡" //"Credit Card"
            data["invoicePaymentMethodPaypal"] = "Paypal" //"Paypal"
            data["invoicePickFromContacts"] = "從聯繫人選取" //"Pick from Contacts"

            // Both note labels keep English values.
            data["invoiceClientNotes"] = "Client Notes" //"Client Notes"
            data["invoiceInternalNotes"] = "Internal Notes" //"Internal Notes"

            data["invoiceLabelPaymentInfo"] = "支付信息" //"Payment Info"
            data["invoiceLabelTermCondition"] = "Terms & Conditions" //"Terms & Conditions"
            data["invoiceSendReminder"] = "發送提醒" //"Send Reminder"

            // The list mode strings from here to navToNextDocument keep English values.
            data["listModeSingleLine"] = "Single Line" //"Single Line"
            data["listModeColumnOne"] = "One Column" //"One Column"
            data["listModeColumnTwo"] = "Two Column" //"Two Column"
            data["listModeColumnThree"] = "Three Column" //"Three Column"
            data["listModeChange"] = "Change list mode" //"Change list mode"
            data["listModeChangedListMode"] = "Changed to list mode" //"Changed to list mode"
            // This key is matched only by its exact spelling as written here.
            data["listModeOneColumnRequied"] = "Please change to single column view mode to edit" //"Please change to single column view mode to edit"
            data["navToPreviousDocument"] = "View Previous Document" //"View Previous Document"
            data["navToNextDocument"] = "View Next Document" //"View Next Document"

            // Both date range setting labels are English.
            data["invoiceSettingDateRangeTypeHomeStats"] = "Home Stats Date Range" //"Home Stats Date Range"
            data["invoiceSettingDateRangeTypeHomeChart"] = "Home Chart Date Range" //"Home Chart Date Range"

            // Document status labels. documentStatusAll shares its text with dateRangeTypeAll and
            // all, but each is a separate key.
            data["documentStatusAll"] = "所有" //"All"
            data["documentStatusIssued"] = "已出具" //"Issued"
            data["documentStatusApproved"] = "已批准" //"Approved"
            data["documentStatusPending"] = "待定" //"Pending"
            data["documentStatusWithdrawn"] = "已撤回" //"Withdrawn"

            data["invoicePaid"] = "已支付" //"Paid"
            data["invoiceOutstanding"] = "未支付" //"Outstanding"
            data["invoiceShippingFee"] = "費用" //"Shipping Fee"
            data["invoiceShippingNumber"] = "編號" //"Shipping Number"
            data["invoiceShippingVia"] = "由" //"Shipping Via"
            data["invoiceShippingAddress"] = "發貨地址" //"Shipping Address"
            data["invoiceShippingSameAsBillingAddress"] = "同付款地址" //"Same as Billing Address"
            data["invoiceBillingAndShippingAddress"] = "付款地址 / 發貨地址" //"Billing / Shipping Address"
            data["invoiceBillingAddress"] = "付款地址" //"Billing Address"
            data["invoiceClientDocuments"] = "客戶文檔" //"Client Documents"
            data["invoiceClientStatement"] = "報告" //"Client Statement"
            data["invoiceChangeLayout"] = "更改佈局" //"Change Layout"

            // These two keys, and the empty client and item messages below, keep English values.
            data["invoiceDocumentView"] = "View" //"View"
            data["invoiceDocumentEmails"] = "Emails" //"Emails"
            data["invoiceEmailHistory"] = "郵件歷史" //"Email History"
            data["invoiceEmailHistoryEmpty"] = "尚無郵件歷史" //"Empty Email History"
            data["invoiceEmailMessageOptional"] = "內容 (可選)" //"Email Body (Optional)"
            data["invoiceEmailEmptyClient"] = "Client is empty" //"Client is empty"
            data["invoiceEmailEmptyItem"] = "Item is empty" //"Item is empty"

            data["invoiceMakeInvoice"] = "生成發票" //"Make Invoice"
            data["invoiceApplyDocumentTemplate"] = "應用文檔模版" //"Apply Document Template"
            data["invoiceDuplicateDocument"] = "複製" //"Duplicate"
            data["invoiceCopyto"] = "拷貝到" //"Copy to"
            data["invoiceRelatedDocuments"] = "相關文檔" //"Related Documents"
            data["invoiceReplaceWithTemplateData"] = "是否確認用模版數據替換該文檔?" //"Are you sure to replace with Template Data?"
            data["invoiceDeleteRelatedRecords"] = "是否確認刪除所有相關記錄?" //"Are you sure to delete all related Records"

            // Company setting labels. companyInfo is a separate key from the general info entry,
            // which is still English.
            data["companyInfo"] = "信息" //"Info"
            data["companyTaxYearStart"] = "稅收年度開始" //"Tax Year Start"
            data["companyTaxLabel"] = "稅名" //"Tax Label"
            data["companyTaxType"] = "稅類型" //"Tax Type"
            // The % is plain text here as well, not a placeholder.
            data["companyTaxRatePercent"] = "稅率 %" //"Tax Rate %"
            data["companyMainTax"] = "主稅" //"Primary Tax"
            data["companySecondaryTax"] = "次稅" //"Secondary Tax"
            data["companyWithholdingTax"] = "代扣稅" //"Withholding Tax"
            data["companyCustomFields"] = "自定義字段" //"Custom Fields"

            // Report titles. Each singular/plural pair shares one Chinese value.
            data["invoiceReportSalesReport"] = "銷售報表" //"Sales Report"
            data["invoiceReportSalesReports"] = "銷售報表" //"Sales Reports"
            data["invoiceReportSalesByDate"] = "銷售報表按日期" //"Sales Report by Date"
            data["invoiceReportSalesByClient"] = "銷售報表按客戶" //"Sales Report by Client"
            data["invoiceReportSalesByItem"] = "銷售報表按商品" //"Sales Report by Item"
            data["invoiceReportSalesJournal"] = "銷售流水" //"Sales Journal"
            data["invoiceReportPaymentReport"] = "付款報表" //"Payment Report"
            data["invoiceReportPaymentReports"] = "付款報表" //"Payment Reports"
            data["invoiceReportPaymentByDate"] = "付款報表按日期" //"Payment Report by Date"
            data["invoiceReportPaymentByClient"] = "付款報表按客戶" //"Payment Report by Client"
            data["invoiceReportPaymentByMethod"] = "付款報表按支付方式" //"Payment Report by Method"
            data["invoiceReportPaymentJournal"] = "付款流水" //"Payment Journal"
            data["invoiceReportExpenseReport"] = "開支報表" //"Expense Report"
            data["invoiceReportExpenseReports"] = "開支報表" //"Expense Reports"
            data["invoiceReportExpenseByDate"] = "開支按日期" //"Expense by Date"
            data["invoiceReportExpenseByCategory"] = "開支按類別" //"Expense by Category"
            data["invoiceReportExpenseJournal"] = "開支流水" //"Expense Journal"
            data["invoiceReportItem"] = "Item報表" //"Item Report"
            data["invoiceReportClient"] = "Client報表" //"Client Report"
            data["invoiceReportMisc"] = "其他" //"Miscellaneous"
            data["invoiceReportPreview"] = "報表預覽" //"Report Preview"
            data["invoiceReportClientAging"] = "客戶老化" //"Client Aging"
            // This key and the one after it both start with "invoiceRepor". Lookups must use that
            // exact form, not the "invoiceReport" prefix used by the other report keys.
            data["invoiceReporDetails"] = "詳情" //"Details"
            data["invoiceReporQuickView"] = "快速查看" //"Quick View"

            // EIN and FOB keep their English abbreviations. The VAT label keeps an English value
            // that includes the ° character.
            data["invoiceLabelEin"] = "EIN" //"EIN"
            data["invoiceLabelVat"] = "Tax Reg N°" //"Tax Reg N°"
            data["invoiceLabelPhone"] = "電話" //"Phone"
            data["invoiceLabelMobile"] = "手機" //"Mobile"
            data["invoiceLabelFax"] = "傳真" //"Fax"
            data["invoiceLabelEmail"] = "郵件" //"Email"
            data["invoiceLabelAddress"] = "地址" //"Address"
            data["invoiceLabelContact"] = "聯繫人" //"Contact"
            data["invoiceLabelWebsite"] = "網站" //"Website"
            data["invoiceLabelTerms"] = "付款條款" //"Terms"
            data["invoiceLabelComment"] = "註釋" //"Comment"
            data["invoiceLabelGreeting"] = "問候" //"Greeting"
            data["invoiceLabelNote"] = "備註" //"Note"
            data["invoiceLabelFrom"] = "From" //"From"
            data["invoiceLabelBillTo"] = "付款方" //"Bill To"
            data["invoiceLabelDetails"] = "詳情" //"Details"
            data["invoiceLabelTos"] = "服務條款" //"Terms of Service"
            data["invoiceLabelDeclaration"] = "聲明" //"Declaration"
            data["invoiceLabelDisclaimer"] = "免責" //"Disclaimer"
            data["invoiceLabelAttachments"] = "附件" //"Attachments"
            // The value is "No." while the English comment shows "#". Both are literal text.
            data["invoiceLabelNumber"] = "No." //"#"
            data["invoiceLabelDocument"] = "文檔" //"Document"
            data["invoiceLabelInvoice"] = "發票" //"Invoice"
            data["invoiceLabelEstimate"] = "預估" //"Estimate"
            data["invoiceLabelPurchaseOrder"] = "採購訂單" //"Purchase Order"
            data["invoiceLabelPurchaseOrderNumber"] = "採購訂單編號" //"Purchase Order #"
            data["invoiceLabelCreditMemo"] = "貸項憑單" //"Credit Memo"
            data["invoiceLabelLine"] = "發票行" //"line"
            data["invoiceLabelCode"] = "代碼" //"Code"
            data["invoiceLabelDescription"] = "描述" //"Description"
            data["invoiceLabelQuantity"] = "數量" //"Quantity"
            data["invoiceLabelRate"] = "價格" //"Rate"
            data["invoiceLabelDiscount"] = "折扣" //"Discount"
            data["invoiceLabelCredit"] = "抵免" //"Credit"
            data["invoiceLabelTax"] = "稅" //"Tax"
            data["invoiceLabelTip"] = "小費" //"Tip"
            data["invoiceLabelWithholding"] = "代扣" //"Withholding"
            data["invoiceLabelAmount"] = "金額" //"Amount"
            data["invoiceLabelDate"] = "日期" //"Date"
            data["invoiceLabelDueDate"] = "付款截止日" //"Due Date"
            data["invoiceLabelDays"] = "天" //"Days"
            data["invoiceLabelMethod"] = "支付方式" //"Method"
            data["invoiceLabelPaymentMethod"] = "支付方式" //"Payment Method"
            data["invoiceLabelCount"] = "數量" //"Count"
            data["invoiceLabelSubtotal"] = "小記" //"Subtotal"
            data["invoiceLabelTotal"] = "總計" //"Total"
            data["invoiceLabelPaid"] = "已付款" //"Paid"
            data["invoiceLabelUnpaid"] = "未付款" //"Unpaid"
            data["invoiceLabelPartial"] = "部分支付" //"Partial"
            data["invoiceLabelBalanceDue"] = "應付金額" //"Balance Due"
            data["invoiceLabelClient"] = "客戶" //"Client"
            // The # here and in the tracking label below is a literal character, not a
            // placeholder.
            data["invoiceLabelInvoiceNumber"] = "發票 #" //"Invoice #"
            data["invoiceLabelCurrentDue"] = "即刻支付" //"Current Due"
            data["invoiceLabelOverdue"] = "過期未付" //"Overdue"
            // These four labels name consecutive overdue buckets by day count: 1-30, 31-60, 61-90,
            // then 90+. The table holds only the wording, and no day count is worked out from it.
            data["invoiceLabelOverdueThirty"] = "1-30日過期未付" //"Overdue 1-30 Days"
            data["invoiceLabelOverdueSixty"] = "31-60日過期未付" //"Overdue 31-60 Days"
            data["invoiceLabelOverdueNinety"] = "61-90日過期未付" //"Overdue 61-90 Days"
            data["invoiceLabelOverdueMore"] = "90+日過期未付" //"Overdue 90+ Days"
            data["invoiceLabelShipping"] = "發貨" //"Shipping"
            data["invoiceLabelShippingInfo"] = "發貨信息" //"Shipping Info"
            data["invoiceLabelShipTo"] = "發貨到" //"Ship To"
            data["invoiceLabelShipFee"] = "發貨費用" //"Ship Fee"
            data["invoiceLabelShipDate"] = "發貨日期" //"Ship Date"
            data["invoiceLabelShipVia"] = "貨運公司" //"Ship Via"
            data["invoiceLabelTrackingNumber"] = "追蹤 #" //"Tracking #"
            data["invoiceLabelFob"] = "FOB" //"FOB"
            data["invoiceLabelItem"] = "商品" //"Item"
            data["invoiceLabelAverageRate"] = "均價" //"Average Rate"
            data["invoiceLabelName"] = "名稱" //"Name"
            data["invoiceLabelLogo"] = "徽標" //"Logo"

            // Template option labels. A number of them, such as Content Margin and the image
            // options, keep English values.
            data["templateOptionBasic"] = "基本" //"Basic"
            data["templateOptionBaseTemplate"] = "基本模版" //"Base Template"
            data["templateOptionAppearance"] = "外觀" //"Appearance"
            data["templateOptionPageSize"] = "頁面大小" //"Page Size"
            data["templateOptionPageLandscape"] = "橫擺版面" //"Page Landscape"
            data["templateOptionPageMargin"] = "頁邊空白" //"Page Margin"
            data["templateOptionContentMargin"] = "Content Margin" //"Content Margin"
            data["templateOptionTextFont"] = "文字字體" //"Text Font"
            data["templateOptionTextSize"] = "文字大小" //"Text Size"
            data["templateOptionStyleColor"] = "風格顏色" //"Style Color"
            data["templateOptionDecoration"] = "Decoration" //"Decoration"
            data["templateOptionImageAlpha"] = "Image Alpha" //"Image Alpha"
            data["templateOptionHeaderImage"] = "頁眉圖片" //"Header Image"
            data["templateOptionImageInsetMargin"] = "Image Inset Margin" //"Image Inset Margin"
            data["templateOptionImageGradient"] = "Image Gradient" //"Image Gradient"
            data["templateOptionImageHeight"] = "Image Height" //"Image Height"
            data["templateOptionFooterImage"] = "Footer Image" //"Footer Image"
            data["templateOptionFooterImageGradient"] = "Footer Image Gradient" //"Footer Image Gradient"
            data["templateOptionFooterImageHeight"] = "Footer Image Height" //"Footer Image Height"
            data["templateOptionLeftImage"] = "Left Image" //"Left Image"
            data["templateOptionRightImage"] = "Right Image" //"Right Image"
            data["templateOptionFirstPageImage"] = "First Page Image" //"First Page Image"
            data["templateOptionBackgroundImage"] = "Background Image" //"Background Image"
            data["templateOptionWatermark"] = "水印" //"Watermark"
            data["templateOptionWatermarkImage"] = "Watermar Image" //"Watermark Image"
            data["templateOptionWatermarkImageHeight"] = "水印圖片高度" //"Watermark Image Height"
            data["templateOptionCompany"] = "公司" //"Company"
            data["templateOptionCompanyLogo"] = "公司徽標" //"Company Logo"
            data["templateOptionCompanyName"] = "公司名稱" //"Company Name"
            data["templateOptionCompanyAddress"] = "公司地址" //"Company Address"
            data["templateOptionCompanyEIN"] = "公司稅號" //"Company EIN"
            data["templateOptionCompanyVAT"] = "公司VAT" //"Company VAT"
            data["templateOptionCompanyEmail"] = "公司郵件" //"Company Email"
            data["templateOptionCompanyContact"] = "公司聯繫人" //"Company Contact"
            data["templateOptionCompanyPhone"] = "公司電話" //"Company Phone"
            data["templateOptionCompanyMobile"] = "公司手機" //"Company Mobile"
            data["templateOptionCompanyFax"] = "公司傳真" //"Company Fax"
            data["templateOptionCompanyWebsite"] = "公司網址" //"Company Website"
            data["templateOptionCompanyExtra"] = "公司額外" //"Company Extra"
            data["templateOptionOptions"] = "選項" //"Options"
            data["templateOptionShowChart"] = "查看圖表" //"Show Chart"
            data["templateOptionDocumentType"] = "Document Type" //"Document Type"
            data["templateOptionPurchaseOrderNumber"] = "採購訂單 #" //"Purchase Order#"
            data["templateOptionShowImagePaid"] = "顯示已付圖片" //"Show Image Paid"
            data["templateOptionDueDate"] = "付款截止日" //"Due Date"
            data["templateOptionTerms"] = "付款條款" //"Terms"
            data["templateOptionShipping"] = "發貨地址" //"Shipping"
            data["templateOptionCurrency"] = "貨幣" //"Currency"
            data["templateOptionColumns"] = "列" //"Columns"
            data["templateOptionStriped"] = "Striped Color" //"Striped Color"
            data["templateOptionCellLine"] = "Cell Line" //"Cell Line"
            data["templateOptionLine"] = "發票行" //"Line"
            data["templateOptionCode"] = "代碼" //"Code"
            data["templateOptionQuantityAndRate"] = "數量與價格" //"Quantity & Rate"
            data["templateOptionDiscount"] = "折扣" //"Discount"
            data["templateOptionTax"] = "稅" //"Tax"
            data["templateOptionFields"] = "字段" //"Fields"
            data["templateOptionPaymentInfo"] = "支付信息" //"Payment Info"
            data["templateOptionComments"] = "註釋" //"Comments"
            data["templateOptionNotes"] = "備註" //"Notes"
            data["templateOptionTermsOfService"] = "服務條款" //"Terms of Service"
            data["templateOptionDeclaration"] = "聲明" //"Declaration"
            data["templateOptionDisclaimers"] = "免責" //"Disclaimers"
            data["templateOptionNewName"] = "新名稱" //"New Name"
            data["templateOptionNewTemplate"] = "新模版" //"New Template"
            data["templateOptionCustomizeLayout"] = "自定義佈局" //"Customize Layout"

            data["invoiceDue"] = "付款截止" //"Due"
            data["invoiceDueNone"] = "無" //"None"
            // The same text is stored under invoiceLabelCurrentDue. The two keys are independent,
            // so editing one leaves the other as it is.
            data["invoiceDueOnReceipt"] = "即刻支付" //"On Receipt"

            data["invoiceSales"] = "銷售" //"Sales"
            data["invoiceSalesByDay"] = "銷售報表按日" //"Sales Report by Day"

            data["invoiceSearchDocumentsClientsItems"] = "查找發票 / 客戶 / 商品" //"Search Documents / Clients / Items"

            data["invoiceMessageTemplate"] = "Invoice Message Template" //"Invoice Message Template"

            data["emailBodyReport"] = "報表郵件內容" //"Report Email Body"
            // The email status labels from here to emailSent keep English values.
            data["emailSendDate"] = "Send" //"Send"
            data["emailOpenDate"] = "Open" //"Open"
            data["emailNotOpenYet"] = "Not Open Yet" //"Not Open Yet"
            data["emailSent"] = "Email Sent" //"Email Sent"
            // These are the last entries inserted, so they come last when the map is iterated.
            data["invoiceTemplateOptionIsCurrent"] = "該模版當前正在被使用!" //"This template is current in use!"
            data["invoiceTemplateOptionInUse"] = "該模版當前正在被使用, 請確認相關文檔已刪除." //"This template is in use, please confirm related documents have been deleted."

            // The map is returned through the read-only Map type. The object is still the
            // LinkedHashMap filled above, and once this returns the caller holds the only
            // reference to it.
            return data
        }
    }
}
