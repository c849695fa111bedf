/*
 * Lets the user top up their account balance by loading the available payment channels into a
 * single-choice list, showing the current balance on each resume, and asking the server for a
 * recharge order when the button is pressed. The server returns an order string, which is passed
 * to the SDK that matches the chosen channel id: 1 runs an Alipay task on a worker thread and
 * reports back through payResultHandler, 2 sends a WeChat pay request, and 4 starts UnionPay,
 * whose outcome comes back in onActivityResult. The channels list is shared state: the adapter
 * draws it, the click listener keeps exactly one entry checked, and doCharge copies the checked
 * entry's id into payType.
 */
package com.sylevo.cp365.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.alipay.Result;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.ChargeData;
import com.sylevo.cp365.caibodata.RechargeChannelData;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.caibodata.WeChatChargeData;
import com.sylevo.cp365.dialog.RechargeDialog;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 充值页面
 */
public class ChargeActivity extends BaseActivity {
	@Bind(R.id.include_recyclerview)
	RecyclerView mRecyclerView;
	@Bind(R.id.charge_btn_docharge)
	Button btn_charge;
	@Bind(R.id.charge_et_money)
	EditText et_money;
	@Bind(R.id.charge_tv_currentbalance)
	TextView tv_balance;

	private Context context = this;

	RechargeDialog rechargeDialog;
	/**
	 * Filled from the server in onCreate; isCheck on each entry marks the selected channel.
	 */
	List<RechargeChannelData.DataEntity> channels = new ArrayList<>();
	MyChargeAdapter adapter;
	IWXAPI wxApi;

	/**
	 * Created on the main thread with the activity, so handleMessage runs there and can show
	 * toasts for results posted from the Alipay worker thread.
	 */
	Handler payResultHandler = new Handler() {
		public void handleMessage(Message msg) {
			Result result = new Result((String) msg.obj);
			switch (msg.what) {
			case 1:
				// Status codes are matched as strings; any non-empty status outside the five
				// listed still reaches showToast, with no message assigned.
				String m_strAlipayErrCode = result.getResultStatus();
				String toastStr = "";
				if(!StringUtil.isEmpty(m_strAlipayErrCode)){
					if (m_strAlipayErrCode.equals("9000")) {
						toastStr = "订单支付成功";
						
					} else if (m_strAlipayErrCode.equals("8000")) {
						toastStr = "正在处理中";
						
					} else if (m_strAlipayErrCode.equals("4000")) {
						toastStr = "订单支付失败";
						
					} else if (m_strAlipayErrCode.equals("6001")) {
						toastStr = "用户中途取消";
						
					} else if (m_strAlipayErrCode.equals("6002")) {
						toastStr = "网络连接出错";
					}
					
					showToast(toastStr);
				}
				break;
			}
		}
	};

