/*
 * Builds the profile tab of the main screen. onCreate inflates the layout, wires each menu row to
 * open its own activity, and sends HTTP GET requests whose parsed responses come back as EventBus
 * events. The fragment registers with EventBus in onCreate and unregisters in onDestroy. Each
 * response handler drops events posted for another class or carrying a nonzero status. The
 * user-info response fills the name, department, avatar and verification label, and stores
 * hospital, department and team values that later clicks pass to other screens, while the
 * team-invite response and DismissWarnEvent show or hide the team tip.
 */
package com.rennevan.visit.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.jiudu.jdmspat.R;
import com.rennevan.visit.app.VisitApp;
import com.rennevan.visit.eventbus.DismissWarnEvent;
import com.rennevan.visit.eventbus.VerifyEvent;
import com.rennevan.visit.http.ConfigOption;
import com.rennevan.visit.http.responseBean.TeamInviteListResponseBean;
import com.rennevan.visit.http.responseBean.UserInfoResponseBean;
import com.rennevan.visit.http.responseBean.VisitNewCheckListResponseBean;
import com.rennevan.visit.protocol.APIProtocol;
import com.rennevan.visit.ui.BlListActivity;
import com.rennevan.visit.ui.CouponInviteActivity;
import com.rennevan.visit.ui.CouponsListActivity;
import com.rennevan.visit.ui.CurrentServiceListActivity;
import com.rennevan.visit.ui.DocInfoActivity;
import com.rennevan.visit.ui.EssaysListActivity;
import com.rennevan.visit.ui.FeedbackActivity;
import com.rennevan.visit.ui.ImageViewGestureUI;
import com.rennevan.visit.ui.MipcaActivityCapture;
import com.rennevan.visit.ui.MySubActivity;
import com.rennevan.visit.ui.MyVisitActivity;
import com.rennevan.visit.ui.PatInfoActivity;
import com.rennevan.visit.ui.QRCodeShowActivity2;
import com.rennevan.visit.ui.SetActivity;
import com.rennevan.visit.ui.TeamMemberActivity;
import com.rennevan.visit.ui.VisitMainActivity;
import com.rennevan.visit.ui.WebViewActivity;
import com.rennevan.visit.util.ToastFactory;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

@SuppressLint("CutPasteId")
public class MeFragment1 extends BaseFragment implements OnClickListener {

	/**
	 * Set to true only when the user-info response reports verify 1, and never set back to false
	 * in this class.
	 */
	private boolean isVerify;
	/**
	 * The avatar gets its click listener only after a user-info response has arrived, so tapping
	 * it earlier does nothing here.
	 */
	ImageView me_iv_myhead;
	private TextView tv_username;
	private TextView tv_department;
	private TextView tv_title;
	private TextView tv_verify;

	View layout_me_profile;

	View layout_my_item1;
	View layout_my_item2;
	View layout_my_item3;
	View layout_my_item4;

	View layout_my_item0;

	private View layout_my_item12;
	private View layout_my_item14;
	private View layout_my_item_wdewm;

	public final static int REQUEST_CODE_QRCODE = 200;

	/**
	 * Both start as empty strings, so the QR-code screen receives empty extras if it is opened
	 * before user info arrives.
	 */
	private String hosname = "";
	private String depname = "";

