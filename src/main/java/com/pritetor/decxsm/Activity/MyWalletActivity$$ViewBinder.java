/*
 * Wires each view in the wallet layout to a field of MyWalletActivity and sends taps on five of
 * them to its onViewClicked. bind looks up each id in the source with findRequiredView, casts it
 * to the field's type and stores it. The five clickable views also get a
 * DebouncingOnClickListener, which drops repeat clicks that come too quickly. unbind sets the same
 * fourteen fields back to null. bind must run after the layout is set, because every lookup is
 * required and throws if the id is absent.
 */
package com.pritetor.decxsm.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetor.decxsm.R;

/**
 * T may be MyWalletActivity or a subclass. The binder sits in the same package, so it can write
 * the activity's package-private fields directly.
 */
public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each clickable view, so the instance found once receives both the field
        // assignment and the listener.
        View view;
        // The description string is used in the error message when the id is missing or the view
        // has the wrong type.
        target.tvStateWallet = finder.castView((View) finder.findRequiredView(source, R.id.tv_state_wallet, "field 'tvStateWallet'"), R.id.tv_state_wallet, "field 'tvStateWallet'");
        // The description names both the field and the method because this view also gets the
        // click binding below.
        view = (View) finder.findRequiredView(source, R.id.tv_date_wallet, "field 'tvDateWallet' and method 'onViewClicked'");
        target.tvDateWallet = finder.castView(view, R.id.tv_date_wallet, "field 'tvDateWallet'");
        // target is final so the anonymous listener can call it. All five clickable views share
        // one handler, and onViewClicked tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNumWallet = finder.castView((View) finder.findRequiredView(source, R.id.tv_num_wallet, "field 'tvNumWallet'"), R.id.tv_num_wallet, "field 'tvNumWallet'");
        view = (View) finder.findRequiredView(source, R.id.tv_copy_wallet, "field 'tvCopyWallet' and method 'onViewClicked'");
        target.tvCopyWallet = finder.castView(view, R.id.tv_copy_wallet, "field 'tvCopyWallet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBankWallet = finder.castView((View) finder.findRequiredView(source, R.id.tv_bank_wallet, "field 'tvBankWallet'"), R.id.tv_bank_wallet, "field 'tvBankWallet'");
        target.ivHeadWallet = finder.castView((View) finder.findRequiredView(source, R.id.iv_head_wallet, "field 'ivHeadWallet'"), R.id.iv_head_wallet, "field 'ivHeadWallet'");
        target.tvNameWallet = finder.castView((View) finder.findRequiredView(source, R.id.tv_name_wallet, "field 'tvNameWallet'"), R.id.tv_name_wallet, "field 'tvNameWallet'");
        target.tvTypeWallet = finder.castView((View) finder.findRequiredView(source, R.id.tv_type_wallet, "field 'tvTypeWallet'"), R.id.tv_type_wallet, "field 'tvTypeWallet'");
        view = (View) finder.findRequiredView(source, R.id.tv_yu_wallet, "field 'tvYuWallet' and method 'onViewClicked'");
        target.tvYuWallet = finder.castView(view, R.id.tv_yu_wallet, "field 'tvYuWallet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_detail_wallet, "field 'tvDetailWallet' and method 'onViewClicked'");
        target.tvDetailWallet = finder.castView(view, R.id.tv_detail_wallet, "field 'tvDetailWallet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three are containers with no click binding. The activity switches llOpenWallet and
        // rlNoOpen between visible and gone once the wallet detail arrives.
        target.ll_base = finder.castView((View) finder.findRequiredView(source, R.id.ll_base, "field 'll_base'"), R.id.ll_base, "field 'll_base'");
        target.llOpenWallet = finder.castView((View) finder.findRequiredView(source, R.id.ll_open_wallet, "field 'llOpenWallet'"), R.id.ll_open_wallet, "field 'llOpenWallet'");
        target.rlNoOpen = finder.castView((View) finder.findRequiredView(source, R.id.rl_no_open, "field 'rlNoOpen'"), R.id.rl_no_open, "field 'rlNoOpen'");
        view = (View) finder.findRequiredView(source, R.id.tv_open_wallet, "field 'tvOpenWallet' and method 'onViewClicked'");
        target.tvOpenWallet = finder.castView(view, R.id.tv_open_wallet, "field 'tvOpenWallet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the same order bind sets them. Only the references are dropped; the
        // listeners set in bind stay on the views.
        target.tvStateWallet = null;
        target.tvDateWallet = null;
        target.tvNumWallet = null;
        target.tvCopyWallet = null;
        target.tvBankWallet = null;
        target.ivHeadWallet = null;
        target.tvNameWallet = null;
        target.tvTypeWallet = null;
        target.tvYuWallet = null;
        target.tvDetailWallet = null;
        target.ll_base = null;
        target.llOpenWallet = null;
        target.rlNoOpen = null;
        target.tvOpenWallet = null;
    }
}
