/*
 * Shows one editable standard item per row: an index, a four-column photo grid, and fields for the
 * deducted score, the withheld amount and a remark that write straight back into the row's
 * PerformanceStandardInfoBean. Row positions sit one above data indexes, so callbacks pass
 * layoutPosition - 1 and the photo setters notify position + 1. Picking and previewing photos are
 * left to the host through the two listeners. The host returns results through setAddPhotoData or
 * refreshPhotoDada.
 */
package com.braberel.manager.ui.performance.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemPerformanceStandardDetailBinding
import com.braberel.manager.ui.performance.bean.PerformanceStandardInfoBean
import com.braberel.manager.ui.supervise.adapter.PhotoShowAdapter
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.formatDecimal
import com.belvabex.common.utils.onTextChanged
import com.belvabex.common.utils.safe

class PerformanceStandardDetailAdapter(
        private var hidePrice: Boolean,
        private var canEdit: Boolean,
        private var onlyShow: Boolean
) : BaseBindingAdapter<PerformanceStandardInfoBean, ItemPerformanceStandardDetailBinding>(R.layout.item_performance_standard_detail, null) {

    /**
     * Called with the data index and how many of the four photo slots are still free. While it is
     * null, add taps do nothing.
     */
    private var mAddListener: ((itemPosition: Int, remainPhotoNum: Int) -> Unit)? = null
    private var mLookListener: ((itemPosition: Int, photoPosition: Int, photoList: ArrayList<String>) -> Unit)? = null

    override fun convert(holder: BaseDataBindingHolder<ItemPerformanceStandardDetailBinding>?, item: PerformanceStandardInfoBean) {
        holder?.let { viewHolder ->
            viewHolder.bind?.let { binding ->
                binding.tvIndex.text = "${viewHolder.layoutPosition}、"

                // A new grid adapter is made on every bind. Its add callback reports the free
                // slots, e.g. 3 photos shown leave 4 - 3 = 1.
                val photoAdapter = PhotoShowAdapter(mContext, 4, !canEdit || onlyShow).apply {
                    binding.rvPicList.layoutManager = GridLayoutManager(mContext, 4)
                    binding.rvPicList.adapter = this
                    setOnAddItemClickListener {
                        mAddListener?.invoke(viewHolder.layoutPosition - 1, 4 - realItemCount)
                    }
                    setOnLookPhotoClickListener {
                        mLookListener?.invoke(viewHolder.layoutPosition - 1, it, this.photoDataList)
                    }
                }
                // This reports the same data index and free-slot count as the grid's add callback.
                binding.ivAddPic.clickWithTrigger({
                    mAddListener?.invoke(viewHolder.layoutPosition - 1, 4 - photoAdapter.realItemCount)
                })
                photoAdapter.setNewData(item.photos)

                // When editing is allowed and there are no photos, the empty grid is swapped for
                // the add button and hint. A read-only row with no photos hides the whole photo
                // block and its divider.
                binding.rvPicList.visibility = if (canEdit && !onlyShow && item.photos.isEmpty()) View.GONE else View.VISIBLE
                binding.ivAddPic.visibility = if (canEdit && !onlyShow && item.photos.isEmpty()) View.VISIBLE else View.GONE
                binding.tvAddHint.visibility = if (canEdit && !onlyShow && item.photos.isEmpty()) View.VISIBLE else View.GONE
                binding.clAddPic.visibility = if (canEdit && !onlyShow || item.photos.isNotEmpty()) View.VISIBLE else View.GONE
                binding.viewLine4.visibility = if (canEdit && !onlyShow || item.photos.isNotEmpty()) View.VISIBLE else View.GONE
                binding.clPriceInfo.visibility = if (hidePrice) View.GONE else View.VISIBLE

                // Validates and stores the deducted score as the user types. It may rewrite the
                // field, which fires it again with the corrected text.
                val scoreTextWatcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        try {
                            val trim = s?.toString()?.trim()

                            // Typing "." first becomes "0." with the cursor after the dot. The
                            // refired call with "0." passes both checks and is stored.
                            if (trim.safe().isNotEmpty() && trim.safe().startsWith(".")) {
                                //第一位输入小数点的时候，补位0
                                binding.etInputScore.setText("0.")
                                binding.etInputScore.setSelection(2)
                                return
                            }

                            // Clamp the deducted score to the item's full score
                            if (trim.safe().isNotEmpty() && item.score.safe("0.00").toDouble() < trim.safe().toDouble()) {
                                binding.etInputScore.setText(item.score.safe("0.00"))
                                binding.etInputScore.setSelection(item.score.safe("0.00").length)
                                return
                            }

                            // The stored value is read back from the field after the helper runs,
                            // so it matches what is on screen.
                            binding.etInputScore.onTextChanged(trim.safe())
                            item.deductScore = binding.etInputScore.text.toString().trim()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                }
                (binding.etInputScore.tag as? TextWatcher)?.let { binding.etInputScore.removeTextChangedListener(it) }
                binding.etInputScore.tag = scoreTextWatcher
                // The watcher is attached only while the field has focus, so setText calls made
                // during binding do not write back into the bean.
                binding.etInputScore.setOnFocusChangeListener { view, focused ->
                    if (focused) {
                        binding.etInputScore.addTextChangedListener(scoreTextWatcher)
                    } else {
                        binding.etInputScore.removeTextChangedListener(scoreTextWatcher)
                    }
                }
                binding.etInputScore.isEnabled = canEdit


                // Follows the same steps as the score watcher, but for the withheld amount, capped
                // by maxWithhold.
                val moneyTextWatcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        try {
                            val trim = s?.toString()?.trim()

                            if (trim.safe().isNotEmpty() && trim.safe().startsWith(".")) {
                                //第一位输入小数点的时候，补位0
                                binding.etInputMoney.setText("0.")
                                binding.etInputMoney.setSelection(2)
                                return
                            }

                            // Clamp the withheld amount to the item's maximum
                            if (trim.safe().isNotEmpty() && item.maxWithhold.safe("0.00").toDouble() < trim.safe().toDouble()) {
                                binding.etInputMoney.setText(item.maxWithhold.safe("0.00"))
                                binding.etInputMoney.setSelection(item.maxWithhold.safe("0.00").length)
                                return
                            }

                            binding.etInputMoney.onTextChanged(trim.safe())
                            item.withhold = binding.etInputMoney.text.toString().trim()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                }
                (binding.etInputMoney.tag as? TextWatcher)?.let { binding.etInputMoney.removeTextChangedListener(it) }
                binding.etInputMoney.tag = moneyTextWatcher
                binding.etInputMoney.setOnFocusChangeListener { view, focused ->
                    if (focused) {
                        binding.etInputMoney.addTextChangedListener(moneyTextWatcher)
                    } else {
                        binding.etInputMoney.removeTextChangedListener(moneyTextWatcher)
                    }
                }
                binding.etInputMoney.isEnabled = canEdit

                // The remark has no limits and is stored trimmed on every change.
                val descTextWatcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        val trim = s?.toString()?.trim()
                        item.remark = trim.safe()
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                }
                (binding.etInputDesc.tag as? TextWatcher)?.let { binding.etInputDesc.removeTextChangedListener(it) }
                binding.etInputDesc.tag = descTextWatcher
                binding.etInputDesc.setOnFocusChangeListener { view, focused ->
                    if (focused) {
                        binding.etInputDesc.addTextChangedListener(descTextWatcher)
                    } else {
                        binding.etInputDesc.removeTextChangedListener(descTextWatcher)
                    }
                }
                binding.etInputDesc.isEnabled = canEdit

                // An empty deductScore is shown as is, so the field stays blank. Otherwise it is
                // converted to Float and reformatted by formatDecimal(2, false).
                binding.etInputScore.setText(if (TextUtils.isEmpty(item.deductScore)) {
                    item.deductScore
                } else {
                    item.deductScore.safe("0").toFloat().formatDecimal(2, false)
                })
                // The watcher is attached only after setText, so a row bound while its field has
                // focus does not validate or store the value just loaded.
                if (binding.etInputScore.hasFocus()) {
                    binding.etInputScore.addTextChangedListener(scoreTextWatcher)
                }
                binding.etInputMoney.setText(if (TextUtils.isEmpty(item.withhold)) {
                    item.withhold
                } else {
                    item.withhold.safe("0").toFloat().formatDecimal(2, false)
                }
                )
                if (binding.etInputMoney.hasFocus()) {
                    binding.etInputMoney.addTextChangedListener(moneyTextWatcher)
                }
                binding.etInputDesc.setText(item.remark)
                if (binding.etInputDesc.hasFocus()) {
                    binding.etInputDesc.addTextChangedListener(descTextWatcher)
                }

                // Set last, after the manual view setup. executePendingBindings applies the
                // layout's bindings at once, so the recycled row is not drawn with the old item.
                binding.bean = item
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Appends picked photos to the item at data index position, then redraws its row at position +
     * 1 to allow for the one-row offset.
     */
    fun setAddPhotoData(photo: List<String>, position: Int) {
        data[position].photos.addAll(photo)
        notifyItemChanged(position + 1)
    }

    /**
     * Replaces the item's photo list contents with the given ones, keeping the same list object,
     * then redraws the row at position + 1.
     */
    fun refreshPhotoDada(photos: List<String>, position: Int) {
        data[position].run {
            this.photos.clear()
            this.photos.addAll(photos)
        }
        notifyItemChanged(position + 1)
    }

    fun setOnAddPhotoClickListener(listener: (itemPosition: Int, remainPhotoNum: Int) -> Unit) {
        this.mAddListener = listener
    }

    /**
     * Replaces any earlier preview listener. The grid passes its own photoDataList, with no copy
     * made here.
     */
    fun setOnLookPhotoClickListener(listener: (itemPosition: Int, photoPosition: Int, photoList: ArrayList<String>) -> Unit) {
        this.mLookListener = listener
    }
}
