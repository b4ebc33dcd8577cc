/*
 * Runs periodic upkeep work from a loop that starts itself again: runScheduledTask checks every
 * period and then schedules its next run 60000 ms later through UiUtil.delay. Each IfNeeded check
 * compares the current time with a last-run date kept in Setting.instance. The first time a check
 * sees an empty date, it only stores the start of today. After that, once more than one period has
 * passed, it stores the current time and queues that period's task for 680 ms later. The minutely,
 * hourly and weekly tasks act on CacheManager and SqliteCacheManager.
 */
package com.velrivo.invoice

class ScheduleTaskUtil {
    companion object {
        fun runMinutelyTask() {
            CacheManager.cleanupAllInstance()
            SqliteCacheManager.cleanupAllInstance()
        }
        fun runHourlyTask() {
            forceResetCacheIfNeeded()
        }
        fun runDailyTask() {

        }
        fun runWeeklyTask() {
            clearCacheData()
        }
        fun runMonthlyTask() {

        }
        // Checks every periodic task, then re-schedules itself a minute later
        fun runScheduledTask() {
            runMinutelyTaskIfNeeded()
            runHourlyTaskIfNeeded()
            runDailyTaskIfNeeded()
            runWeeklyTaskIfNeeded()
            runMonthlyTaskIfNeeded()
            // Each pass schedules exactly one next pass, so calling runScheduledTask twice starts
            // two separate loops that both keep running.
            UiUtil.delay(
                60000,
                closure = { this.runScheduledTask() }
            )
        }
        fun runMinutelyTaskIfNeeded() {
            val time = Util.time()

            // When no date has been stored, this pass saves the start of today and runs nothing.
            // For example, at 10:30 the stored value is 00:00, so the next pass runs the minutely
            // and hourly tasks, but the daily task waits until after midnight.
            if(Util.isDateEmpty(Setting.instance.lastMinutelyTaskDate)) {
                Setting.instance.lastMinutelyTaskDate = Util.dateDay(date = time)
            } else {
                // The comparison is strict, and the next interval is measured from the moment this
                // check fires rather than from the previous due time.
                if(time.compareTo(Util.datetimeAddMinute(Setting.instance.lastMinutelyTaskDate, 1)) > 0) {
                    Setting.instance.lastMinutelyTaskDate = time
                    // The date is saved before the delayed task runs, so a task that fails still
                    // counts as done for this period.
                    UiUtil.delay(680, closure = { this.runMinutelyTask() })
                }
            }
        }
        fun runHourlyTaskIfNeeded() {
            val time = Util.time()

            if(Util.isDateEmpty(Setting.instance.lastHourlyTaskDate)) {
                Setting.instance.lastHourlyTaskDate = Util.dateDay(date = time)
            } else {
                if(time.compareTo(Util.datetimeAddHour(Setting.instance.lastHourlyTaskDate, 1)) > 0) {
                    Setting.instance.lastHourlyTaskDate = time
                    UiUtil.delay(680, closure = { this.runHourlyTask() })
                }
            }
        }
        fun runDailyTaskIfNeeded() {
            val time = Util.time()

            if(Util.isDateEmpty(Setting.instance.lastDailyTaskDate)) {
                Setting.instance.lastDailyTaskDate = Util.dateDay(date = time)
            } else {
                if(time.compareTo(Util.datetimeAddDay(Setting.instance.lastDailyTaskDate, 1)) > 0) {
                    Setting.instance.lastDailyTaskDate = time
                    UiUtil.delay(680, closure = { this.runDailyTask() })
                }
            }
        }
        fun runWeeklyTaskIfNeeded() {
            val time = Util.time()

            if(Util.isDateEmpty(Setting.instance.lastWeeklyTaskDate)) {
                Setting.instance.lastWeeklyTaskDate = Util.dateDay(date = time)
            } else {
                // A week is counted as seven days through datetimeAddDay.
                if(time.compareTo(Util.datetimeAddDay(Setting.instance.lastWeeklyTaskDate, 7)) > 0) {
                    Setting.instance.lastWeeklyTaskDate = time
                    UiUtil.delay(680, closure = { this.runWeeklyTask() })
                }
            }
        }

        fun runMonthlyTaskIfNeeded() {
            val time = Util.time()

            if(Util.isDateEmpty(Setting.instance.lastMonthlyTaskDate)) {
                Setting.instance.lastMonthlyTaskDate = Util.dateDay(date = time)
            } else {
                // Month length comes from datetimeAddMonth, so the interval follows calendar
                // months.
                if(time.compareTo(Util.datetimeAddMonth(Setting.instance.lastMonthlyTaskDate, 1)) > 0) {
                    Setting.instance.lastMonthlyTaskDate = time
                    UiUtil.delay(680, closure = { this.runMonthlyTask() })
                }
            }
        }

        /**
         * Called weekly; it resets only the SQLite cache, while forceResetCacheIfNeeded also
         * resets the CacheManager instances.
         */
        fun clearCacheData() {
            SqliteCacheManager.resetCache()
        }

        /**
         * Resets both caches once for each configured cutoff. For example, with a cutoff of the
         * 10th and a last reset on the 5th, a check on the 12th resets the caches and saves the
         * 12th, so later hourly checks skip until the cutoff is moved past that date.
         */
        fun forceResetCacheIfNeeded() {
            if(Util.isDateEmpty(Setting.instance.forceResetCacheBeforeDate)) {
                return
            }
            if(Util.isDateEmpty(Setting.instance.lastForceResetCacheDate) || Setting.instance.lastForceResetCacheDate.compareTo(Setting.instance.forceResetCacheBeforeDate) < 0) {
                CacheManager.resetAllInstance()
                SqliteCacheManager.resetCache()
                Setting.instance.lastForceResetCacheDate = Util.time()
            }
        }
    }
}
