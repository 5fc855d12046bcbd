package com.quateto.utils.calendarutil

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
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

        fun hasRemind(context: Context): Boolean {
            if (!hasPermission(context)) {
                return false
            }
            context.contentResolver.query(
                CalendarContract.Events.CONTENT_URI, arrayOf(CalendarContract.Events._ID),
                "${CalendarContract.Events.TITLE} = ? AND ${CalendarContract.Events.DELETED} = 0", arrayOf(TITLE), null
            )?.use { return it.count > 0 }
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
            if (askPermission) onAddListener?.invoke(0)
            return
        }
        if (!hasRemind(activity)) {
            val resolver = activity.contentResolver
            val calendarId = findCalendar(activity) ?: return
            val start = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 9)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
            val event = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, TITLE)
                put(CalendarContract.Events.DESCRIPTION, "今天的签到现金还没领，快来签到吧")
                put(CalendarContract.Events.DTSTART, start.timeInMillis)
                put(CalendarContract.Events.DURATION, "PT10M")
                put(CalendarContract.Events.RRULE, "FREQ=DAILY")
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            }
            val eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event) ?: return
            val reminder = ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri))
                put(CalendarContract.Reminders.MINUTES, 0)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder)
        }
        onAddListener?.invoke(1)
    }

    /** The first visible calendar, or a local one made for the reminder. */
    private fun findCalendar(context: Context): Long? {
        val resolver = context.contentResolver
        resolver.query(
            CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
            "${CalendarContract.Calendars.VISIBLE} = 1", null, null
        )?.use { if (it.moveToFirst()) return it.getLong(0) }
        val uri: Uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        val calendar = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, ACCOUNT)
            put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "签到提醒")
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.CALENDAR_COLOR, Color.RED)
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        }
        return resolver.insert(uri, calendar)?.let { ContentUris.parseId(it) }
    }
}
