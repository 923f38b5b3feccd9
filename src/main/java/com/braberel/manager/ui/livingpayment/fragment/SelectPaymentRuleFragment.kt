/*
 * A full-screen dialog lets the user pick a charge subject, then a billing rule for that subject,
 * and hands both to a listener. On view creation it reads a set of already-chosen
 * "subjectId-ruleId" keys from its arguments and loads the subject list into the single
 * RecyclerView. Tapping a subject records it, fetches that subject's rules and replaces the same
 * list's adapter with them, leaving out any rule whose key is in the set. Tapping a rule records
 * it and reveals the save button, which passes the current subject and rule to confirmListener and
 * dismisses. Network subscriptions are created in onCreate and cleared in onDestroyView.
 */
package com.braberel.manager.ui.livingpayment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.core.extension.trans
import com.braberel.manager.ui.livingpayment.api.LivingPaymentService
import com.braberel.manager.ui.livingpayment.bean.LivingTempRuleBean
import com.braberel.manager.ui.livingpayment.bean.LivingTempSubjectBean
import com.braberel.manager.uitls.CustomToast

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * 选择收费科目与计费方案
 */
class SelectPaymentRuleFragment : DialogFragment() {

    /**
     * Created in onCreate. clear() in onDestroyView disposes every added subscription, so
     * callbacks that use view!! do not run after the view is gone.
     */
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * Built on first use, through the lazy delegate.
     */
    private val apiService: LivingPaymentService by lazy {
        RetrofitManager.createService(LivingPaymentService::class.java)
    }

    /**
     * Holds keys of rules to hide; onViewCreated replaces it with the set passed to newInstance.
     */
    private var idContainer: HashSet<String> = HashSet()
    /**
     * Set by the caller; if it is null, save only dismisses the dialog.
     */
    var confirmListener: ConfirmListener? = null
    /**
     * Holds the last tapped subject and rule; both start as new default beans and are overwritten
     * by the list click handlers.
     */
    private var tempSubBean: LivingTempSubjectBean = LivingTempSubjectBean()
    private var tempRuleBean: LivingTempRuleBean = LivingTempRuleBean()
    companion object {
        @JvmStatic
        fun newInstance(idContainer: HashSet<String>): SelectPaymentRuleFragment {
            return SelectPaymentRuleFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("ID_CONTAINER", idContainer)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_select_payment_rule, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
        compositeDisposable = CompositeDisposable()
    }

    override fun onDestroyView() {
        compositeDisposable?.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.apply {
            // This is an unchecked cast; if arguments is null, the empty set from the field
            // initializer stays.
            idContainer = getSerializable("ID_CONTAINER") as HashSet<String>
        }
        view.findViewById<TextView>(R.id.cancelBtn).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.saveBtn).setOnClickListener {
            confirmListener?.onConfirm(tempSubBean, tempRuleBean)
            dismiss()
        }
        // Starts the first step: the subject list.
        getSubject()
    }

    interface ConfirmListener{
      fun onConfirm(subBean: LivingTempSubjectBean, ruleBean: LivingTempRuleBean)
    }

    /**
     * Fetches the subjects and binds them; on error, a toast shows the server message, which may
     * be null.
     */
    private fun getSubject() {
        compositeDisposable?.add(apiService.subjectList
            .trans()
            .doAfterTerminate { }
            .subscribe(Consumer {
                setSubjectAdapter(it)
            }, object : ErrorConsumer() {
                override fun onError(resp: BaseResp?) {
                    CustomToast.showError(context, resp?.msg)
                }
            }))
    }

    /**
     * Called when a subject is tapped, with that subject's chargeItemId as text.
     */
    internal fun getRule(ruleId: String) {
        compositeDisposable?.add(apiService.getRuleList(ruleId)
            .trans()
            .doAfterTerminate { }
            .subscribe(Consumer {
                // Example: ruleId "12" and an item with id 5 give "12-5"; if idContainer holds
                // "12-5", that rule is left out of the list.
                val handlerList = mutableListOf<LivingTempRuleBean>()
                it.forEach { item ->
                    // skip rules already chosen, keyed as "subjectId-ruleId"
                    if (!idContainer.contains(String.format("%s-%s", ruleId, item.id))) {
                        handlerList.add(item)
                    }
                }
                setRuleAdapter(handlerList)
            }, object : ErrorConsumer() {
                override fun onError(resp: BaseResp?) {
                    CustomToast.showError(context, resp?.msg)
                }
            }))
    }

