package com.velrivo.invoice

class Language {
	/**
	 * Texts are read as Language.tap without creating an instance. The setting and all lookups
	 * live here, so every caller shares them.
	 */
	companion object {
		/**
		 * One process-wide switch that every getter below reads on each access. It starts false,
		 * so texts come from the dictionary until something sets it to true.
		 */
		var useSystemLanguage = false

		// Each text comes from the string resources when the system language is used, otherwise from the dictionary.
		val tap: String get() = if(useSystemLanguage) resources.getString(R.string.tap) else lookupInDictionary("tap")
		/**
		 * These getters are evaluated on every read and nothing is cached, so changing
		 * useSystemLanguage affects the next read. A string a caller has already stored keeps the
		 * old language.
		 */
		val pan: String get() = if(useSystemLanguage) resources.getString(R.string.pan) else lookupInDictionary("pan")
		val pinch: String get() = if(useSystemLanguage) resources.getString(R.string.pinch) else lookupInDictionary("pinch")
		val rotate: String get() = if(useSystemLanguage) resources.getString(R.string.rotate) else lookupInDictionary("rotate")
		val rotation: String get() = if(useSystemLanguage) resources.getString(R.string.rotation) else lookupInDictionary("rotation")
		val doubleClick: String get() = if(useSystemLanguage) resources.getString(R.string.doubleClick) else lookupInDictionary("doubleClick")
		val singleClick: String get() = if(useSystemLanguage) resources.getString(R.string.singleClick) else lookupInDictionary("singleClick")
		val publish: String get() = if(useSystemLanguage) resources.getString(R.string.publish) else lookupInDictionary("publish")
		val upload: String get() = if(useSystemLanguage) resources.getString(R.string.upload) else lookupInDictionary("upload")
		val processing: String get() = if(useSystemLanguage) resources.getString(R.string.processing) else lookupInDictionary("processing")
		val preparing: String get() = if(useSystemLanguage) resources.getString(R.string.preparing) else lookupInDictionary("preparing")
		val extraLarge: String get() = if(useSystemLanguage) resources.getString(R.string.extraLarge) else lookupInDictionary("extraLarge")
		val lastUpdated: String get() = if(useSystemLanguage) resources.getString(R.string.lastUpdated) else lookupInDictionary("lastUpdated")
		val releaseToRefresh: String get() = if(useSystemLanguage) resources.getString(R.string.releaseToRefresh) else lookupInDictionary("releaseToRefresh")
		val pullDownToRefresh: String get() = if(useSystemLanguage) resources.getString(R.string.pullDownToRefresh) else lookupInDictionary("pullDownToRefresh")
		val displayName: String get() = if(useSystemLanguage) resources.getString(R.string.displayName) else lookupInDictionary("displayName")
		val myStuff: String get() = if(useSystemLanguage) resources.getString(R.string.myStuff) else lookupInDictionary("myStuff")
		val actionRefreshData: String get() = if(useSystemLanguage) resources.getString(R.string.actionRefreshData) else lookupInDictionary("actionRefreshData")
		val percentage: String get() = if(useSystemLanguage) resources.getString(R.string.percentage) else lookupInDictionary("percentage")
		val clickToAdd: String get() = if(useSystemLanguage) resources.getString(R.string.clickToAdd) else lookupInDictionary("clickToAdd")
		val clickToLogin: String get() = if(useSystemLanguage) resources.getString(R.string.clickToLogin) else lookupInDictionary("clickToLogin")
		val leader: String get() = if(useSystemLanguage) resources.getString(R.string.leader) else lookupInDictionary("leader")
		val leaders: String get() = if(useSystemLanguage) resources.getString(R.string.leaders) else lookupInDictionary("leaders")
		val leaderboard: String get() = if(useSystemLanguage) resources.getString(R.string.leaderboard) else lookupInDictionary("leaderboard")
		val navigation: String get() = if(useSystemLanguage) resources.getString(R.string.navigation) else lookupInDictionary("navigation")
		val viewPdfReport: String get() = if(useSystemLanguage) resources.getString(R.string.viewPdfReport) else lookupInDictionary("viewPdfReport")
		val textListSelectEmptyText: String get() = if(useSystemLanguage) resources.getString(R.string.textListSelectEmptyText) else lookupInDictionary("textListSelectEmptyText")
		val chartOverview: String get() = if(useSystemLanguage) resources.getString(R.string.chartOverview) else lookupInDictionary("chartOverview")
		val chartReplay: String get() = if(useSystemLanguage) resources.getString(R.string.chartReplay) else lookupInDictionary("chartReplay")
		val chartAxisTypePrice: String get() = if(useSystemLanguage) resources.getString(R.string.chartAxisTypePrice) else lookupInDictionary("chartAxisTypePrice")
		val chartAxisTypePercentage: String get() = if(useSystemLanguage) resources.getString(R.string.chartAxisTypePercentage) else lookupInDictionary("chartAxisTypePercentage")
		val chartReplaySpeed: String get() = if(useSystemLanguage) resources.getString(R.string.chartReplaySpeed) else lookupInDictionary("chartReplaySpeed")
		val chartReplayProgress: String get() = if(useSystemLanguage) resources.getString(R.string.chartReplayProgress) else lookupInDictionary("chartReplayProgress")
		val chartDateRange: String get() = if(useSystemLanguage) resources.getString(R.string.chartDateRange) else lookupInDictionary("chartDateRange")
		val chartConfigLineWidth: String get() = if(useSystemLanguage) resources.getString(R.string.chartConfigLineWidth) else lookupInDictionary("chartConfigLineWidth")
		val chartConfigLineType: String get() = if(useSystemLanguage) resources.getString(R.string.chartConfigLineType) else lookupInDictionary("chartConfigLineType")
		val chartConfigChartScale: String get() = if(useSystemLanguage) resources.getString(R.string.chartConfigChartScale) else lookupInDictionary("chartConfigChartScale")
		val chartConfigChartScaleType: String get() = if(useSystemLanguage) resources.getString(R.string.chartConfigChartScaleType) else lookupInDictionary("chartConfigChartScaleType")
		val chartConfigChartScaleLinear: String get() = if(useSystemLanguage) resources.getString(R.string.chartConfigChartScaleLinear) else lookupInDictionary("chartConfigChartScaleLinear")
		val chartConfigChartScaleLog: String get() = if(useSystemLanguage) resources.getString(R.string.chartConfigChartScaleLog) else lookupInDictionary("chartConfigChartScaleLog")
		val chartConfigOrdinateAxis: String get() = if(useSystemLanguage) resources.getString(R.string.chartConfigOrdinateAxis) else lookupInDictionary("chartConfigOrdinateAxis")
		val chartConfigComparison: String get() = if(useSystemLanguage) resources.getString(R.string.chartConfigComparison) else lookupInDictionary("chartConfigComparison")
		val chartConfigTimeFrame: String get() = if(useSystemLanguage) resources.getString(R.string.chartConfigTimeFrame) else lookupInDictionary("chartConfigTimeFrame")
		val chartConfigBackgroundColor: String get() = if(useSystemLanguage) resources.getString(R.string.chartConfigBackgroundColor) else lookupInDictionary("chartConfigBackgroundColor")
		val chartConfigFullscreenChart: String get() = if(useSystemLanguage) resources.getString(R.string.chartConfigFullscreenChart) else lookupInDictionary("chartConfigFullscreenChart")
		val chartConfigArea: String get() = if(useSystemLanguage) resources.getString(R.string.chartConfigArea) else lookupInDictionary("chartConfigArea")
		val chartConfigAreaColor: String get() = if(useSystemLanguage) resources.getString(R.string.chartConfigAreaColor) else lookupInDictionary("chartConfigAreaColor")
		val chartConfigAreaGradient: String get() = if(useSystemLanguage) resources.getString(R.string.chartConfigAreaGradient) else lookupInDictionary("chartConfigAreaGradient")
		val chartConfigColorUpDownArea: String get() = if(useSystemLanguage) resources.getString(R.string.chartConfigColorUpDownArea) else lookupInDictionary("chartConfigColorUpDownArea")
		val chartConfigShowVolume: String get() = if(useSystemLanguage) resources.getString(R.string.chartConfigShowVolume) else lookupInDictionary("chartConfigShowVolume")
		val chartConfigVolumeSMA: String get() = if(useSystemLanguage) resources.getString(R.string.chartConfigVolumeSMA) else lookupInDictionary("chartConfigVolumeSMA")
		val chartConfigSystemRange: String get() = if(useSystemLanguage) resources.getString(R.string.chartConfigSystemRange) else lookupInDictionary("chartConfigSystemRange")
		val chartConfigUnitPeriod: String get() = if(useSystemLanguage) resources.getString(R.string.chartConfigUnitPeriod) else lookupInDictionary("chartConfigUnitPeriod")
		val chartIndicator: String get() = if(useSystemLanguage) resources.getString(R.string.chartIndicator) else lookupInDictionary("chartIndicator")
		val chartIndicators: String get() = if(useSystemLanguage) resources.getString(R.string.chartIndicators) else lookupInDictionary("chartIndicators")
		val chartResetToDefault: String get() = if(useSystemLanguage) resources.getString(R.string.chartResetToDefault) else lookupInDictionary("chartResetToDefault")
		val chartConfigViewWatchlist: String get() = if(useSystemLanguage) resources.getString(R.string.chartConfigViewWatchlist) else lookupInDictionary("chartConfigViewWatchlist")
		val chartConfigApplyToSystemChart: String get() = if(useSystemLanguage) resources.getString(R.string.chartConfigApplyToSystemChart) else lookupInDictionary("chartConfigApplyToSystemChart")
		val chartConfigConfirmApplyToSystemChart: String get() = if(useSystemLanguage) resources.getString(R.string.chartConfigConfirmApplyToSystemChart) else lookupInDictionary("chartConfigConfirmApplyToSystemChart")
		val chartConfigAppliedToSystemChart: String get() = if(useSystemLanguage) resources.getString(R.string.chartConfigAppliedToSystemChart) else lookupInDictionary("chartConfigAppliedToSystemChart")
		/**
		 * A new entry needs the same name in three places: the property, the R.string id and the
		 * dictionary key. That way both branches yield the same text. The compiler checks the
		 * R.string id, but a typo in the quoted key is not caught until the dictionary branch
		 * runs.
		 */
		val chartConfigChartSettingName: String get() = if(useSystemLanguage) resources.getString(R.string.chartConfigChartSettingName) else lookupInDictionary("chartConfigChartSettingName")

	}
}
