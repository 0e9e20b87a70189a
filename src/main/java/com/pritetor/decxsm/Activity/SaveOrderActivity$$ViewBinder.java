/*
 * Wires the views of SaveOrderActivity's layout to its annotated fields and later releases them.
 * When the activity calls ButterKnife.bind(this), ButterKnife finds this class by the activity's
 * class name plus the $$ViewBinder suffix and calls bind. bind looks up each id in the source and
 * stores the cast view in the matching field. unbind nulls the same fields. Because it assigns the
 * fields directly, this class must sit in the activity's package and those fields must not be
 * private.
 */
package com.pritetor.decxsm.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pritetor.decxsm.R;

/**
 * T is bounded by SaveOrderActivity so that each assignment below type-checks against the
 * activity's declared field types; a subclass of the activity binds through the same code.
 */
public class SaveOrderActivity$$ViewBinder<T extends com.pritetor.decxsm.Activity.SaveOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first looks a view up by id, failing with the quoted field description if the layout
   * lacks that id. It then casts the view to the field's type, so a widget of another class fails
   * here at bind time rather than at first use. For example, tv_tidanhao_save must be an EditText
   * or a subclass of it, because the activity declares tvTidanhaoSave as EditText.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and only carries the latest view from the find call to
    // the cast call.
    View view;
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.tv_tidanhao_save, "field 'tvTidanhaoSave'");
    target.tvTidanhaoSave = finder.castView(view, R.id.tv_tidanhao_save, "field 'tvTidanhaoSave'");
    view = finder.findRequiredView(source, R.id.tv_xuetou_save, "field 'tvXuetouSave'");
    target.tvXuetouSave = finder.castView(view, R.id.tv_xuetou_save, "field 'tvXuetouSave'");
    view = finder.findRequiredView(source, R.id.tv_upImage, "field 'tvUpImage'");
    target.tvUpImage = finder.castView(view, R.id.tv_upImage, "field 'tvUpImage'");
    view = finder.findRequiredView(source, R.id.rl_upImage_save, "field 'rlUpImageSave'");
    target.rlUpImageSave = finder.castView(view, R.id.rl_upImage_save, "field 'rlUpImageSave'");
    view = finder.findRequiredView(source, R.id.et_quan_hao_save, "field 'etQuanHaoSave'");
    target.etQuanHaoSave = finder.castView(view, R.id.et_quan_hao_save, "field 'etQuanHaoSave'");
    view = finder.findRequiredView(source, R.id.tv_quan_name_save, "field 'tvQuanNameSave'");
    target.tvQuanNameSave = finder.castView(view, R.id.tv_quan_name_save, "field 'tvQuanNameSave'");
    view = finder.findRequiredView(source, R.id.tv_quan_phone_save, "field 'tvQuanPhoneSave'");
    target.tvQuanPhoneSave = finder.castView(view, R.id.tv_quan_phone_save, "field 'tvQuanPhoneSave'");
    view = finder.findRequiredView(source, R.id.tv_quan_tel_save, "field 'tvQuanTelSave'");
    target.tvQuanTelSave = finder.castView(view, R.id.tv_quan_tel_save, "field 'tvQuanTelSave'");
    view = finder.findRequiredView(source, R.id.tv_quan_email_save, "field 'tvQuanEmailSave'");
    target.tvQuanEmailSave = finder.castView(view, R.id.tv_quan_email_save, "field 'tvQuanEmailSave'");
    view = finder.findRequiredView(source, R.id.tv_upQuan, "field 'tvUpQuan'");
    target.tvUpQuan = finder.castView(view, R.id.tv_upQuan, "field 'tvUpQuan'");
    view = finder.findRequiredView(source, R.id.rl_upQuan_save, "field 'rlUpQuanSave'");
    target.rlUpQuanSave = finder.castView(view, R.id.rl_upQuan_save, "field 'rlUpQuanSave'");
    view = finder.findRequiredView(source, R.id.et_weight_save, "field 'etWeightSave'");
    target.etWeightSave = finder.castView(view, R.id.et_weight_save, "field 'etWeightSave'");
    view = finder.findRequiredView(source, R.id.et_place_save, "field 'etPlaceSave'");
    target.etPlaceSave = finder.castView(view, R.id.et_place_save, "field 'etPlaceSave'");
    view = finder.findRequiredView(source, R.id.tv_kind_save, "field 'tvKindSave'");
    target.tvKindSave = finder.castView(view, R.id.tv_kind_save, "field 'tvKindSave'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
    view = finder.findRequiredView(source, R.id.rl_kind_save, "field 'rlKindSave'");
    target.rlKindSave = finder.castView(view, R.id.rl_kind_save, "field 'rlKindSave'");
    view = finder.findRequiredView(source, R.id.et_qua_save, "field 'etQuaSave'");
    target.etQuaSave = finder.castView(view, R.id.et_qua_save, "field 'etQuaSave'");
    view = finder.findRequiredView(source, R.id.tv_cang_hao_save, "field 'tvCangHaoSave'");
    target.tvCangHaoSave = finder.castView(view, R.id.tv_cang_hao_save, "field 'tvCangHaoSave'");
    view = finder.findRequiredView(source, R.id.tv_cang_name_save, "field 'tvCangNameSave'");
    target.tvCangNameSave = finder.castView(view, R.id.tv_cang_name_save, "field 'tvCangNameSave'");
    view = finder.findRequiredView(source, R.id.tv_fu_phone_save, "field 'tvFuPhoneSave'");
    target.tvFuPhoneSave = finder.castView(view, R.id.tv_fu_phone_save, "field 'tvFuPhoneSave'");
    view = finder.findRequiredView(source, R.id.tv_fu_tel_save, "field 'tvFuTelSave'");
    target.tvFuTelSave = finder.castView(view, R.id.tv_fu_tel_save, "field 'tvFuTelSave'");
    view = finder.findRequiredView(source, R.id.tv_fu_email_save, "field 'tvFuEmailSave'");
    target.tvFuEmailSave = finder.castView(view, R.id.tv_fu_email_save, "field 'tvFuEmailSave'");
    view = finder.findRequiredView(source, R.id.tv_address_save, "field 'tvAddressSave'");
    target.tvAddressSave = finder.castView(view, R.id.tv_address_save, "field 'tvAddressSave'");
    view = finder.findRequiredView(source, R.id.et_order_hao_save, "field 'etOrderHaoSave'");
    target.etOrderHaoSave = finder.castView(view, R.id.et_order_hao_save, "field 'etOrderHaoSave'");
    view = finder.findRequiredView(source, R.id.tv_confirm_save, "field 'tvConfirmSave'");
    target.tvConfirmSave = finder.castView(view, R.id.tv_confirm_save, "field 'tvConfirmSave'");
    view = finder.findRequiredView(source, R.id.tv_orderName_save, "field 'tvOrderNameSave'");
    target.tvOrderNameSave = finder.castView(view, R.id.tv_orderName_save, "field 'tvOrderNameSave'");
    view = finder.findRequiredView(source, R.id.tv_storeName_save, "field 'tvStoreNameSave'");
    target.tvStoreNameSave = finder.castView(view, R.id.tv_storeName_save, "field 'tvStoreNameSave'");
    view = finder.findRequiredView(source, R.id.tv_guaPrice_save, "field 'tvGuaPriceSave'");
    target.tvGuaPriceSave = finder.castView(view, R.id.tv_guaPrice_save, "field 'tvGuaPriceSave'");
  }

  /**
   * Nulls each of the 29 fields set in bind, in the same order, so the activity stops holding its
   * views. Any later access to them throws NullPointerException until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.rightText = null;
    target.tvTidanhaoSave = null;
    target.tvXuetouSave = null;
    target.tvUpImage = null;
    target.rlUpImageSave = null;
    target.etQuanHaoSave = null;
    target.tvQuanNameSave = null;
    target.tvQuanPhoneSave = null;
    target.tvQuanTelSave = null;
    target.tvQuanEmailSave = null;
    target.tvUpQuan = null;
    target.rlUpQuanSave = null;
    target.etWeightSave = null;
    target.etPlaceSave = null;
    target.tvKindSave = null;
    target.ivNext = null;
    target.rlKindSave = null;
    target.etQuaSave = null;
    target.tvCangHaoSave = null;
    target.tvCangNameSave = null;
    target.tvFuPhoneSave = null;
    target.tvFuTelSave = null;
    target.tvFuEmailSave = null;
    target.tvAddressSave = null;
    target.etOrderHaoSave = null;
    target.tvConfirmSave = null;
    target.tvOrderNameSave = null;
    target.tvStoreNameSave = null;
    target.tvGuaPriceSave = null;
  }
}
