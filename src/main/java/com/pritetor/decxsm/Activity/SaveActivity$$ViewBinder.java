/*
 * Connects SaveActivity's view fields to the views of its layout and releases them again. bind
 * looks up each view by its resource id in source through the ButterKnife finder and casts it to
 * the type of the matching field, so the activity can use the fields once binding is done. unbind
 * sets the same fields back to null. Both methods handle the same thirty fields, so a field added
 * to one must be added to the other as well.
 */
package com.pritetor.decxsm.Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritetor.decxsm.R;

/**
 * The type parameter T extends SaveActivity, so one binder serves the activity and any subclass.
 * It writes the fields directly, which works because the fields are package-private and the binder
 * is in the same package.
 */
public class SaveActivity$$ViewBinder<T extends SaveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for the views. Every view here is required, and the
   * description string is the field name ButterKnife puts in its error when a view is missing or
   * has the wrong type. A layout that lacks any of these ids therefore fails at bind time instead
   * of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // SaveActivity.init also looks up right_text with findViewById into its own right_text field,
    // so both fields point to the same view.
    target.rightText = finder.castView((View) finder.findRequiredView(source, R.id.right_text, "field 'rightText'"), R.id.right_text, "field 'rightText'");
    // castView takes its target type from the field it is assigned to, here EditText. The layout
    // view with this id must therefore be an EditText or a subclass of it.
    target.tvTidanhaoSave = finder.castView((View) finder.findRequiredView(source, R.id.tv_tidanhao_save, "field 'tvTidanhaoSave'"), R.id.tv_tidanhao_save, "field 'tvTidanhaoSave'");
    target.tvXuetouSave = finder.castView((View) finder.findRequiredView(source, R.id.tv_xuetou_save, "field 'tvXuetouSave'"), R.id.tv_xuetou_save, "field 'tvXuetouSave'");
    target.tvUpImage = finder.castView((View) finder.findRequiredView(source, R.id.tv_upImage, "field 'tvUpImage'"), R.id.tv_upImage, "field 'tvUpImage'");
    target.rlUpImageSave = finder.castView((View) finder.findRequiredView(source, R.id.rl_upImage_save, "field 'rlUpImageSave'"), R.id.rl_upImage_save, "field 'rlUpImageSave'");
    target.etQuanHaoSave = finder.castView((View) finder.findRequiredView(source, R.id.et_quan_hao_save, "field 'etQuanHaoSave'"), R.id.et_quan_hao_save, "field 'etQuanHaoSave'");
    target.tvConfirmSave = finder.castView((View) finder.findRequiredView(source, R.id.tv_confirm_save, "field 'tvConfirmSave'"), R.id.tv_confirm_save, "field 'tvConfirmSave'");
    target.tvQuanNameSave = finder.castView((View) finder.findRequiredView(source, R.id.tv_quan_name_save, "field 'tvQuanNameSave'"), R.id.tv_quan_name_save, "field 'tvQuanNameSave'");
    target.tvQuanPhoneSave = finder.castView((View) finder.findRequiredView(source, R.id.tv_quan_phone_save, "field 'tvQuanPhoneSave'"), R.id.tv_quan_phone_save, "field 'tvQuanPhoneSave'");
    target.tvQuanTelSave = finder.castView((View) finder.findRequiredView(source, R.id.tv_quan_tel_save, "field 'tvQuanTelSave'"), R.id.tv_quan_tel_save, "field 'tvQuanTelSave'");
    target.tvQuanEmailSave = finder.castView((View) finder.findRequiredView(source, R.id.tv_quan_email_save, "field 'tvQuanEmailSave'"), R.id.tv_quan_email_save, "field 'tvQuanEmailSave'");
    target.tvUpQuan = finder.castView((View) finder.findRequiredView(source, R.id.tv_upQuan, "field 'tvUpQuan'"), R.id.tv_upQuan, "field 'tvUpQuan'");
    target.rlUpQuanSave = finder.castView((View) finder.findRequiredView(source, R.id.rl_upQuan_save, "field 'rlUpQuanSave'"), R.id.rl_upQuan_save, "field 'rlUpQuanSave'");
    target.etWeightSave = finder.castView((View) finder.findRequiredView(source, R.id.et_weight_save, "field 'etWeightSave'"), R.id.et_weight_save, "field 'etWeightSave'");
    target.etPlaceSave = finder.castView((View) finder.findRequiredView(source, R.id.et_place_save, "field 'etPlaceSave'"), R.id.et_place_save, "field 'etPlaceSave'");
    target.tvKindSave = finder.castView((View) finder.findRequiredView(source, R.id.tv_kind_save, "field 'tvKindSave'"), R.id.tv_kind_save, "field 'tvKindSave'");
    target.ivNext = finder.castView((View) finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'"), R.id.iv_next, "field 'ivNext'");
    target.rlKindSave = finder.castView((View) finder.findRequiredView(source, R.id.rl_kind_save, "field 'rlKindSave'"), R.id.rl_kind_save, "field 'rlKindSave'");
    target.etQuaSave = finder.castView((View) finder.findRequiredView(source, R.id.et_qua_save, "field 'etQuaSave'"), R.id.et_qua_save, "field 'etQuaSave'");
    target.tvCangHaoSave = finder.castView((View) finder.findRequiredView(source, R.id.tv_cang_hao_save, "field 'tvCangHaoSave'"), R.id.tv_cang_hao_save, "field 'tvCangHaoSave'");
    target.tvCangNameSave = finder.castView((View) finder.findRequiredView(source, R.id.tv_cang_name_save, "field 'tvCangNameSave'"), R.id.tv_cang_name_save, "field 'tvCangNameSave'");
    target.tvFuPhoneSave = finder.castView((View) finder.findRequiredView(source, R.id.tv_fu_phone_save, "field 'tvFuPhoneSave'"), R.id.tv_fu_phone_save, "field 'tvFuPhoneSave'");
    target.tvFuTelSave = finder.castView((View) finder.findRequiredView(source, R.id.tv_fu_tel_save, "field 'tvFuTelSave'"), R.id.tv_fu_tel_save, "field 'tvFuTelSave'");
    target.tvFuEmailSave = finder.castView((View) finder.findRequiredView(source, R.id.tv_fu_email_save, "field 'tvFuEmailSave'"), R.id.tv_fu_email_save, "field 'tvFuEmailSave'");
    target.tvAddressSave = finder.castView((View) finder.findRequiredView(source, R.id.tv_address_save, "field 'tvAddressSave'"), R.id.tv_address_save, "field 'tvAddressSave'");
    target.tvStoreNameSave = finder.castView((View) finder.findRequiredView(source, R.id.tv_storeName_save, "field 'tvStoreNameSave'"), R.id.tv_storeName_save, "field 'tvStoreNameSave'");
    target.llStoreNameSave = finder.castView((View) finder.findRequiredView(source, R.id.ll_storeName_save, "field 'llStoreNameSave'"), R.id.ll_storeName_save, "field 'llStoreNameSave'");
    // Cast to CheckBox. SaveActivity reads its state only through a change listener that sets
    // isPiao.
    target.cbPiaoGuaDanAdd = finder.castView((View) finder.findRequiredView(source, R.id.cb_piao_guaDanAdd, "field 'cbPiaoGuaDanAdd'"), R.id.cb_piao_guaDanAdd, "field 'cbPiaoGuaDanAdd'");
    target.tvShip = finder.castView((View) finder.findRequiredView(source, R.id.tv_ship, "field 'tvShip'"), R.id.tv_ship, "field 'tvShip'");
    target.tvRegisterSave = finder.castView((View) finder.findRequiredView(source, R.id.tv_register_save, "field 'tvRegisterSave'"), R.id.tv_register_save, "field 'tvRegisterSave'");
  }

  /**
   * Drops every reference set in bind, so the activity no longer holds its views. Any of these
   * fields read after unbind is null.
   */
  @Override public void unbind(T target) {
    target.rightText = null;
    target.tvTidanhaoSave = null;
    target.tvXuetouSave = null;
    target.tvUpImage = null;
    target.rlUpImageSave = null;
    target.etQuanHaoSave = null;
    target.tvConfirmSave = null;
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
    target.tvStoreNameSave = null;
    target.llStoreNameSave = null;
    target.cbPiaoGuaDanAdd = null;
    target.tvShip = null;
    target.tvRegisterSave = null;
  }
}
