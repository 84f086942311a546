/*
 * Drives MeFragment1 inside the main activity against a local VisitServer fed from a temp folder,
 * checking what the me screen shows and opens for doctor and patient users. Each test writes the
 * JSON it needs, starts through RunApp, then drains so queued requests have answered before it
 * asserts. drain also runs after each test, so no request leaks into the next.
 */
package com.rennevan.visit.fragments;

import static com.rennevan.visit.RunApp.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.*;

import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.jiudu.jdmspat.R;
import com.rennevan.visit.RunApp;
import com.rennevan.visit.app.VisitApp;
import com.rennevan.visit.eventbus.*;
import com.rennevan.visit.http.responseBean.*;
import com.rennevan.visit.protocol.APIProtocol;
import com.rennevan.visit.ui.VisitMainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;
import server.VisitServer;

@RunWith(RobolectricTestRunner.class)
public class MeFragment1Test {

	/**
	 * Shared by all tests; a file written by one test stays for later tests unless it is
	 * overwritten.
	 */
	static File data;
	ActivityController<VisitMainActivity> controller;
	VisitNewCheckListResponseBean newChecks;

	@BeforeClass
	public static void startServer() throws Exception {
		data = Files.createTempDirectory("visit").toFile();
		Files.copy(new File("stubs/server/data/1001.png").toPath(), new File(data, "p.png").toPath());
		// Unquoted keys and values, which Gson reads leniently; u.json answers the request for uid
		// u.
		write("u", "{name:N,depname:D,hosname:H,realpath:p}");
		// VisitServer gets the port, the text after SERVER's last colon, and the temp folder.
		VisitServer.main(new String[] {APIProtocol.SERVER.replaceAll(".*:", ""), data + ""});
	}

	static void write(String name, String json) throws Exception {
		Files.writeString(new File(data, name + ".json").toPath(), json);
	}

	void start(String uid, String type) {
		controller = RunApp.start(uid, type);
	}

	/** Requests go one at a time: once this failing one shows its tip, all are in. */
	@After
	public void drain() throws Exception {
		int toasts = shownToastCount();
		// The bare SERVER address matches no VisitServer context, so the answer is 404 and
		// openStream throws.
		ask(APIProtocol.SERVER);
		// Counting past the total taken before ask keeps earlier toasts from ending the wait.
		waitFor(() -> shownToastCount() > toasts);
	}

	void ask(String url) {
		VisitApp.getInstance().httpExecutor.executeGetRequest(url, UserInfoResponseBean.class, this, null);
	}

	View view(int id) {
		return controller.get().findViewById(id);
	}

	String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	Intent opened(int id) {
		view(id).performClick();
		// Null when the click started nothing, as in the no-team case below.
		return shadowOf(controller.get()).getNextStartedActivity();
	}

	String screen(int id) {
		return opened(id).getComponent().getClassName().replaceAll(".*\\.", "");
	}

	@Test
	public void startShowsMeScreenProfileAndInviteTip() throws Exception {
		write("invites", "[{}]");
		start("u", "doc");
		assertTrue(view(R.id.searchBt).isShown());
		drain();
		assertTrue(view(R.id.tv_team_tip).isShown());
		// The next assert expects the tip to be hidden by the time this post returns.
		EventBus.getDefault().post(new DismissWarnEvent());
		assertFalse(view(R.id.tv_team_tip).isShown());
		assertEquals("我的 N D", text(R.id.title_name) + " " + text(R.id.tv_username) + " "
				+ text(R.id.tv_department));
		assertEquals("H", opened(R.id.layout_my_item_wdewm).getStringExtra("hosname"));
		ImageView avatar = (ImageView) view(R.id.me_iv_myhead);
		// The avatar loads on its own thread, outside drain's reach, so it needs a wait of its
		// own.
		waitFor(() -> avatar.getDrawable() != null);
		assertNotNull(avatar.getDrawable());
		assertEquals("p", opened(R.id.me_iv_myhead).getStringExtra("picUrl"));
	}

	@Test
	public void verifyLabelFollowsVerifyOnEachVerifyEvent() throws Exception {
		start("v", "doc");
		String[] labels = {"去认证", "已认证", "认证中", "认证未通过"};
		for (int verify : new int[] {0, 2, 3, 1}) {
			// The rewrite comes before the event, so the refetch it triggers reads the new verify
			// value.
			write("v", "{verify:" + verify + "}");
			EventBus.getDefault().post(new VerifyEvent());
			drain();
			assertEquals(labels[verify], text(R.id.tv_verify));
		}
	}

	/**
	 * EventBus finds this by its onEvent name and calls it with each check list answer while the
	 * test is registered.
	 */
	public void onEvent(VisitNewCheckListResponseBean answer) {
		newChecks = answer;
	}

	@Test
	public void patientAsksForNewChecksAndOpensPatientInfo() throws Exception {
		EventBus.getDefault().register(this);
		write("checks", "[1,2]");
		start("u", "pat");
		drain();
		assertEquals(2, newChecks.data.size());
		assertEquals("PatInfoActivity", screen(R.id.layout_me_profile));
	}

	@Test
	public void failedRequestShowsErrorTipUnlessTurnedOff() throws Exception {
		write("invites", "x");
		// x is not valid JSON for either bean, so Gson throws on both answers.
		write("x", "x");
		start("x", "doc");
		drain();
		// The count includes the toast from drain's own failing request.
		assertEquals(2, shownToastCount());
		assertEquals("网络请求失败", getTextOfLatestToast());
	}

	@Test
	public void itemsOpenTheirScreens() {
		start("u", "doc");
		// Names in the click order of the ids below, each given the Activity suffix.
		String screens = "Set Feedback CurrentServiceList BlList EssaysList MySub CouponInvite WebView";
		int i = 0;
		for (int id : new int[] {R.id.searchBt, R.id.layout_my_item1, R.id.layout_wdfw,
				R.id.layout_mycc, R.id.layout_mfhj, R.id.layout_hzzx, R.id.iv_yaoqing, R.id.layout_gssb}) {
			assertEquals(screens.split(" ")[i++] + "Activity", screen(id));
		}
		assertNotNull(opened(R.id.layout_gssb).getStringExtra("url"));
		assertEquals("MyVisitActivity", screen(R.id.layout_bkzs));
		assertFalse(view(R.id.tv_me_count).isShown());
		view(R.id.layout_my_item14).performClick();
		// This row starts its screen for a result, with request code 1.
		assertEquals(1, shadowOf(controller.get()).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void doctorItemsBeforeAndAfterUserInfoAndDestroy() throws Exception {
		start("nobody", "doc");
		// This answer carries u's record but names the test as poster, and the name must stay
		// empty.
		ask(APIProtocol.USER_INFO + "?uid=u");
		drain();
		assertEquals("", text(R.id.tv_username));
		assertNull(opened(R.id.layout_my_item12));
		assertEquals("还未加入到任何团队", getTextOfLatestToast());
		assertFalse(view(R.id.tv_me_count).isShown());
		write("invites", "[]");
		start("u", "doc");
		drain();
		assertFalse(view(R.id.tv_team_tip).isShown());
		assertEquals("DocInfoActivity", screen(R.id.layout_me_profile));
		assertFalse(view(R.id.tv_me_count).isShown());
		assertEquals("CouponsListActivity", screen(R.id.layout_my_item13));
		Object fragment = controller.get().getFragmentManager().findFragmentById(R.id.container);
		controller.destroy();
		// After destroy, the fragment must have unregistered from EventBus.
		assertFalse(EventBus.getDefault().isRegistered(fragment));
	}
}
