package com.velrivo.invoice

/**
 * Holder for localization tables. It keeps no state, and its only member sits in the companion
 * object.
 */
class Language {
    /**
     * Because the function lives in the companion object, it is called as
     * Language.getLocalizedDictionary_zhHans() with no instance.
     */
    companion object {

        // Builds the Simplified Chinese dictionary of localization keys to strings.
        fun getLocalizedDictionary_zhHans(): MutableMap<String, String> {
            // Every call builds a new map, so callers can edit what they get back without changing
            // the result of later calls. mutableMapOf keeps insertion order, so iterating the map
            // yields keys in the order they are assigned below. Assigning a key a second time
            // would replace the earlier value, and the later line would win.
            val result =  mutableMapOf<String, String>()

            // Keys are case-sensitive plain strings. A lookup for a key not assigned here gets
            // null from the map. No fallback text is supplied by this function.
            result["removeAd"] = "移除广告"
            // Singular and plural keys map to the same text in this table, since Chinese nouns
            // don't inflect for number. A caller that picks "year" or "years" by count gets
            // identical output either way.
            result["year"] = "年"
            result["years"] = "年"
            result["quarter"] = "季度"
            result["quarters"] = "季度"
            result["month"] = "月"
            result["months"] = "月"
            result["day"] = "日"
            result["days"] = "日"
            result["hour"] = "小时"
            result["hours"] = "小时"
            result["minute"] = "分"
            result["minutes"] = "分"
            result["second"] = "秒"
            result["seconds"] = "秒"
            // The age and duration keys use different counting words from the plain calendar
            // units. For example, "ageYear" is 岁 and "year" is 年, and "ageMonth" is 个月 and "month"
            // is 月. So age and duration display must use these keys, not the calendar ones.
            result["ageYear"] = "岁"
            result["durationMinute"] = "分钟"
            result["durationMinutes"] = "分钟"
            result["ageYears"] = "岁"
            result["ageMonth"] = "个月"
            result["ageMonths"] = "个月"
            result["ageDay"] = "天"
            result["ageDays"] = "天"
            result["color"] = "颜色"

            result["info"] = "Info"

            result["week"] = "周"
            result["weeks"] = "周"
            // today, tomorrow and yesterday are whole words, not built from "day" plus a modifier.
            result["today"] = "今日"
            result["tomorrow"] = "明日"
            result["yesterday"] = "昨日"
            result["now"] = "现在"
            result["ago"] = "之前"
            result["colorWhite"] = "白色"
            result["colorBlack"] = "黑色"
            result["colorRed"] = "红色"
            result["colorOrange"] = "橙色"
            result["colorYellow"] = "黄色"
            result["colorGreen"] = "绿色"
            result["colorBlue"] = "蓝色"
            result["colorPurple"] = "紫色"
            result["colorVermilion"] = "朱红"
            result["colorAmber"] = "琥珀"
            result["colorChartreuse"] = "黄绿"
            result["colorTeal"] = "蓝绿"
            result["colorViolet"] = "紫色"
            result["colorMagenta"] = "品红"
            result["colorIndigo"] = "靛蓝"
            result["colorPink"] = "粉色"
            result["scrollToTop"] = "滚动到顶部"
            result["scrollToBottom"] = "滚动到底部"
            result["customerService"] = "客户服务"
            result["customerContactUs"] = "联系我们"
            result["customerServiceStillHaveQuestion"] = "还有问题?"
            result["customerServiceHaveQuestion"] = "问题?"
            result["customerServiceSupport"] = "客户支持"
            // The trailing " ..." is part of the literal text.
            result["dataSyncSyncingData"] = "同步数据 ..."
            result["dataSyncSyncingDone"] = "同步数据完成!"
            result["dataSyncSynced"] = "数据已同步"
            result["homePage"] = "首页"
            result["homeWidgets"] = "首页部件"
            result["titleName"] = "名称"
            result["name"] = "姓名"
            result["avatar"] = "头像"
            result["text"] = "文本"
            result["sex"] = "性别"
            result["recent"] = "最近"
            result["previous"] = "前一"
            result["newCreated"] = "新"
            result["birthday"] = "生日"
            result["history"] = "历史"
            result["calendar"] = "日历"
            result["tools"] = "工具"
            result["calculator"] = "计算器"
            result["discussion"] = "讨论"
            result["dateRange"] = "日期范围"

            // from and to are single-character endpoint words, meant to sit on either side of a
            // range.
            result["from"] = "起"
            result["to"] = "止"

            result["by"] = "由"
            result["left"] = "左"
            result["right"] = "右"
            result["paused"] = "暂停"
            result["preview"] = "预览"
            result["back"] = "返回"
            result["background"] = "背景"
            result["alert"] = "提醒"
            result["alerts"] = "提醒"
            result["setting"] = "设置"
            result["settings"] = "设置"
            result["knowledgeCenter"] = "相关知识"
            result["pdf"] = "PDF"
            result["report"] = "报表"
            result["reports"] = "报表"
            result["viewAllWithEllipse"] = "查看所有 .."
            result["viewDetailWithEllipse"] = "查看详情 .."
            result["viewReport"] = "查看报表"
            result["exportData"] = "导出数据"
            result["exportCSV"] = "导出 CSV"
            // favoriteActions and quickActions share the same text.
            result["favoriteActions"] = "快捷键"
            result["favoriteWidgets"] = "部件"
            result["homeWidgetArrange"] = "Arrange Home"
            result["homeWidgetCustomize"] = "Customize Home"

            result["homeWidgetsSettings"] = "首页部件设置"
            result["quickActions"] = "快捷键"
            result["customize"] = "自定义"
            result["customizeActions"] = "自定义快捷键"
            result["textEditor"] = "文本编辑"
            result["miscellaneous"] = "其他"
            result["misc"] = "其他"
            result["language"] = "语言"
            result["country"] = "国家"
            result["feedback"] = "用户反馈"
            result["news"] = "新闻"
            result["description"] = "描述"
            result["cash"] = "现金"

            result["note"] = "备注"
            result["notes"] = "备注"

            result["comment"] = "评论"
            result["comments"] = "评论"
            result["actions"] = "操作"
            result["action"] = "操作"
            result["quantity"] = "数量"
            result["price"] = "价格"
            // This key starts with a capital letter. A lookup for "import" in lower case would not
            // find it.
            result["Import"] = "导入"
            result["upgrade"] = "升级"
            result["languages"] = "语言"
            result["category"] = "分类"
            result["categories"] = "分类"
            result["subCategory"] = "子分类"
            result["subCategories"] = "子分类"
            result["necessity"] = "必要性"
            result["section"] = "分组"
            result["sections"] = "分组"
            result["group"] = "分组"
            result["groups"] = "分组"
            result["tag"] = "标签"
            result["tags"] = "标签"
            result["tagged"] = "标签"
            result["filter"] = "筛选"
            result["filters"] = "筛选"
            result["record"] = "记录"
            result["records"] = "记录"
            result["recordType"] = "记录类型"
            result["type"] = "类型"
            result["types"] = "类型"
            result["valueRange"] = "数字范围"
            result["clear"] = "清空"
            result["offset"] = "边距"
            result["word"] = "单词"
            result["words"] = "单词"
            result["article"] = "文章"
            result["articles"] = "文章"
            result["tip"] = "提示"
            result["tips"] = "提示"
            result["title"] = "标题"
            result["notification"] = "通知"

            result["detail"] = "细节"
            result["details"] = "细节"
            result["location"] = "方位"
            result["favorite"] = "收藏"
            result["favorites"] = "收藏"
            result["page"] = "页"
            result["pages"] = "页"

            result["marginTop"] = "Top"
            result["marginBottom"] = "Bottom"
            result["marginLeft"] = "Left"
            result["marginRight"] = "Right"
            result["marginHeader"] = "Header"
            result["marginFooter"] = "Footer"

            result["friend"] = "朋友"
            result["friends"] = "朋友"
            result["follow"] = "关注"
            result["following"] = "关注"
            result["followed"] = "被关注"
            result["followers"] = "粉丝"
            result["followings"] = "关注"

            result["email"] = "邮件"
            result["sms"] = "短信"
            // actionCopy and duplicate use different words: 拷贝 here and 复制 under "duplicate".
            result["actionCopy"] = "拷贝"

            // "message" has the same text as "sms", while "messages" uses a different word. The
            // singular/plural pairing does not hold for this pair.
            result["message"] = "短信"
            result["messages"] = "消息"
            result["account"] = "账户"
            result["accounts"] = "账户"

            result["currency"] = "货币"
            result["currencies"] = "货币"
            result["currencySymbol"] = "货币代码"

            result["customization"] = "自定义"
            result["customizations"] = "自定义"
            result["sound"] = "声音"
            result["manage"] = "管理"
            result["status"] = "状态"

            result["chart"] = "图表"
            result["music"] = "音乐"

            result["username"] = "用户名"
            result["user"] = "用户"
            result["profile"] = "用户信息"

            result["userProfile"] = "用户信息"
            result["currentAccount"] = "当前帐号"
            result["myProfile"] = "我的用户信息"

            result["password"] = "密码"
            result["map"] = "地图"
            result["template"] = "模版"
            result["place"] = "地点"
            result["places"] = "地点"
            result["ratio"] = "比例"
            result["reference"] = "引用"

            result["photo"] = "图片"
            result["icon"] = "Icon"
            result["photos"] = "图片"
            result["takePhoto"] = "相机"
            result["choosePhoto"] = "照片"
            result["remvoePhoto"] = "移除"
            result["photoLibrary"] = "图片库"
            result["alpha"] = "透明度"
            result["photoAlpha"] = "Alpha"
            result["shadow"] = "阴影"

            result["transparency"] = "透明"
            result["list"] = "列表"
            result["lists"] = "列表"

            result["relevance"] = "相关度"
            result["result"] = "结果"
            result["results"] = "结果"
            result["error"] = "错误"
            result["mask"] = "蒙板"
            result["all"] = "所有"
            result["none"] = "无"
            result["simple"] = "Simple"

            result["date"] = "日期"
            result["time"] = "时间"
            result["timer"] = "计时器"
            result["running"] = "开启"
            result["size"] = "大小"
            // countTime and countTimes are counting words for occurrences. "count" has its own,
            // different text.
            result["countTime"] = "次"
            result["countTimes"] = "次"
            result["count"] = "数次"

            result["duration"] = "时长"
            result["amount"] = "数量"
            result["summary"] = "概要"
            result["tax"] = "税"
            result["paid"] = "已付"
            result["unpaid"] = "未付"
            result["general"] = "通用"
            result["timeline"] = "时间线"
            result["references"] = "参考"

            result["total"] = "总计"
            result["average"] = "平均"
            result["min"] = "最小"
            result["max"] = "最大"
            result["sum"] = "合计"

            result["aggregateBy"] = "聚集"

            result["top"] = "最多"
            result["popular"] = "Popular"

            result["key"] = "键"
            result["value"] = "值"
            result["others"] = "其他"
            result["showHide"] = "显示 / 隐藏"
            result["jumpToDate"] = "跳到日期"

            result["length"] = "长度"
            result["volume"] = "容积"
            result["temperature"] = "温度"
            result["weight"] = "重量"
            result["weightFood"] = "重量 - 食品"
            result["measureUnit"] = "单位"

            result["pattern"] = "模式"
            result["charts"] = "图表"

            result["large"] = "大"
            result["small"] = "小"
            result["medium"] = "中"
            result["brightness"] = "亮度"

            result["colorLight"] = "浅色"
            result["colorBright"] = "明亮"
            result["colorDark"] = "深色"
            result["colorGray"] = "灰色"

            result["landscape"] = "横向"
            result["portrait"] = "竖向"

            result["selected"] = "已选择"
            result["featured"] = "精选"

            result["deposit"] = "存入"
            result["withdraw"] = "取出"
            result["shopping"] = "购买"

            result["help"] = "帮助"
            result["tutorials"] = "用户教程"
            result["wordCount"] = "数量"
            result["photoFrame"] = "图片框"
            result["current"] = "当前"
            result["comparison"] = "比较"
            result["noteworthy"] = "值得关注"
            result["later"] = "以后再说"
            // "rate" shares its text with "comment", so displayed text can't tell the two keys
            // apart.
            result["rate"] = "评论"
            result["passcode"] = "密码"

            result["yes"] = "是"
            result["no"] = "否"
            // ok, confirm and done all map to 确定. Values are not unique across keys, so the key
            // can't be recovered from displayed text.
            result["ok"] = "确定"
            result["confirm"] = "确定"
            // This value is a prefix with no trailing question mark. Whatever the caller appends
            // supplies the rest of the sentence.
            result["confirmationPrefix"] = "是否确认"
            result["cancel"] = "取消"
            result["close"] = "关闭"
            result["dismiss"] = "关闭"

            result["frequentlyUsed"] = "最近常用"
            result["featureRequest"] = "新功能建议"
            result["actionAlert"] = "操作"
            result["save"] = "保存"
            result["saved"] = "已保存"
            result["saving"] = "正在保存"
            result["change"] = "改变"
            result["changed"] = "已改变"
            result["modify"] = "更改"
            result["modified"] = "已更改"
            result["update"] = "更新"
            result["updated"] = "已更新"
            result["submit"] = "提交"

            result["menu"] = "菜单"
            result["edit"] = "编辑"
            result["select"] = "选择"
            result["delete"] = "删除"
            result["duplicate"] = "复制"
            result["custom"] = "自定义"
            result["assign"] = "分配"
            result["removeAll"] = "删除所有"
            result["search"] = "查找"
            result["searches"] = "查找"
            result["refresh"] = "刷新"
            result["remove"] = "移除"
            result["replace"] = "替换"
            result["has"] = "有"
            result["have"] = "有"
            result["frequency"] = "频率"

            result["address"] = "地址"
            result["address1"] = "地址1"
            result["address2"] = "地址2"
            result["address3"] = "地址3"

            result["geo"] = "坐标"
            result["other"] = "其他"

            result["empty"] = "无"
            // "done" deliberately reads the same as "ok" and "confirm".
            result["done"] = "确定"
            result["reset"] = "重置"
            result["repeat"] = "重复"
            result["print"] = "打印"
            result["share"] = "分享"
            result["signIn"] = "登录"
            // signOut and "signout" (assigned further down) are separate keys because lookup is
            // case-sensitive. Both currently hold the same text.
            result["signOut"] = "退出"
            result["signUp"] = "注册"
            result["reply"] = "回复"

            result["add"] = "添加"
            result["create"] = "创建"
            result["increase"] = "增加"
            result["decrease"] = "减少"

            result["table"] = "表格"
            result["row"] = "行"
            result["column"] = "列"
            result["tap"] = "点击"
            result["pan"] = "平移"
            result["pinch"] = "缩放"
            result["rotate"] = "旋转"
            result["rotation"] = "旋转"
            result["doubleClick"] = "双击"
            result["singleClick"] = "单击"

            result["publish"] = "发表"
            result["upload"] = "上载"
            result["processing"] = "正在处理"
            result["preparing"] = "准备中"

            result["extraLarge"] = "超大"

            result["lastUpdated"] = "最近更新"
            result["releaseToRefresh"] = "释放以刷新"
            result["pullDownToRefresh"] = "下拉以刷新"
            result["displayName"] = "显示名"
            result["myStuff"] = "我的"

            result["actionRefreshData"] = "刷新数据"
            result["percentage"] = "百分比"
            result["clickToAdd"] = "单击添加"
            result["clickToLogin"] = "单击登陆"
            result["leader"] = "领先者"
            result["leaders"] = "领先者"

            result["leaderboard"] = "排行榜"
            result["navigation"] = "导航"
            result["viewPdfReport"] = "查看 PDF 报表"

            result["textListSelectEmptyText"] = "Use Empty Text"

            result["chartOverview"] = "概览"
            result["chartReplay"] = "回放"
            result["chartAxisTypePrice"] = "价格"

            result["chartAxisTypePercentage"] = "百分比"
            result["chartReplaySpeed"] = "回放速度"
            result["chartReplayProgress"] = "回放进度"
            result["chartDateRange"] = "日期范围"
            result["chartConfigLineWidth"] = "线宽"
            result["chartConfigLineType"] = "线类型"
            result["chartConfigChartScale"] = "图表缩放"
            result["chartConfigChartScaleType"] = "缩放类型"
            result["chartConfigChartScaleLinear"] = "线性"
            result["chartConfigChartScaleLog"] = "对数"
            result["chartConfigOrdinateAxis"] = "坐标轴"
            result["chartConfigComparison"] = "比较"
            result["chartConfigTimeFrame"] = "时间帧"
            result["chartConfigBackgroundColor"] = "背景颜色"
            result["chartConfigFullscreenChart"] = "全屏图表"
            result["chartConfigArea"] = "图表区域"
            result["chartConfigAreaColor"] = "图表区域颜色"
            result["chartConfigAreaGradient"] = "图表区域渐变"
            result["chartConfigColorUpDownArea"] = "颜色图表区域 上 / 下"
            result["chartConfigShowVolume"] = "显示交易量"
            result["chartConfigVolumeSMA"] = "交易量均线"
            result["chartConfigSystemRange"] = "系统范围"
            result["chartConfigUnitPeriod"] = "单元时间长度"
            result["chartIndicator"] = "指标"
            result["chartIndicators"] = "指标"
            result["chartResetToDefault"] = "恢复默认设置"

            result["chartConfigViewWatchlist"] = "查看自选股"
            result["chartConfigApplyToSystemChart"] = "应用于系统图表"
            result["chartConfigConfirmApplyToSystemChart"] = "是否确认应用于系统图表?"
            result["chartConfigAppliedToSystemChart"] = "已应用于系统图表."
            result["chartConfigChartSettingName"] = "图表设置名"
            result["chartConfigCannotApplyToSystemChart"] = "不能重命名系统图表."
            result["chartConfigAdvancedChartNotavailable"] = "高级图表不可用, 已切换为常规图表 .."
            // The assignment continues on the next line. The interval labels inside the
            // parentheses are literal text, not values read from anywhere.
            result["chartConfigAdvancedChartForPremiumUser"] =
                    "高级图表 (1m / 5m / 15m / 30m / hourly / daily / weekly) 仅高级用户可用."

            result["chartReplayChart"] = "回放图表"
            result["chartDrawShape"] = "绘制图形"

            result["chartViewChartImage"] = "查看图表图片"
            result["chartZoomChart"] = "缩放图表"
            result["chartApplyUserChart"] = "应用于用户图表"

            result["chartAdvancedChart"] = "高级图表"
            result["chartRotateChart"] = "旋转图表"
            result["chartSettings"] = "图表设置"

            // authSignIn and authSignUp repeat the text of signIn and signUp. They are separate
            // keys, so each can be changed on its own.
            result["authSignIn"] = "登录"
            result["authSignUp"] = "注册"
            result["authResetPassword"] = "重置密码"
            result["authEmailSignIn"] = "邮件登录"
            result["authSignInWith"] = "登录用"
            result["authSocialSignIn"] = "Social登录"
            result["authGoogleSignIn"] = "Google登录"
            result["authPasswordConfirm"] = "密码确认"

            result["authSignInToMyAccount"] = "登录到我的帐户"
            result["authTryDemoAccount"] = "试用演示帐号"

            result["authSignInError"] = "登录错误"
            result["authSignUpError"] = "注册错误"
            result["authPasswordResetError"] = "重置密码错误"
            // Contains a %s placeholder. The caller must format it with exactly one argument, and
            // any replacement text must keep the placeholder.
            result["authPasswordResetEmailSent"] = "重置密码邮件已发送至 %s"
            // Same text as authGoogleSignIn under a different key.
            result["authLoginWithGoogle"] = "Google登录"

            // This key differs from authSignInToMyAccount only in the case of one letter. The map
            // holds both as distinct entries, each with its own value.
            result["authSigninToMyAccount"] = "Signin to My Account"
            result["authHintSigninToMyAccount"] = "Already have an account, signin to my account."

            result["authReadyStartUsingApp"] = "Ready, 开始使用程序"
            result["authHintTryDemoAccount"] = "希望试用程序功能以及演示数据? 请登录到演示账户."
            result["authHintSignIn"] = "已有帐户? 点击登录"
            result["authHintSignUp"] = "没有帐户? 点击注册"
            result["authHintForgetPassword"] = "忘记密码? 点击重置密码"
            result["authInvalidPasswordConfirm"] = "密码确认与密码不相符"

            result["syncing"] = "正在同步"

            result["forceSyncWithServer"] = "强制数据同步"
            result["syncNoDataSyncForDemoUser"] = "演示帐号无数据同步"
            // The value continues on the next line.
            result["featureNotAvailableForDemoUser"] =
                    "Feature not available for demo user, please login to your own account"

            // Three sync statistics labels. Each is a fixed caption; the dates themselves are not
            // part of these strings.
            result["syncStatLastDownSyncDate"] = "实时数据同步"
            result["syncStatLastSyncDate"] = "最近同步时间"
            result["syncStatLastLocalUpdateDate"] = "最近更新时间"

            result["userEditProfile"] = "编辑用户"
            result["userSignoutAndDelete"] = "注销并删除用户数据"

            result["userForceSyncData"] = "强制数据同步"
            result["userForceSyncDataComplete"] = "数据同步完成!"

            result["userConfirmForceSyncData"] = "是否确认强制数据同步?"
            result["userSimulateLoginAs"] = "模拟登录为该用户"

            result["userConfirmSignOut"] = "是否确认注销?"
            result["userConfirmSignOutAndDelete"] = "是否确认注销并删除用户数据?"
            result["sort"] = "排序"
            result["noSort"] = "无排序"
            result["orderBy"] = "排序"
            result["groupBy"] = "分组按"

            // The "by" keys are sort labels, looked up by name like any other key.
            result["byName"] = "按相册名"
            result["byCount"] = "按大小"
            result["byDate"] = "按日期"
            result["byAuthor"] = "按作者"

            result["clearAll"] = "清除所有"
            result["selectAll"] = "选择所有"
            result["sentVia"] = "由发送"

            result["appIsUpToDate"] = "该程序为最新版本."

            result["confirmSaveChange"] = "保存更新?"
            result["changeNotSaved"] = "更新尚未保存"
            result["chartDataNotAvailable"] = "图表数据不可用"
            result["changeSaveMessage"] = "您是否需要保存更新?"
            result["confirmDeleteRecord"] = "您是否确认删除该记录?"
            result["confirmDeleteAllRecords"] = "您是否确认删除该所有记录?"
            result["confirmRemoveRecord"] = "您是否确认删除该记录?"
            result["confirmResetToDefault"] = "您是否确认恢复默认设置?"
            result["confirmRemovePhoto"] = "您是否确认删除该图片?"
            result["confirmReplacePhoto"] = "您是否确认替代该图片?"
            result["confirmRemoveAllPhotos"] = "您是否确认删除该所有图片?"
            result["useStockAppForThisFeature"] = "Please use Stock Master app to use this feature, continue?"

            result["errorCannotDeleteCurrentRecord"] = "不能删除当前记录, 请更改当前记录再删除该记录."
            result["upgradeToPremiumVersion"] = "请升级到付费版本以开启该功能，是否现在升级?"
            // The 5 in this text is literal. No duration value is read into it.
            result["upgradeToPremiumRewarded"] = "请升级到付费版本，或查看有偿广告已试用该功能5分钟?"
            result["endUserLicenseAgreement"] = "最终用户许可协议"
            result["connectionFailedTitle"] = "未能建立网络连接"
            result["messageCurrentlyBeingUsed"] = "该记录当前正在使用."
            result["messageEmailEmpty"] = "邮件地址为空, 请输入有效邮件地址"
            result["messageNameEmpty"] = "名称为空, 请输入有效名称"
            result["messageNameUsed"] =
                    "The name you chose has already been used. please choose another name"
            result["messageErrorOccurred"] = "出现错误!"
            result["messageNetworkError"] = "网络错误, 请稍候重试."
            result["messageErrorTryLater"] = "出现错误. 请稍后重试."
            result["messageInputTextTooShort"] = "请输入更长文本!"
            result["messageInputValidData"] = "请输入有效的数据"
            result["messageRecordIdentifierNotUnique"] = "该记录存在，请重试!"
            result["messageRemoveAllRecords"] = "确认删除所有记录?"
            result["messageEmailNotSet"] = "您尚未设置email帐号!"
            result["messageSigninToAccount"] = "请登录到您的帐户, 是否现在登录?"
            result["messageNotificationNotEnabled"] = "提醒尚未启用"

            result["messageNotificationEnabledInSetting"] =
                    "请到设备设置, 提醒 -> 本软件 -> 允许提醒"
            result["messageRestartAppToReflectLanguageChanges"] =
                    "已切换语言, 如果有些语言未切换, 请强制退出并打开本程序以切换语言"
            result["messageLoginRequired"] = "您尚未登录, 请登录后进行该操作."
            // Contains an embedded newline, so the display must allow at least two lines.
            result["messageContentRequired"] = "内容不能为空,\n请输入文章内容!"
            // Contains an embedded newline, so the message shows on two lines.
            result["messageInvalidUsernamePassword"] = "无效用户名或密码,\n请重试!"
            result["messageRateApp"] = "您否满意我们的软件? 如果满意请给我们的App一个五星评论,谢谢 :)"

            result["myFavorite"] = "我的收藏"
            result["sendEmail"] = "发送邮件"

            result["addToFavorites"] = "加入收藏"
            result["rateThisApp"] = "评论该软件"
            result["selectColor"] = "选择颜色"

            result["editText"] = "编辑文字"

            result["chartNoZoom"] = "无缩放"

            result["chartAutoZoom"] = "自动缩放"
            result["chartDraw"] = "绘图"
            result["chartLayout"] = "布局"
            result["chartZoomLocationTopLeft"] = "上左"
            result["chartZoomLocationMiddleLeft"] = "中左"

            result["chartZoomLocationBottomLeft"] = "下左"
            result["chartZoomLocationTopRight"] = "上右"
            result["chartZoomLocationMiddleRight"] = "中右"
            result["chartZoomLocationBottomRight"] = "下右"
            result["releaseNoteWhatIsNew"] = "修复问题与性能提升"

            result["emailSentFrom"] = "发自"
            result["keepTransparency"] = "保持透明"
            result["displayOption"] = "显示选项"
            result["miscOption"] = "其他选项"
            result["languageOption"] = "语言选项"
            result["articleHistory"] = "历史记录"
            result["clearArticleHistory"] = "清空"

            result["purchase"] = "购买"
            result["inAppPurchase"] = "InApp 购买"
            result["timeout"] = "超时"
            result["loading"] = "正在加载"

            result["login"] = "登录"
            // Lower-case variant of signOut. See the note at signOut about case-sensitive keys.
            result["signout"] = "退出"
            result["loadingData"] = "加载数据"
            // loadingData and loadingEllipsis differ only by the trailing " ..." in the text.
            result["loadingEllipsis"] = "加载数据 ..."
            result["buy"] = "购买"
            result["sell"] = "售出"
            result["restore"] = "恢复"

            result["clearArticleHistoryMessage"] = "是否确认清除所有文章浏览记录?"

            // Unit names for conversion display. Each unit is its own key, and the text doesn't
            // depend on any value.
            result["lengthUnitNameInch"] = "英寸"
            result["lengthUnitNameCentimeter"] = "厘米"
            result["volumeUnitNameFluidOunce"] = "液盎司"
            result["volumeUnitNameMilliliter"] = "毫升"
            result["lightWeighUnitNameOunce"] = "盎司"
            result["lightWeighUnitNameGram"] = "克"
            result["weighUnitNamePound"] = "磅"
            result["weighUnitNameKilogram"] = "公斤"

            result["temperatureUnitNameFahrenheit"] = "华氏度"
            result["temperatureUnitNameCelsius"] = "摄氏度"

            result["dailySummary"] = "每日概要"
            result["dateRangeTypeAll"] = "所有"
            result["dateRangeTypeYearly"] = "年份"
            result["dateRangeTypeQuarterly"] = "季度"
            result["dateRangeTypeMonthly"] = "月份"
            result["dateRangeTypeWeekly"] = "周"
            result["dateRangeTypeBiweekly"] = "两周"
            result["dateRangeTypeDaily"] = "日"
            result["dateRangeTypeRange"] = "范围"

            // The day counts in these labels are literal digits inside the text. Changing a range
            // length elsewhere does not update them.
            result["dateRangeTypeLast90Days"] = "最近 90 天"
            result["dateRangeTypeLast30Days"] = "最近 30 天"
            result["dateRangeTypeLast7Days"] = "最近 7 天"
            result["dateRangeTypeThisMonth"] = "本月"
            result["dateRangeTypeLastMonth"] = "上个月"
            result["dateRangeTypeThisQuarter"] = "本季度"
            result["dateRangeTypeLastQuarter"] = "上季度"
            result["dateRangeTypeThisYear"] = "本年"
            result["dateRangeTypeLastYear"] = "去年"
            result["dateRangeTypeCustom"] = "自定义"

            result["featureRequestBugReport"] = "新功能建议 / 错误报告"
            result["featureFeatureRequestEmpty"] = "新功能建议为空"
            result["featureEnterValidEmailAddress"] = "请输入有效邮件地址"
            result["featureEnterValidSmsAddress"] = "请输入有效短信号码"
            result["featureSendingFeatureRequest"] = "正在发送新功能建议 ..."
            result["featureFeatureRequestSent"] = "新功能建议已发送, 感谢您的建议!"
            result["featureYourName"] = "您的名字"
            result["featureOptional"] = "[ 可选 ]"

            result["featureMessageTip"] = "请在此概括您的新功能建议 / 错误报告."
            result["feature"] = "功能"

            result["version"] = "版本"
            result["appVersion"] = "App 版本"
            result["notSignedIn"] = "尚未登录"
            result["signinToSyncData"] = "登录以同步数据"
            result["dataSyncUsingAccount"] = "同步数据所用帐户"
            result["restoreDataFromPreviousVersion"] = "恢复数据到前一版本"
            result["appPasscode"] = "程序密码"
            result["languageDefaultSystem"] = "系统"

            // darkModeSystem shares its text with languageDefaultSystem. Both mean follow the
            // system setting.
            result["darkMode"] = "夜间模式"

            result["darkModeSystem"] = "系统"
            result["darkModeLight"] = "白日"
            result["darkModeDark"] = "夜间"
            result["darkModeDarkness"] = "黑色程度"
            result["darkModeBlack"] = "夜间模式黑色"
            result["darkModeBlackPureDark"] = "纯黑"
            result["darkModeBlackGrayDark"] = "深灰"

            result["backupRestore"] = "备份 / 恢复"
            result["backupRestoringDataFromBackup"] = "恢复备份数据"

            result["backupRestoreSuccessful"] = "恢复备份数据成功!"
            result["backupRestoreEmail"] = "邮件 备份 / 恢复"
            result["backupMessageRestoreBackup"] = "是否确认从选定文件恢复数据?"
            result["backupEmailSubject"] = "数据备份文件"
            result["backupEmailBody"] = "数据备份文件 见附件"
            result["feedbackAlertTitle"] = "谢谢"
            result["dataSync"] = "云数据同步"
            result["dataSyncMessage"] = "该数据已被另一用户更新, 您是否确认使用您更新的数据?"
            result["addFavoriteAction"] = "添加快捷键"

            result["editFavoriteActions"] = "编辑快捷键"
            result["resetToDefault"] = "重置为默认设置"

            result["showMore"] = "显示更多 ..."

            result["showTags"] = "显示标签"
            result["addPhoto"] = "添加图片"
            result["newsStream"] = "热点新闻"

            result["menuBackground"] = "菜单背景"
            result["menuBackgroundGray"] = "灰色背景"
            result["menuBackgroundColor"] = "彩色背景"

            result["settingOption"] = "选项"
            result["settingOptions"] = "选项"

            result["settingFAQsDisclaimer"] = "常见问题解答 / 免责声明"
            result["settingPrivacyTerms"] = "隐私政策 & 使用条款"

            result["settingAccessibility"] = "易用性"
            result["settingAppStartupView"] = "程序启动界面"
            result["settingShareWithFriends"] = "分享给我的朋友"
            // Contains a blank line via two embedded newlines.
            result["settingShareAppMessage"] = "你好,\n\n我想向你推荐一款好用的程序."

            result["settingHapticsEnabled"] = "启用震动"
            result["settingAppIsUpToDate"] = "程序已更新到最新版本"
            // Contains a %s placeholder for the caller to fill with one argument through
            // formatting.
            result["settingLatestVersionReadyToUpdate"] = "最新版本 %s 可更新."
            result["settingRateTheApp"] = "评论该程序"

            result["settingAppSection"] = "App"
            result["settingDefaultCurrency"] = "Default Currency"
            result["settingReportCurrency"] = "Report Currency"

            result["upgradeToPremium"] ="升级到付费版本"
            result["stockGoPro"] = "专业版"
            result["stockInAppPurchase"] = "InApp 购买"
            result["stockInAppPurchases"] ="InApp 购买项目"
            result["inAppPurchaseRestoreIfPurchased"] = "恢复已购买商品"

            result["inappPremiumApp"] = "高级版本"
            result["inappPremiumData"] = "高级数据"
            result["inappPaymentOptions"] = "内购选项"
            result["inappGoUnlimited"] = "高级版本"
            result["inappConsumable"] = "消费性内购"
            result["inappNonconsumable"] = "非消费性内购"
            result["inappSubscription"]  = "订阅"
            result["inappTermsOfUse"]  = "使用条款"
            result["inappPrivacyPolicy"] = "隐私政策"
            result["watchRewardedVideo"] = "观看有偿广告"
            // One literal holding a heading, embedded newlines and bullet characters. Callers show
            // it as a single block of text, so the line breaks come from this string.
            result["inappAutoRenewableSubscription"] = "自动续订:\n•在确认购买后将向帐户收取款项\n•除非自动续订在当前期间结束前至少24小时关闭，否则订阅会自动续订\n•将向帐户收费可以在当期结束前的24小时内进行续订，并确定续订的费用\n•订阅可以由用户管理，可以通过购买后转到用户的“帐户设置”来关闭自动续订"
            // The value continues on the next line and contains embedded blank lines and bullets.
            result["inappNonProfessional"] =
                    "实时交易所数据订阅要求:\n\n如果以下任何问题回答是，您没有资格进行实时Exchange数据订阅！\n\n\n•您是分包商还是独立承包商？\n•您是证券专业人士？\n•您是否出于个人目的而不是出于其他原因使用或打算使用数据？"
            result["budget"] ="預算"
            result["budgets"] ="預算"
            result["budgetTarget"] = "目標額"
            result["budgetReach"] = "達到"
            result["budgetOverspent"] ="超支"
            result["budgetStateGood"] = "良好"
            result["budgetStateOverspent"] ="超支"
            result["budgetSpent"] = "开销"
            result["budgetAvailable"] = "可用额"
            result["budgetPeriod"] = "周期"
            result["budgetDateStart"] = "开始"
            result["budgetDateEnd"] = "结束"
            result["budgetAlertOverspent"] ="提醒超支"
            // The % here is plain text following a literal number. It is not a format specifier,
            // so this value must not be used as a pattern for String.format: a lone % there
            // throws.
            result["budgetAlert90"] ="提醒達到 90%"
            result["budgetAlert75"] ="提醒達到 75%"
            // The trailing % is plain text too. Passing this value to String.format as a pattern
            // would fail on it.
            result["budgetAlertCustom"] = "提醒達到 自定義 %"
            result["budgetAlert"] = "預算提醒"
            result["budgetAlertMessage"] ="您的開支已經達到您的預算提醒額度, 是否查看您的預算?"

            // Category keys use a categoryName_ prefix with a lower-case, underscore-separated
            // suffix, unlike the camelCase keys above. Callers build or match these keys by that
            // exact spelling.
            result["categoryName_general"] = "General"
            result["categoryName_income"] = "Income"
            result["categoryName_housing"] = "Housing"
            result["categoryName_corrections"] = "Corrections"
            result["categoryName_missing"] = "Missing"
            result["categoryName_food_drinks"] = "Food & Drinks"
            result["categoryName_shopping"] = "Shopping"
            result["categoryName_transportation"] = "Transportation"
            result["categoryName_vehicle"] = "Vehicle"
            result["categoryName_life_entertainment"] = "Life & Entertainment"
            result["categoryName_communication_pc"] = "Communication, PC"
            result["categoryName_financial_expenses"] = "Financial expenses"
            result["categoryName_investments"] = "Investments"
            result["categoryName_others"] = "Others"
            result["categoryName_misc"] = "Misc"

            result["categoryName_groceries"] = "Groceries"
            result["categoryName_restaurant_fast_food"] = "Restaurant, fast-food"
            result["categoryName_bar_cafe"] = "Bar, cafe"
            result["categoryName_drugstore"] = "Drug-store, chemist"
            result["categoryName_clothes_shoes"] = "Clothes & shoes"
            result["categoryName_jewels_accessories"] = "Jewels, accessories"
            result["categoryName_health_beauty"] = "Health and beauty"
            result["categoryName_kids"] = "Kids"
            result["categoryName_home_garden"] = "Home, garden"
            result["categoryName_pets_animals"] = "Pets, animals"
            result["categoryName_electronics_accessories"] = "Electronics, accessories"
            result["categoryName_gifts_joy"] = "Gifts, joy"
            result["categoryName_stationery_tools"] = "Stationery, tools"
            result["categoryName_free_time"] = "Free time"

            result["categoryName_rent"] = "Rent"
            result["categoryName_mortgage"] = "Mortgage"
            result["categoryName_energy_utilities"] = "Energy, utilities"
            result["categoryName_energy_services"] = "Services"
            result["categoryName_maintenance_repairs"] = "Maintenance, repairs"
            result["categoryName_phone_cell_phone"] = "Phone, mobile phone"
            result["categoryName_internet"] = "Internet"
            result["categoryName_property_insurance"] = "Property insurance"

            result["categoryName_public_transport"] = "Public transport"
            result["categoryName_fuel"] = "Fuel"
            result["categoryName_vehicle_insurance"] = "Vehicle insurance"
            result["categoryName_taxi"] = "Taxi"
            result["categoryName_long_distance"] = "Long distance"
            result["categoryName_parking"] = "Parking"
            result["categoryName_fines"] = "Fines"
            result["categoryName_vehicle_maintenance"] = "Vehicle maintenance"
            result["categoryName_rentals"] = "Rentals"
            result["categoryName_business_trips"] = "Business trips"

            result["categoryName_health_care_doctor"] = "Health care, doctor"
            result["categoryName_wellness_beauty"] = "Wellness, beauty"
            result["categoryName_active_sport_fitness"] = "Active sport, fitness"
            result["categoryName_culture_sport_events"] = "Culture, sport events"
            result["categoryName_life_events"] = "Life events"
            result["categoryName_hobbies"] = "Hobbies"
            result["categoryName_education_development"] = "Education, development"
            result["categoryName_books_audio_subscription"] = "Books, audio, subscriptions"
            result["categoryName_tv_streaming"] = "TV, Streaming"
            result["categoryName_software_apps_games"] = "Software, apps, games"
            result["categoryName_holiday_trips_hotels"] = "Holiday, trips, hotels"
            result["categoryName_charity_gifts"] = "Charity, gifts"

            result["categoryName_alcohol_tobacco"] = "Alcohol, tobacco"
            result["categoryName_lottery_gambling"] = "Lottery, gambling"
            result["categoryName_postal_services"] = "Postal services"

            result["categoryName_taxes"] = "Taxes"
            result["categoryName_insurances"] = "Insurances"
            result["categoryName_loan_interests"] = "Loan, interests"
            result["categoryName_savings"] = "Savings"
            result["categoryName_advisory"] = "Advisory"
            result["categoryName_charges_fees"] = "Charges, Fees"
            result["categoryName_leasing"] = "Leasing"

            // The suffix "aliments" is the key name as it stands. Lookups must use it unchanged,
            // whatever the displayed text says.
            result["categoryName_aliments"] = "Child Support"
            result["categoryName_realty"] = "Realty"
            result["categoryName_vehicles_chattels"] = "Vehicles, chattels"
            result["categoryName_financial_investments"] = "Financial investments"
            result["categoryName_collections"] = "Collections"

            result["categoryName_wage_invoices"] = "Wage, invoices"
            result["categoryName_rental_income"] = "Rental income"
            result["categoryName_dues_grants"] = "Dues & grants"
            result["categoryName_lending_renting"] = "Lending, renting"

            result["categoryName_checks_coupons"] = "Checks, coupons"
            result["categoryName_refunds"] = "Refunds (tax, purchase)"
            result["categoryName_interests_dividends"] = "Interests, dividends"
            result["categoryName_sale"] = "Sale"

            result["categoryName_gifts"] = "Gifts"
            result["categoryName_transfer"] = "Transfer"
            result["categoryName_reserves"] = "Reserves"

            // "app_name" uses underscore form like the category keys. Its value is shown as-is.
            result["app_name"] = "Invoice"

            result["invoiceCompany"] = "公司"
            result["invoiceCompanies"] = "公司"

            // Each document type has a singular and a plural key with identical text, like the
            // general nouns above.
            result["invoiceInvoice"] = "发票"
            result["invoiceInvoices"] = "发票"

            result["invoiceEstimate"] = "预估"
            result["invoiceEstimates"] = "预估"

            result["invoicePurchaseOrder"] = "采购订单"
            result["invoicePurchaseOrders"] = "采购订单"

            result["invoiceCreditMemo"] = "贷项凭单"
            result["invoiceCreditMemos"] = "贷项凭单"

            result["invoiceClient"] = "客户"
            result["invoiceClients"] = "客户"
            result["invoiceAnyClient"] = "任何客户"
            result["invoiceTapToAddClient"] = "Tap to add client"
            result["invoiceTapToAddItem"] = "Tap to add item"

            result["invoiceExpense"] = "开支"
            result["invoiceExpenses"] = "开支"
            result["invoiceExpenseCategory"] = "类别"
            result["invoiceExpenseCategories"] = "类别"
            result["invoiceExpenseMerchant"] = "货方"

            result["invoiceItem"] = "商品"
            result["invoiceItems"] = "商品"
            result["invoiceItemUnitCost"] = "Unit Cost"

            result["invoiceSignature"] = "签名"
            result["invoiceSignatures"] = "签名"

            result["invoiceTime"] = "时间"
            result["invoiceTimes"] = "时间"

            result["invoiceTemplate"] = "模版"
            result["invoiceTemplates"] = "模版"
            result["invoiceBaseTemplate"] = "Base Template"
            result["invoiceBaseTemplates"] = "Base Templates"

            result["invoiceReport"] = "报表"
            result["invoiceReports"] = "报表"

            result["invoiceLabel"] = "标签"
            result["invoiceCustomLabels"] = "Custom Labels"
            result["invoiceLabels"] = "标签"

            result["invoiceDefault"] = "默认值"
            result["invoiceDefaults"] = "默认值"
            result["invoiceDefaultValue"] = "默认值"
            result["invoiceDefaultValues"] = "默认值"
            result["invoiceDefaultOptions"]= "Default Options"

            // invoiceDiscountOnSubtotal, invoiceDocumentDiscount and invoiceLabelDiscount all
            // share 折扣. Each remains a separate key.
            result["invoiceDiscountOnSubtotal"] = "折扣"

            result["invoiceDocumentAttachment"] = "附件"
            result["invoiceDocumentAttachments"] = "附件"
            result["invoiceDocumentPayment"] = "付款"
            result["invoiceDocumentPayments"] = "付款"
            result["invoiceDocumentItem"] = "商品"
            result["invoiceDocumentItems"] = "商品"
            result["invoiceDocumentSignature"] = "签名"
            result["invoiceDocumentSignatures"] = "签名"
            result["invoiceDocumentSignatureTitle"] = "头衔"

            result["invoiceDocumentCredit"] = "抵免"
            result["invoiceDocumentCredits"] = "抵免"
            result["invoiceDocumentDiscount"] = "折扣"
            result["invoiceDocumentDiscounts"] = "折扣"

            result["invoiceDiscountPercentage"]= "折扣百分比"
            // The % in this value is plain text, so it must not be used as a String.format
            // pattern.
            result["invoiceDiscountPercent"]= "折扣 %"
            result["invoiceDiscountAmount"] = "折扣额"
            result["invoiceDiscountTypePercentage"] = "百分比"
            result["invoiceDiscountTypeAmount"] = "折扣金额"
            result["invoiceDiscountTypeAmountPercentage"] = "折扣金额 / 百分比"
            result["invoiceDocumentShipping"] = "运费"
            result["invoiceDocumentShippings"] = "运费"
            result["invoiceDocumentBilling"] = "账单地址"
            result["invoiceDocumentTax"] = "税"
            result["invoiceDocumentTaxes"] = "税"
            result["invoiceDocumentTaxInclusive"] = "含税"
            result["invoiceDocumentTaxExclusive"] = "不含税"
            result["invoiceDocumentTime"] = "时间"

            result["invoiceDocumentTermsSameDay"] = "当日"

            result["invoiceDocument"] = "Document"
            result["invoiceDocumentUtilTemplate"] = "模版"
            result["invoiceDocumentUtilTemplates"] = "模版"
            result["invoiceDocumentUtilRecurrence"] = "重现"
            result["invoiceDocumentUtilRecurrences"] = "重现"
            result["invoiceDocumentUtilTemplateDetail"] = "模版详情"
            result["invoiceDocumentUtilRecurrenceDetail"] = "重现详情"
            result["invoiceDocumentModel"] = "Model"
            result["invoiceDocumentModels"] = "Models"
            result["invoiceDocumentRecurrence"] = "重现"
            result["invoiceDocumentRecurrences"] = "重现"
            result["invoiceDocumentTemplate"] = "Document Template"
            result["invoiceDocumentTemplates"] = "Document Templates"
            result["invoiceDocumentNone"] = "无"
            result["invoiceDocumentItemTaxable"]= "应纳税"
            result["invoiceDocumentItemNontaxable"] = "免税"

            result["invoicePeriod"] = "期间"
            result["invoiceDateStart"] = "开始"
            result["invoiceDateEnd"] = "结束"
            result["invoiceInvoiceDate"] = "发票日期"
            result["invoicePaymentDate"] = "付款日期"
            result["invoicePaymentMarkAsPaid"] = "标记付款"

            result["invoicePaymentMethodCash"] = "现金"
            result["invoicePaymentMethodCheck"] = "支票"
            result["invoicePaymentMethodBankTransfer"] = "银行转帐"
            result["invoicePaymentMethodCreditCard"] = "信用卡"
            result["invoicePaymentMethodPaypal"] = "Paypal"

            result["invoicePickFromContacts"] = "从联系人选取"
            result["invoiceClientNotes"] = "Client Notes"
            result["invoiceInternalNotes"] = "Internal Notes"

            result["invoiceLabelPaymentInfo"] = "支付信息"
            result["invoiceLabelTermCondition"] = "Terms & Conditions"

            result["invoiceSendReminder"] = "发送提醒"

            result["listModeSingleLine"] = "Single Line"
            result["listModeColumnOne"] = "One Column"
            result["listModeColumnTwo"] = "Two Column"
            result["listModeColumnThree"] = "Three Column"
            result["listModeChange"] = "Change list mode"
            result["listModeChangedListMode"] = "Changed to list mode"
            result["listModeOneColumnRequied"] = "Please change to single column view mode to edit"
            result["navToPreviousDocument"] = "View Previous Document"
            result["navToNextDocument"] = "View Next Document"

            result["invoiceSettingDateRangeTypeHomeStats"] = "Home Stats Date Range"
            result["invoiceSettingDateRangeTypeHomeChart"] = "Home Chart Date Range"

            // documentStatusAll repeats the text of "all" and dateRangeTypeAll under its own key.
            result["documentStatusAll"] = "所有"
            result["documentStatusIssued"] = "已出具"
            result["documentStatusApproved"] = "已批准"
            result["documentStatusPending"] = "待定"
            result["documentStatusWithdrawn"] = "已撤回"

            result["invoicePaid"] = "已支付"
            result["invoiceOutstanding"] = "未支付"
            result["invoiceShippingFee"] = "费用"
            result["invoiceShippingNumber"] = "编号"
            // invoiceShippingVia shares its text with "by", while invoiceLabelShipVia uses
            // different text. The two ship-via keys are not interchangeable.
            result["invoiceShippingVia"] = "由"
            result["invoiceShippingAddress"] = "发货地址"
            result["invoiceShippingSameAsBillingAddress"] = "同付款地址"

            result["invoiceBillingAndShippingAddress"] = "付款地址 / 发货地址"
            result["invoiceBillingAddress"] = "付款地址"
            result["invoiceClientDocuments"] = "客户文档"
            result["invoiceClientStatement"] = "报告"
            result["invoiceChangeLayout"] = "更改布局"
            result["invoiceDocumentView"] = "View"
            result["invoiceDocumentEmails"] = "Emails"
            result["invoiceEmailHistory"] = "邮件历史"
            result["invoiceEmailHistoryEmpty"] = "尚无邮件历史"
            result["invoiceEmailMessageOptional"] = "内容 (可选)"
            result["invoiceEmailEmptyClient"] = "Client is empty"
            result["invoiceEmailEmptyItem"] = "Item is empty"
            result["invoiceMakeInvoice"] = "生成发票"

            result["invoiceApplyDocumentTemplate"] = "应用文档模版"
            result["invoiceDuplicateDocument"] = "复制"
            result["invoiceCopyto"] = "拷贝到"
            result["invoiceRelatedDocuments"] = "相关文档"
            result["invoiceReplaceWithTemplateData"] = "是否确认用模版数据替换该文档?"
            result["invoiceDeleteRelatedRecords"] = "是否确认删除所有相关记录?"
            result["companyInfo"] = "信息"
            result["companyTaxYearStart"] = "税收年度开始"
            result["companyTaxLabel"] = "税名"
            result["companyTaxType"] = "税类型"
            // The % here is literal, the same as the other percentage labels.
            result["companyTaxRatePercent"]= "税率 %"
            result["companyMainTax"] = "主税"
            result["companySecondaryTax"] = "次税"
            result["companyWithholdingTax"] = "代扣税"
            result["companyCustomFields"] = "自定义字段"
            result["invoiceReportSalesReport"] = "销售报表"
            result["invoiceReportSalesReports"] = "销售报表"
            result["invoiceReportSalesByDate"] = "销售报表按日期"
            result["invoiceReportSalesByClient"] = "销售报表按客户"
            result["invoiceReportSalesByItem"] = "销售报表按商品"
            result["invoiceReportSalesJournal"] = "销售流水"

            result["invoiceReportPaymentReport"] = "付款报表"
            result["invoiceReportPaymentReports"] = "付款报表"
            result["invoiceReportPaymentByDate"] = "付款报表按日期"
            result["invoiceReportPaymentByClient"] = "付款报表按客户"
            result["invoiceReportPaymentByMethod"] = "付款报表按支付方式"
            result["invoiceReportPaymentJournal"] = "付款流水"

            result["invoiceReportExpenseReport"] = "开支报表"
            result["invoiceReportExpenseReports"] = "开支报表"
            result["invoiceReportExpenseByDate"] = "开支按日期"
            result["invoiceReportExpenseByCategory"] = "开支按类别"
            result["invoiceReportExpenseJournal"] = "开支流水"

            result["invoiceReportItem"] = "Item报表"
            result["invoiceReportClient"] = "Client报表"

            result["invoiceReportMisc"] = "其他"
            result["invoiceReportPreview"] = "报表预览"
            result["invoiceReportClientAging"] = "客户老化"
            result["invoiceReporDetails"] = "详情"
            result["invoiceReporQuickView"] = "快速查看"
            result["invoiceLabelEin"] = "EIN"
            result["invoiceLabelVat"] ="Tax Reg N°"
            result["invoiceLabelPhone"]  = "电话"
            result["invoiceLabelMobile"]  = "手机"
            result["invoiceLabelFax"]  = "传真"
            result["invoiceLabelEmail"]  = "邮件"
            result["invoiceLabelAddress"]  = "地址"
            result["invoiceLabelContact"]  = "联系人"
            result["invoiceLabelWebsite"]  = "网站"
            result["invoiceLabelTerms"]  = "付款条款"
            result["invoiceLabelComment"]  = "注释"
            result["invoiceLabelGreeting"]  = "问候"
            result["invoiceLabelNote"]  = "备注"
            result["invoiceLabelFrom"] = "From"
            result["invoiceLabelBillTo"]  = "付款方"
            result["invoiceLabelDetails"]  = "详情"
            result["invoiceLabelTos"]  = "服务条款"
            result["invoiceLabelDeclaration"]  = "声明"
            result["invoiceLabelDisclaimer"]  = "免责"
            result["invoiceLabelAttachments"] = "附件"
            result["invoiceLabelNumber"] = "No."
            result["invoiceLabelDocument"] = "文档"
            result["invoiceLabelInvoice"] = "发票"
            result["invoiceLabelEstimate"] = "预估"
            result["invoiceLabelPurchaseOrder"] = "采购订单"
            result["invoiceLabelPurchaseOrderNumber"] = "采购订单编号"
            result["invoiceLabelCreditMemo"] = "贷项凭单"
            result["invoiceLabelLine"] = "发票行"
            result["invoiceLabelCode"] = "代码"
            result["invoiceLabelDescription"] = "描述"
            result["invoiceLabelQuantity"] = "数量"
            result["invoiceLabelRate"] = "价格"
            result["invoiceLabelDiscount"] = "折扣"
            result["invoiceLabelCredit"] = "抵免"
            result["invoiceLabelTax"] = "税"
            result["invoiceLabelTip"] = "小费"
            result["invoiceLabelWithholding"] = "代扣"
            result["invoiceLabelAmount"] = "金额"
            result["invoiceLabelDate"] = "日期"
            result["invoiceLabelDueDate"] = "付款截止日"
            result["invoiceLabelDays"] = "天"
            result["invoiceLabelMethod"] = "支付方式"
            result["invoiceLabelPaymentMethod"] = "支付方式"
            result["invoiceLabelCount"] = "数量"
            // The subtotal and total labels are separate keys from the general "total" and "sum"
            // entries.
            result["invoiceLabelSubtotal"] = "小记"
            result["invoiceLabelTotal"] = "总计"
            result["invoiceLabelPaid"] = "已付款"
            result["invoiceLabelUnpaid"] = "未付款"
            result["invoiceLabelPartial"] = "部分支付"
            result["invoiceLabelBalanceDue"] = "应付金额"
            result["invoiceLabelClient"] = "客户"
            result["invoiceLabelInvoiceNumber"] = "发票 #"
            result["invoiceLabelCurrentDue"] = "即刻支付"
            result["invoiceLabelOverdue"] = "过期未付"
            // The aging labels name contiguous day ranges: 1-30, 31-60, 61-90 and 90+. The bounds
            // are literal text. They are not computed from the ranges used when sorting amounts
            // into buckets.
            result["invoiceLabelOverdueThirty"] = "1-30日过期未付"
            result["invoiceLabelOverdueSixty"] = "31-60日过期未付"
            result["invoiceLabelOverdueNinety"] = "61-90日过期未付"
            result["invoiceLabelOverdueMore"] = "90+日过期未付"
            result["invoiceLabelShipping"] = "发货"
            result["invoiceLabelShippingInfo"] = "发货信息"
            result["invoiceLabelShipTo"] = "发货到"
            result["invoiceLabelShipFee"] = "发货费用"
            result["invoiceLabelShipDate"] = "发货日期"
            result["invoiceLabelShipVia"] = "货运公司"
            // The # is literal text acting as a "number" marker, the same as in
            // invoiceLabelInvoiceNumber.
            result["invoiceLabelTrackingNumber"] = "追踪 #"
            result["invoiceLabelFob"] = "FOB"
            result["invoiceLabelItem"] = "商品"
            result["invoiceLabelAverageRate"] = "均价"
            result["invoiceLabelName"] = "名称"
            result["invoiceLabelLogo"] = "徽标"
            // Template option labels. Several of them repeat the text of the matching invoiceLabel
            // keys, for example 付款条款 for terms and 代码 for code.
            result["templateOptionBasic"] = "基本"
            result["templateOptionBaseTemplate"] = "基本模版"
            result["templateOptionAppearance"] = "外观"
            result["templateOptionPageSize"] = "页面大小"
            result["templateOptionPageLandscape"] = "横摆版面"
            result["templateOptionPageMargin"] = "页边空白"
            result["templateOptionContentMargin"] = "Content Margin"
            result["templateOptionTextFont"] = "文字字体"
            result["templateOptionTextSize"] = "文字大小"
            result["templateOptionStyleColor"] = "风格颜色"

            result["templateOptionDecoration"] = "Decoration"
            result["templateOptionImageAlpha"] = "Image Alpha"
            result["templateOptionHeaderImage"] = "页眉图片"
            result["templateOptionImageInsetMargin"]= "Image Inset Margin"
            result["templateOptionImageGradient"] = "Image Gradient"
            result["templateOptionImageHeight"] = "Image Height"
            result["templateOptionFooterImage"] = "Footer Image"
            result["templateOptionFooterImageGradient"] = "Footer Image Gradient"
            result["templateOptionFooterImageHeight"] = "Footer Image Height"
            result["templateOptionLeftImage"] = "Left Image"
            result["templateOptionRightImage"] = "Right Image"
            result["templateOptionFirstPageImage"] = "First Page Image"
            result["templateOptionBackgroundImage"] = "Background Image"
            result["templateOptionWatermark"] = "水印"
            result["templateOptionWatermarkImage"] = "Watermar Image"
            result["templateOptionWatermarkImageHeight"] = "水印图片高度"

            result["templateOptionCompany"] = "公司"
            result["templateOptionCompanyLogo"] = "公司徽标"
            result["templateOptionCompanyName"] = "公司名称"
            result["templateOptionCompanyAddress"] = "公司地址"
            result["templateOptionCompanyEIN"] = "公司税号"
            result["templateOptionCompanyVAT"]= "公司VAT"
            result["templateOptionCompanyEmail"] = "公司邮件"
            result["templateOptionCompanyContact"] = "公司联系人"
            result["templateOptionCompanyPhone"] = "公司电话"
            result["templateOptionCompanyMobile"] = "公司手机"
            result["templateOptionCompanyFax"] = "公司传真"
            result["templateOptionCompanyWebsite"] = "公司网址"
            result["templateOptionCompanyExtra"] = "公司额外"
            result["templateOptionOptions"] = "选项"
            result["templateOptionShowChart"] = "查看图表"

            result["templateOptionDocumentType"] = "Document Type"
            result["templateOptionPurchaseOrderNumber"] = "采购订单 #"
            result["templateOptionShowImagePaid"] = "显示已付图片"
            result["templateOptionDueDate"] = "付款截止日"
            result["templateOptionTerms"] = "付款条款"
            result["templateOptionShipping"] = "发货地址"
            result["templateOptionCurrency"] = "货币"
            result["templateOptionColumns"] = "列"
            result["templateOptionStriped"] = "Striped Color"
            result["templateOptionCellLine"] = "Cell Line"
            result["templateOptionLine"] = "发票行"
            result["templateOptionCode"] = "代码"
            result["templateOptionQuantityAndRate"] = "数量与价格"
            result["templateOptionDiscount"] = "折扣"
            result["templateOptionTax"] = "税"
            result["templateOptionFields"] = "字段"
            result["templateOptionPaymentInfo"] = "支付信息"
            result["templateOptionComments"] = "注释"
            result["templateOptionNotes"] = "备注"
            result["templateOptionTermsOfService"] = "服务条款"
            result["templateOptionDeclaration"] = "声明"
            result["templateOptionDisclaimers"] = "免责"
            result["templateOptionNewName"] = "新名称"
            result["templateOptionNewTemplate"] = "新模版"
            result["templateOptionCustomizeLayout"] = "自定义布局"
            result["invoiceDue"] = "付款截止"
            result["invoiceDueNone"] = "无"
            result["invoiceDueOnReceipt"] = "即刻支付"
            result["invoiceSales"] = "销售"

            result["invoiceSalesByDay"] = "销售报表按日"

            result["invoiceSearchDocumentsClientsItems"]= "查找发票 / 客户 / 商品"
            result["invoiceMessageTemplate"] = "Invoice Message Template"
            result["emailBodyReport"] = "报表邮件内容"
            result["emailSendDate"] = "Send"
            result["emailOpenDate"] = "Open"
            result["emailNotOpenYet"] = "Not Open Yet"
            result["emailSent"] = "Email Sent"
            // The two in-use messages share their opening sentence. The second adds what to do
            // before deleting.
            result["invoiceTemplateOptionIsCurrent"] = "该模版当前正在被使用!"
            result["invoiceTemplateOptionInUse"] = "该模版当前正在被使用, 请确认相关文档已删除."

            // Returns the map as a MutableMap. Changes a caller makes affect only the map from
            // this call.
            return result
        }
    }
}
