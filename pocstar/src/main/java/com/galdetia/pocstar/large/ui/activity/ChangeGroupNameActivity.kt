/*
 * Lets the user edit the current group's name: the field is prefilled from GroupWrapper, a clear
 * icon tracks whether the field holds text, and the confirm action hands the text to
 * ChangeGroupNamePresenter. The activity closes on back or when the contract's success callback
 * arrives, and progress visibility is routed to the base activity's dialog helpers.
 */
package com.galdetia.pocstar.large.ui.activity

import android.view.LayoutInflater
import android.view.View
import com.google.android.material.internal.TextWatcherAdapter
import com.galdetia.pocstar.common.base.PocBaseActivity
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper
import com.galdetia.pocstar.common.contract.ChangeGroupNameContract
import com.galdetia.pocstar.common.presenter.ChangeGroupNamePresenter
import com.galdetia.pocstar.large.databinding.LargeActivityChangeGroupNameBinding

class ChangeGroupNameActivity :
    PocBaseActivity<ChangeGroupNamePresenter, LargeActivityChangeGroupNameBinding>(),
    ChangeGroupNameContract.View {

    private var etNameWatcher: TextWatcherAdapter? = null

    override fun initViewBinding(inflater: LayoutInflater): LargeActivityChangeGroupNameBinding =
        LargeActivityChangeGroupNameBinding.inflate(layoutInflater)

    override fun createPresenter(): ChangeGroupNamePresenter =
        ChangeGroupNamePresenter(this)

    override fun initView() {
        viewBinding.tvBack.setOnClickListener {
            finish()
        }

        viewBinding.tvRight.setOnClickListener {
            confirm()
        }

        viewBinding.ivClear.setOnClickListener {
            // Clearing the text fires the watcher, which then hides this icon.
            viewBinding.etName.text.clear()
        }
        // Prefilling runs before the watcher is attached, so it triggers no callback; the explicit
        // call below syncs the icon with the prefilled name.
        setEtNameGroupName()
        initEditView()
        notifyIVClearState()
    }


    private fun initEditView() {
        etNameWatcher = object : TextWatcherAdapter() {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                super.onTextChanged(s, start, before, count)
                notifyIVClearState()
            }
        }

        viewBinding.etName.addTextChangedListener(etNameWatcher)
    }

    private fun notifyIVClearState() {
        val text = viewBinding.etName.text
        // Null text counts as empty, and INVISIBLE keeps the icon's layout space; so "" hides the
        // icon and "A" shows it.
        viewBinding.ivClear.visibility = if (text?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
    }


    private fun setEtNameGroupName() {
        viewBinding.etName.setText(
            GroupWrapper.instance().getCurrentGroup()?.name ?: ""
        )
    }

    fun confirm() {
        // Sends the text as typed, untrimmed; nothing happens if mPresenter is null.
        mPresenter?.changeGroupName(viewBinding.etName.text.toString())
    }

    override fun showProgressDialog(isShow: Boolean) {
        if (isShow) {
            showProgressDialog()
        } else {
            dismissProgressDialog()
        }
    }

    override fun initData() {

    }

    override fun onChangeGroupNameSuccess() {
        finish()
    }

    override fun onDestroy() {
        // Null only if initView never ran; otherwise the watcher is detached before the base
        // teardown.
        etNameWatcher?.let {
            viewBinding.etName.removeTextChangedListener(it)
        }
        super.onDestroy()
    }
}
