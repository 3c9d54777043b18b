/*
 * Lets the user pick group members in one of three modes, chosen by the "type" int extra: adding
 * members, transferring group ownership, or removing members. initView reads the mode and any
 * preselected members from the intent, sets the title and the confirm button, and passes the mode
 * and defaults to the presenter before building the pager. refreshFragments then fills the pager
 * with the single page for the mode. The presenter owns the checked selection and reports its size
 * back through refreshCheckedMemberNum; the confirm button reads that selection and returns it as
 * the "data" extra of the result.
 */
package com.galdetia.pocstar.large.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.galdetia.pocstar.base.base.BaseFgPageAdapter
import com.galdetia.pocstar.common.ExtraConstants
import com.galdetia.pocstar.common.base.PocBaseActivity
import com.galdetia.pocstar.common.biz.listener.ViewPagerOnPageChangeListenerImpl
import com.galdetia.pocstar.common.contract.GroupChooseMemberContract
import com.galdetia.pocstar.common.presenter.GroupChooseMemberPresenter
import com.galdetia.pocstar.large.R
import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatTabLayout
import com.galdetia.pocstar.large.databinding.LargeActivityMemberBinding
import com.galdetia.pocstar.large.databinding.LargeLayoutTabCommonBinding
import com.galdetia.pocstar.large.ui.fragment.MemberAllFragment
import com.galdetia.pocstar.large.ui.fragment.MemberContactsFragment
import com.galdetia.pocstar.large.ui.fragment.MemberFragment
import com.ixlanex.slclient.Types.Member