    /**
     * subjectPosition is a local captured by the adapter, with -1 meaning no row selected; each
     * call starts over with no selection.
     */
    private fun setSubjectAdapter(list: List<LivingTempSubjectBean>) {
        var subjectPosition = -1
        // Save stays hidden until a rule row is tapped.
        view!!.findViewById<TextView>(R.id.saveBtn).visibility = View.GONE
        view!!.findViewById<RecyclerView>(R.id.subList).layoutManager = LinearLayoutManager(context)
        // The same RecyclerView is later given the rule adapter, so the subject list disappears
        // once the rules arrive.
        view!!.findViewById<RecyclerView>(R.id.subList).adapter = object : BaseQuickAdapter<LivingTempSubjectBean>(R.layout.fragment_rule_list_item, list) {
            override fun convert(baseViewHolder: BaseViewHolder, b: LivingTempSubjectBean) {
                baseViewHolder.setText(R.id.subName, b.chargeItemName)
                val img = baseViewHolder.getView<ImageView>(R.id.checkImg)
                val name = baseViewHolder.getView<TextView>(R.id.subName)
                val tag = baseViewHolder.getView<TextView>(R.id.subNameTag)
                // Shown first because a recycled row may still be GONE from an earlier else
                // branch.
                tag.visibility = View.VISIBLE
                // Only types 1 and 2 get a labelled tag; any other value hides it.
                when(b.type) {
                    1-> {
                        tag.text = "物业集团"
                        tag.setBackgroundResource(R.drawable.common_shape_blue_r100_bg)
                    }
                    2-> {
                        tag.text = "生活集团"
                        tag.setBackgroundResource(R.drawable.common_shape_blue_r100_bg)
                    }
                    else-> tag.visibility = View.GONE
                }

                name.text = b.chargeItemName
                // A row is highlighted when its current adapter position matches the stored
                // selection.
                name.setTextColor(if (subjectPosition == baseViewHolder.adapterPosition) ContextCompat.getColor(mContext, R.color.main_tint_blue) else
                    ContextCompat.getColor(mContext, R.color.text_normal))
                img.visibility = if (subjectPosition == baseViewHolder.adapterPosition) View.VISIBLE else View.INVISIBLE
                val itemView = baseViewHolder.convertView
                itemView.setOnClickListener {
                    view!!.findViewById<TextView>(R.id.titleSubject).text = b.chargeItemName
                    // notifyDataSetChanged rebinds every row, so the previous highlight is
                    // cleared.
                    subjectPosition = baseViewHolder.adapterPosition
                    tempSubBean = b
                    notifyDataSetChanged()
                    // The chosen name stays in titleSubject after the list switches to the rules.
                    getRule(b.chargeItemId.toString())
                }
            }
        }
    }


    /**
     * rulePosition works like subjectPosition: it starts at -1 on each call, so no rule is
     * highlighted when the list loads.
     */
    private fun setRuleAdapter(list: List<LivingTempRuleBean>) {
        var rulePosition = -1
        view!!.findViewById<RecyclerView>(R.id.subList).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.subList).adapter = object : BaseQuickAdapter<LivingTempRuleBean>(R.layout.fragment_rule_list_item, list) {
            override fun convert(baseViewHolder: BaseViewHolder, b: LivingTempRuleBean) {
                baseViewHolder.setText(R.id.subName, b.name)
                // Rule rows never show the type tag.
                baseViewHolder.getView<TextView>(R.id.subNameTag).visibility = View.GONE
                val img = baseViewHolder.getView<ImageView>(R.id.checkImg)
                val name = baseViewHolder.getView<TextView>(R.id.subName)
                name.text = b.name
                name.setTextColor(if (rulePosition == baseViewHolder.adapterPosition) ContextCompat.getColor(mContext, R.color.main_tint_blue) else
                    ContextCompat.getColor(mContext, R.color.text_normal))
                img.visibility = if (rulePosition == baseViewHolder.adapterPosition) View.VISIBLE else View.INVISIBLE
                val itemView = baseViewHolder.convertView
                itemView.setOnClickListener {
                    // This is the only place save becomes visible again after setSubjectAdapter
                    // hides it.
                    view!!.findViewById<TextView>(R.id.saveBtn).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.titleRule).text = b.name
                    tempRuleBean = b
                    rulePosition = baseViewHolder.adapterPosition
                    notifyDataSetChanged()
                }
            }
        }
    }
}