	private View layout_wdfw; // 我的服务
	private View layout_bkzs;
	private View layout_mycc;
	private View layout_mfhj;
	private View layout_hzzx;
	private View layout_gssb;
	/**
	 * teamName and tKey stay null until user info arrives, and the team row checks tKey to choose
	 * between opening the team screen and showing a toast.
	 */
	private String teamName;
	private String tKey;
	private TextView tv_item1;
	private ImageView iv_setting;
	/**
	 * Refers to a counter view owned by the host activity, and several row clicks hide it.
	 */
	TextView warnTv;
	private TextView tv_item3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_me1);
		// Registering before any request is sent means a subscriber already exists when the
		// response events are posted.
		EventBus.getDefault().register(this);

		initView();
		addListener();
		getUserInfo();
		// The cast requires the host to be VisitMainActivity; any other host throws
		// ClassCastException here.
		warnTv = ((VisitMainActivity) getActivity()).mMeCountText;
		// Only the team-invite or new-check request below uses this option, while getUserInfo
		// passes null instead.
		ConfigOption c = new ConfigOption();
		c.showErrorTip = false;

		// Doctors request team-invite details, which drive the team tip, and every other user type
		// requests the new-check list. The response class passed decides which onEventMainThread
		// overload receives the result.
		if ("doc".equals(VisitApp.getUserInfo().getType())) {
			VisitApp.getInstance().httpExecutor.executeGetRequest(
					APIProtocol.TEAM_DOC_INVITE_DETAIL_URL,
					TeamInviteListResponseBean.class, this, c);
		} else {
			VisitApp.getInstance().httpExecutor.executeGetRequest(
					APIProtocol.FLLOW_ME_CHECK_NEW_URL,
					VisitNewCheckListResponseBean.class, this, c);
		}

		teamTipTv = findViewById(R.id.tv_team_tip);
		iv_setting = (ImageView) this.findViewById(R.id.searchBt);
		iv_setting.setBackgroundResource(R.drawable.icon_setting);
		iv_setting.setVisibility(View.VISIBLE);
		iv_setting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(getActivity(), SetActivity.class);
				startActivity(it);
			}
		});
	}

	// The new-check result is received but currently triggers no UI change
	public void onEventMainThread(VisitNewCheckListResponseBean event) {
		if (event == null) {
			return;
		}
		// The shared bus delivers responses requested by other screens too, so only those whose
		// request named this class are handled.
		if (event.requestParams.posterClass != getClass()) {
			return;
		}
		if (event.status != 0) {
			return;
		}
		if (event.data != null && event.data.isEmpty()) {
		}
	}

	private void initView() {
		tv_title = (TextView) findViewById(R.id.title_name);
		tv_title.setText(getString(R.string.tab_me));
		tv_verify = (TextView) findViewById(R.id.tv_verify);
		layout_my_item14 = findViewById(R.id.layout_my_item14);
		// The scanner is started through the activity's startActivityForResult with request code
		// 1, so its result goes to the activity rather than to this fragment.
		layout_my_item14.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				getActivity().startActivityForResult(intent, 1);
			}
		});
		layout_my_item_wdewm = findViewById(R.id.layout_my_item_wdewm);
		layout_my_item_wdewm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						QRCodeShowActivity2.class);
				intent.putExtra("depname", depname);
				intent.putExtra("hosname", hosname);
				startActivity(intent);
			}
		});
		layout_my_item12 = findViewById(R.id.layout_my_item12);
		layout_my_item12.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						TeamMemberActivity.class);
				// A null or empty tKey means user info has not arrived or carries no team key, and
				// a toast replaces navigation. The counter is hidden in either case.
				if (!TextUtils.isEmpty(tKey)) {
					intent.putExtra("teamname", teamName);
					intent.putExtra("tkey", tKey);
					getActivity().startActivity(intent);
				} else {
					ToastFactory.showToast(getActivity(), "还未加入到任何团队");
				}
				warnTv.setVisibility(View.GONE);
			}
		});
		layout_my_item1 = findViewById(R.id.layout_my_item1);
		layout_my_item1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(getActivity(), FeedbackActivity.class);
				startActivity(it);
			}
		});

		layout_me_profile = findViewById(R.id.layout_me_profile);

		me_iv_myhead = (ImageView) findViewById(R.id.me_iv_myhead);

		tv_username = (TextView) findViewById(R.id.tv_username);

		tv_department = (TextView) findViewById(R.id.tv_department);
		tv_item1 = (TextView) findViewById(R.id.tv_item1);
		layout_wdfw = findViewById(R.id.layout_wdfw);
		layout_wdfw.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), CurrentServiceListActivity.class);
				getActivity().startActivity(intent);
			}
		});

		layout_bkzs = findViewById(R.id.layout_bkzs);
		layout_bkzs.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MyVisitActivity.class);
				getActivity().startActivity(intent);
				warnTv.setVisibility(View.GONE);
			}
		});

		layout_mycc = findViewById(R.id.layout_mycc);
		layout_mycc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), BlListActivity.class);
				getActivity().startActivity(intent);
			}
		});

		layout_mfhj = findViewById(R.id.layout_mfhj);
		layout_mfhj.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						EssaysListActivity.class);
				getActivity().startActivity(intent);
			}
		});

		layout_hzzx = findViewById(R.id.layout_hzzx);
		layout_hzzx.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(getActivity(), MySubActivity.class);
				startActivity(it);
			}
		});

		layout_gssb = findViewById(R.id.layout_gssb);
		layout_gssb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), WebViewActivity.class);
				intent.putExtra("url",
						"http://203.0.113.10/GoKnowledgeExample.html");
				getActivity().startActivity(intent);
			}
		});

		findViewById(R.id.iv_yaoqing).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						CouponInviteActivity.class);
				getActivity().startActivity(intent);
			}
		});
	}

	private void addListener() {
		layout_me_profile.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Of the views here, only the profile row uses this shared listener; the other rows have
		// their own anonymous listeners.
		if (v.getId() == R.id.layout_me_profile) {
			Intent it = new Intent();
			// The user type is read from the cached user info on each click. Doctors also hide the
			// counter, and patients open the patient info screen.
			if ("doc".equals(VisitApp.getUserInfo().getType())) {
				warnTv.setVisibility(View.GONE);
				it.setClass(getActivity(), DocInfoActivity.class);
			} else if ("pat".equals(VisitApp.getUserInfo().getType())) {

				it.setClass(getActivity(), PatInfoActivity.class);
			}
			startActivity(it);
		}
	}

	public void onEventMainThread(DismissWarnEvent event) {
		// Hides the team tip that a non-empty team-invite response made visible.
		teamTipTv.setVisibility(View.GONE);
	}

	private void getUserInfo() {
		// The uid from the cached user info forms the query string, so uid 42 gives
		// USER_INFO?uid=42. The response arrives later as a UserInfoResponseBean event.
		VisitApp.getInstance().httpExecutor.executeGetRequest(
				APIProtocol.USER_INFO + "?uid=" + VisitApp.getUserInfo().getUid(),
				UserInfoResponseBean.class, this, null);
	}

	public void onEventMainThread(VerifyEvent event) {
		// A VerifyEvent re-requests user info so the verification label and profile fields
		// refresh.
		getUserInfo();
	}

	private View teamTipTv;

	public void onEventMainThread(UserInfoResponseBean event) {
		if (event == null) {
			return;
		}
		if (event.requestParams.posterClass != getClass()) {
			return;
		}
		if (event.status != 0) {
			return;
		}
		// With status 0, data is taken to be present, and its fields are read without a null
		// check.
		final UserInfoResponseBean.UserInfoInternBean bean = event.data;

		FinalBitmap finalBitmap = VisitApp.getInstance().getFinalBitmap();
		StringBuilder sb = new StringBuilder();
		// For realpath "abc" this builds MAP_URL?id=abc&s=0&w=200&h=200, which asks for a 200 by
		// 200 avatar.
		sb.append(APIProtocol.MAP_URL).append("?id=");
		sb.append(bean.realpath).append("&s=").append("0").append("&w=")
				.append("200").append("&h=").append("200");

		finalBitmap.display(me_iv_myhead, sb.toString(),
				new BitmapDisplayConfig());

		// These fields are overwritten on every response, so the last response wins for the
		// QR-code and team screens.
		tv_username.setText(bean.name);
		tv_department.setText(bean.depname);
		hosname = bean.hosname;
		depname = bean.depname;
		teamName = bean.teamname;
		tKey = bean.teamkey;
		// The listener is replaced on each response and captures this response's realpath for the
		// full-screen image viewer.
		me_iv_myhead.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						ImageViewGestureUI.class);
				intent.putExtra("picUrl", bean.realpath);
				getActivity().startActivity(intent);
			}
		});

		// The coupons item opens CouponsListActivity only once user info has arrived.
		findViewById(R.id.layout_my_item13).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						CouponsListActivity.class);
				startActivity(intent);
				warnTv.setVisibility(View.GONE);
			}
		});

		// 0 prompts the user to verify, shown in red. 1 means verified, shown in gray. 2 means
		// verification is in progress, shown in blue. 3 means it was rejected, shown in red. Any
		// other value leaves the label as it is.
		switch (bean.verify) {
		case 0:
			tv_verify.setText("去认证");
			tv_verify.setTextColor(Color.RED);
			break;
		case 1:
			// This is the only place isVerify changes.
			isVerify = true;
			tv_verify.setText("已认证");
			tv_verify.setTextColor(Color.GRAY);
			break;
		case 2:
			tv_verify.setText("认证中");
			tv_verify.setTextColor(0xff6699ff);
			break;
		case 3:
			tv_verify.setText("认证未通过");
			tv_verify.setTextColor(Color.RED);
			break;
		default:
			break;
		}
	}

	public void onEventMainThread(TeamInviteListResponseBean event) {
		if (event == null) {
			return;
		}
		if (event.requestParams.posterClass != getClass()) {
			return;
		}
		if (event.status != 0) {
			return;
		}
		// A null or empty invite list hides the tip, and only a non-empty list shows it.
		if (event.data == null) {
			teamTipTv.setVisibility(View.GONE);
		} else {
			if (!event.data.isEmpty()) {
				teamTipTv.setVisibility(View.VISIBLE);
			} else {
				teamTipTv.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void onDestroy() {
		// Unregistering before super.onDestroy stops further events from reaching views that are
		// being torn down.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
