/*
 * Shows each string entry in the tvWord of one grid cell, using an empty string for a null entry.
 * Item views are inflated from LargeItemGroupTokenWordBinding, and a null inflater throws at the
 * not-null assertion.
 */
package com.galdetia.pocstar.large.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.galdetia.pocstar.base.biz.adapter.CommAdapter
import com.galdetia.pocstar.large.databinding.LargeItemGroupTokenWordBinding

class JoinGroupTokenWordEditorAdapter(context: Context) : CommAdapter<String, LargeItemGroupTokenWordBinding>(context, null) {
    override fun convert(viewBinding: LargeItemGroupTokenWordBinding?, entity: String?, position: Int) {
        viewBinding?.tvWord?.text = entity ?: ""
    }

    override fun createViewBinding(
        inflater: LayoutInflater?,
        parent: ViewGroup?,
        attachToRoot: Boolean
    ): LargeItemGroupTokenWordBinding {
        return LargeItemGroupTokenWordBinding.inflate(inflater!!, parent, attachToRoot)
    }
}
