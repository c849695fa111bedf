package com.sylevo.cp365.ui.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.DealingOrderCount;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.UnreadMessageCountData;
import com.sylevo.cp365.caibodata.UpdateData;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.service.apn.ShowAlertEvnet;
import com.sylevo.cp365.ui.fragment.HomeFirstPageFragment;
import com.sylevo.cp365.ui.fragment.InquiryFragment;
import com.sylevo.cp365.ui.fragment.VisitDoorFragment;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.MGPatchDownloadUtil;
import com.sylevo.cp365.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import rx.functions.Action1;

public class MainActivity extends BaseActivity implements BaseActivity.Freash, HomeFirstPageFragment.OnBannarSelectListener {

	public static final String TAG = LogUtils.makeLogTag(MainActivity.class);

	private static long lastBackPressTime = 0;

	@Bind(R.id.maintab_rgroup)
	RadioGroup mGroup;

	@Bind(R.id.maintab_rbtn_home)
	RadioButton rbtn_home;

	@Bind(R.id.maintab_rbtn_todoor)
	RadioButton rbtn_todoor;

	@Bind(R.id.maintab_rbtn_inquiry)
	RadioButton btn_inquiry;

	@Bind(R.id.maintab_rbtn_mine)
	RadioButton rbtn_mine;

    @Bind(R.id.iv_message)
    ImageView iv_message;

    @Bind(R.id.iv_message_new)
    ImageView iv_message_new;

    @Bind(R.id.tv_message_number)
    TextView tv_message_number;

    @Bind(R.id.rl_message)
    RelativeLayout rl_message;

    @Bind(R.id.rl_message_number)
    RelativeLayout rl_message_number;

	@Bind(R.id.ll_message)
	LinearLayout ll_message;

	@Bind(R.id.message_info)
	TextView tvMessageInfo;


	@Bind(R.id.update_img)
	ImageView updateImg;

	String inquiryCount = "";

	String dealingCount = "";


	private static final File cacheRootDir = new File(Environment.getExternalStorageDirectory() + "/doctorcareforuser");

	private static final File imageCacheDir = new File(cacheRootDir, ".imageloaderCache");

	Fragment currentFragment;

	// 表示是否位于首页tab
	boolean isHomeTab = true;

	HomeFirstPageFragment homeFragment;

	VisitDoorFragment visitDoorFragment;

	InquiryFragment inquiryFragment;

	PersonalCenterFragment personalCenterFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setFresh(this);

		CaiboSetting.putBoolean(CaiboApp.getInstance(), "IsShowDealingNum", true);

		getSupportActionBar().setDisplayHomeAsUpEnabled(false);

		new MGPatchDownloadUtil(this).downloadPatch();

		if (!ImageLoader.getInstance().isInited()) {

			DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_default_for_list1).showImageForEmptyUri(R.drawable.ic_default_for_list1)
					.showImageOnFail(R.drawable.ic_default_for_list1).cacheInMemory()
					.considerExifParams(false).cacheOnDisc().build();

			ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(this).denyCacheImageMultipleSizesInMemory().defaultDisplayImageOptions(defaultOptions).denyCacheImageMultipleSizesInMemory().denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
					.tasksProcessingOrder(QueueProcessingType.LIFO).memoryCache(new WeakMemoryCache()).denyCacheImageMultipleSizesInMemory();

			if (!imageCacheDir.exists()) {
				imageCacheDir.mkdirs();
			}

			ImageLoaderConfiguration configuration = configBuilder.diskCache(new UnlimitedDiscCache(imageCacheDir)).build();