	Handler payHandler = new Handler();

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge);
		// Applies the shared money-input rules to the amount field before any text is set into it.
		StringUtil.initMoneyInput(et_money);

		//注册微信支付
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

		LinearLayoutManager manager = new LinearLayoutManager(context);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(manager);

		showDialog("正在加载");
		// The loading dialog shown just above is closed in both the success and error callbacks,
		// so it never stays on screen after the request ends.
		bindObservable(mAppClient.getRechargeChannels(), new Action1() {
			@Override public void call(Object object) {
				RechargeChannelData data = (RechargeChannelData) object;
				closeDialog();
				if ("0000".equals(data.getCode())) {
					channels.clear();
					channels.addAll(data.getData());

					// With an empty list no adapter is attached, the RecyclerView stays blank, and
					// payType keeps its default of 1.
					if (channels.size() > 0) {
						// Pre-selects the first channel so a charge can be made without tapping a
						// row.
						channels.get(0).setIsCheck(true);

						adapter = new MyChargeAdapter();
						mRecyclerView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						adapter.itemClickListener = new OnRecyclerViewItemClickListener() {
							@Override public void onItemClick(int pos) {
								// Clears every other entry, so exactly one channel is checked
								// after any tap; for example, tapping row 2 of 3 leaves only index
								// 2 true.
								for (int i = 0; i < channels.size(); i++) {
									if (i == pos)
										channels.get(i).setIsCheck(true);
									else
										channels.get(i).setIsCheck(false);
								}
								adapter.notifyDataSetChanged();
							}
						};

					}
				}
			}
		}, new mThrowable() {
			@Override public void onResponseError(Throwable e) {
				super.onResponseError(e);
				closeDialog();
			}
		});

		// The amount the caller needs paid is used as the initial text; without the extra, the
		// field starts as an empty string.
		if (getIntent().hasExtra("needpaymoney")) {
			needPayMoney = getIntent().getStringExtra("needpaymoney");
		}
		et_money.setText(needPayMoney);
	}

	@Override protected void onResume() {
		super.onResume();
		// Runs on every resume, so the balance also refreshes after returning from a payment app.
		String userId = CaiboApp.getInstance().getAccount().userId;
		bindObservable(mAppClient.getUserInfo(userId), new Action1() {
			@Override public void call(Object response) {
				UserData data = (UserData) response;
				closeDialog();

				if (data != null && data.getCode().equals("0000")) {
					// The balance arrives as text and is parsed to a double; for example, "12.5"
					// is shown as "12.5 元".
					balance = Double.parseDouble(data.getUser().getAbleUseFee());
					tv_balance.setText(balance + " 元");

				} else if (data != null) {
					showToast(data.getMessage());

				} else {
					showToast("获取余额失败");
				}

			}
		}, new mThrowable() {
			@Override public void onResponseError(Throwable e) {
				super.onResponseError(e);
				closeDialog();
			}
		});

		// A caller can start this page with needClose set so that it closes on its first resume,
		// after the balance request has been issued.
		if (getIntent().getBooleanExtra("needClose", false)) {
			finish();
		}
	}

	@OnClick({ R.id.charge_btn_docharge }) void doCharge(View v) {
		String moneyStr = et_money.getText().toString();
		if (!TextUtils.isEmpty(moneyStr)) {
			showDialog("请稍后");
			// Takes the id of the last checked entry; since the click listener keeps only one
			// checked, that is the selected channel.
			for (int i = 0; i < channels.size(); i++) {
				if (channels.get(i).isCheck())
					this.payType = channels.get(i).getId();
			}

			Account account = CaiboApp.getInstance().getAccount();
			// payType is sent to the server as text, for example 2 becomes "2".
			bindObservable(mAppClient.recharge(account.userId, moneyStr, payType + ""), new Action1() {
				@Override public void call(Object response) {
					final ChargeData data = (ChargeData) response;
					closeDialog();
					if (data != null) {
						if (data.getCode().equals("0000")) {
							if (payType == 1) {
								// PayTask.pay blocks until the Alipay flow ends, so it runs off
								// the main thread and its result string is posted to
								// payResultHandler with what = 1.
								new Thread() {
									@Override public void run() {
										String result = new PayTask(ChargeActivity.this).pay(data.getData());
										Message msg = new Message();
										msg.what = 1;
										msg.obj = result;
										payResultHandler.sendMessage(msg);
									}
								}.start();
							} else if (payType == 2) {
								if (!wxApi.a()) {
									showToast("未安装微信！");
									return;
								}
								// For WeChat the order data is itself JSON holding the signed
								// fields that PayReq needs.
								WeChatChargeData weChatChargeData = new Gson().fromJson(data.getData(), WeChatChargeData.class);
								PayReq req = new PayReq();
								req.appId = "YOUR_WECHAT_APP_ID";            //微信appID
								req.partnerId = weChatChargeData.getPartnerid();
								req.prepayId = weChatChargeData.getPrepayid();
								req.nonceStr = weChatChargeData.getNoncestr();
								req.timeStamp = weChatChargeData.getTimestamp();
								req.packageValue = weChatChargeData.getPackageX();
								req.sign = weChatChargeData.getSign();
								wxApi.sendReq(req);
							} else if (payType == 4) {
								// 银联支付
								UPPayAssistEx.a(ChargeActivity.this, PayActivity.class, data.getData(), "00");
								return;
							}
						} else {
							showToast(data.getMessage());
						}
						// The page closes once any response arrives, whether or not its code was
						// "0000". It stays open only when the response is null, WeChat is not
						// installed, or UnionPay was launched, because those branches return early.
						finish();
					}
				}
			}, new mThrowable() {
				@Override public void onResponseError(Throwable e) {
					super.onResponseError(e);
					closeDialog();
				}
			});
		} else {
			showToast("请输入充值金额");
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns early when the result intent is null.
		if (data == null) {
			return;
		}
		// Only the UnionPay channel reports through this callback; other pay types ignore it.
		if (payType == 4) {
			
			String str = "";
			String result = data.getExtras().getString("pay_result");
			// pay_result is compared case-insensitively against three known words; any other value
			// shows a dialog with an empty message.
			if (result.equalsIgnoreCase("success")) {
				str = "支付成功";
			} else if (result.equalsIgnoreCase("fail")) {
				str = "支付失败";
			} else if (result.equalsIgnoreCase("cancel")) {
				str = "用户取消支付";
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("支付结果");
			builder.setMessage(str);
			builder.setInverseBackgroundForced(true);
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	}

	/**
	 * 充值适配器
	 */
	class MyChargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
		/**
		 * Set by onCreate after the adapter is attached; while it is null, taps on rows do
		 * nothing.
		 */
		public OnRecyclerViewItemClickListener itemClickListener = null;

		@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(ChargeActivity.this).inflate(R.layout.item_charge, parent, false);
			return new MyChargeViewHolder(view);
		}

		@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			MyChargeViewHolder mViewHolder = (MyChargeViewHolder) holder;
			GlideUtil.loadImage(ChargeActivity.this, channels.get(position).getPic(), mViewHolder.iv_charge, -1);
			mViewHolder.tv_charge.setText(channels.get(position).getName());
			// The channel id is stored as the tag on the name text.
			mViewHolder.tv_charge.setTag(channels.get(position).getId());

			if (channels.get(position).isCheck())
				mViewHolder.iv_checked.setImageResource(R.drawable.payment_checked_true);
			else
				mViewHolder.iv_checked.setImageResource(R.drawable.payment_checked_false);

			// The adapter itself handles every row click, and the position tag set on the row is
			// what onClick reads back.
			mViewHolder.itemView.setOnClickListener(this);
			mViewHolder.itemView.setTag(position);
		}

		@Override public int getItemCount() {
			return channels.size();
		}

		@Override public void onClick(View v) {
			// The row tag holds the adapter position as an Integer, which is unboxed here and
			// passed to the listener.
			if (itemClickListener != null)
				itemClickListener.onItemClick((int) v.getTag());
		}
	}

	/*充值渠道holder*/
	class MyChargeViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.charge_iv) ImageView iv_charge;
		@Bind(R.id.charge_tv) TextView tv_charge;
		@Bind(R.id.checked_iv) ImageView iv_checked;

		public MyChargeViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Holds the last channel id chosen in doCharge; onActivityResult also reads it to decide
	 * whether a UnionPay result is expected.
	 */
	int payType = 1;
	String needPayMoney = "";
	/**
	 * Updated only when the user-info request succeeds.
	 */
	double balance;
	public static int defaultPayType = 1;

	/**
	 * Receives the adapter position of a tapped channel row.
	 */
	public interface OnRecyclerViewItemClickListener {
		void onItemClick(int pos);
	}
}
