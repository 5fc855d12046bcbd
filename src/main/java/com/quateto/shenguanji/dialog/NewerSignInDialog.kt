/*
 * Builds a centered popup with one row per entry of data.daily_gold and marks the first unsigned
 * entry as today. The take button hands that entry to goldListener. For the calendar reminder,
 * SignRemindCalendarUtil reports back through its add listener. A result of 0 requests the
 * calendar permissions through permissionsLauncher, and the host then calls
 * onCalendarPermissionGranted to try again. The binding is kept in a field so showRemindAdded can
 * change the reminder button after onCreate.
 */
package com.quateto.shenguanji.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import com.quateto.base.BaseCenterPopup
import com.quateto.shenguanji.R
import com.quateto.shenguanji.bean.SignInDataHomeBean
import com.quateto.shenguanji.databinding.DialogNewerSignInBinding
import com.quateto.shenguanji.databinding.ItemNewerSignInBinding
import com.quateto.utils.MoneyUtil
import com.quateto.utils.ToastUtil
import com.quateto.utils.calendarutil.SignRemindCalendarUtil

/**
 * The newer sign-in: seven days of cash. Today's (the first day not signed) is handed back to
 * goldListener; the reminder asks for the calendar permissions through the given launcher, whose
 * grant comes back to onCalendarPermissionGranted.
 */
@SuppressLint("ViewConstructor")
class NewerSignInDialog(
    private val activity: Activity,
    private val data: SignInDataHomeBean?,
    private val permissionsLauncher: ActivityResultLauncher<Array<String>>,
    private val goldListener: (SignInDataHomeBean.DailyGold) -> Unit,
    private val closeListener: () -> Unit
) : BaseCenterPopup(activity) {

    /**
     * Null until onCreate binds the layout. showRemindAdded uses safe calls, so it does nothing
     * before then.
     */
    private var binding: DialogNewerSignInBinding? = null
    /**
     * Created on first use in onCreate. onCalendarPermissionGranted reuses the same instance, so
     * its add listener stays set.
     */
    private val calendarUtil by lazy { SignRemindCalendarUtil() }

    override fun getImplLayoutId() = R.layout.dialog_newer_sign_in

    override fun onCreate() {
        super.onCreate()
        // If the layout cannot be bound, onCreate stops here, leaving no rows and no listeners.
        val binding = DataBindingUtil.bind<DialogNewerSignInBinding>(popupImplView) ?: return
        this.binding = binding
        // A null bean or a null list gives no rows and leaves today null, so the take button reads
        // as all taken.
        val days = data?.daily_gold.orEmpty()
        // Today is the first unsigned entry in list order. For example, if days 1 and 2 are signed
        // and day 3 is not, day 3 is today, even if a later day is also unsigned.
        val today = days.firstOrNull { !it.isSigned }
        for (day in days) {
            val item = LayoutInflater.from(context).inflate(R.layout.item_newer_sign_in, binding.llDays, false)
            DataBindingUtil.bind<ItemNewerSignInBinding>(item)?.apply {
                tvDay.text = "第${day.day}天"
                tvMoney.text = if (day.isSigned) "已领取" else MoneyUtil.format(day.money) + "元"
                root.setBackgroundColor(
                    when {
                        day.isSigned -> 0xFF9E9E9E.toInt()
                        // Identity comparison marks only the exact today entry, even if another
                        // entry is equal to it.
                        day === today -> 0xFFFFC107.toInt()
                        else -> 0xFFFFF8E1.toInt()
                    }
                )
            }
            binding.llDays.addView(item)
        }
        binding.tvTake.text = if (today == null) "已全部领取" else "领取今日${MoneyUtil.format(today.money)}元"
        // With no unsigned day the tap does nothing. The popup stays open either way, since only
        // the close button dismisses it.
        binding.tvTake.setOnClickListener { today?.let(goldListener) }
        binding.tvClose.setOnClickListener {
            dismiss()
            closeListener()
        }
        calendarUtil.setOnAddListener { result ->
            if (result == 0) {
                permissionsLauncher.launch(arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR))
            } else {
                ToastUtil.show("已成功添加至日历")
                showRemindAdded()
            }
        }
        // If a reminder already exists, the button shows it as set and gets no click listener.
        if (SignRemindCalendarUtil.hasRemind(activity)) {
            showRemindAdded()
        } else {
            binding.tvRemind.setOnClickListener { calendarUtil.addRemind(activity, true) }
        }
    }

    /**
     * Adds the reminder again, and the result reaches the add listener set in onCreate.
     */
    fun onCalendarPermissionGranted() {
        calendarUtil.addRemind(activity, true)
    }

    private fun showRemindAdded() {
        binding?.tvRemind?.text = "已开启签到提醒"
        binding?.tvRemind?.setOnClickListener(null)
    }
}
