/*
 * Full-screen viewer for one image, given by the "path" extra, which can be a local file or a URL.
 * The screen closes at once if the path is missing or empty. Otherwise Glide decodes the path to a
 * bitmap, delivers it to a custom target that puts it on the image view, and a tap on the image
 * closes the screen.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import com.alibaba.android.arouter.utils.TextUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.contract.SpecImgPreviewContact;
import com.galdetia.pocstar.common.presenter.SpecImgPreviewPresenter;
import com.galdetia.pocstar.common.utils.GlideUtils;
import com.galdetia.pocstar.large.databinding.LargeActivitySpecImagePreviewBinding;

/**
 * <pre>
 *     desc   : 规格-图片预览
 * </pre>
 */
public class SpecImgPreviewActivity extends PocBaseActivity<SpecImgPreviewPresenter, LargeActivitySpecImagePreviewBinding> implements SpecImgPreviewContact.View {

    /**
     * Starts the viewer from the application context without an activity, so any screen can open
     * it with just a path.
     */
    public static void startByPath(String path) {
        Intent name = new Intent(BaseApplication.context(), SpecImgPreviewActivity.class);
        name.putExtra("path", path);
        ActivityUtils.startActivity(name);
    }

    @Override
    public LargeActivitySpecImagePreviewBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivitySpecImagePreviewBinding.inflate(layoutInflater);
    }

    @Override
    public SpecImgPreviewPresenter createPresenter() {
        return new SpecImgPreviewPresenter(this);
    }

    /**
     * 控件绑定
     */
    @Override
    public void initView() {
        viewBinding.img.setOnClickListener(view -> ActivityUtils.finishActivity(this));
    }

    /**
     * 数据初始化
     */
    @Override
    public void initData() {
        String path = getIntent().getStringExtra("path");
        // Checks for both a null and an empty extra, which covers a call to startByPath with
        // nothing to show.
        if (TextUtils.isEmpty(path)) {
            ActivityUtils.finishActivity(this);
            return;
        }
        // Glide.with(this) ties the request to this activity's lifecycle. asBitmap makes
        // onResourceReady receive a Bitmap, and onLoadCleared does nothing here.
        Glide.with(this)
                .asBitmap()
                .load(path)
                .apply(GlideUtils.getDefOptions())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        viewBinding.img.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }
}
