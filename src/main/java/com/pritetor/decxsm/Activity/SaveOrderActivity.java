/*
 * Drives a form that registers goods into a depot. The user enters an order number, the screen
 * loads that order and its owner, then loads the linked depot, collects images, a category and
 * typed details, validates them and posts everything in one request. Control runs from
 * tv_confirm_save through getOrderInfo, fillUserInfo and getDepotInfo, and each reply fills views
 * plus the saveOrder and saveDepot fields that getInput reads at submit time. Image and category
 * values come back from other screens through onActivityResult, keyed by request code. Submitting
 * is started from rightText.
 */
package com.pritetor.decxsm.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pritetor.decxsm.Adapter.SaveOrderAdapter;
import com.pritetor.decxsm.Adapter.SaveOrderL;
import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.AppUtils;
import com.pritetor.decxsm.Utils.DefineUtils;
import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.Utils.XHttpuTools;
import com.pritetor.decxsm.bean.SaveOrder;
import com.pritetor.decxsm.url.SaveUrl;
import com.pritetor.decxsm.view.CustomProgress;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class SaveOrderActivity extends BaseActivity {

	@Bind(R.id.right_text)
	TextView rightText;
	@Bind(R.id.tv_tidanhao_save)
	EditText tvTidanhaoSave;
	@Bind(R.id.tv_xuetou_save)
	EditText tvXuetouSave;
	@Bind(R.id.tv_upImage)
	TextView tvUpImage;
	@Bind(R.id.rl_upImage_save)
	RelativeLayout rlUpImageSave;
	@Bind(R.id.et_quan_hao_save)//权益编号
	TextView etQuanHaoSave;
	@Bind(R.id.tv_quan_name_save)//权益姓名
	TextView tvQuanNameSave;
	@Bind(R.id.tv_quan_phone_save)//手机号
	TextView tvQuanPhoneSave;
	@Bind(R.id.tv_quan_tel_save)//座机号
	TextView tvQuanTelSave;
	@Bind(R.id.tv_quan_email_save)//邮箱
	TextView tvQuanEmailSave;
	@Bind(R.id.tv_upQuan)
	TextView tvUpQuan;
	@Bind(R.id.rl_upQuan_save)
	RelativeLayout rlUpQuanSave;
	@Bind(R.id.et_weight_save)
	TextView etWeightSave;
	@Bind(R.id.et_place_save)
	EditText etPlaceSave;
	@Bind(R.id.tv_kind_save)
	TextView tvKindSave;
	@Bind(R.id.iv_next)
	ImageView ivNext;
	@Bind(R.id.rl_kind_save)
	RelativeLayout rlKindSave;
	@Bind(R.id.et_qua_save)
	EditText etQuaSave;
	@Bind(R.id.tv_cang_hao_save)
	EditText tvCangHaoSave;
	@Bind(R.id.tv_cang_name_save)//仓库责任人
	TextView tvCangNameSave;
	@Bind(R.id.tv_fu_phone_save)//责任人电话(负责人手机号)
	TextView tvFuPhoneSave;
	@Bind(R.id.tv_fu_tel_save)//责任人电话(负责人座机号)
	TextView tvFuTelSave;
	@Bind(R.id.tv_fu_email_save)//负责人邮箱
	TextView tvFuEmailSave;
	@Bind(R.id.tv_address_save)//仓库地址
	TextView tvAddressSave;
	
	@Bind(R.id.et_order_hao_save)//合同编号
	EditText etOrderHaoSave;
	@Bind(R.id.tv_confirm_save)//确定按钮
	TextView tvConfirmSave;
	@Bind(R.id.tv_orderName_save)//合同名称
	TextView tvOrderNameSave;
	@Bind(R.id.tv_storeName_save)//仓库名称
	TextView tvStoreNameSave;
	@Bind(R.id.tv_guaPrice_save)//订货价格
	EditText tvGuaPriceSave;
	/**
	 * The String fields are the submission payload. getInput fills most of them just before
	 * validation, but the image pairs and goods_type are set only in onActivityResult, and
	 * depot_id is also set by fillUserInfo.
	 */
	private String order;
	private String getlist_id;//提单编号
	private String mark;//备注
	private String getlist_pic;//货物样品图片（大）
	private String getlist_pic_small;//货物样品图片（小）
	private String goods_owner;//货权人信息id
	private String goods_owner_mobile;//货权人手机号
	private String goods_owner_phone;//货权人座机号
	private String goods_owner_email;//货权人邮箱
	private String goods_owner_prove;//货物证明图片（大）
	private String goods_owner_prove_small;//货物证明图片（小）
	private String inner_weight;//货物重量
	private String goods_place;//货物产地
	private String goods_type;//货物品种
	private String depot_quality;//货物质量
	private String stack;//仓库货位号
	private String depot_responsible;//仓库负责人姓名
	private String depot_responsible_id;//仓库负责人id
	private String responsible_mobile;//仓库负责人手机号
	private String responsible_phone;//仓库负责人座机号
	private String responsible_email;//仓库负责人邮箱
	private String depot_addr;//仓库地址
	private String depot_id;//仓库编号
	private String brand_id;//合同id
	private String brand_price;//  品牌价格

	private CustomProgress customProgress;
	/**
	 * saveOrder holds the last parsed order reply. saveDepot holds the current depot, taken either
	 * from getDepotInfo or from the picker dialog, and getInput reads both.
	 */
	private SaveOrder saveOrder;
	private SaveOrderL saveDepot;

	/**
	 * Request codes for startActivityForResult; onActivityResult switches on the same three
	 * values, so they must stay distinct.
	 */
	public static final int CATEGORY = 0;// 品名种类
	private final int UPWU=2;//货物
	private final int UPQUAN=3;//权益

	/**
	 * mList is shared by the picker adapter and depotList's reply, which clears and refills it in
	 * place before notifying the adapter, so the list object itself must not be replaced.
	 */
	private List<SaveOrderL> mList = new ArrayList<>();
	private SaveOrderAdapter adapter;
	private Dialog dialog;
	private ListView lv_dialog_lv;
	/**
	 * Starts true, so tapping the depot name does nothing until getDepotInfo receives a code other
	 * than 1; picking a depot in the dialog sets it back to true.
	 */
	private boolean hasStore=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		// The layout must be set before ButterKnife.bind, because the binder looks the views up in
		// the activity's content; the watcher and click setup after it use the bound fields.
		setContentView(R.layout.activity_save_order);
		ButterKnife.bind(this);
		setTitleBar("入仓");
		rightText.setText("提交");
		rightText.setVisibility(View.VISIBLE);
		tvGuaPriceSave.addTextChangedListener(new MyTextWatch());
		clickView();
	}

	/**
	 * Keeps at most two digits after the point in tvGuaPriceSave and removes a leading point.
	 * Editing s inside afterTextChanged fires the watcher again, so each call removes one
	 * character and the calls repeat until nothing matches. Pasting 1.23456 (point at index 1)
	 * first loses the character at index 4, giving 1.2356, then 1.236, then 1.23.
	 */
	class MyTextWatch implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String s1 = s.toString();
			int indexOf = s1.indexOf(".");
			if (indexOf < 0) {
				return;
			}
			// This check runs before the leading-point case, so .123 first becomes .12 and the
			// re-fired call then removes the point, leaving 12.
			if (s1.length() - indexOf - 1 > 2) {
				s.delete(indexOf + 3, indexOf + 4);
				return;
			}
			if (indexOf == 0) {
				s.delete(indexOf , indexOf+1);
				return;
			}
		}
	}

	/**
	 * The activity is the listener for all six views, and widgetClick has a case for each of these
	 * ids.
	 */
	private void clickView() {
		tvConfirmSave.setOnClickListener(this);
		tvStoreNameSave.setOnClickListener(this);
		rlUpImageSave.setOnClickListener(this);
		rlUpQuanSave.setOnClickListener(this);
		tvKindSave.setOnClickListener(this);
		rightText.setOnClickListener(this);
	}

	@Override
	public void widgetClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.right_text://提交
			// For type 2, submitting also requires the order user's seat to equal the
			// application's user seat. The isEmpty test comes first, so a null application seat is
			// rejected before equals is reached. Other types go straight to getInput.
			if(comApplication.getType() == 2){
				if(saveOrder!=null && saveOrder.getUser()!=null){
					if(TextUtils.isEmpty(comApplication.getUserSeat()) ||
							!comApplication.getUserSeat().equals(saveOrder
									.getUser().getUser_seat())){
						AppUtils.toastText(this,"无效的合约信息！");
						return;
					}
					getInput();
				}else{
					AppUtils.toastText(this,"货权人信息不能为空");
				}
			}else{
				getInput();
			}
			break;
		case R.id.rl_upImage_save://跳转到提单货物样品
			intent.setClass(this, UpWuActivity.class);
			startActivityForResult(intent, UPWU);
			break;
		case R.id.rl_upQuan_save://跳转到其他权益图片
			intent.setClass(this, UpQuanActivity.class);
			startActivityForResult(intent, UPQUAN);
			break;
		case R.id.tv_confirm_save://合同确认按钮
			// The trimmed number is stored in the order field because getOrderInfo builds its
			// request from that field, not from a parameter.
			order=AppUtils.toStringTrim_ET(etOrderHaoSave);
			if(TextUtils.isEmpty(order)){
				AppUtils.toastText(this,"合约号不能为空！");
				return;
			}
			getOrderInfo();
			break;
		case R.id.tv_kind_save://跳转到品名种类
			intent.setClass(this, KindActivity.class);
			startActivityForResult(intent, CATEGORY);
			break;
		case R.id.tv_storeName_save://仓库名称弹出层
			// The picker opens only after a depot lookup returned a code other than 1.
			if(!hasStore)
				showDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * Called only from fillUserInfo, after depot_id has been copied from the order. Code 1 with a
	 * parsed depot fills the depot views. Code 1 that parses to null clears them but leaves
	 * hasStore true. Any other code clears them, drops saveDepot and enables the picker.
	 */
	private void getDepotInfo() {
		new XHttpuTools(){

			@Override
			public void success(int code, String info,String data) {
				if (code == 1) {
					hasStore=true;
					saveDepot=JsonUtils.parse(data,SaveOrderL.class);
					if(saveDepot!=null){
						fillDepotInfo();
					}else{
						fillNullDepot();
					}
				}else{
					hasStore=false;
					saveDepot=null;
					fillNullDepot();
				}
			}

			@Override
			public void failed(Throwable ex, boolean isOnCallback) {}

			@Override
			public void finished() {}

			@Override
			public void successNull() {
				fillNullDepot();
			}
		}.datePostAddToast(SaveUrl.depotInfo(depot_id),this);
	}

	private void fillNullDepot(){
		tvAddressSave.setText("");
		tvStoreNameSave.setText("");
		tvFuPhoneSave.setText("");
		tvCangNameSave.setText("");
		tvFuTelSave.setText("");
		tvFuEmailSave.setText("");
	}

	/**
	 * Address and name are always written. The person fields are written only when the depot has a
	 * user; otherwise they keep whatever was shown before.
	 */
	private void fillDepotInfo(){
		tvAddressSave.setText(saveDepot.getDepot_addr());
		tvStoreNameSave.setText(saveDepot.getDepot_name());
		SaveOrderL.UserEntity user= saveDepot.getUser();
		if(user!=null){
			tvFuPhoneSave.setText(user.getMobile());//手机号
			tvCangNameSave.setText(user.getName());
			tvFuTelSave.setText(user.getPhone());//座机号
			tvFuEmailSave.setText(user.getEmail());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result other than RESULT_OK changes nothing, including the category.
		if(resultCode != RESULT_OK){
			return;
		}
		switch (requestCode) {
		case UPWU:// 货物样品图片
			// If data is null, the earlier values are kept. The label changes only when both the
			// big and small values are non-empty.
			if (data != null) {
				getlist_pic_small = data.getStringExtra("netImageSmall");
				getlist_pic = data.getStringExtra("netImageBig");
			}
			if (!TextUtils.isEmpty(getlist_pic)&& !TextUtils.isEmpty(getlist_pic_small)) {
				tvUpImage.setText("货物样品已上传");
			}
			break;
		case UPQUAN:// 其他图片
			if (data != null) {
				goods_owner_prove_small = data.getStringExtra("netImageSmallNoCut");
				goods_owner_prove = data.getStringExtra("netImageBigNoCut");
			}
			if (!TextUtils.isEmpty(goods_owner_prove)&& !TextUtils.isEmpty(goods_owner_prove_small)) {
				tvUpQuan.setText("其他图片已上传");
			}
			break;
		case CATEGORY:// 品名种类
			if (data != null) {
				// goods_type stores the category extra that is submitted, while the view shows the
				// separate category_name extra.
				goods_type = data.getStringExtra("category");
				tvKindSave.setText(data.getStringExtra("category_name"));
			}
			break;
		}
	}

	/**
	 * Shows a progress dialog that finished() cancels. A code-1 reply with a parsed order
	 * continues to fillUserInfo and from there to the depot lookup. A null parse, a non-1 code
	 * (whose info is toasted) or successNull clears the owner and depot views instead.
	 */
	private void getOrderInfo() {
		customProgress = CustomProgress.show(this, "", true);
		new XHttpuTools(){

			@Override
			public void success(int code, String info,String data) {
				if (code == 1) {
					saveOrder=JsonUtils.parse(data,SaveOrder.class);
					if(saveOrder!=null){
						fillUserInfo();
					}else{
						fillNullInfo();
						fillNullDepot();
					}
				}else{
					AppUtils.toastText(SaveOrderActivity.this, info);
					fillNullInfo();
					fillNullDepot();
				}
			}

			@Override
			public void failed(Throwable ex, boolean isOnCallback) {}

			@Override
			public void finished() {
				if (customProgress != null && customProgress.isShowing()) {
					CustomProgress.cancle();
				}
			}

			@Override
			public void successNull() {
				fillNullInfo();
				fillNullDepot();
			}
		}.datePostAddToast(SaveUrl.orderInfo(order,comApplication.getId()),this);
	}

	private void fillNullInfo(){
		tvQuanNameSave.setText("");//权益姓名
		etQuanHaoSave.setText("");//权益编号
		tvQuanPhoneSave.setText("");//手机号
		tvQuanTelSave.setText("");//座机号
		tvQuanEmailSave.setText("");//邮箱
		tvOrderNameSave.setText("");//合同名称
		etWeightSave.setText("");//重量
	}

	private void fillUserInfo(){
		// Owner views are filled only when the order has a user, while title and weight are always
		// written. depot_id must be assigned before getDepotInfo, because that call builds its URL
		// from the field. The weight view gets getNum plus a space and the ton unit, and getInput
		// submits that same text; for example, a num of 12 is sent as "12 吨".
		SaveOrder.UserEntity user= saveOrder.getUser();
		if(user!=null){
			tvQuanNameSave.setText(user.getUser_tname());//权益姓名
			etQuanHaoSave.setText(user.getUser_seat());//权益编号
			tvQuanPhoneSave.setText(user.getUser_phone());//手机号
			tvQuanTelSave.setText(user.getUser_tel());//座机号
			tvQuanEmailSave.setText(user.getUser_email());//邮箱
		}
		tvOrderNameSave.setText(saveOrder.getTitle());//合同名称
		depot_id=saveOrder.getDepot_id();//仓库id
		etWeightSave.setText(saveOrder.getNum()+" 吨");//重量
		getDepotInfo();
	}

	/**
	 * Each call inflates a new list and a new adapter over mList, so the dialog first shows
	 * whatever mList already held until depotList's reply refreshes it. Picking an item stores it
	 * as saveDepot and sets hasStore, so later taps on the depot name no longer open the picker.
	 */
	public void showDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layout_dialog_lv, null);
		lv_dialog_lv = (ListView) view.findViewById(R.id.lv_dialog_lv);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.create();
		builder.setView(view);
		dialog = builder.show();
		adapter = new SaveOrderAdapter(this, mList);
		lv_dialog_lv.setAdapter(adapter);
		dialog.setTitle("请选择仓管");
		depotList();
		lv_dialog_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dialog.dismiss();
				SaveOrderL depot=mList.get(position);
				if(depot!=null){
					saveDepot=depot;
					hasStore=true;
					fillDepotInfo();
				}else{
					fillNullDepot();
				}
			}
		});
	}

	private void depotList(){
		new XHttpuTools(){
			@Override
			public void success(int code, String info,String data) {
				// Only a code-1 reply touches mList. It is cleared even when parsing yields null,
				// which empties the picker; other codes leave the list as it was.
				if (code == 1) {
					List<SaveOrderL>list=JsonUtils.parseList(data,SaveOrderL.class);
					mList.clear();
					if(list!=null){
						mList.addAll(list);
					}
					// Notifies the adapter field, which refers to the adapter made by the latest
					// showDialog call.
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void failed(Throwable ex, boolean isOnCallback) {}

			@Override
			public void finished() {}

			@Override
			public void successNull() {}
		}.datePostNoToast(new RequestParams(DefineUtils.DEPOTLIST));
	}

	/**
	 * Reads every input into the fields first, then stops at the first failed check with a toast.
	 * upData runs only when all fourteen checks pass; mark is not checked, so it may be empty.
	 */
	private void getInput() {
		getlist_id = AppUtils.toStringTrim_ET(tvTidanhaoSave);
		mark = AppUtils.toStringTrim_ET(tvXuetouSave);
		// Depot values come from saveDepot, so a depot chosen in the picker replaces the depot_id
		// copied from the order. When saveDepot or its user is null, these fields keep their
		// earlier values.
		if(saveDepot!=null){
			SaveOrderL.UserEntity user= saveDepot.getUser();
			if(user!=null){
				depot_responsible = user.getName();//仓库负责人姓名
				depot_responsible_id = user.getId();//仓库负责人id
				responsible_phone = user.getPhone();//仓库负责人座机号
				responsible_mobile = user.getMobile();//仓库负责人手机号
				responsible_email = user.getEmail();//仓库负责人邮箱
			}
			depot_addr = saveDepot.getDepot_addr();//仓库地址
			depot_id = saveDepot.getId();//仓库编号
		}
		if(saveOrder!=null){
			SaveOrder.UserEntity user= saveOrder.getUser();
			brand_id = saveOrder.getId();//合同id
			if(user!=null){
				goods_owner = user.getUser_id();//货权人信息id
				goods_owner_mobile = user.getUser_phone();//货权人手机号
				goods_owner_phone = user.getUser_tel();//货权人座机号
				goods_owner_email = user.getUser_email();//货权人邮箱
			}
		}
		inner_weight = AppUtils.toStringTrim_TV(etWeightSave);//货物重量
		goods_place = AppUtils.toStringTrim_ET(etPlaceSave);//货物产地
		depot_quality = AppUtils.toStringTrim_ET(etQuaSave);//货物质量
		stack = AppUtils.toStringTrim_ET(tvCangHaoSave);//仓库货位号
		brand_price = AppUtils.toStringTrim_ET(tvGuaPriceSave);// 品牌价格

		if(TextUtils.isEmpty(brand_id)){
			AppUtils.toastText(this,"合约号不能为空");
			return;
		}
		if(TextUtils.isEmpty(goods_owner)){
			AppUtils.toastText(this,"货权人信息不能为空");
			return;
		}
		// A depot_id of "0" is rejected the same way as an empty one.
		if(TextUtils.isEmpty(depot_id) || TextUtils.equals(depot_id, "0")){
			AppUtils.toastText(this,"仓库信息不能为空");
			return;
		}
		if(TextUtils.isEmpty(getlist_id)){
			AppUtils.toastText(this,"提单号不能为空");
			return;
		}
		if(TextUtils.isEmpty(stack)){
			AppUtils.toastText(this,"仓库跺位号不能为空");
			return;
		}
		if(TextUtils.isEmpty(goods_type)){
			AppUtils.toastText(this,"货物种类不能为空");
			return;
		}
		if(TextUtils.isEmpty(getlist_pic)){
			AppUtils.toastText(this,"尚未上传货物样品");
			return;
		}
		if(TextUtils.isEmpty(getlist_pic_small)){
			AppUtils.toastText(this,"尚未上传货物样品");
			return;
		}
		if(TextUtils.isEmpty(goods_owner_prove)){
			AppUtils.toastText(this,"尚未上传其他图片");
			return;
		}
		if(TextUtils.isEmpty(goods_owner_prove_small)){
			AppUtils.toastText(this,"尚未上传其他图片");
			return;
		}
		if(TextUtils.isEmpty(inner_weight)){
			AppUtils.toastText(this,"货物重量不能为空");
			return;
		}
		if(TextUtils.isEmpty(goods_place)){
			AppUtils.toastText(this,"货物产地不能为空");
			return;
		}
		if(TextUtils.isEmpty(depot_quality)){
			AppUtils.toastText(this,"货物质量不能为空");
			return;
		}
		if(TextUtils.isEmpty(brand_price)){
			AppUtils.toastText(this,"货物价格不能为空");
			return;
		}

		upData();
	}

	/**
	 * Shows progress until finished() cancels it. A code-1 reply returns RESULT_OK to the caller
	 * and closes the screen. Any other code toasts the server's info and leaves the form open for
	 * another try. The arguments are all plain strings, so their order must match saveOrderUrl's
	 * parameters.
	 */
	public void upData() {
		customProgress = CustomProgress.show(this, "", true);
		new XHttpuTools(){

			@Override
			public void success(int code, String info, String data) {
				if (code == 1) {
					setResult(RESULT_OK);
					finish();
				} else {
					AppUtils.toastText(SaveOrderActivity.this, info);
				}
			}

			@Override
			public void finished() {
				if (customProgress != null && customProgress.isShowing()) {
					CustomProgress.cancle();
				}
			}

			@Override
			public void failed(Throwable ex, boolean isOnCallback) {}

			@Override
			public void successNull() {}
		}.datePostAddToast(SaveUrl.saveOrderUrl(getlist_id,mark,getlist_pic,getlist_pic_small,
				goods_owner,goods_owner_mobile,goods_owner_phone,goods_owner_email,
				goods_owner_prove,goods_owner_prove_small,inner_weight,goods_place,
				goods_type,depot_quality,stack,depot_responsible,responsible_mobile,
				responsible_phone,responsible_email,depot_addr,depot_id,depot_responsible_id,
				brand_id,brand_price),this);
	}

	@Override
	protected void onDestroy() {
		// Clears the two image values held on the shared application object when this screen is
		// destroyed.
		super.onDestroy();
		comApplication.setWuImage(null);
		comApplication.setQuanImage(null);
	}

	private void deletePic(String path) {
		// Does nothing for a null or empty path, or when no file exists at that path.
		if(TextUtils.isEmpty(path))
			return;
		File file=new File(path);
		if(file.exists()){
			file.delete();
		}
	}
}
