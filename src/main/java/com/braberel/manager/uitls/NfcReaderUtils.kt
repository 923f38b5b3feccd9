/*
 * Reads the text of the first NDEF record from an NFC tag and passes it to the listener, using the
 * host activity's foreground dispatch. readNFC checks the adapter, sets a flag, routes tag intents
 * back to the same activity, shows a prompt and starts a timeout. The activity must forward its
 * new intents to handleNFCIntent, which acts only while that flag is set. Every failure, including
 * the timeout, goes through onNFCReadFailed, whose retry button calls readNFC again. onPause stops
 * dispatch and cancels the timer, and Android requires dispatch to be disabled before the activity
 * pauses.
 */
package com.braberel.manager.uitls

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.provider.Settings
import com.braberel.manager.R
import com.braberel.manager.widget.CustomNormalDialog
import com.belvabex.nfc.record.TextRecord
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class NfcReaderUtils(var activity: Activity, var listener: ((String?) -> Unit)?) {
    private var mNFCReadFailedDialog: CustomNormalDialog? = null
    private var isNfcButtonClicked: Boolean = false
    private var nfcAdapter: NfcAdapter? = NfcAdapter.getDefaultAdapter(activity)
    private var inNFCReadProgress: Boolean = false
    private var nfcReadTimer: Disposable? = null
    private var mStartNFCReadDialog: CustomNormalDialog? = null

    /**
     * Used as milliseconds by the timer in readNFC.
     */
    private val NFC_READ_TIME_OUT = 10000L //10s秒钟超时


    fun handleNFCIntent(intent: Intent) {
        // Intents that arrive without a prior readNFC are ignored, and the flag is cleared first
        // so that only one intent is handled per read.
        if (!isNfcButtonClicked) {
            return
        }
        isNfcButtonClicked = false
        if (NfcAdapter.ACTION_TAG_DISCOVERED == intent.action || NfcAdapter.ACTION_TECH_DISCOVERED == intent.action
                || NfcAdapter.ACTION_NDEF_DISCOVERED == intent.action) {
            // Clearing this flag stops the pending timeout from reporting a failure once a tag has
            // arrived.
            inNFCReadProgress = false
            mStartNFCReadDialog?.dismiss()
            mNFCReadFailedDialog?.dismiss()
        }
        val ndefMessages = intent.getParcelableArrayExtra(
                NfcAdapter.EXTRA_NDEF_MESSAGES)
        // A tag that carries no NDEF messages, such as one delivered only through the TECH action,
        // is treated as a failed read.
        if (ndefMessages == null || ndefMessages.isEmpty()) {
            onNFCReadFailed()
            return
        }
        val message = ndefMessages[0] as NdefMessage?

        val records = message?.records
        if (records.isNullOrEmpty()) {
            onNFCReadFailed()
            return
        }
        // Only the first record of the first message is read, and any others are ignored.
        val record = records[0]
        if (TextRecord.isText(record)) {
            val output = TextRecord.parse(record)
            if (output == null) {
                onNFCReadFailed()
                return
            }
            var data: String? = output.getText()
            if (data.isNullOrEmpty()) {
                onNFCReadFailed()
            } else {
                // For example, "SEGI+1234" loses its first five characters and becomes "1234".
                if (data!!.startsWith("SEGI+")) { //去掉“SEGI+”前缀
                    data = data.substring(5)
                }
                listener?.invoke(data)
            }
        } else {
            onNFCReadFailed()
        }
    }

    /**
     * 开始读卡
     */
    fun readNFC() {
        if (nfcAdapter == null) {
            CustomToast.makeToast(activity, "您当前使用的手机不支持此巡查方式")
            return
        }
        if (nfcAdapter != null) {
            if (!nfcAdapter!!.isEnabled) {
                showNFCSetting()
                return
            }
        }
        try {
            isNfcButtonClicked = true
            // FLAG_ACTIVITY_SINGLE_TOP lets the existing top instance receive the tag intent
            // instead of starting a new one. Null filters and tech lists make the activity receive
            // every tag.
            val pendingIntent = PendingIntent.getActivity(activity, 0,
                    Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0)
            nfcAdapter!!.enableForegroundDispatch(activity, pendingIntent, null, null)
            inNFCReadProgress = true

            // The prompt dialog is built once and reused on later reads.
            if (mStartNFCReadDialog == null) {
                mStartNFCReadDialog = CustomNormalDialog(activity)
                        .setTitle(R.string.dialog_title_prompt).setMessage("请将手机贴近NFC卡片")
                        .setNegativeButton { onPause() }
                mStartNFCReadDialog?.setCancelable(false)
            } else {
                mStartNFCReadDialog?.show()
            }

            // A retry cancels the previous timer so that two timeouts cannot both fire.
            if (nfcReadTimer != null && !nfcReadTimer!!.isDisposed) {
                nfcReadTimer!!.dispose()
            }
            // Fires once on the main thread and reports a failure only if no tag intent has
            // cleared inNFCReadProgress.
            nfcReadTimer = Single.timer(NFC_READ_TIME_OUT, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({ _: Long ->
                        if (inNFCReadProgress) {
                            inNFCReadProgress = false
                            onNFCReadFailed()
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
            CustomToast.makeToast(activity, "您当前使用的手机不支持此巡查方式")
        }
    }

    private fun onNFCReadFailed() {
        if (mStartNFCReadDialog != null) {
            mStartNFCReadDialog!!.dismiss()
        }
        // A new dialog is built for each failure and kept in this field, so handleNFCIntent can
        // dismiss the latest one.
        mNFCReadFailedDialog = CustomNormalDialog(activity).setTitle(R.string.dialog_title_prompt)
                .setMessage("无法识别NFC卡片，请将手机贴近卡片")
                .setNegativeButton {}
                .setPositiveButton("重新识别") { readNFC() }
    }

    private fun showNFCSetting() {
        CustomNormalDialog(activity).setTitle(R.string.dialog_title_prompt).setMessage("请在设置中打开NFC，再进行巡查")
                .setNegativeButton { }.setPositiveButton {
                    activity.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
                }
    }

    /**
     * The prompt's cancel button also calls this method.
     */
    fun onPause() {
        nfcAdapter?.disableForegroundDispatch(activity)

        if (nfcReadTimer != null && !nfcReadTimer!!.isDisposed) {
            nfcReadTimer!!.dispose()
        }
    }

}