class GroupChooseMemberActivity :
    PocBaseActivity<GroupChooseMemberPresenter, LargeActivityMemberBinding>(),
    GroupChooseMemberContract.View {
    /**
     * Created in initPageView; refreshFragments dereferences it with !!, so initPageView must run
     * before refreshFragments.
     */
    var fragmentAdapter: BaseFgPageAdapter? = null
    /**
     * Assigned in initView, and used later by refreshFragments and initTabViews.
     */
    private lateinit var tablayout: SkinCompatTabLayout
    /*群聊ui显示类型*/
    private var uiFragmentType = ExtraConstants.Type.MEMBER_CURRENT
    /*默认选中的成员*/
    private val defCheckedMember: MutableList<Member> = arrayListOf()
    /**
     * Raw copy of the intent's "data" list. Only the add and remove modes copy it into
     * defCheckedMember, so in the ownership-transfer mode the presenter and the page receive an
     * empty default list.
     */
    private val fromDefCheckedMember: MutableList<Member> = arrayListOf()

    /**
     * Overwritten from the intent in initView. If the extra is absent, COMM stays, no mode branch
     * applies, and refreshFragments adds no page.
     */
    private var uiChooseType = ExtraConstants.MemberType.COMM

    override fun initViewBinding(inflater: LayoutInflater): LargeActivityMemberBinding {
        return LargeActivityMemberBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): GroupChooseMemberPresenter {
        return GroupChooseMemberPresenter(this)
    }

    override fun useEvenBus(): Boolean {
        return true
    }

    override fun initView() {
        uiChooseType = intent.getIntExtra("type", ExtraConstants.MemberType.COMM)
        viewBinding.imgBack.setOnClickListener({ v -> finish() })
        viewBinding.tvTitle.setText(R.string.member_list)
        tablayout = viewBinding.tabLayout
        // Null when start was given a null or empty collection, in which case fromDefCheckedMember
        // keeps its previous contents.
        val defCheckedMembers = intent.getParcelableArrayListExtra<Member>("data")
        defCheckedMembers?.let {
            fromDefCheckedMember.clear()
            fromDefCheckedMember.addAll(it)
        }
        /*群成员新增*/
        if (isMemberAddChoose()) {
            viewBinding.tvTitle.setText(R.string.group_add_member)
            viewBinding.llCallOperation.setVisibility(View.GONE)
            viewBinding.tvSessionDefine.setVisibility(View.VISIBLE)
            viewBinding.tvSessionDefine.setOnClickListener({ v ->
                val checkMembers: List<Member>? = mPresenter.getCheckMembers()
                checkMembers?.let {
                    // Null or empty selections are ignored, so pressing confirm with nothing
                    // checked does nothing.
                    if (it.isNotEmpty()) {
                        finishForResult(it)
                    }
                }
            })
            defCheckedMember.clear()
            /*默认已选成员*/
            defCheckedMember.addAll(fromDefCheckedMember)
            // Shows a count of 0 and disables confirm until the presenter reports a selection.
            refreshCheckedMemberNum(0)
        }
        /*群主转移*/
        if (isMasterTransfer()) {
            uiFragmentType = ExtraConstants.Type.MEMBER_CURRENT
            viewBinding.tvTitle.setText(R.string.group_master_transfer)
            viewBinding.llCallOperation.setVisibility(View.GONE)
            viewBinding.tvSessionDefine.setVisibility(View.VISIBLE)
            viewBinding.tvSessionDefine.setOnClickListener({ v ->
                val checkMembers: List<Member>? = mPresenter.getCheckMembers()
                if (checkMembers.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                // Ownership goes to exactly one member, so for example two checked members only
                // show a toast and the screen stays open.
                if (checkMembers.size > 1) {
                    ToastUtils.showShort(R.string.group_group_transfer_single_member_tip)
                    return@setOnClickListener
                }
                finishForResult(checkMembers)
            })
            refreshCheckedMemberNum(0)
        }
        /*群成员删除*/
        if (isMemberDelChoose()) {
            viewBinding.tvTitle.setText(R.string.group_remove_member)
            viewBinding.llCallOperation.setVisibility(View.GONE)
            viewBinding.tvSessionDefine.setVisibility(View.VISIBLE)
            viewBinding.tvSessionDefine.setOnClickListener({ v ->
                val checkMembers: List<Member>? = mPresenter.getCheckMembers()
                if (checkMembers.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                finishForResult(checkMembers)
            })
            // Removal mode also starts with the caller's members pre-checked.
            defCheckedMember.clear()
            /*默认已选成员*/
            defCheckedMember.addAll(fromDefCheckedMember)
            refreshCheckedMemberNum(0)
        }
        // The mode and the defaults reach the presenter before the pager and its pages are
        // created.
        mPresenter.setUiChooseType(uiChooseType)
        mPresenter.refreshDefCheckMembers(defCheckedMember)
        initPageView()
    }

    private fun initPageView() {
        // The adapter is given the same list objects that refreshFragments later clears and
        // refills before calling notifyDataSetChanged.
        fragmentAdapter = BaseFgPageAdapter(supportFragmentManager, titles, fragments)
        viewBinding.vpMember.setAdapter(fragmentAdapter)
        tablayout.setupWithViewPager(viewBinding.vpMember)
        // Maps the class of the newly shown page to a fragment type, then lets the presenter
        // refresh for that type. An unmatched class keeps the previous type.
        viewBinding.vpMember.addOnPageChangeListener(object : ViewPagerOnPageChangeListenerImpl() {
            override fun onPageSelected(position: Int) {
                val fragment = fragments[position]
                when (fragment) {
                    is MemberContactsFragment -> {
                        uiFragmentType = ExtraConstants.Type.MEMBER_CONTACT
                    }
                    is MemberFragment -> {
                        uiFragmentType = ExtraConstants.Type.MEMBER_CURRENT
                    }
                    is MemberAllFragment -> {
                        uiFragmentType = ExtraConstants.Type.MEMBER_ALL
                    }
                    else -> {
                    }
                }
                mPresenter.refreshFragmentType(uiFragmentType)
                mPresenter.refreshPageChange()
            }
        })
    }

    override fun refreshCheckedMemberNum(size: Int) {
        // Confirm is disabled at zero. For example, a size of 3 enables it and formats
        // member_check_num with 3.
        if (size == 0) {
            viewBinding.tvSessionDefine.setEnabled(false)
        } else {
            viewBinding.tvSessionDefine.setEnabled(true)
        }
        viewBinding.tvSessionDefine.setText(String.format(getString(R.string.member_check_num), size))
    }

    override fun initData() {
        refreshFragments()
        // Sets the mode on the presenter a second time, after the pages exist.
        mPresenter.setUiChooseType(uiChooseType)
    }

    /**
     * Parallel lists in which titles[i] labels fragments[i].
     */
    var titles: ArrayList<String> = arrayListOf()
    var fragments: ArrayList<Fragment> = arrayListOf()

    fun refreshFragments() {
        titles.clear()
        fragments.clear()

        val masterTransfer = isMasterTransfer()
        if (masterTransfer) {//群主转移
            // Each mode shows a single page, so the tab strip is hidden.
            tablayout.setVisibility(View.GONE)
            titles.add(getString(R.string.member_current_user))
            fragments.add(MemberFragment.newInstance(ExtraConstants.Type.MEMBER_CURRENT, uiChooseType, defCheckedMember))
        } else if (isMemberDelChoose()) {//群成员删除
            tablayout.setVisibility(View.GONE)
            titles.add(getString(R.string.member_current_user))
            fragments.add(MemberFragment.newInstance(ExtraConstants.Type.MEMBER_CURRENT, uiChooseType, defCheckedMember))
        } else if (isMemberAddChoose()) {//群成员新增
            tablayout.setVisibility(View.GONE)
            titles.add(getString(R.string.member_list_all))
            fragments.add(MemberAllFragment.newInstance(ExtraConstants.Type.MEMBER_ALL, uiChooseType, defCheckedMember))
        }

        // The initial fragment type is derived from the first page. For example, add mode yields
        // MemberAllFragment, so the type becomes MEMBER_ALL. With no pages, the earlier type is
        // kept.
        if (fragments.size > 0) {
            val fragment = fragments[0]
            when (fragment) {
                is MemberContactsFragment -> {
                    uiFragmentType = ExtraConstants.Type.MEMBER_CONTACT
                }
                is MemberFragment -> {
                    uiFragmentType = ExtraConstants.Type.MEMBER_CURRENT
                }
                is MemberAllFragment -> {
                    uiFragmentType = ExtraConstants.Type.MEMBER_ALL
                }
                else -> {
                }
            }
        }
        mPresenter.refreshFragmentType(uiFragmentType)
        mPresenter.refreshPageChange()
        // Throws if initPageView has not created the adapter yet.
        fragmentAdapter!!.notifyDataSetChanged()
        initTabViews(titles)
    }

    private fun initTabViews(titles: ArrayList<String>) {
        // Replaces each tab with an inflated custom view whose text comes from titles at the same
        // index.
        val tabCount = tablayout.getTabCount()
        for (i in 0 until tabCount) {
            val tabAt = tablayout.getTabAt(i)
            val viewBinding: LargeLayoutTabCommonBinding =
                LargeLayoutTabCommonBinding.inflate(layoutInflater, null, false)
            viewBinding.tv.setText(titles[i])
            tabAt?.setCustomView(viewBinding.getRoot())
        }
    }

    private fun finishForResult(members: List<Member>) {
        val bundle = Bundle()
        // The cast requires the presenter's list to be an ArrayList at runtime; otherwise it
        // throws ClassCastException.
        bundle.putParcelableArrayList("data", members as ArrayList<Member>)
        val intent = Intent()
        intent.putExtras(bundle)
        setResult(RESULT_OK, intent)
        // The RESULT_OK intent is set before finishing, so the caller's onActivityResult receives
        // the members.
        ActivityUtils.finishActivity(this)
    }

    companion object {
        @JvmStatic
        fun start(
            activity: AppCompatActivity,
            @UiChooseType type: Int,
            defCheckedMember: Collection<Member>? = null,
            resultCode: Int,
        ) {
            // The extra keys "type" and "data" must match those read in initView.
            val intent = Intent(activity, GroupChooseMemberActivity::class.java)
            intent.putExtra("type", type)
            defCheckedMember?.let {
                // An empty collection is not sent, so the activity sees no default members.
                if (it.isNotEmpty()) {
                    val parcelableList = ArrayList(it)
                    intent.putExtra("data", parcelableList)
                }
            }
            // resultCode is passed as the request code, which the caller later sees in
            // onActivityResult.
            activity.startActivityForResult(intent, resultCode)
        }

        /**
         * Source-only marker for the mode argument. The shown code does not check it against the
         * mode constants.
         */
        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.FILE, AnnotationTarget.VALUE_PARAMETER)
        annotation class UiChooseType
    }

    /**
     * 是否是选择群成员移除
     */
    private fun isMemberDelChoose(): Boolean {
        return uiChooseType == ExtraConstants.MemberType.GROUP_REMOVE_MEMBER
    }

    /**
     * 是否是选择群成员添加
     */
    private fun isMemberAddChoose(): Boolean {
        return uiChooseType == ExtraConstants.MemberType.GROUP_ADD_MEMBER
    }

    /**
     * 是否是群主转移
     */
    private fun isMasterTransfer(): Boolean {
        return uiChooseType == ExtraConstants.MemberType.GROUP_MASTER_TRANSFER
    }

    /*是否是群成员*/
    private fun isFragmentCurrentGroupMember(): Boolean {
        // Follows uiFragmentType, which refreshFragments and onPageSelected keep in step with the
        // visible page.
        return uiFragmentType == ExtraConstants.Type.MEMBER_CURRENT
    }
}
