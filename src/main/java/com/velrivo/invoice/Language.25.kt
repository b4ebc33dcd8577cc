package com.velrivo.invoice

/**
 * The class keeps no state. The dictionary builder lives on the companion object, so it is called
 * on the class name without creating an instance.
 */
class Language {
    companion object {

        /*
         * Japanese ja
         */
        fun getLocalizedDictionary_ja(): Map<String, String> {

            // Each call builds and fills a new map from scratch, so two results never share state
            // and nothing is cached between calls. mutableMapOf gives an insertion-ordered map, so
            // iterating the result follows the order of the assignments below. Assigning a key a
            // second time replaces its value but keeps the key's first position. Keys are matched
            // exactly and case-sensitively. A key that is never assigned here makes get return
            // null rather than any fallback text.
            val dictionary = mutableMapOf<String, String>()
            dictionary["removeAd"] = "広告を削除"
            // Japanese does not inflect for plural, so singular and plural keys may hold the same
            // text. Both keys are still listed so that a lookup by either form gets a value and
            // not null.
            dictionary["year"] = "年"
            dictionary["years"] = "年"
            dictionary["quarter"] = "四半期"
            dictionary["quarters"] = "四分の一"
            dictionary["month"] = "月"
            dictionary["months"] = "月"
            dictionary["day"] = "日"
            dictionary["days"] = "日々"
            dictionary["hour"] = "時間"
            dictionary["hours"] = "時間"
            dictionary["minute"] = "分"
            dictionary["minutes"] = "議事録"
            dictionary["second"] = "2 番目"
            dictionary["seconds"] = "秒"

            // The age and duration keys repeat the plain unit words under their own names.
            // Changing "year" or "minute" above leaves "ageYear" or "durationMinute" as they are,
            // and the reverse is also true.
            dictionary["ageYear"] = "年"
            dictionary["durationMinute"] = "分"
            dictionary["durationMinutes"] = "議事録"
            dictionary["ageYears"] = "年"
            dictionary["ageMonth"] = "月"
            dictionary["ageMonths"] = "月"
            dictionary["ageDay"] = "日"
            dictionary["ageDays"] = "日々"
            // Entries with English values are looked up the same way as the Japanese ones. The
            // English string is the stored value, and this function applies no separate fallback.
            dictionary["color"] = "Color"
            dictionary["info"] = "Info"
            dictionary["week"] = "週間"
            dictionary["weeks"] = "週"
            dictionary["today"] = "今日"
            dictionary["tomorrow"] = "明日"
            dictionary["yesterday"] = "昨日"
            dictionary["now"] = "今"
            dictionary["ago"] = "前"
            dictionary["colorWhite"] = "白い"
            dictionary["colorBlack"] = "ブラック"

            dictionary["colorRed"] = "赤"
            dictionary["colorOrange"] = "オレンジ"
            dictionary["colorYellow"] = "黄"
            dictionary["colorGreen"] = "緑"
            dictionary["colorBlue"] = "青"
            dictionary["colorPurple"] = "紫の"

            dictionary["colorVermilion"] = "朱色"
            dictionary["colorAmber"] = "アンバー"
            dictionary["colorChartreuse"] = "シャルトリューズ"
            dictionary["colorTeal"] = "ティール"
            dictionary["colorViolet"] = "バイオレット"
            dictionary["colorMagenta"] = "赤紫色"
            dictionary["colorIndigo"] = "インジゴ"
            dictionary["colorPink"] = "ピンク"

            // This group has no Japanese text yet. A lookup returns the English words exactly as
            // written.
            dictionary["scrollToTop"] = "Scroll to Top"
            dictionary["scrollToBottom"] = "Scroll to Bottom"

            dictionary["customerService"] = "Customer Service"
            dictionary["customerContactUs"] = "Contact Us"
            dictionary["customerServiceStillHaveQuestion"] = "still have questions?"
            dictionary["customerServiceHaveQuestion"] = "Questions?"
            dictionary["customerServiceSupport"] = "Supports"

            dictionary["dataSyncSyncingData"] = "Syncing data ..."
            dictionary["dataSyncSyncingDone"] = "Syncing done!"
            dictionary["dataSyncSynced"] = "Data synced"

            dictionary["homePage"] = "ホームホーム"
            dictionary["homeWidgets"] = "Home Widgets"

            dictionary["titleName"] = "Name"
            dictionary["name"] = "名前"
            dictionary["avatar"] = "Avatar"
            dictionary["text"] = "Text"
            dictionary["sex"] = "セックス"
            dictionary["recent"] = "Recent"
            dictionary["previous"] = "Previous"
            dictionary["newCreated"] = "新着"
            dictionary["birthday"] = "お誕生日"
            dictionary["history"] = "歴史"
            dictionary["calendar"] = "カレンダー"
            dictionary["tools"] = "ツール"
            dictionary["calculator"] = "電卓"
            dictionary["discussion"] = "討論"
            dictionary["dateRange"] = "日付範囲"
            dictionary["from"] = "から"
            dictionary["to"] = "に"
            dictionary["by"] = "By"
            dictionary["left"] = "左"
            dictionary["right"] = "正しい"
            dictionary["paused"] = "一時停止"
            dictionary["preview"] = "プレビュー"
            dictionary["back"] = "バック"
            dictionary["background"] = "バックグラウンド"
            dictionary["alert"] = "アラート"
            dictionary["alerts"] = "アラート"
            dictionary["setting"] = "設定"
            dictionary["settings"] = "設定"
            dictionary["knowledgeCenter"] = "ナレッジセンター"
            dictionary["pdf"] = "PDF"
            dictionary["report"] = "報告する"
            dictionary["reports"] = "レポート"

            // These two keys currently hold identical text. They are independent, so editing one
            // does not change the other.
            dictionary["viewAllWithEllipse"] = "view all .."
            dictionary["viewDetailWithEllipse"] = "view all .."

            dictionary["viewReport"] = "View Report"
            dictionary["exportData"] = "Export Data"
            dictionary["exportCSV"] = "Export CSV"

            dictionary["favoriteActions"] =
                "\u597d\u304D\u306A\u30A2\u30AF\u30B7\u30E7\u30F3" //好きなアクション
            dictionary["favoriteWidgets"] =
                "\u30A6\u30A3\u30B8\u30A7\u30C3\u30C8" //ウィジェット
            dictionary["homeWidgetArrange"] = "Arrange Home"
            dictionary["homeWidgetCustomize"] = "Customize Home"
            dictionary["homeWidgetsSettings"] = "Home Widgets Settings"

            dictionary["quickActions"] =
                "\u30AF\u30A4\u30C3\u30AF\u30A2\u30AF\u30B7\u30E7\u30F3" //クイックアクション

            dictionary["customize"] = "Customize"
            dictionary["customizeActions"] =
                "\u30A2\u30AF\u30B7\u30E7\u30F3\u3092\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u3059\u308B" //アクションをカスタマイズする
            dictionary["textEditor"] =
                "\u30C6\u30AD\u30B9\u30C8\u30A8\u30C7\u30A3\u30BF" //テキストエディタ
            // "miscellaneous" and "misc" are separate keys with the same value. Each must be
            // edited on its own.
            dictionary["miscellaneous"] =
                "\u305D\u306E\u4ED6" //その他
            dictionary["misc"] =
                "\u305D\u306E\u4ED6" //その他
            // "language" here and "languages" further down hold the same escaped text. They are
            // separate entries.
            dictionary["language"] =
                "\u8A00\u8A9E" //言語
            dictionary["country"] =
                "Country"

            dictionary["feedback"] =
                "\u30D5\u30A3\u30FC\u30C9\u30D0\u30C3\u30AF" //フィードバック
            dictionary["news"] =
                "\u30CB\u30E5\u30FC\u30B9" //ニュース

            dictionary["description"] = "説明"
            dictionary["cash"] = "現金"
            dictionary["note"] = "注意"
            dictionary["notes"] = "ノート"
            dictionary["comment"] = "Comment"
            dictionary["comments"] = "Comments"
            dictionary["actions"] =
                "\u884C\u52D5" //行動
            dictionary["action"] =
                "\u30A2\u30AF\u30B7\u30E7\u30F3" //アクション
            dictionary["quantity"] =
                "\u91CF" //量
            dictionary["price"] =
                "\u4FA1\u683C" //価格

            // This key starts with a capital I. Since lookups are case-sensitive, "import" in
            // lower case finds nothing.
            dictionary["Import"] =
                "\u30A4\u30F3\u30DD\u30FC\u30C8" //インポート
            dictionary["upgrade"] =
                "\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9" //アップグレード
            dictionary["languages"] =
                "\u8A00\u8A9E" //言語

            dictionary["category"] =
                "\u30AB\u30C6\u30B4\u30EA\u30FC" //カテゴリー
            dictionary["categories"] =
                "\u30AB\u30C6\u30B4\u30EA" //カテゴリ
            dictionary["subCategory"] =
                "Sub Category"
            dictionary["subCategories"] =
                "Sub Categories"
            dictionary["necessity"] =
                "Necessity"

            dictionary["section"] =
                "\u30BB\u30AF\u30B7\u30E7\u30F3" //セクション
            dictionary["sections"] =
                "\u30BB\u30AF\u30B7\u30E7\u30F3" //セクション
            dictionary["group"] =
                "\u30B0\u30EB\u30FC\u30D7" //グループ
            dictionary["groups"] =
                "\u30B0\u30EB\u30FC\u30D7" //グループ
            dictionary["tag"] =
                "\u9B3C\u3054\u3063\u3053" //鬼ごっこ
            dictionary["tags"] =
                "\u30BF\u30B0" //タグ
            dictionary["tagged"] =
                "Tagged"
            dictionary["filter"] =
                "Filter"
            dictionary["filters"] =
                "Filters"
            dictionary["record"] =
                "Record"
            dictionary["records"] =
                "Records"
            dictionary["recordType"] =
                "Record Type"

            dictionary["type"] =
                "\u30BF\u30A4\u30D7" //タイプ
            dictionary["types"] =
                "Types"
            dictionary["valueRange"] =
                "Value Range"

            dictionary["clear"] =
                "\u6674\u308C" //晴れ
            dictionary["offset"] =
                "\u30AA\u30D5\u30BB\u30C3\u30C8" //オフセット
            dictionary["word"] =
                "\u8A9E" //語
            dictionary["words"] =
                "\u8A00\u8449" //言葉
            dictionary["article"] =
                "\u8AD6\u6587" //論文
            dictionary["articles"] =
                "\u8A18\u4E8B" //記事
            dictionary["tip"] =
                "\u30D2\u30F3\u30C8" //ヒント
            dictionary["tips"] =
                "\u30C1\u30C3\u30D7" //チップ
            dictionary["title"] =
                "\u984C\u540D" //題名

            dictionary["notification"] = "通知"
            dictionary["detail"] =
                "\u8A73\u7D30" //詳細
            dictionary["details"] =
                "\u8A73\u7D30" //詳細
            dictionary["location"] =
                "\u30ED\u30B1\u30FC\u30B7\u30E7\u30F3" //ロケーション
            dictionary["favorite"] =
                "\u304A\u6C17\u306B\u5165\u308A" //お気に入り
            dictionary["favorites"] =
                "\u304A\u6C17\u306B\u5165\u308A" //お気に入り

            dictionary["page"] =
                "\u30DA\u30FC\u30B8" //ページ
            dictionary["pages"] =
                "\u30DA\u30FC\u30B8" //ページ

            // The margin keys are separate from "left", "right" and the other plain direction keys
            // above. They can hold different text, and a lookup of one never returns the other.
            dictionary["marginTop"] = "Top"
            dictionary["marginBottom"] = "Bottom"
            dictionary["marginLeft"] = "Left"
            dictionary["marginRight"] = "Right"
            dictionary["marginHeader"] = "Header"
            dictionary["marginFooter"] = "Footer"


            dictionary["friend"] =
                "\u53CB\u9054" //友達
            dictionary["friends"] =
                "\u53CB\u9054" //友達
            dictionary["follow"] =
                "\u30D5\u30A9\u30ED\u30FC\u3059\u308B" //フォローする
            dictionary["following"] =
                "\u4EE5\u4E0B" //以下
            dictionary["followed"] =
                "\u30D5\u30A9\u30ED\u30FC\u3057\u307E\u3057\u305F" //フォローしました
            dictionary["followers"] =
                "\u30D5\u30A9\u30ED\u30EF\u30FC" //フォロワー
            dictionary["followings"] =
                "\u4EE5\u4E0B" //以下

            // One literal mixes a plain "E" and a space with escaped characters. The space is part
            // of the stored value.
            dictionary["email"] =
                "E \u30E1\u30FC\u30EB" //Eメール
            dictionary["sms"] =
                "SMS"
            dictionary["actionCopy"] =
                "\u30B3\u30D4\u30FC" //コピー
            dictionary["message"] =
                "\u30E1\u30C3\u30BB\u30FC\u30B8" //メッセージ
            dictionary["messages"] =
                "\u30E1\u30C3\u30BB\u30FC\u30B8" //メッセージ
            dictionary["account"] =
                "\u30A2\u30AB\u30A6\u30F3\u30C8" //アカウント
            dictionary["accounts"] =
                "Accounts"
            dictionary["currency"] =
                "Currency"
            dictionary["currencies"] =
                "Currencies"
            dictionary["currencySymbol"] =
                "Currency Symbol"
            dictionary["customization"] =
                "Customization"
            dictionary["customizations"] =
                "Customizations"
            dictionary["sound"] =
                "\u97F3" //音
            dictionary["manage"] =
                "\u7BA1\u7406\u3059\u308B" //管理する
            dictionary["status"] =
                "\u72B6\u614B" //状態
            dictionary["chart"] =
                "\u30C1\u30E3\u30FC\u30C8" //チャート
            dictionary["music"] =
                "\u97F3\u697D" //音楽
            dictionary["username"] =
                "\u30E6\u30FC\u30B6\u30FC\u540D" //ユーザー名
            dictionary["user"] =
                "\u30E6\u30FC\u30B6\u30FC" //ユーザー
            dictionary["profile"] =
                "\u30D7\u30ED\u30D5\u30A3\u30FC\u30EB" //プロフィール
            dictionary["userProfile"] =
                "\u30E6\u30FC\u30B6\u30FC\u30D7\u30ED\u30D5\u30A1\u30A4\u30EB" //ユーザープロファイル
            dictionary["currentAccount"] = "Current Account"
            dictionary["myProfile"] =
                "\u79C1\u306E\u30D7\u30ED\u30D5\u30A3\u30FC\u30EB" //私のプロフィール
            dictionary["password"] =
                "\u30D1\u30B9\u30EF\u30FC\u30C9" //パスワード
            dictionary["map"] =
                "\u5730\u56F3" //地図
            dictionary["template"] =
                "\u30C6\u30F3\u30D7\u30EC\u30FC\u30C8" //テンプレート
            dictionary["place"] =
                "\u5834\u6240" //場所
            dictionary["places"] =
                "Places"
            dictionary["ratio"] =
                "\u6BD4" //比

            dictionary["reference"] =
                "\u53C2\u7167" //参照

            dictionary["photo"] =
                "\u5199\u771F" //写真
            dictionary["icon"] =
                "Icon"
            dictionary["photos"] =
                "\u5199\u771F" //写真

            dictionary["takePhoto"] =
                "Take Photo"
            dictionary["choosePhoto"] =
                "Choose Photo"
            // Lookups must use this key exactly as written here. Any other spelling returns null.
            dictionary["remvoePhoto"] =
                "Remove Photo"
            dictionary["photoLibrary"] =
                "\u56F3\u66F8\u9928" //図書館
            dictionary["alpha"] =
                "\u30A2\u30EB\u30D5\u30A1" //アルファ
            dictionary["photoAlpha"] =
                "Alpha"

            dictionary["shadow"] =
                "\u5F71" //影
            dictionary["transparency"] =
                "\u900F\u660E\u6027" //透明性
            dictionary["list"] =
                "\u30EA\u30B9\u30C8" //リスト
            dictionary["lists"] =
                "\u30EA\u30B9\u30C8" //リスト
            dictionary["relevance"] =
                "\u95A2\u9023\u6027" //関連性
            dictionary["result"] =
                "\u7D50\u679C" //結果
            dictionary["results"] =
                "\u7D50\u679C" //結果
            dictionary["error"] =
                "\u30A8\u30E9\u30FC" //エラー
            dictionary["mask"] =
                "\u30DE\u30B9\u30AF" //マスク
            dictionary["all"] =
                "\u3059\u3079\u3066" //すべて
            // "none", "invoiceDocumentNone" and "invoiceDueNone" are three keys that each hold
            // "None". Each must be changed on its own.
            dictionary["none"] =
                "None"
            dictionary["simple"] =
                "Simple"
            dictionary["date"] =
                "\u65E5\u4ED8" //日付
            dictionary["time"] =
                "\u6642\u9593" //時間
            dictionary["timer"] =
                "\u30BF\u30A4\u30DE\u30FC" //タイマー
            dictionary["running"] =
                "\u30E9\u30F3\u30CB\u30F3\u30B0" //ランニング
            dictionary["size"] =
                "\u30B5\u30A4\u30BA" //サイズ
            dictionary["countTime"] =
                "\u6642\u9593" //時間
            dictionary["countTimes"] =
                "\u30BF\u30A4\u30E0\u30BA" //タイムズ
            dictionary["count"] =
                "\u30AB\u30A6\u30F3\u30C8" //カウント
            dictionary["duration"] =
                "\u30C7\u30E5\u30EC\u30FC\u30B7\u30E7\u30F3" //デュレーション
            dictionary["amount"] =
                "\u91CF" //量
            dictionary["summary"] =
                "\u6982\u8981" //概要
            dictionary["tax"] =
                "Tax"
            dictionary["paid"] =
                "Paid"
            dictionary["unpaid"] =
                "Unpaid"
            dictionary["general"] =
                "General"
            dictionary["timeline"] =
                "\u30BF\u30A4\u30E0\u30E9\u30A4\u30F3" //タイムライン
            dictionary["references"] =
                "\u53C2\u8003\u6587\u732E" //参考文献
            dictionary["total"] =
                "\u5408\u8A08" //合計
            dictionary["average"] =
                "\u5E73\u5747" //平均
            dictionary["min"] =
                "\u6700\u5C0F" //最小
            dictionary["max"] =
                "\u30DE\u30C3\u30AF\u30B9" //マックス
            dictionary["sum"] =
                "\u548C" //和
            dictionary["aggregateBy"] =
                "Aggregate By"
            dictionary["top"] =
                "top"

            dictionary["popular"] = "Popular"
            dictionary["key"] = "Key"
            dictionary["value"] = "Value"
            dictionary["others"] =
                "Others"
            dictionary["showHide"] =
                "Show / Hide"
            dictionary["jumpToDate"] =
                "\u65E5\u4ED8\u306B\u30B8\u30E3\u30F3\u30D7" //日付にジャンプ
            dictionary["length"] =
                "\u9577\u3055" //長さ
            dictionary["volume"] =
                "\u30DC\u30EA\u30E5\u30FC\u30E0" //ボリューム
            dictionary["temperature"] =
                "\u6E29\u5EA6" //温度
            dictionary["weight"] =
                "\u91CD\u91CF" //重量
            dictionary["weightFood"] =
                "\u91CD\u91CF-\u98DF\u54C1" //重量-食品
            dictionary["measureUnit"] =
                "\u5358\u4F4D" //単位
            dictionary["pattern"] =
                "\u30D1\u30BF\u30FC\u30F3" //パターン
            dictionary["charts"] =
                "\u30C1\u30E3\u30FC\u30C8" //チャート
            dictionary["large"] =
                "\u5927" //大
            dictionary["small"] =
                "\u5C0F\u3055\u3044" //小さい
            dictionary["medium"] =
                "\u4E2D" //中
            dictionary["brightness"] =
                "\u8F1D\u5EA6" //輝度
            // The color keys and the dark-mode keys further down reuse some of the same Japanese
            // words. They are still separate entries.
            dictionary["colorLight"] =
                "\u5149" //光
            dictionary["colorBright"] =
                "\u660E\u308B\u3044" //明るい
            dictionary["colorDark"] =
                "\u95C7" //闇
            dictionary["colorGray"] =
                "\u30B0\u30EC\u30FC" //グレー
            dictionary["landscape"] =
                "\u98A8\u666F" //風景
            dictionary["portrait"] =
                "\u30DD\u30FC\u30C8\u30EC\u30FC\u30C8" //ポートレート
            dictionary["selected"] =
                "\u9078\u629E\u6E08\u307F" //選択済み
            dictionary["featured"] =
                "\u7279\u5FB4" //特徴
            dictionary["deposit"] =
                "\u9810\u308A\u91D1" //預り金
            dictionary["withdraw"] =
                "\u64A4\u56DE" //撤回
            dictionary["shopping"] =
                "\u30B7\u30E7\u30C3\u30D4\u30F3\u30B0" //ショッピング
            dictionary["help"] =
                "\u52A9\u3051\u3066" //助けて
            dictionary["tutorials"] =
                "\u30C1\u30E5\u30FC\u30C8\u30EA\u30A2\u30EB" //チュートリアル
            dictionary["wordCount"] =
                "\u30AB\u30A6\u30F3\u30C8" //カウント
            dictionary["photoFrame"] =
                "\u30D5\u30EC\u30FC\u30E0" //フレーム
            dictionary["current"] =
                "\u96FB\u6D41" //電流
            dictionary["comparison"] =
                "\u6BD4\u8F03" //比較
            dictionary["noteworthy"] =
                "\u6CE8\u76EE\u306B\u5024\u3059\u308B" //注目に値する
            dictionary["later"] =
                "\u5F8C\u3067" //後で
            dictionary["rate"] =
                "\u5272\u5408" //割合
            dictionary["passcode"] =
                "\u30D1\u30B9\u30B3\u30FC\u30C9" //パスコード

            dictionary["yes"] =
                "\u306F\u3044" //はい
            dictionary["no"] =
                "\u756A\u53F7" //番号
            dictionary["ok"] =
                "OK"
            dictionary["confirm"] = "確認"
            // The value ends in "to" with no trailing space and no question mark. Text built by
            // appending to it, for example "Are you sure to" + " " + "delete", has to supply its
            // own separator.
            dictionary["confirmationPrefix"] = "Are you sure to"
            dictionary["cancel"] =
                "\u30AD\u30E3\u30F3\u30BB\u30EB" //キャンセル
            dictionary["close"] =
                "\u9589\u3058\u308B" //閉じる
            dictionary["dismiss"] =
                "\u9000\u51FA\u3055\u305B\u308B" //退出させる
            dictionary["frequentlyUsed"] =
                "Frequently Used"

            dictionary["featureRequest"] =
                "\u6A5F\u80FD\u30EA\u30AF\u30A8\u30B9\u30C8" //機能リクエスト
            dictionary["actionAlert"] =
                "\u30A2\u30AF\u30B7\u30E7\u30F3\u30A2\u30E9\u30FC\u30C8" //アクションアラート
            dictionary["save"] =
                "\u30BB\u30FC\u30D6" //セーブ
            dictionary["saved"] =
                "\u4FDD\u5B58\u3057\u307E\u3057\u305F" //保存しました
            dictionary["saving"] =
                "\u4FDD\u5B58" //保存
            dictionary["change"] =
                "\u5909\u5316\u3059\u308B" //変化する
            dictionary["changed"] =
                "\u304B\u308F\u3063\u305F" //かわった
            dictionary["modify"] =
                "\u5909\u66F4" //変更
            dictionary["modified"] =
                "\u5909\u66F4" //変更
            dictionary["update"] =
                "\u66F4\u65B0" //更新

            dictionary["updated"] =
                "\u66F4\u65B0\u3057\u307E\u3057\u305F" //更新しました

            dictionary["submit"] =
                "Submit"
            dictionary["menu"] =
                "\u30E1\u30CB\u30E5\u30FC" //メニュー
            dictionary["edit"] =
                "\u7DE8\u96C6" //編集
            dictionary["select"] =
                "\u9078\u629E\u3059\u308B" //選択する
            dictionary["delete"] =
                "\u524A\u9664" //削除
            dictionary["duplicate"] =
                "Duplicate"
            dictionary["custom"] =
                "Custom"
            dictionary["assign"] =
                "Assign"
            dictionary["removeAll"] =
                "\u3059\u3079\u3066\u524A\u9664\u3059\u308B" //すべて削除する
            dictionary["search"] =
                "\u63A2\u3059" //探す
            dictionary["searches"] =
                "\u691C\u7D22" //検索
            dictionary["refresh"] =
                "\u66F4\u65B0" //更新
            dictionary["remove"] =
                "\u524A\u9664\u3059\u308B" //削除する
            dictionary["replace"] =
                "\u4EA4\u63DB" //交換

            dictionary["has"] =
                "Has"
            dictionary["have"] =
                "Have"
            dictionary["frequency"] =
                "Frequency"


            dictionary["address"] =
                "Address"
            // The numbered address keys differ only by their trailing digit. The value simply
            // repeats that digit.
            dictionary["address1"] =
                "Address1"
            dictionary["address2"] =
                "Address2"
            dictionary["address3"] =
                "Address3"
            dictionary["geo"] =
                "Geo"

            dictionary["other"] =
                "\u305D\u306E\u4ED6" //その他
            dictionary["empty"] =
                "\u7A7A\u306E" //空の
            dictionary["done"] =
                "\u5B8C\u4E86" //完了
            dictionary["reset"] =
                "\u30EA\u30BB\u30C3\u30C8" //リセット
            dictionary["repeat"] =
                "\u7E70\u308A\u8FD4\u3059" //繰り返す
            dictionary["print"] =
                "Print"
            dictionary["share"] =
                "\u5171\u6709" //共有
            dictionary["signIn"] =
                "\u30ED\u30B0\u30A4\u30F3" //ログイン
            dictionary["signOut"] =
                "\u30B5\u30A4\u30F3\u30A2\u30A6\u30C8" //サインアウト
            dictionary["signUp"] =
                "\u30B5\u30A4\u30F3\u30A2\u30C3\u30D7" //サインアップ
            dictionary["reply"] =
                "\u5FDC\u7B54" //応答
            dictionary["add"] =
                "\u8FFD\u52A0" //追加
            dictionary["create"] = "Create"
            dictionary["increase"] =
                "\u5897\u52A0\u3059\u308B" //増加する
            dictionary["decrease"] =
                "\u6E1B\u5C11" //減少
            dictionary["table"] = "Table"
            dictionary["row"] = "Row"
            dictionary["column"] =
                "Column"
            dictionary["tap"] = "タップ"
            dictionary["pan"] = "パン"
            dictionary["pinch"] = "ピンチ"
            dictionary["rotate"] =
                "回転する"
            dictionary["rotation"] =
                "回転"
            dictionary["doubleClick"] = "ダブルクリック"
            dictionary["singleClick"] = "シングルクリック"
            dictionary["publish"] =
                "公開する"
            dictionary["upload"] =
                "アップロード"
            dictionary["processing"] =
                "処理"

            dictionary["preparing"] = "準備"


            dictionary["extraLarge"] =
                "特大"

            dictionary["lastUpdated"] =
                "最終更新"

            dictionary["releaseToRefresh"] =
                "リリースして更新"
            dictionary["pullDownToRefresh"] =
                "プルダウンして更新"

            dictionary["displayName"] =
                "表示名"
            dictionary["myStuff"] =
                "私のもの"
            dictionary["actionRefreshData"] =
                "データの更新"

            dictionary["percentage"] =
                "パーセンテージ"

            dictionary["clickToAdd"] =
                "クリックして追加"
            dictionary["clickToLogin"] =
                "クリックしてログイン"

            dictionary["leader"] =
                "盟主"
            dictionary["leaders"] =
                "リーダー"
            dictionary["leaderboard"] =
                "リーダーボード"

            dictionary["navigation"] =
                "ナビゲーション"
            dictionary["viewPdfReport"] =
                "PDF レポートを表示"

            dictionary["textListSelectEmptyText"] =
                "Use Empty Text"
            dictionary["chartOverview"] =
                "Overview"
            dictionary["chartReplay"] =
                "Replay"
            dictionary["chartAxisTypePrice"] =
                "Price"
            dictionary["chartAxisTypePercentage"] =
                "Percentage"
            dictionary["chartReplaySpeed"] =
                "Replay speed"
            dictionary["chartReplayProgress"] =
                "Replay progress"

            dictionary["chartDateRange"] =
                "Date Range"
            dictionary["chartConfigLineWidth"] =
                "Line Width"
            dictionary["chartConfigLineType"] =
                "Line Type"
            dictionary["chartConfigChartScale"] =
                "Chart Scale"
            dictionary["chartConfigChartScaleType"] =
                "Scale Type"
            dictionary["chartConfigChartScaleLinear"] =
                "Linear"
            dictionary["chartConfigChartScaleLog"] =
                "Log"
            dictionary["chartConfigOrdinateAxis"] =
                "Ordinate Axis"
            dictionary["chartConfigComparison"] =
                "Comparison"
            dictionary["chartConfigTimeFrame"] =
                "Time Frame"
            dictionary["chartConfigBackgroundColor"] =
                "Background Color"
            dictionary["chartConfigFullscreenChart"] =
                "Fullscreen Chart"
            dictionary["chartConfigArea"] =
                "Chart Area"
            dictionary["chartConfigAreaColor"] =
                "Chart Area Color"
            dictionary["chartConfigAreaGradient"] =
                "Chart Area Gradient"
            dictionary["chartConfigColorUpDownArea"] =
                "Color Up / Down Area"

            dictionary["chartConfigShowVolume"] =
                "Show Volume"
            dictionary["chartConfigVolumeSMA"] =
                "Volume SMA"
            dictionary["chartConfigSystemRange"] =
                "System Range"
            dictionary["chartConfigUnitPeriod"] =
                "Unit Period"
            dictionary["chartIndicator"] =
                "Indicator"
            dictionary["chartIndicators"] =
                "Indicators"
            dictionary["chartResetToDefault"] =
                "Reset to Default"

            dictionary["chartConfigViewWatchlist"] =
                "View Watchlist"

            dictionary["chartConfigApplyToSystemChart"] =
                "Apply to System Chart"
            dictionary["chartConfigConfirmApplyToSystemChart"] =
                "Are you sure to apply the selected chart config to system chart config?"
            dictionary["chartConfigAppliedToSystemChart"] =
                "Applied to System Chart Config."
            dictionary["chartConfigChartSettingName"] =
                "Chart Setting Name"
            // The \n splits this message into two lines. A single-line label would show only the
            // first line or cut it off.
            dictionary["chartConfigCannotApplyToSystemChart"] =
                "Can't rename system chart settings. \nHowever, you can modify user's chart settings then apply it to system chart settings."

            dictionary["chartConfigAdvancedChartNotavailable"] =
                "Advanced chart not available, switching to regular chart .."
            // The interval list in parentheses is fixed text. Adding or removing a chart interval
            // does not update this sentence.
            dictionary["chartConfigAdvancedChartForPremiumUser"] =
                "Advanced charts (1m / 5m / 15m / 30m / hourly / daily / weekly) are available to premium users. Please upgrade to Premium to use this feature."

            dictionary["chartReplayChart"] =
                "Replay Chart"
            dictionary["chartDrawShape"] =
                "Draw Shape"
            dictionary["chartViewChartImage"] =
                "View Chart Image"
            dictionary["chartZoomChart"] =
                "Zoom Chart"
            dictionary["chartApplyUserChart"] =
                "Apply User Chart"
            dictionary["chartAdvancedChart"] =
                "Advanced Chart"
            dictionary["chartRotateChart"] =
                "Rotate Chart"
            dictionary["chartSettings"] =
                "Chart Settings"

            dictionary["authSignIn"] =
                "Sign In"
            dictionary["authSignUp"] =
                "Sign In"
            dictionary["authResetPassword"] =
                "Reset Password"

            dictionary["authEmailSignIn"] =
                "Email Sign In"
            dictionary["authSignInWith"] =
                "Sign In with"
            dictionary["authSocialSignIn"] =
                "Social Sign In"
            dictionary["authGoogleSignIn"] =
                "Google Sign In"
            dictionary["authPasswordConfirm"] =
                "Password Confirm"
            dictionary["authSignInToMyAccount"] =
                "Sign In to My Account"

            dictionary["authTryDemoAccount"] =
                "Try Demo Account"
            dictionary["authSignInError"] =
                "Sign In Error"

            dictionary["authSignUpError"] =
                "Sign Up Error"
            dictionary["authPasswordResetError"] =
                "Password Reset Error"
            // The value carries one %s placeholder. Formatting it with one argument X gives "The
            // password reset email has been sent to X". Adding or removing format specifiers
            // changes how many arguments the text expects.
            dictionary["authPasswordResetEmailSent"] =
                "The password reset email has been sent to %s"
            dictionary["authLoginWithGoogle"] =
                "Login With Google"
            // "authSigninToMyAccount" and "authSignInToMyAccount" differ only by the case of one
            // letter, so they are distinct entries. A lookup reaches only the one spelled exactly
            // alike.
            dictionary["authSigninToMyAccount"] =
                "Signin to My Account"
            dictionary["authHintSigninToMyAccount"] =
                "Already have an account, signin to my account."

            dictionary["authReadyStartUsingApp"] =
                "Ready, start using app"
            dictionary["authHintTryDemoAccount"] =
                "Want to check out the features of the app with some demo data? Please try our demo account."

            dictionary["authHintSignIn"] =
                "Have account? click to sign in"

            dictionary["authHintSignUp"] =
                "No account? click to create an account"

            dictionary["authHintForgetPassword"] =
                "Forget password? click to reset password"
            dictionary["authInvalidPasswordConfirm"] =
                "Password confirmation is different from password"

            dictionary["syncing"] =
                "同期"

            dictionary["forceSyncWithServer"] =
                "Force sync data with server"

            dictionary["syncNoDataSyncForDemoUser"] =
                "No Data Sync for Demo User"

            dictionary["featureNotAvailableForDemoUser"] =
                "Feature not available for demo user, please login to your own account"

            dictionary["syncStatLastDownSyncDate"] =
                "Realtime Sync"

            dictionary["syncStatLastSyncDate"] =
                "Last Sync Date"
            dictionary["syncStatLastLocalUpdateDate"] =
                "Last Update Date"


            dictionary["userEditProfile"] =
                "Edit Profile"

            dictionary["userSignoutAndDelete"] =
                "Sign out and delete account"
            dictionary["userForceSyncData"] =
                "Force sync data with server"
            dictionary["userForceSyncDataComplete"] =
                "Data Sync completed!"
            dictionary["userConfirmForceSyncData"] =
                "Are you sure to force sync data with server?"
            dictionary["userSimulateLoginAs"] =
                "Simulate Login As this user"
            dictionary["userConfirmSignOut"] =
                "Are you sure to sign out?"
            dictionary["userConfirmSignOutAndDelete"] =
                "Are you sure to sign out and delete your account and all related data?"

            dictionary["sort"] =
                "ソート"

            dictionary["noSort"] =
                "No Sort"

            dictionary["orderBy"] =
                "注文者"
            dictionary["groupBy"] =
                "Group By"

            dictionary["byName"] =
                "名前で"
            dictionary["byCount"] =
                "カウント別"
            dictionary["byDate"] =
                "日付別"
            dictionary["byAuthor"] =
                "著者による"

            dictionary["clearAll"] = "すべてクリア"

            dictionary["selectAll"] = "すべて選択"

            dictionary["sentVia"] =
                "経由で送信"
            dictionary["appIsUpToDate"] =
                "the app is up to date."

            dictionary["confirmSaveChange"] =
                "Save Changes?"
            dictionary["changeNotSaved"] =
                "保存されていない変更"

            dictionary["chartDataNotAvailable"] =
                "chart data not available"


            // The question mark here is the full-width form that appears in Japanese text. It is a
            // different character from the ASCII "?".
            dictionary["changeSaveMessage"] = "変更を保存しますか？"


            dictionary["confirmDeleteRecord"] =
                "Are you sure to delete this record?"

            dictionary["confirmDeleteAllRecords"] =
                "Are you sure to delete all records?"
            dictionary["confirmRemoveRecord"] =
                "このレコードを削除してもよろしいですか？"
            dictionary["confirmResetToDefault"] =
                "デトールにリセットしてもよろしいですか？"
            dictionary["confirmRemovePhoto"] =
                "写真を削除してもよろしいですか？"
            dictionary["confirmReplacePhoto"] =
                "写真を置き換えてもよろしいですか？"
            dictionary["confirmRemoveAllPhotos"] =
                "すべての写真を削除してもよろしいですか？"

            dictionary["useStockAppForThisFeature"] =
                "Please use Stock Master app to use this feature, continue?"
            dictionary["errorCannotDeleteCurrentRecord"] =
                "Can not delete current record, please change the current record to delete this record."
            dictionary["upgradeToPremiumVersion"] =
                "この機能を使用するには、プレミアムバージョンにアップグレードしてください。今すぐアップグレードしますか？"
            // "5 minutes" is literal text. Nothing in this function ties it to any timer or
            // duration value, so changing the duration elsewhere needs a matching edit here.
            dictionary["upgradeToPremiumRewarded"] =
                "Please upgrade to Premium to enable this feature, or View Rewarded Ad to temporarily enable this feaure for 5 minutes?"
            dictionary["endUserLicenseAgreement"] =
                "エンドユーザーライセンス契約"
            dictionary["connectionFailedTitle"] =
                "インターネットに接続できません"

            dictionary["messageCurrentlyBeingUsed"] =
                "This item is currently being used."

            dictionary["messageEmailEmpty"] =
                "The email is empty, please input a valid email"
            dictionary["messageNameEmpty"] =
                "The name is empty, please input a valid name"
            dictionary["messageNameUsed"] =
                "The name you chose has already been used. please choose another name"


            dictionary["messageErrorOccurred"] =
                "An error has occurred!"
            dictionary["messageNetworkError"] =
                "ネットワークエラー。後でもう一度やり直してください。"
            dictionary["messageErrorTryLater"] =
                "Error happended. Please try again later."
            dictionary["messageInputTextTooShort"] =
                "Please input longer text!"
            dictionary["messageInputValidData"] =
                "有効なデータを入力してください"
            dictionary["messageRecordIdentifierNotUnique"] =
                "アイテムはすでに存在します。もう一度やり直してください。"
            dictionary["messageRemoveAllRecords"] =
                "すべてのレコードを削除してもよろしいですか？"
            dictionary["messageEmailNotSet"] =
                "メールアカウントを設定していません！"
            dictionary["messageSigninToAccount"] =
                "アカウントにサインインしてください。今すぐサインインしますか？"

            dictionary["messageNotificationNotEnabled"] =
                "通知が有効になっていません"
            dictionary["messageNotificationEnabledInSetting"] =
                "デバイスの設定から、通知->アプリ->通知を許可"


            dictionary["messageRestartAppToReflectLanguageChanges"] =
                "Please force quit and restart to fully reflect the language changes"

            dictionary["messageLoginRequired"] =
                "You are not login, please login to do this operation."
            // The \n inside the Japanese text breaks the message into two lines when it is
            // displayed.
            dictionary["messageContentRequired"] =
                "コンテンツが必要です。\nコンテンツを入力してください。"
            // Like the entry above, this message holds a \n line break between its two sentences.
            dictionary["messageInvalidUsernamePassword"] =
                "ユーザー名またはパスワードが無効です。\nもう一度やり直してください。"
            dictionary["messageRateApp"] =
                "アプリの使用を楽しんでいる場合は、少し時間を取って評価していただけませんか？あなたのサポートが違いを生むでしょう！"

            dictionary["myFavorite"] =
                "私のお気に入り"
            dictionary["sendEmail"] =
                "メールを送る"

            dictionary["addToFavorites"] =
                "お気に入りに追加"
            dictionary["rateThisApp"] =
                "このアプリを評価する"

            dictionary["selectColor"] =
                "色を選択"

            dictionary["editText"] =
                "テキストの編集"
            dictionary["chartNoZoom"] =
                "ズームなし"
            dictionary["chartAutoZoom"] =
                "自動ズーム"
            dictionary["chartDraw"] =
                "ドロー"
            dictionary["chartLayout"] =
                "レイアウト"
            dictionary["chartZoomLocationTopLeft"] =
                "左上"
            dictionary["chartZoomLocationMiddleLeft"] =
                "左中"
            dictionary["chartZoomLocationBottomLeft"] =
                "左下"
            dictionary["chartZoomLocationTopRight"] =
                "右上"
            dictionary["chartZoomLocationMiddleRight"] =
                "中道右派"
            dictionary["chartZoomLocationBottomRight"] =
                "右下"

            dictionary["releaseNoteWhatIsNew"] =
                "バグ修正とパフォーマンスの改善"
            dictionary["emailSentFrom"] =
                "送信元"

            dictionary["keepTransparency"] =
                "透明性を保つ"
            dictionary["displayOption"] =
                "表示オプション"

            dictionary["miscOption"] =
                "その他のオプション"
            dictionary["languageOption"] =
                "言語オプション"

            dictionary["articleHistory"] =
                "記事の履歴"
            dictionary["clearArticleHistory"] =
                "晴れ"
            dictionary["purchase"] =
                "購入"

            dictionary["inAppPurchase"] =
                "アプリ内購入"

            dictionary["timeout"] =
                "タイムアウト"

            dictionary["loading"] =
                "読み込み中"
            dictionary["login"] =
                "ログイン"

            // "signout" and "signOut" are two separate keys because they differ in case. Each
            // holds its own value, and changing one leaves the other as it was.
            dictionary["signout"] =
                "サインアウト"
            dictionary["loadingData"] =
                "データのロード .."
            dictionary["loadingEllipsis"] =
                "読み込み中..。"
            dictionary["buy"] =
                "購入"

            dictionary["sell"] =
                "売る"

            dictionary["restore"] =
                "戻す"

            dictionary["clearArticleHistoryMessage"] =
                "記事の履歴をクリアしてもよろしいですか？"
            dictionary["lengthUnitNameInch"] =
                "インチ"
            dictionary["lengthUnitNameCentimeter"] =
                "センチメートル"
            dictionary["volumeUnitNameFluidOunce"] =
                "液量オンス"
            dictionary["volumeUnitNameMilliliter"] =
                "ミリリットル"
            dictionary["lightWeighUnitNameOunce"] =
                "オンス"
            dictionary["lightWeighUnitNameGram"] =
                "グラム"
            dictionary["weighUnitNamePound"] =
                "ポンド"
            dictionary["weighUnitNameKilogram"] =
                "キログラム"
            dictionary["temperatureUnitNameFahrenheit"] =
                "華氏"
            dictionary["temperatureUnitNameCelsius"] =
                "摂氏"

            dictionary["dailySummary"] =
                "Daily Summary"
            // "dateRangeTypeAll" holds the same text as "all" but is its own key.
            dictionary["dateRangeTypeAll"] =
                "すべて"
            dictionary["dateRangeTypeYearly"] =
                "毎年"
            dictionary["dateRangeTypeQuarterly"] =
                "四半期ごと"
            dictionary["dateRangeTypeMonthly"] =
                "毎月"
            dictionary["dateRangeTypeWeekly"] =
                "毎週"

            dictionary["dateRangeTypeBiweekly"] =
                "Biweekly"
            dictionary["dateRangeTypeDaily"] =
                "Daily"
            dictionary["dateRangeTypeRange"] =
                "Range"

            // The day count appears both in the key and in the text: Last90Days reads 90,
            // Last30Days reads 30 and Last7Days reads 7. Changing one without the other puts the
            // key and the label out of step.
            dictionary["dateRangeTypeLast90Days"] =
                "過去 90 日間"
            dictionary["dateRangeTypeLast30Days"] =
                "過去 30 日間"
            dictionary["dateRangeTypeLast7Days"] =
                "過去 7 日間"
            dictionary["dateRangeTypeThisMonth"] =
                "This Month"
            dictionary["dateRangeTypeLastMonth"] =
                "Last Month"
            dictionary["dateRangeTypeThisQuarter"] =
                "This Quarter"
            dictionary["dateRangeTypeLastQuarter"] =
                "Last Quarter"
            dictionary["dateRangeTypeThisYear"] =
                "This Year"
            dictionary["dateRangeTypeLastYear"] =
                "Last Year"
            dictionary["dateRangeTypeCustom"] =
                "カスタム"
            dictionary["featureRequestBugReport"] =
                "機能リクエスト / バグレポート"
            dictionary["featureFeatureRequestEmpty"] =
                "機能リクエストは空です"
            dictionary["featureEnterValidEmailAddress"] =
                "メールアドレスを入力してください"

            dictionary["featureEnterValidSmsAddress"] =
                "Please enter a sms address"
            dictionary["featureSendingFeatureRequest"] =
                "機能リクエストの送信..。"
            dictionary["featureFeatureRequestSent"] =
                "機能リクエストが送信されました。ありがとうございました。"
            dictionary["featureYourName"] =
                "あなたの名前"
            // The brackets and the space before the closing bracket are part of the value and are
            // shown as written.
            dictionary["featureOptional"] =
                "[オプション ]"
            dictionary["featureMessageTip"] =
                "ここに機能リクエストまたはバグレポートを要約してください。"
            dictionary["feature"] =
                "特徴"

            dictionary["version"] =
                "バージョン"
            dictionary["appVersion"] =
                "アプリバージョン"

            dictionary["notSignedIn"] =
                "サインインしていません"
            dictionary["signinToSyncData"] =
                "sign in to sync data"

            dictionary["dataSyncUsingAccount"] =
                "アカウントを使用したデータ同期"

            dictionary["restoreDataFromPreviousVersion"] =
                "以前のバージョンからデータを復元する"

            dictionary["appPasscode"] =
                "アプリのパスコード"

            // "languageDefaultSystem" and "darkModeSystem" hold the same word. They are separate
            // keys, so each setting's label can change independently.
            dictionary["languageDefaultSystem"] =
                "システム"

            dictionary["darkMode"] =
                "ダークモード"

            dictionary["darkModeSystem"] =
                "システム"
            // "darkModeLight", "darkModeDark" and "darkModeDarkness" are separate from
            // "colorLight" and "colorDark" above. Each is looked up by its own key.
            dictionary["darkModeLight"] =
                "光"
            dictionary["darkModeDark"] =
                "闇"

            dictionary["darkModeDarkness"] =
                "闇"

            dictionary["darkModeBlack"] =
                "ダークモードダーク"
            dictionary["darkModeBlackPureDark"] =
                "ピュアダーク"
            dictionary["darkModeBlackGrayDark"] =
                "グレイダーク"

            dictionary["backupRestore"] =
                "復元する"
            dictionary["backupRestoringDataFromBackup"] =
                "バックアップからのデータの復元"
            dictionary["backupRestoreSuccessful"] =
                "バックアップからのデータの復元に成功しました！"
            dictionary["backupRestoreEmail"] =
                "メールのバックアップ / 復元"
            dictionary["backupMessageRestoreBackup"] =
                "バックアップファイルからデータを復元してもよろしいですか？"
            dictionary["backupEmailSubject"] =
                "データバックアップファイル"
            dictionary["backupEmailBody"] =
                "データバックアップファイルが添付されています。"

            dictionary["feedbackAlertTitle"] =
                "ありがとうございました"
            dictionary["dataSync"] =
                "データ同期"
            dictionary["dataSyncMessage"] =
                "The data is updated by another user, do you want to keep your data change?"

            dictionary["addFavoriteAction"] =
                "お気に入りのアクションを追加"
            dictionary["editFavoriteActions"] =
                "お気に入りのアクションを編集する"
            dictionary["resetToDefault"] =
                "デフォルトにリセット"

            dictionary["showMore"] =
                "もっと見せる ..."
            dictionary["showTags"] =
                "タグを表示"
            dictionary["addPhoto"] =
                "写真を追加する"

            dictionary["newsStream"] =
                "ニュースストリーム"

            dictionary["menuBackground"] =
                "メニューの背景"
            dictionary["menuBackgroundGray"] =
                "グレー"
            dictionary["menuBackgroundColor"] =
                "カラフル"
            dictionary["settingOption"] =
                "オプション"
            dictionary["settingOptions"] =
                "オプション"
            dictionary["settingFAQsDisclaimer"] =
                "よくある質問 / 免責事項"
            dictionary["settingPrivacyTerms"] =
                "プライバシーと利用規約"
            dictionary["settingAccessibility"] =
                "アクセシビリティ"
            dictionary["settingAppStartupView"] =
                "アプリのスタートアップビュー"
            dictionary["settingShareWithFriends"] =
                "お友達と共有する"
            // Each \n is a line break, so \n\n leaves one empty line after the greeting. The space
            // right after \n\n is part of the value, so the third line starts with a space.
            dictionary["settingShareAppMessage"] =
                "こんにちは、\n\n この素晴らしいストックアプリをあなたと共有したいと思います。"
            dictionary["settingHapticsEnabled"] =
                "触覚対応"
            dictionary["settingAppIsUpToDate"] =
                "アプリは最新です"
            // This Japanese text carries one %s placeholder in the middle of the sentence. With
            // one argument, say "2.0", it reads as the sentence with "2.0" in place of %s.
            // Translations must keep exactly one %s so the argument count stays the same.
            dictionary["settingLatestVersionReadyToUpdate"] =
                "最新バージョン%sを更新する準備ができました。"
            dictionary["settingRateTheApp"] =
                "アプリを評価する"
            dictionary["settingAppSection"] =
                "App"

            dictionary["settingDefaultCurrency"] =
                "Default Currency"

            dictionary["settingReportCurrency"] =
                "Report Currency"

            dictionary["upgradeToPremium"] =
                "プレミアムにアップグレード"
            dictionary["stockGoPro"] =
                "Go Pro"

            dictionary["stockInAppPurchase"] =
                "アプリ内購入"
            dictionary["stockInAppPurchases"] =
                "アプリ内購入"
            dictionary["inAppPurchaseRestoreIfPurchased"] =
                "同じ AppleID を使用して商品（非消耗品）を購入した場合は復元します"
            dictionary["inappPremiumApp"] =
                "プレミアムアプリ"
            dictionary["inappPremiumData"] =
                "プレミアムデータ"

            dictionary["inappPaymentOptions"] =
                "支払いオプション"
            dictionary["inappGoUnlimited"] =
                "無制限に行く"
            dictionary["inappConsumable"] =
                "消耗品"
            dictionary["inappNonconsumable"] =
                "消耗品"
            dictionary["inappSubscription"] =
                "サブスクリプション"
            dictionary["inappTermsOfUse"] =
                "利用規約"
            dictionary["inappPrivacyPolicy"] =
                "個人情報保護方針"

            dictionary["watchRewardedVideo"] =
                "Watch Rewarded Video"
            // This is a single literal. Each \n starts a new line, and each • is a literal bullet
            // character, giving four bulleted lines after the heading. The durations written here,
            // such as 24 時間, are fixed text and are tied to no value in the code.
            dictionary["inappAutoRenewableSubscription"] =
                "自動更新可能なサブスクリプション：\n•購入の確認時にアカウントに支払いが請求されます\n•現在の期間が終了する少なくとも 24 時間前に自動更新がオフにされない限り、サブスクリプションは自動的に更新されます\n•アカウントに請求されます現在の期間が終了する前の 24 時間以内の更新の場合、更新のコストを特定します\n•サブスクリプションはユーザーが管理でき、購入後にユーザーのアカウント設定に移動して自動更新をオフにすることができます"
            // A single literal with embedded breaks. \n\n gives one empty line, and \n\n\n before
            // the first bullet gives two empty lines. Any view showing it must allow several
            // lines.
            dictionary["inappNonProfessional"] = "Realtime Exchange Data サブスクリプションの要件：\n\n以下の質問のいずれかが「はい」と答えた場合、Realtime Exchange Data サブスクリプションの資格がありません！\n\n\n•あなたは下請け業者ですか、それとも独立請負業者ですか。\n•あなたは証券の専門家ですか？\n•個人的な使用以外の理由でデータを使用していますか、または使用する予定ですか？"

            dictionary["budget"] =
                "Budget"
            dictionary["budgets"] =
                "Budgets"
            dictionary["budgetTarget"] =
                "Target"
            dictionary["budgetReach"] =
                "Reach"
            dictionary["budgetOverspent"] =
                "Overspent"
            dictionary["budgetStateGood"] =
                "Good"
            dictionary["budgetStateOverspent"] =
                "Overspent"
            dictionary["budgetSpent"] =
                "Spent"
            dictionary["budgetAvailable"] =
                "Available"
            dictionary["budgetPeriod"] =
                "Period"
            dictionary["budgetDateStart"] =
                "Start"
            dictionary["budgetDateEnd"] =
                "End"
            dictionary["budgetAlertOverspent"] =
                "Alert Overspent"
            // The number in the key matches the percent in the text: budgetAlert90 reads 90% and
            // budgetAlert75 reads 75%. The % here is a bare character, not a format specifier. If
            // this value were used as a java.lang.String.format pattern, "% " followed by no valid
            // conversion would throw instead of printing.
            dictionary["budgetAlert90"] =
                "Alert Reach 90%"
            dictionary["budgetAlert75"] =
                "Alert Reach 75%"
            // This value ends in a bare %, so it must be shown as-is. As a String.format pattern,
            // a trailing % with no conversion character after it throws
            // UnknownFormatConversionException.
            dictionary["budgetAlertCustom"] =
                "Alert Reach Custom %"
            dictionary["budgetAlert"] =
                "Budget Alert"
            dictionary["budgetAlertMessage"] =
                "You have reached your budget, would you like to see the budget?"

            // The categoryName_ keys keep a snake-case suffix after the prefix, and the whole
            // string is the key. "categoryName_general" and "general" are separate entries with
            // separate values.
            dictionary["categoryName_general"] =
                "General"
            dictionary["categoryName_income"] =
                "Income"
            dictionary["categoryName_housing"] =
                "Housing"
            dictionary["categoryName_corrections"] =
                "Corrections"
            dictionary["categoryName_missing"] =
                "Missing"
            dictionary["categoryName_food_drinks"] =
                "Food & Drinks"
            dictionary["categoryName_shopping"] =
                "Shopping"
            dictionary["categoryName_transportation"] =
                "Transportation"
            dictionary["categoryName_vehicle"] =
                "Vehicle"
            dictionary["categoryName_life_entertainment"] =
                "Life & Entertainment"
            dictionary["categoryName_communication_pc"] =
                "Communication, PC"
            dictionary["categoryName_financial_expenses"] =
                "Financial expenses"
            dictionary["categoryName_investments"] =
                "Investments"
            dictionary["categoryName_others"] =
                "Others"
            dictionary["categoryName_misc"] =
                "Misc"

            dictionary["categoryName_groceries"] =
                "Groceries"
            dictionary["categoryName_restaurant_fast_food"] =
                "Restaurant, fast-food"
            dictionary["categoryName_bar_cafe"] =
                "Bar, cafe"
            dictionary["categoryName_drugstore"] =
                "Drug-store, chemist"
            dictionary["categoryName_clothes_shoes"] =
                "Clothes & shoes"
            dictionary["categoryName_jewels_accessories"] =
                "Jewels, accessories"
            dictionary["categoryName_health_beauty"] =
                "Health and beauty"
            dictionary["categoryName_kids"] =
                "Kids"
            dictionary["categoryName_home_garden"] =
                "Home, garden"
            dictionary["categoryName_pets_animals"] =
                "Pets, animals"
            dictionary["categoryName_electronics_accessories"] =
                "Electronics, accessories"
            dictionary["categoryName_gifts_joy"] =
                "Gifts, joy"
            dictionary["categoryName_stationery_tools"] =
                "Stationery, tools"
            dictionary["categoryName_free_time"] =
                "Free time"

            dictionary["categoryName_rent"] =
                "Rent"
            dictionary["categoryName_mortgage"] =
                "Mortgage"
            dictionary["categoryName_energy_utilities"] =
                "Energy, utilities"
            dictionary["categoryName_energy_services"] =
                "Services"
            dictionary["categoryName_maintenance_repairs"] =
                "Maintenance, repairs"
            dictionary["categoryName_phone_cell_phone"] =
                "Phone, mobile phone"
            dictionary["categoryName_internet"] =
                "Internet"
            dictionary["categoryName_property_insurance"] =
                "Property insurance"

            dictionary["categoryName_public_transport"] =
                "Public transport"
            dictionary["categoryName_fuel"] =
                "Fuel"
            dictionary["categoryName_vehicle_insurance"] =
                "Vehicle insurance"
            dictionary["categoryName_taxi"] =
                "Taxi"
            dictionary["categoryName_long_distance"] =
                "Long distance"
            dictionary["categoryName_parking"] =
                "Parking"
            dictionary["categoryName_fines"] =
                "Fines"
            dictionary["categoryName_vehicle_maintenance"] =
                "Vehicle maintenance"
            dictionary["categoryName_rentals"] =
                "Rentals"
            dictionary["categoryName_business_trips"] =
                "Business trips"

            dictionary["categoryName_health_care_doctor"] =
                "Health care, doctor"
            dictionary["categoryName_wellness_beauty"] =
                "Wellness, beauty"
            dictionary["categoryName_active_sport_fitness"] =
                "Active sport, fitness"
            dictionary["categoryName_culture_sport_events"] =
                "Culture, sport events"
            dictionary["categoryName_life_events"] =
                "Life events"
            dictionary["categoryName_hobbies"] =
                "Hobbies"
            dictionary["categoryName_education_development"] =
                "Education, development"
            dictionary["categoryName_books_audio_subscription"] =
                "Books, audio, subscriptions"
            dictionary["categoryName_tv_streaming"] =
                "TV, Streaming"
            dictionary["categoryName_software_apps_games"] =
                "Software, apps, games"
            dictionary["categoryName_holiday_trips_hotels"] =
                "Holiday, trips, hotels"

            dictionary["categoryName_charity_gifts"] =
                "Charity, gifts"
            dictionary["categoryName_alcohol_tobacco"] =
                "Alcohol, tobacco"
            dictionary["categoryName_lottery_gambling"] =
                "Lottery, gambling"
            dictionary["categoryName_postal_services"] =
                "Postal services"
            dictionary["categoryName_taxes"] =
                "Taxes"
            dictionary["categoryName_insurances"] =
                "Insurances"
            dictionary["categoryName_loan_interests"] =
                "Loan, interests"
            dictionary["categoryName_savings"] =
                "Savings"
            dictionary["categoryName_advisory"] =
                "Advisory"
            dictionary["categoryName_charges_fees"] =
                "Charges, Fees"
            dictionary["categoryName_leasing"] =
                "Leasing"
            dictionary["categoryName_aliments"] =
                "Child Support"
            dictionary["categoryName_realty"] =
                "Realty"
            dictionary["categoryName_vehicles_chattels"] =
                "Vehicles, chattels"
            dictionary["categoryName_financial_investments"] =
                "Financial investments"
            dictionary["categoryName_collections"] =
                "Collections"
            dictionary["categoryName_wage_invoices"] =
                "Wage, invoices"
            dictionary["categoryName_rental_income"] =
                "Rental income"
            dictionary["categoryName_dues_grants"] =
                "Dues & grants"
            dictionary["categoryName_lending_renting"] =
                "Lending, renting"
            dictionary["categoryName_checks_coupons"] =
                "Checks, coupons"
            dictionary["categoryName_refunds"] =
                "Refunds (tax, purchase)"
            dictionary["categoryName_interests_dividends"] =
                "Interests, dividends"
            dictionary["categoryName_sale"] =
                "Sale"
            dictionary["categoryName_gifts"] =
                "Gifts"
            dictionary["categoryName_transfer"] =
                "Transfer"

            dictionary["categoryName_reserves"] =
                "Reserves"
            // This key uses snake case, unlike most keys here. A lookup must use the underscore
            // form exactly.
            dictionary["app_name"] =
                "赤ちゃん" //アプリ名

            dictionary["invoiceCompany"] =
                "Company"
            dictionary["invoiceCompanies"] =
                "Companies"
            dictionary["invoiceInvoice"] =
                "Invoice"
            dictionary["invoiceInvoices"] =
                "Invoices"
            dictionary["invoiceEstimate"] =
                "Estimate"
            dictionary["invoiceEstimates"] =
                "Estimates"
            dictionary["invoicePurchaseOrder"] =
                "Purchase Order"
            dictionary["invoicePurchaseOrders"] =
                "Purchase Orders"
            dictionary["invoiceCreditMemo"] =
                "Credit Memo"
            dictionary["invoiceCreditMemos"] =
                "Credit Memos"
            dictionary["invoiceClient"] =
                "Client"
            dictionary["invoiceClients"] =
                "Clients"
            dictionary["invoiceAnyClient"] =
                "Any Client"
            dictionary["invoiceTapToAddClient"] =
                "Tap to add client"
            dictionary["invoiceTapToAddItem"] =
                "Tap to add item"
            dictionary["invoiceExpense"] =
                "Expense"
            dictionary["invoiceExpenses"] =
                "Expenses"
            dictionary["invoiceExpenseCategory"] =
                "Category"
            dictionary["invoiceExpenseCategories"] =
                "Categories"
            dictionary["invoiceExpenseMerchant"] =
                "Merchant"
            dictionary["invoiceItem"] =
                "Item"
            dictionary["invoiceItems"] =
                "Items"
            dictionary["invoiceItemUnitCost"] =
                "Unit Cost"
            dictionary["invoiceSignature"] =
                "Signature"
            dictionary["invoiceSignatures"] =
                "Signatures"
            dictionary["invoiceTime"] =
                "Time"
            dictionary["invoiceTimes"] =
                "Times"
            dictionary["invoiceTemplate"] =
                "Template"
            dictionary["invoiceTemplates"] =
                "Templates"
            dictionary["invoiceBaseTemplate"] =
                "Base Template"
            dictionary["invoiceBaseTemplates"] =
                "Base Templates"

            dictionary["invoiceReport"] =
                "Report"
            dictionary["invoiceReports"] =
                "Reports"
            dictionary["invoiceLabel"] =
                "Label"
            dictionary["invoiceCustomLabels"] =
                "Custom Labels"
            dictionary["invoiceLabels"] =
                "Labels"
            dictionary["invoiceDefault"] =
                "Default"
            dictionary["invoiceDefaults"] =
                "Defaults"
            dictionary["invoiceDefaultValue"] =
                "Default Value"
            dictionary["invoiceDefaultValues"] =
                "Default Values"
            dictionary["invoiceDefaultOptions"] =
                "Default Options"
            dictionary["invoiceDiscountOnSubtotal"] =
                "Discount on Subtotal"
            dictionary["invoiceDocumentAttachment"] =
                "Attachment"
            dictionary["invoiceDocumentAttachments"] =
                "Attachments"
            dictionary["invoiceDocumentPayment"] =
                "Payment"
            dictionary["invoiceDocumentPayments"] =
                "Payments"
            dictionary["invoiceDocumentItem"] =
                "Item"
            dictionary["invoiceDocumentItems"] =
                "Items"
            dictionary["invoiceDocumentSignature"] =
                "Signature"
            dictionary["invoiceDocumentSignatures"] =
                "Signatures"

            dictionary["invoiceDocumentSignatureTitle"] =
                "Title"
            dictionary["invoiceDocumentCredit"] =
                "Credit"
            dictionary["invoiceDocumentCredits"] =
                "Credits"
            dictionary["invoiceDocumentDiscount"] =
                "Discount"
            dictionary["invoiceDocumentDiscounts"] =
                "Discounts"
            dictionary["invoiceDiscountPercentage"] =
                "Discount Percentage"
            // This label ends in a bare %. It is safe to show directly, but it cannot be used as a
            // format pattern.
            dictionary["invoiceDiscountPercent"] =
                "Discount %"
            dictionary["invoiceDiscountAmount"] =
                "Discount Amount"
            dictionary["invoiceDiscountTypePercentage"] =
                "Percentage"
            dictionary["invoiceDiscountTypeAmount"] =
                "Amount"
            dictionary["invoiceDiscountTypeAmountPercentage"] =
                "Amount / Percentage"
            dictionary["invoiceDocumentShipping"] =
                "Shipping"
            dictionary["invoiceDocumentShippings"] =
                "Shippings"
            dictionary["invoiceDocumentBilling"] =
                "Billing"
            dictionary["invoiceDocumentTax"] =
                "Tax"
            dictionary["invoiceDocumentTaxes"] =
                "Taxes"
            dictionary["invoiceDocumentTaxInclusive"] =
                "Inclusive"
            dictionary["invoiceDocumentTaxExclusive"] =
                "Exclusive"
            dictionary["invoiceDocumentTime"] =
                "Time"
            dictionary["invoiceDocumentTermsSameDay"] =
                "Same Day"
            dictionary["invoiceDocument"] =
                "Document"
            dictionary["invoiceDocumentUtilTemplate"] =
                "Document Template"
            dictionary["invoiceDocumentUtilTemplates"] =
                "Document Templates"
            dictionary["invoiceDocumentUtilRecurrence"] =
                "Document Recurrence"
            dictionary["invoiceDocumentUtilRecurrences"] =
                "Document Recurrences"
            dictionary["invoiceDocumentUtilTemplateDetail"] =
                "Template Detail"
            dictionary["invoiceDocumentUtilRecurrenceDetail"] =
                "Recurrence Detail"
            dictionary["invoiceDocumentModel"] =
                "Model"
            dictionary["invoiceDocumentModels"] =
                "Models"
            dictionary["invoiceDocumentRecurrence"] =
                "Recurrence"
            dictionary["invoiceDocumentRecurrences"] =
                "Recurrences"
            dictionary["invoiceDocumentTemplate"] =
                "Document Template"
            dictionary["invoiceDocumentTemplates"] =
                "Document Templates"
            dictionary["invoiceDocumentNone"] =
                "None"
            dictionary["invoiceDocumentItemTaxable"] =
                "Taxable"
            dictionary["invoiceDocumentItemNontaxable"] =
                "Nontaxable"
            dictionary["invoicePeriod"] =
                "Period"
            dictionary["invoiceDateStart"] =
                "Start"
            dictionary["invoiceDateEnd"] =
                "End"
            dictionary["invoiceInvoiceDate"] =
                "Invoice Date"
            dictionary["invoicePaymentDate"] =
                "Payment Date"
            dictionary["invoicePaymentMarkAsPaid"] =
                "Mark as Paid"
            dictionary["invoicePaymentMethodCash"] =
                "Cash"
            dictionary["invoicePaymentMethodCheck"] =
                "Check"
            dictionary["invoicePaymentMethodBankTransfer"] =
                "Bank Transfer"
            dictionary["invoicePaymentMethodCreditCard"] =
                "Credit Card"
            dictionary["invoicePaymentMethodPaypal"] =
                "Paypal"
            dictionary["invoicePickFromContacts"] =
                "Pick from Contacts"
            dictionary["invoiceClientNotes"] =
                "Client Notes"
            dictionary["invoiceInternalNotes"] =
                "Internal Notes"
            dictionary["invoiceLabelPaymentInfo"] =
                "Payment Info"
            dictionary["invoiceLabelTermCondition"] =
                "Terms & Conditions"
            dictionary["invoiceSendReminder"] =
                "Send Reminder"

            // The list-mode keys name the column layouts in words: One, Two and Three. The values
            // are English text only.
            dictionary["listModeSingleLine"] =
                "Single Line"
            dictionary["listModeColumnOne"] =
                "One Column"
            dictionary["listModeColumnTwo"] =
                "Two Column"
            dictionary["listModeColumnThree"] =
                "Three Column"
            dictionary["listModeChange"] =
                "Change list mode"
            dictionary["listModeChangedListMode"] =
                "Changed to list mode"
            dictionary["listModeOneColumnRequied"] =
                "Please change to single column view mode to edit"

            dictionary["navToPreviousDocument"] =
                "View Previous Document"
            dictionary["navToNextDocument"] =
                "View Next Document"
            dictionary["invoiceSettingDateRangeTypeHomeStats"] =
                "Home Stats Date Range"
            dictionary["invoiceSettingDateRangeTypeHomeChart"] =
                "Home Chart Date Range"

            dictionary["documentStatusAll"] =
                "All"
            dictionary["documentStatusIssued"] =
                "Issued"
            dictionary["documentStatusApproved"] =
                "Approved"
            dictionary["documentStatusPending"] =
                "Pending"
            dictionary["documentStatusWithdrawn"] =
                "Withdrawn"
            dictionary["invoicePaid"] =
                "Paid"
            dictionary["invoiceOutstanding"] =
                "Outstanding"
            dictionary["invoiceShippingFee"] =
                "Fee"
            dictionary["invoiceShippingNumber"] =
                "Number"
            dictionary["invoiceShippingVia"] =
                "Via"
            dictionary["invoiceShippingAddress"] =
                "Shipping Address"
            dictionary["invoiceShippingSameAsBillingAddress"] =
                "Same as Billing Address"

            dictionary["invoiceBillingAndShippingAddress"] =
                "Billing / Shipping Address"
            dictionary["invoiceBillingAddress"] =
                "Billing Address"

            dictionary["invoiceClientDocuments"] =
                "Client Documents"
            dictionary["invoiceClientStatement"] =
                "Statement"

            dictionary["invoiceChangeLayout"] = "Change Layout"
            dictionary["invoiceDocumentView"] =
                "View"
            dictionary["invoiceDocumentEmails"] =
                "Emails"

            dictionary["invoiceEmailHistory"] =
                "Email History"
            dictionary["invoiceEmailHistoryEmpty"] =
                "No email history yet"

            dictionary["invoiceEmailMessageOptional"] =
                "Message (optional)"

            dictionary["invoiceEmailEmptyClient"] =
                "Client is empty"
            dictionary["invoiceEmailEmptyItem"] =
                "Item is empty"

            dictionary["invoiceMakeInvoice"] =
                "Make Invoice"

            dictionary["invoiceApplyDocumentTemplate"] =
                "Apply Document Template"
            dictionary["invoiceDuplicateDocument"] =
                "Duplicate"
            dictionary["invoiceCopyto"] =
                "Copy to"
            dictionary["invoiceRelatedDocuments"] =
                "Related Documents"

            dictionary["invoiceReplaceWithTemplateData"] =
                "Are you sure to replace the data with the selected template document data?"
            dictionary["invoiceDeleteRelatedRecords"] =
                "Are you sure to delete all related records?"

            dictionary["companyInfo"] =
                "Info"
            dictionary["companyTaxYearStart"] =
                "Tax Year Start"
            dictionary["companyTaxLabel"] =
                "Tax Label"
            dictionary["companyTaxType"] =
                "Tax Type"
            // This label ends in a bare % as well. If it is ever run through String.format, the %
            // would have to be written as %% to print the sign.
            dictionary["companyTaxRatePercent"] =
                "Tax Rate %"
            dictionary["companyMainTax"] =
                "Main Tax"
            dictionary["companySecondaryTax"] =
                "Secondary Tax"
            dictionary["companyWithholdingTax"] =
                "Withholding Tax"
            dictionary["companyCustomFields"] =
                "Custom Fields"

            dictionary["invoiceReportSalesReport"] =
                "Sales Report"
            dictionary["invoiceReportSalesReports"] =
                "Sales Reports"
            dictionary["invoiceReportSalesByDate"] =
                "Sales by Date"
            dictionary["invoiceReportSalesByClient"] =
                "Sales by Client"
            dictionary["invoiceReportSalesByItem"] =
                "Sales by Item"
            dictionary["invoiceReportSalesJournal"] =
                "Sales Journal"

            dictionary["invoiceReportPaymentReport"] =
                "Payment Report"
            dictionary["invoiceReportPaymentReports"] =
                "Payment Reports"
            dictionary["invoiceReportPaymentByDate"] =
                "Payment by Date"
            dictionary["invoiceReportPaymentByClient"] =
                "Payment by Client"
            dictionary["invoiceReportPaymentByMethod"] =
                "Payment by Method"
            dictionary["invoiceReportPaymentJournal"] =
                "Payment Journal"

            dictionary["invoiceReportExpenseReport"] =
                "Expense Report"
            dictionary["invoiceReportExpenseReports"] =
                "Expense Reports"
            dictionary["invoiceReportExpenseByDate"] =
                "Expense by Date"
            dictionary["invoiceReportExpenseByCategory"] =
                "Expense by Category"
            dictionary["invoiceReportExpenseJournal"] =
                "Expense Journal"

            dictionary["invoiceReportItem"] =
                "Item Report"
            dictionary["invoiceReportClient"] =
                "Client Report"
            dictionary["invoiceReportMisc"] =
                "Misc"
            dictionary["invoiceReportPreview"] =
                "Report Preview"
            dictionary["invoiceReportClientAging"] =
                "Client Aging"

            // As with every key, a lookup must match this spelling character for character.
            dictionary["invoiceReporDetails"] =
                "Details"
            dictionary["invoiceReporQuickView"] =
                "Quick View"
            dictionary["invoiceLabelEin"] =
                "EIN"
            // "N°" contains a non-ASCII character written directly in the literal. Like the plain
            // Japanese text, it depends on the file being read as UTF-8.
            dictionary["invoiceLabelVat"] =
                "Tax Reg N°"
            dictionary["invoiceLabelPhone"] =
                "Phone"
            dictionary["invoiceLabelMobile"] =
                "Mobile"
            dictionary["invoiceLabelFax"] =
                "Fax"
            dictionary["invoiceLabelEmail"] =
                "Email"
            dictionary["invoiceLabelAddress"] =
                "Address"
            dictionary["invoiceLabelContact"] =
                "Contact"
            dictionary["invoiceLabelWebsite"] =
                "Website"
            dictionary["invoiceLabelTerms"] =
                "Terms"
            dictionary["invoiceLabelComment"] =
                "Comment"
            dictionary["invoiceLabelGreeting"] =
                "Greeting"
            dictionary["invoiceLabelNote"] =
                "Notes"
            dictionary["invoiceLabelFrom"] =
                "From"
            dictionary["invoiceLabelBillTo"] =
                "Bill To"
            dictionary["invoiceLabelDetails"] =
                "Details"
            dictionary["invoiceLabelTos"] =
                "Terms of Service"
            dictionary["invoiceLabelDeclaration"] =
                "Declaration"
            dictionary["invoiceLabelDisclaimer"] =
                "Disclaimer"
            dictionary["invoiceLabelAttachments"] =
                "Attachments"

            dictionary["invoiceLabelNumber"] =
                "No."
            dictionary["invoiceLabelDocument"] =
                "Document"
            dictionary["invoiceLabelInvoice"] =
                "Invoice"
            dictionary["invoiceLabelEstimate"] =
                "Estimate"
            dictionary["invoiceLabelPurchaseOrder"] =
                "Purchase Order"
            dictionary["invoiceLabelPurchaseOrderNumber"] =
                "P.O. NO."
            dictionary["invoiceLabelCreditMemo"] =
                "Credit Memo"
            dictionary["invoiceLabelLine"] =
                "Line"
            dictionary["invoiceLabelCode"] =
                "Code"
            dictionary["invoiceLabelDescription"] =
                "Description"
            dictionary["invoiceLabelQuantity"] =
                "Quantity"
            dictionary["invoiceLabelRate"] =
                "Rate"
            dictionary["invoiceLabelDiscount"] =
                "Discount"
            dictionary["invoiceLabelCredit"] =
                "Credit"
            dictionary["invoiceLabelTax"] =
                "Tax"
            dictionary["invoiceLabelTip"] =
                "Tip"
            dictionary["invoiceLabelWithholding"] =
                "Withholding"
            dictionary["invoiceLabelAmount"] =
                "Amount"
            dictionary["invoiceLabelDate"] =
                "Date"
            dictionary["invoiceLabelDueDate"] =
                "Due Date"
            dictionary["invoiceLabelDays"] =
                "Days"
            dictionary["invoiceLabelMethod"] =
                "Method"
            dictionary["invoiceLabelPaymentMethod"] =
                "Payment Method"
            dictionary["invoiceLabelCount"] =
                "Count"
            dictionary["invoiceLabelSubtotal"] =
                "Subtotal"
            dictionary["invoiceLabelTotal"] =
                "Total"
            dictionary["invoiceLabelPaid"] =
                "Paid"
            dictionary["invoiceLabelUnpaid"] =
                "Unpaid"
            dictionary["invoiceLabelPartial"] =
                "Partial"
            // This value is stored in upper case and is shown exactly as written. Nothing here
            // changes its case.
            dictionary["invoiceLabelBalanceDue"] =
                "BALANCE DUE"
            dictionary["invoiceLabelClient"] =
                "Client"
            dictionary["invoiceLabelInvoiceNumber"] =
                "Invoice #"
            dictionary["invoiceLabelCurrentDue"] =
                "Current Due"
            dictionary["invoiceLabelOverdue"] =
                "Overdue"

            // These four labels name ranges of overdue days: 1-30, 31-60, 61-90, and then anything
            // past 90. The ranges exist only as text in the values. The keys say Thirty, Sixty,
            // Ninety and More rather than the numbers.
            dictionary["invoiceLabelOverdueThirty"] =
                "1-30 Overdue"
            dictionary["invoiceLabelOverdueSixty"] =
                "31-60 Overdue"
            dictionary["invoiceLabelOverdueNinety"] =
                "61-90 Overdue"
            dictionary["invoiceLabelOverdueMore"] =
                "90+ Overdue"

            dictionary["invoiceLabelShipping"] =
                "Shipping"
            dictionary["invoiceLabelShippingInfo"] =
                "Shipping Info"
            dictionary["invoiceLabelShipTo"] =
                "Ship To"
            dictionary["invoiceLabelShipFee"] =
                "Ship Fee"
            dictionary["invoiceLabelShipDate"] =
                "Ship Date"
            dictionary["invoiceLabelShipVia"] =
                "Ship Via"
            dictionary["invoiceLabelTrackingNumber"] =
                "Tracking #"
            dictionary["invoiceLabelFob"] =
                "FOB"
            dictionary["invoiceLabelItem"] =
                "Item"
            dictionary["invoiceLabelAverageRate"] =
                "Average Rate"
            dictionary["invoiceLabelName"] =
                "Name"
            dictionary["invoiceLabelLogo"] =
                "Logo"

            dictionary["templateOptionBasic"] =
                "Basic"
            dictionary["templateOptionBaseTemplate"] =
                "Base Template"
            dictionary["templateOptionAppearance"] =
                "Appearance"
            dictionary["templateOptionPageSize"] =
                "Page Size"
            dictionary["templateOptionPageLandscape"] =
                "Page Landscape"
            dictionary["templateOptionPageMargin"] =
                "Page Margin"
            dictionary["templateOptionContentMargin"] =
                "Content Margin"
            dictionary["templateOptionTextFont"] =
                "Text Font"
            dictionary["templateOptionTextSize"] =
                "Text Size"
            dictionary["templateOptionStyleColor"] =
                "Style Color"
            dictionary["templateOptionDecoration"] =
                "Decoration"
            dictionary["templateOptionImageAlpha"] =
                "Image Alpha"
            dictionary["templateOptionHeaderImage"] =
                "Header Image"

            dictionary["templateOptionImageInsetMargin"] =
                "Image Inset Margin"
            dictionary["templateOptionImageGradient"] =
                "Image Gradient"
            dictionary["templateOptionImageHeight"] =
                "Image Height"
            dictionary["templateOptionFooterImage"] =
                "Footer Image"
            dictionary["templateOptionFooterImageGradient"] =
                "Footer Image Gradient"
            dictionary["templateOptionFooterImageHeight"] =
                "Footer Image Height"
            dictionary["templateOptionLeftImage"] =
                "Left Image"
            dictionary["templateOptionRightImage"] =
                "Right Image"
            dictionary["templateOptionFirstPageImage"] =
                "First Page Image"
            dictionary["templateOptionBackgroundImage"] =
                "Background Image"
            dictionary["templateOptionWatermark"] =
                "Watermark"
            dictionary["templateOptionWatermarkImage"] =
                "Watermar Image"
            dictionary["templateOptionWatermarkImageHeight"] =
                "Watermark Image Height"
            dictionary["templateOptionCompany"] =
                "Company"
            dictionary["templateOptionCompanyLogo"] =
                "Company Logo"
            dictionary["templateOptionCompanyName"] =
                "Company Name"
            dictionary["templateOptionCompanyAddress"] =
                "Company Address"

            dictionary["templateOptionCompanyEIN"] =
                "Company EIN"
            dictionary["templateOptionCompanyVAT"] =
                "Company VAT"
            dictionary["templateOptionCompanyEmail"] =
                "Company Email"
            dictionary["templateOptionCompanyContact"] =
                "Company Contact"
            dictionary["templateOptionCompanyPhone"] =
                "Company Phone"
            dictionary["templateOptionCompanyMobile"] =
                "Company Mobile"
            dictionary["templateOptionCompanyFax"] =
                "Company Fax"
            dictionary["templateOptionCompanyWebsite"] =
                "Company Website"
            dictionary["templateOptionCompanyExtra"] =
                "Company Extra"
            dictionary["templateOptionOptions"] =
                "Options"
            dictionary["templateOptionShowChart"] =
                "Show Chart"
            dictionary["templateOptionDocumentType"] =
                "Document Type"
            dictionary["templateOptionPurchaseOrderNumber"] =
                "Purchase Order #"
            dictionary["templateOptionShowImagePaid"] =
                "Show Image Paid"
            dictionary["templateOptionDueDate"] =
                "Due Date"
            dictionary["templateOptionTerms"] =
                "Terms"
            dictionary["templateOptionShipping"] =
                "Shipping"
            dictionary["templateOptionCurrency"] =
                "Currency"
            dictionary["templateOptionColumns"] =
                "Columns"
            dictionary["templateOptionStriped"] =
                "Striped Color"
            dictionary["templateOptionCellLine"] =
                "Cell Line"
            dictionary["templateOptionLine"] =
                "Line"
            dictionary["templateOptionCode"] =
                "Code"
            dictionary["templateOptionQuantityAndRate"] =
                "Quantity and Rate"
            dictionary["templateOptionDiscount"] =
                "Discount"
            dictionary["templateOptionTax"] =
                "Tax"
            dictionary["templateOptionFields"] =
                "Fields"
            dictionary["templateOptionPaymentInfo"] =
                "Payment Info"
            dictionary["templateOptionComments"] =
                "Comments"
            dictionary["templateOptionNotes"] =
                "Notes"
            dictionary["templateOptionTermsOfService"] =
                "Terms of Service"
            dictionary["templateOptionDeclaration"] =
                "Declaration"
            dictionary["templateOptionDisclaimers"] =
                "Disclaimers"
            dictionary["templateOptionNewName"] =
                "New Name"
            dictionary["templateOptionNewTemplate"] =
                "New Template"

            dictionary["templateOptionCustomizeLayout"] =
                "Customize Layout"
            // "invoiceDue", "invoiceDueNone" and "invoiceDueOnReceipt" are independent keys. They
            // only share the invoiceDue prefix in their names.
            dictionary["invoiceDue"] =
                "Due"
            dictionary["invoiceDueNone"] =
                "None"
            dictionary["invoiceDueOnReceipt"] =
                "Due on receipt"
            dictionary["invoiceSales"] =
                "Sales"
            dictionary["invoiceSalesByDay"] =
                "Sales by Day"
            dictionary["invoiceSearchDocumentsClientsItems"] =
                "search documents / clients / items"
            dictionary["invoiceMessageTemplate"] =
                "Invoice Message Template"
            dictionary["emailBodyReport"] =
                "Report Email Body"

            dictionary["emailSendDate"] =
                "Send"
            dictionary["emailOpenDate"] =
                "Open"
            dictionary["emailNotOpenYet"] =
                "Not Open Yet"
            dictionary["emailSent"] =
                "Email Sent"
            dictionary["invoiceTemplateOptionIsCurrent"] =
                "This template is being used by this document!"
            dictionary["invoiceTemplateOptionInUse"] =
                "This template is being used by some documents, please make sure all related documents are deleted."

            // This hands back the same map instance that was just filled, typed as a read-only
            // Map. A caller that casts it back to a mutable map can change it. Because each call
            // builds its own instance, such a change reaches only that caller's result and never a
            // later call.
            return dictionary
        }
    }
}