			ImageLoader.getInstance().init(configuration);
		}

		LogUtils.d(TAG, "initMap");
		mLocationListener = new MyLocationListenner();
		CaiboApp caiboApp = CaiboApp.getInstance();

		//百度地图
		mLocationClient = new LocationClient(caiboApp);
		mLocationClient.registerLocationListener(mLocationListener); //注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setIsNeedAddress(true);
		option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors); // 设置定位模式
		option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
		option.setScanSpan(1000); //1秒定位一次
		mLocationClient.setLocOption(option);
		mLocationClient.start();

		if (CaiboSetting.getBoolean(this, "hasupdate") && !CaiboSetting.getString(this, "key_isnewanswer", "1").equals("0")) { //没有更新,没有新问题
			updateImg.setVisibility(View.GONE);
		} else {
			updateImg.setVisibility(View.VISIBLE);
		}

		mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int id) {
				switch (id) {

					case R.id.maintab_rbtn_home:
						isHomeTab = true;
						invalidateOptionsMenu();
						loadDealingCount();
						getSupportActionBar().setTitle(getResources().getString(R.string.app_name));

						if (homeFragment == null) {
							homeFragment = new HomeFirstPageFragment();
						}

						showFragment(homeFragment);

						break;

					case R.id.maintab_rbtn_todoor:
						isHomeTab = false;
						invalidateOptionsMenu();
						ll_message.setVisibility(View.GONE);
						getSupportActionBar().setTitle(getResources().getString(R.string.todoor));
						ll_message.setVisibility(View.GONE);

						if (visitDoorFragment == null) {
							visitDoorFragment = new VisitDoorFragment();
						}

						showFragment(visitDoorFragment);

						break;

					case R.id.maintab_rbtn_inquiry:
						isHomeTab = false;
						ll_message.setVisibility(View.GONE);
						invalidateOptionsMenu();
						ll_message.setVisibility(View.GONE);
						getSupportActionBar().setTitle(getResources().getString(R.string.inquiry));

						if (inquiryFragment == null) {
							inquiryFragment = new InquiryFragment();
						}

						showFragment(inquiryFragment);

						break;

					case R.id.maintab_rbtn_mine:
						isHomeTab = false;
						ll_message.setVisibility(View.GONE);
						invalidateOptionsMenu();
						getSupportActionBar().setTitle(getResources().getString(R.string.label_personal));

						if (personalCenterFragment == null) {
							personalCenterFragment = new PersonalCenterFragment();
						}

						showFragment(personalCenterFragment);

						break;
				}
			}
		});

		// 默认显示首页model
		rbtn_home.setChecked(true);

		String frafmentId = getIntent().getStringExtra("FragmentId");
		if (!StringUtil.isEmpty(frafmentId) && frafmentId.equals("1")) {
			rbtn_mine.setChecked(true);
		}

		rl_message.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		checkUpdate();
		if (!isOPen(this)) {
			showOpenGps(this);
		}
	}

	private void checkUpdate() {

		forceUpdate = false;

		bindObservable(mAppClient.checkUpdateByVersion("1.30"), new Action1<Object>() {
			@Override
			public void call(Object o) {
				final UpdateData data = (UpdateData) o;
				if (data.getCode().equals("0000")) {
					if (data != null) {
						if (data.getIsUpdate().equals("0")) {
							if (!CaiboSetting.getString(MainActivity.this, "key_isnewanswer", "1").equals("0")) {
								updateImg.setVisibility(View.GONE);
							} else {
								updateImg.setVisibility(View.VISIBLE);
							}
							CaiboSetting.putBoolean(MainActivity.this, "hasupdate", true);
						} else if (data.getIsUpdate().equals("2")) {
							//下载最新安装包
							forceUpdate = true;
							StringBuilder stringBuffer = new StringBuilder("当前版本:" + CaiboApp.getInstance().getVersionName());
							stringBuffer.append(",发现新版本");
							if (!TextUtils.isEmpty(data.getVersion())) {
								stringBuffer.append(":");
								stringBuffer.append(data.getVersion());
							}
							stringBuffer.append("\n");
							if (data.getInfo() != null) {
								int index = 0;
								for (UpdateData.UpdateInfo info : data.getInfo()) {
									index++;
									stringBuffer.append(index).append(".");
									stringBuffer.append(info.getLine()).append("\n");
								}
							}
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
							alertDialog.setTitle("软件更新");
							alertDialog.setMessage(stringBuffer.toString());
							alertDialog.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									forceUpdate = false;
									String fileName = data.getAdd().substring(data.getAdd().lastIndexOf("/") + 1);
									File file2 = Environment.getExternalStoragePublicDirectory("sylevo");
									File file = new File(file2, fileName);
									if (file.exists()) {
										file.delete();
									} else {
										try {
											file.createNewFile();
										} catch (IOException e) {
											e.printStackTrace();
										}
									}
									DownloadManager downloadmanager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
									DownloadManager.Request request = new DownloadManager.Request(Uri.parse(data.getAdd()));
									request.setDestinationInExternalPublicDir("sylevo", fileName);
									request.setMimeType("application/vnd.android.package-archive");
									request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
									downloadmanager.enqueue(request);
									finish();
									System.exit(0);
								}
							}).setCancelable(false).show();
						} else {
							CaiboSetting.putBoolean(MainActivity.this, "hasupdate", false);
							updateImg.setVisibility(View.VISIBLE);
						}
					} else {
						showToast("检测失败");
					}
				}
			}
		}, new ErrorAction(this) {
			@Override
			public void call(Throwable throwable) {
				super.call(throwable);
			}
		});
	}

	private void showFragment(Fragment showFragment) {
		if (currentFragment == null || currentFragment != showFragment) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			if (currentFragment != null) {
				ft.hide(currentFragment);
			}

			if (!showFragment.isAdded()) {
				LogUtils.d(TAG, "add fragment " + showFragment);
				ft.add(R.id.main_content, showFragment);
			} else {
				LogUtils.d(TAG, "show fragment " + showFragment);
				ft.show(showFragment);
			}

			currentFragment = showFragment;
			ft.commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	public void onEventMainThread(ShowAlertEvnet evnet) {
		loadHomeData(evnet.getUserId());
	}

	public void onEventMainThread(FreshHomeListEvent event) {
		if (homeFragment != null) {
			homeFragment.loadHomePageList();
		}
	}

	private void loadHomeData(String userId) {
		bindObservable(mAppClient.getUnreadMessageCount(userId), new Action1<UnreadMessageCountData>() {
			@Override
			public void call(UnreadMessageCountData data) {
				if (data.getCode().equals("0000")) {
					if (data.getData().getCount() > 0) {
						iv_message.setVisibility(View.VISIBLE);
						iv_message_new.setVisibility(View.VISIBLE);
						tv_message_number.setText(data.getData().getCount() + "");
						tv_message_number.setVisibility(View.VISIBLE);
						rl_message_number.setVisibility(View.VISIBLE);
						if (data.getData().getCount() > 99) {
							tv_message_number.setText("..");
						} else {
							tv_message_number.setText(data.getData().getCount() + "");
						}

						if (isHomeTab) {
							ll_message.setVisibility(View.VISIBLE);
							tvMessageInfo.setText("您有" + data.getData().getCount() + "条未读消息，点击查看");
						}
					} else {
						iv_message.setVisibility(View.VISIBLE);
						iv_message_new.setVisibility(View.GONE);
						tv_message_number.setVisibility(View.GONE);

						if (isHomeTab) {
							loadDealingCount();
						}
					}
				}
			}
		}, new ErrorAction(this));
	}

	boolean forceUpdate = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (!forceUpdate) {
				if (System.currentTimeMillis() - lastBackPressTime > 2000) {
					showToast(this.getString(R.string.double_click_exit));
					lastBackPressTime = System.currentTimeMillis();
				} else {
					finish();
					System.exit(0);
				}
			}

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public final void refresh() {
		if (userId != null) {
			loadHomeData(userId);
		}
	}

	private void handleNotificationIntent(Intent intent) {
		String message = intent.getStringExtra("message");
		if (message != null) {
			final String title = intent.getStringExtra("title");
			final String uri = intent.getStringExtra("uri");
			MediaPlayer player = MediaPlayer.create(this, Uri.parse("android.resource://" + getPackageName() + "/2131165194"));
			player.start();
			if (uri != null && uri.length() != 0) {
				// 获取extras的json对象
				HashMap extrasJson = new Gson().fromJson(uri, HashMap.class);

				String msg_type = "";
				if (extrasJson.get("msg_type") != null) {
					// 消息反馈类型
					msg_type = extrasJson.get("msg_type").toString();
					if (msg_type.equals("system002") || msg_type.equals("system003")) {
						CaiboApp.getInstance().logoutAndRefreshHome();
					}
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
						.setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();

								HashMap extrasJson = new Gson().fromJson(uri, HashMap.class);
								String orderType = "";
								if (extrasJson.get("orderType") != null) {
									orderType = extrasJson.get("orderType").toString();
								}
								String msg_id = "";
								if (extrasJson.get("msg_id") != null) {
									msg_id = extrasJson.get("msg_id").toString();
								}

								String msg_type = "";
								if (extrasJson.get("msg_type") != null) {
									// 消息反馈类型
									msg_type = extrasJson.get("msg_type").toString();
								}
								final String orderId;
								if (extrasJson.get("orderId") != null) {
									// 订单号
									orderId = extrasJson.get("orderId").toString();
								} else {
									orderId = "";
								}

								// 处方药订单详情
								if (msg_type.equals("patient010") || msg_type.equals("patient011")) {
									Intent intent = new Intent(MainActivity.this, MedicineDeliverDetailActivity.class);
									intent.putExtra("orderid", orderId);
									startActivity(intent);
								} else {
									if (orderType.equals("1.0")) {
										if (orderId.length() > 0) {
											showDialog("获取定单详情");

											if (orderType.equals("1.0")) {
												// 请求定单详情判断跳转页面
												bindObservable(mAppClient.getSubscribeOrder(orderId, "0"), new Action1<MakeAppointmentDetailData>() {
													@Override
													public void call(MakeAppointmentDetailData makeAppointmentDetailData) {

														closeDialog();

														if (makeAppointmentDetailData.getCode().equals("0000")) {

															String roleType = makeAppointmentDetailData.getData().getRoleType();

															// 判断预约单订单类型
															if (roleType.equals("003")) { // 跳转挂号订单详情页面
																Intent intent = new Intent(getApplicationContext(), MGRegistrationOrderActivity.class);
																intent.putExtra("orderid", orderId);
																startActivity(intent);

															} else if (roleType.equals("001")) { // 跳转到定单详情

																Intent intent = new Intent(MainActivity.this, OrderDetailActivity.class);
																intent.putExtra("orderid", orderId);
																startActivity(intent);

															} else if (roleType.equals("002")) { // 跳转到定单详情

																Intent intent = new Intent(MainActivity.this, OrderDetailActivity.class);
																intent.putExtra("orderid", orderId);
																startActivity(intent);

															} else if (roleType.equals("004") || roleType.equals("005")) { // 跳转到患者定单详情

																Intent intent = new Intent(MainActivity.this, HyOrderNewActivity.class);
																intent.putExtra("orderid", orderId);
																startActivity(intent);
															} else if (roleType.equals("006")) {// 跳转到定单详情
																Intent intent = new Intent(MainActivity.this, OrderDetailActivity.class);
																intent.putExtra("orderid", orderId);
																startActivity(intent);
															}
														} else {
															showToast(makeAppointmentDetailData.getMessage());
														}
													}
												}, new ErrorAction(MainActivity.this));
											} else if (orderType.equals("0.0")) {
												closeDialog();
											}
										}
									} else if (orderType.equals("0.0")) {
										// 查看订单
										Intent intent = MyOrderListActivity.createIntent(MainActivity.this, 0);
										startActivity(intent);

									} else if (orderType.equals("9.0") || orderType.equals("9")) {
										CaiboSetting.putString(MainActivity.this, "key_isnewanswer", "0");
										updateImg.setVisibility(View.VISIBLE);
										for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
											if (getSupportFragmentManager().getFragments().get(i) instanceof PersonalCenterFragment) {
												((PersonalCenterFragment) getSupportFragmentManager().getFragments().get(i)).isNewAnswerImg.setVisibility(View.VISIBLE);
											}
										}

										Intent intent = MyOrderListActivity.createIntent(MainActivity.this, 0);
										startActivity(intent);
									} else if (msg_type.equals("system002") || msg_type.equals("system003")) {
										Intent intent = new Intent(MainActivity.this, LoginActivity.class);
										startActivity(intent);
									} else if (msg_type.equals("system004")) {
										Intent intent = MyOrderListActivity.createIntent(MainActivity.this, 0);
										startActivity(intent);
									}
								}
							}
						});

				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						// 获取extras的json对象
						HashMap extrasJson = new Gson().fromJson(uri, HashMap.class);

						if (extrasJson.get("msg_type") != null) {
							// 消息反馈类型
							String msg_type = extrasJson.get("msg_type").toString();
							if (msg_type.equals("system002") || msg_type.equals("system003")) {
								Intent intent = new Intent(MainActivity.this, LoginActivity.class);
								startActivity(intent);
							}
						}
					}
				});

				builder.show();
			} else {
				showAlert(message, title);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppClient.getInstance().syncServerTime();

		if (CaiboApp.getInstance().getAccount() != null) {
			userId = CaiboApp.getInstance().getAccount().userId;
			loadHomeData(userId);
		}

		if (isHomeTab) {
			loadDealingCount();
		}

		if (CaiboSetting.getBoolean(this, "hasupdate") && !CaiboSetting.getString(this, "key_isnewanswer", "1").equals("0")) { //没有更新,没有新问题
			updateImg.setVisibility(View.GONE);
		} else {
			updateImg.setVisibility(View.VISIBLE);
		}
		if (isHomeTab) {
			loadDealingCount();
		}

		Intent intent = getIntent();
		if (intent != null && intent.getStringExtra("FragmentId") != null && intent.getStringExtra("FragmentId").equals("1")) {
			mGroup.check(R.id.maintab_rbtn_mine);
			intent.putExtra("FragmentId", "0");
		} else if (intent != null && intent.hasExtra("message") && intent.hasExtra("title") && intent.hasExtra("uri") && intent.hasExtra("formNotification")
				&& intent.getBooleanExtra("formNotification", false)) {
			handleNotificationIntent(intent);
			intent.putExtra("formNotification", false);
		}
	}

	private String userId = "";

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		setIntent(intent);

	}

	//百度
	LocationClient mLocationClient = null;
	MyLocationListenner mLocationListener = null;

	String mCity = "";

	String mCityCode = "";
	String mProvince = "";

	private String mAddress = "";

	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			CaiboApp.getInstance().getAccount();
			if (location != null) {
				final String lontitude = String.format("纬度：%f 经度：%f", location.getLatitude(), location.getLongitude());
				if (location.getLatitude() != Double.MIN_VALUE) {

					CaiboSetting.putString(CaiboApp.getInstance(), "LONGTITUDE", String.valueOf(location.getLongitude()));
				}
				if (location.getLongitude() != Double.MIN_VALUE) {

					CaiboSetting.putString(CaiboApp.getInstance(), "LATITUDE", String.valueOf(location.getLatitude()));
				}
				MainActivity.this.mCity = location.getCity();
				MainActivity.this.mCityCode = location.getCityCode();
				if (!TextUtils.isEmpty(location.getCity())) {
					CaiboSetting.putString(CaiboApp.getInstance(), "CITY", location.getCity());
				}
				if (!TextUtils.isEmpty(location.getCityCode())) {

					CaiboSetting.putString(CaiboApp.getInstance(), "CITYCODE", location.getCityCode());
				} else {
					CaiboSetting.putString(MainActivity.this, "CITYCODE", "131");
				}

				mProvince = location.getProvince();
				mAddress = location.getAddrStr();
				if (lontitude.length() > 0 && null != MainActivity.this.mCityCode && MainActivity.this.mCityCode.length() > 0 && mProvince.length() > 0) {
					mLocationClient.stop();
				}

			}
		}

	}

	@OnClick(R.id.ll_message)
	void onMessageClick() {
		if ((!TextUtils.isEmpty(inquiryCount)) && !inquiryCount.equals("0") && (TextUtils.isEmpty(dealingCount) || dealingCount.equals("0"))) {
			startActivity(MyOrderListActivity.createIntent(MainActivity.this, 0));
		} else {
			startActivity(MyOrderListActivity.createIntent(this, 1));
		}
	}

	@OnClick(R.id.close)
	void onMessageClose() {
		if (ll_message != null) {
			ll_message.setVisibility(View.GONE);
			CaiboSetting.putBoolean(CaiboApp.getInstance(), "IsShowDealingNum", false);
		}
	}

	protected final void loadDealingCount() {
		if ((CaiboApp.getInstance().getAccount() != null) && CaiboSetting.getBoolean(CaiboApp.getInstance(), "IsShowDealingNum", true)) {
			bindObservable(mAppClient.getDealingOrderCount(CaiboApp.getInstance().getAccount().userId), new Action1<DealingOrderCount>() {
				@Override
				public void call(DealingOrderCount bean) {
					if (isHomeTab) {
						inquiryCount = bean.svData.svNumInquiry;
						dealingCount = bean.svData.svNum;

						if ((!TextUtils.isEmpty(inquiryCount)) && (!TextUtils.isEmpty(dealingCount))) {
							if (!bean.svData.svNum.equals("0") || !bean.svData.svNumInquiry.equals("0")) {
								ll_message.setVisibility(View.VISIBLE);

								if (bean.svData.svNum.equals("0")) {
									tvMessageInfo.setText(String.format("您当前有%s个待处理的预约，点击查看", bean.svData.svNumInquiry));
								} else {
									tvMessageInfo.setText(String.format("您当前有%s个待处理的预约，点击查看", bean.svData.svNum));
								}
							} else {
								ll_message.setVisibility(View.GONE);
							}
						}
					} else {
						ll_message.setVisibility(View.GONE);
					}
				}
			}, new ErrorAction(this) {

				@Override
				public void call(Throwable throwable) {
					super.call(throwable);
					ll_message.setVisibility(View.GONE);
				}
			});
		} else {
			ll_message.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onBannerJump() {
		isHomeTab = false;
		invalidateOptionsMenu();
		getSupportActionBar().setTitle(getResources().getString(R.string.todoor));

		if (visitDoorFragment == null) {
			visitDoorFragment = new VisitDoorFragment();
		}

		showFragment(visitDoorFragment);
		rbtn_todoor.setChecked(true);
	}
}
