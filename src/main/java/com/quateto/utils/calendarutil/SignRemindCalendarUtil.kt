/*
 * Keeps one repeating daily event in the device calendar and reports to the add listener.
 * addRemind checks both calendar permissions. It adds the event only when no undeleted event has
 * the same title, placing it in the first visible calendar or in a local calendar it creates.
 */
package com.quateto.utils.calendarutil

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.TimeZone

/**
 * The daily sign-in reminder in the calendar provider. The add listener hears 0 when the calendar
 * permissions are needed first and 1 once the reminder is in the calendar.
 */
class SignRemindCalendarUtil {
    private var onAddListener: ((Int) -> Unit)? = null

    companion object {
        private const val TITLE = "签到领现金"
        private const val ACCOUNT = "sign_remind"

        /**
         * Matches by title alone, so any undeleted event with that title, even one the user made,
         * counts as the reminder. Without both permissions it returns false without querying.
         */
        fun hasRemind(context: Context): Boolean {
            if (!hasPermission(context)) {
                return false
            }
            context.contentResolver.query(Events.CONTENT_URI, arrayOf(Events._ID), "${Events.TITLE} = ? AND ${Events.DELETED} = 0", arrayOf(TITLE), null)
                ?.use { return it.count > 0 }
            return false
        }

        @JvmStatic
        fun isSignRemindAdded(context: Context) = hasRemind(context)

        private fun hasPermission(context: Context) = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
            .all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    fun setOnAddListener(listener: (Int) -> Unit) {
        onAddListener = listener
    }

    /** askPermission: whether a missing permission is reported (0) rather than passed over. */
    fun addRemind(activity: Activity, askPermission: Boolean) {
        if (!hasPermission(activity)) {
            // Without askPermission, a missing permission ends the call silently, with neither 0
            // nor 1.
            if (askPermission) onAddListener?.invoke(0)
            return
        }
        if (!hasRemind(activity)) {
            val resolver = activity.contentResolver
            // Starts at 9:00 tomorrow in the device's time zone: a call at 22:15 on the 31st gives
            // the 1st of the next month at 09:00.
            val start = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 9)
                set(Calendar.MINUTE, 0)
            }
            val event = ContentValues().apply {
                // This return leaves addRemind itself, so when no calendar is found or made,
                // nothing is inserted and the listener hears nothing.
                put(Events.CALENDAR_ID, findCalendar(activity) ?: return)
                put(Events.TITLE, TITLE)
                put(Events.DTSTART, start.timeInMillis)
                // A repeating event takes a DURATION instead of a DTEND; PT10M means ten minutes.
                put(Events.DURATION, "PT10M")
                put(Events.RRULE, "FREQ=DAILY")
                put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            }
            // A failed insert returns null and ends the call in the same way, before the reminder
            // is added or the listener is called.
            val eventId = ContentUris.parseId(resolver.insert(Events.CONTENT_URI, event) ?: return)
            resolver.insert(Reminders.CONTENT_URI, ContentValues().apply {
                put(Reminders.EVENT_ID, eventId)
                // Zero minutes sets the alert for the event's own start time.
                put(Reminders.MINUTES, 0)
                put(Reminders.METHOD, Reminders.METHOD_ALERT)
            })
        }
        // Also reached when the reminder already existed, so 1 means the reminder is present, not
        // that it was newly added.
        onAddListener?.invoke(1)
    }

    /** The first visible calendar, or a local one made for the reminder. */
    private fun findCalendar(context: Context): Long? {
        val resolver = context.contentResolver
        resolver.query(Calendars.CONTENT_URI, arrayOf(Calendars._ID), "${Calendars.VISIBLE} = 1", null, null)
            ?.use { if (it.moveToFirst()) return it.getLong(0) }
        // Creating a calendar needs the sync-adapter parameter together with the account name and
        // type. A local account type keeps the calendar on the device.
        val uri = Calendars.CONTENT_URI.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT)
            .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build()
        val calendar = ContentValues().apply {
            put(Calendars.ACCOUNT_NAME, ACCOUNT)
            put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(Calendars.NAME, ACCOUNT)
            put(Calendars.CALENDAR_DISPLAY_NAME, "签到提醒")
            put(Calendars.VISIBLE, 1)
            put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER)
            put(Calendars.OWNER_ACCOUNT, ACCOUNT)
        }
        // Null when the provider refuses the insert.
        return resolver.insert(uri, calendar)?.let { ContentUris.parseId(it) }
    }
}
