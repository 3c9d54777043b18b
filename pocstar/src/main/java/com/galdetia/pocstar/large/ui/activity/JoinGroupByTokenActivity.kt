/*
 * Joins a group by token. The text typed into etToken is cleaned, capped at six characters and
 * mirrored one character per cell into a six-column grid, and tapping any cell returns focus and
 * the keyboard to etToken. Confirm hands the text to the presenter, which reports back through
 * showProgressDialog and onJoinGroupSuccess.
 */
package com.galdetia.pocstar.large.ui.activity

import android.view.LayoutInflater

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.internal.TextWatcherAdapter
import com.galdetia.pocstar.base.biz.adapter.GridGapItemDecoration
import com.galdetia.pocstar.common.base.PocBaseActivity
import com.galdetia.pocstar.common.contract.JoinGroupByTokenContract
import com.galdetia.pocstar.common.presenter.JoinGroupByTokenPresenter
import com.galdetia.pocstar.common.utils.StringUtils
import com.galdetia.pocstar.large.databinding.LargeActivityJoinGroupByTokenBinding
import com.galdetia.pocstar.large.ui.adapter.JoinGroupTokenWordEditorAdapter

import androidx.recyclerview.widget.GridLayoutManager

/**
 *
 * @description 通过令牌加入组
 */
class JoinGroupByTokenActivity:PocBaseActivity<JoinGroupByTokenPresenter,LargeActivityJoinGroupByTokenBinding>(),JoinGroupByTokenContract.View{

    /**
     * One slot per grid cell; the six slots match the span count and the cap in
     * textChangedNotifyEditText, and empty strings show as blank cells.
     */
    private val tokenData = mutableListOf("", "", "", "", "", "")
    private lateinit var tokenEditorAdapter: JoinGroupTokenWordEditorAdapter
    /**
     * Held in a field so onDestroy can detach the same watcher instance.
     */
    private var etTokenWatcher: TextWatcherAdapter? = null

    override fun initViewBinding(inflater: LayoutInflater): LargeActivityJoinGroupByTokenBinding {
        return LargeActivityJoinGroupByTokenBinding.inflate(layoutInflater)
    }

    override fun initData() {

    }

    override fun createPresenter(): JoinGroupByTokenPresenter {
        return JoinGroupByTokenPresenter(this)
    }

    /**
     *
     * @description 设置返回与确定按钮点击事件并绑定输入框
     */
    override fun initView() {
        viewBinding.tvBack.setOnClickListener {
            finish()
        }
        viewBinding.tvRight.setOnClickListener {
            confirm()
        }
        bindEditViewDisplayView()
    }

    /**
     * 绑定editText并显示在recyclerView
     */
    private fun bindEditViewDisplayView(){

        // Returning false leaves touch handling to the EditText itself.
        viewBinding.etToken.setOnTouchListener { v, event -> false }

        viewBinding.rvTokenWord.layoutManager = GridLayoutManager(this, 6)
        tokenEditorAdapter = JoinGroupTokenWordEditorAdapter(this)

        // Cells are never edited directly; any tap sends input back to etToken.
        tokenEditorAdapter.setOnItemClickListener{ _, position ->
            requestEtTokenFocus()
        }

        viewBinding.rvTokenWord.adapter = tokenEditorAdapter
        viewBinding.rvTokenWord.addItemDecoration(GridGapItemDecoration(ConvertUtils.dp2px(7f)))

        tokenEditorAdapter.newData(tokenData)
        etTokenWatcher = object : TextWatcherAdapter() {
            override fun onTextChanged(chars: CharSequence, i: Int, i1: Int, i2: Int) {
                super.onTextChanged(chars, i, i1, i2)
                textChangedNotifyEditText(chars)
            }
        }

        viewBinding.etToken.addTextChangedListener(etTokenWatcher)

    }

    /**
     * 请求获取editText焦点并显示键盘
     */
    private fun requestEtTokenFocus() {
        // Caret moves to the end so new input appends after the last filled cell.
        viewBinding.etToken.setSelection(viewBinding.etToken.text.length)
        viewBinding.etToken.requestFocus()
        KeyboardUtils.showSoftInput(viewBinding.etToken)
    }

    /**
     * 输入改变时更新列表对应的item显示文本
     */
    private fun textChangedNotifyEditText(chars: CharSequence) {

        var string = StringUtils.charsToDigitStr(chars)
        val length = string.length

        if (length > 6) {
            string = string.substring(0, 6)
        }

        // Lengths are compared, not contents: if the cleaned text differs in length from etToken,
        // it is written back and the method returns, and setText fires this watcher again so the
        // second pass fills the cells. If the cleaned text were "1234567", it becomes "123456", 6
        // against 7, so etToken is reset first.
        if (string.length != viewBinding.etToken.text.length) {
            viewBinding.etToken.setText(string)
            viewBinding.etToken.setSelection(string.length)
            return
        }

        // Positions past the end get empty strings, so deleting clears trailing cells: "12" gives
        // 1, 2 and four blanks.
        for (position in 0 until 6) {
            val char = string.getOrNull(position)
            tokenData[position] = char?.toString() ?: ""
        }
        tokenEditorAdapter.newData(tokenData)

    }

    override fun onDestroy() {
        super.onDestroy()
        etTokenWatcher?.let { viewBinding.etToken.removeTextChangedListener(it) }
    }

    /**
     * 确定按钮点击事件
     */
    fun confirm(){
        // Sends the raw EditText text; the safe call skips it if mPresenter is null.
        mPresenter?.joinGroup(viewBinding.etToken.text.toString())
    }

    override fun showProgressDialog(isShow: Boolean) {
        if (isShow) {
            showProgressDialog()
        } else {
            dismissProgressDialog()
        }
    }

    override fun onJoinGroupSuccess() {
        finish()
    }
}
