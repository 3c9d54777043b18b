/*
 * Collects a name for a new group: a clear icon tracks whether the field holds text, and the
 * confirm action hands the text to CreateGroupPresenter. The activity closes on back or on the
 * contract's success callback, and progress visibility is routed to the base activity's dialog
 * helpers.
 */
package com.galdetia.pocstar.large.ui.activity

import android.view.LayoutInflater
import android.view.View
import com.google.android.material.internal.TextWatcherAdapter
import com.galdetia.pocstar.common.base.PocBaseActivity
import com.galdetia.pocstar.common.contract.CreateGroupContract
import com.galdetia.pocstar.common.presenter.CreateGroupPresenter
import com.galdetia.pocstar.large.databinding.LargeActivityCreateGroupBinding

class CreateGroupActivity :
    PocBaseActivity<CreateGroupPresenter, LargeActivityCreateGroupBinding>(),
    CreateGroupContract.View {

    private var etNameWatcher: TextWatcherAdapter? = null

    override fun initViewBinding(inflater: LayoutInflater): LargeActivityCreateGroupBinding =
        LargeActivityCreateGroupBinding.inflate(layoutInflater)

    override fun createPresenter(): CreateGroupPresenter =
        CreateGroupPresenter(this)

    override fun initView() {
        viewBinding.tvBack.setOnClickListener {
            finish()
        }

        viewBinding.tvRight.setOnClickListener {
            confirm()
        }

        viewBinding.ivClear.setOnClickListener {
            // Clearing fires the watcher, which hides this icon again.
            viewBinding.etName.text.clear()
        }
        initEditView()
        // The field starts empty and the watcher only reacts to changes, so this call is what
        // hides the icon at start.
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
        // Null text counts as empty; INVISIBLE rather than GONE keeps the icon's layout space.
        viewBinding.ivClear.visibility = if (text?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
    }


    fun confirm() {
        // Passes the text untrimmed; an empty name is still sent, and nothing happens if
        // mPresenter is null.
        mPresenter?.createGroup(viewBinding.etName.text.toString())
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

    override fun onCreateGroupSuccess() {
        finish()
    }

    override fun onDestroy() {
        // Detaches the watcher created in initEditView, if initView ran, before the base teardown.
        etNameWatcher?.let {
            viewBinding.etName.removeTextChangedListener(it)
        }
        super.onDestroy()
    }
}
