/*
 * Runs the daily sign-in screen: it shows the current year and month, a day grid filled from the
 * presenter and a sign button. initViews records today's year, month and day. initData asks the
 * presenter for the month's sign dates. renderSignDate installs the grid adapter and then
 * checkToday either wires the button or shows it as already signed. A click calls userSign, and
 * renderSignSuccess marks the day in the adapter and updates the button. The local database
 * helpers match stored check-ins to grid days and insert a row for today.
 */
package com.beltatro.android_m.vp.main.owner;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.analysys.AnalysysAgent;
import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.getDayNumAdapter;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.db.DbManager;
import com.beltatro.android_m.entity.CheckInEntity;
import com.beltatro.android_m.entity.PersonalUploadPicEntity;
import com.beltatro.android_m.entity.SaveUserInfoEntity;
import com.beltatro.android_m.entity.SignDateEntity;
import com.beltatro.android_m.entity.User;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.vp.user.DaggerUserComponent;
import com.beltatro.android_m.vp.user.UserContract;
import com.beltatro.android_m.vp.user.UserModule;
import com.beltatro.android_m.vp.user.UserPresenter;
import com.beltatro.android_m.widget.CustomGridView;
import com.beltatro.commonlibrary.utils.DateUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignActivity extends TitleBaseActivity<UserPresenter> implements View.OnClickListener,UserContract.View{


	/**
	 * Today's date, captured once in initViews and reused by the header and checkInDB.
	 */
	private int year;
	private int month;
	private int day;
	@BindView(R.id.show_year)
	TextView show;
	@BindView(R.id.myDate)
	CustomGridView myDate;
	@BindView(R.id.sign)
	Button sign;
	@BindView(R.id.ll_parent)
	LinearLayout mPrent;
	private getDayNumAdapter adapter;
    Time nowTime = new Time();
	@Override
	protected int getTitleBarStyle() {
		return TITLE_STYLE_LIGHT_HALF;
	}

	private int dayMaxNum;
    private List<SignDateEntity> mSignData;
	@Override
	protected void setupActivityComponent(AppComponent appComponent) {
		DaggerUserComponent.builder().appComponent(appComponent)
				.userModule(new UserModule(this))
				.build().inject(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_sign;
	}

	@Override
	protected void initIntentParams(Intent intent) {

	}

	@Override
	protected void initViews(Bundle savedInstanceState){
        setHeaderTitle(R.string.everyday_sign);
		nowTime.setToNow();
		year = nowTime.year;
		// Time.month counts from 0, so 1 is added to get a calendar month from 1 to 12.
		month = nowTime.month+1;
		day = nowTime.monthDay;
		show.setText(year+"年"+month+"月");
	}

	@Override
	protected void initData() {
		mPresenter.getPersionSignDate();
	}

	/**
	 * Needs mSignData set by renderSignDate and a stored user, otherwise it throws. Grid days and
	 * database days are matched as plain strings.
	 */
	private void setAlreadCheckInData() {
		//本地数据库中取已经签到的数据
		List<CheckInEntity> checkInThisMonth = DbManager.getInstance(this).getCheckInThisMonth(AccountUtils.getUser().getMemberSid(),String.valueOf(year),String.valueOf(month));
		Map<String, CheckInEntity> stringCheckInEntityMap = wrapMap(checkInThisMonth);

		for (SignDateEntity signDateEntity:mSignData) {
			String day = signDateEntity.day;
			// Only one leading zero is removed: "05" becomes "5", which matches the form
			// String.valueOf(day) gives in checkInDB.
			if(day.startsWith("0")) day = day.substring(1);
			CheckInEntity checkInEntity = stringCheckInEntityMap.get(day);
			if(checkInEntity != null){
				signDateEntity.signed = true;
			}
		}
		stringCheckInEntityMap.clear();
	}

	/**
	 * An empty list gives an empty map. If two rows share a day, the later one replaces the
	 * earlier.
	 */
	private Map<String,CheckInEntity> wrapMap(List<CheckInEntity> checkInThisMonth) {
		Map<String,CheckInEntity> stringCheckInEntityHashMap =  new HashMap<>();
		if(checkInThisMonth.size()>0) {
			for (CheckInEntity checkInEntity : checkInThisMonth){
				stringCheckInEntityHashMap.put(checkInEntity.getDay(), checkInEntity);
			}
		}
		return stringCheckInEntityHashMap;
	}

	//判断今天是否已经签到
	private void checkToday() {
		// The click listener is set only when today is not signed. A signed day instead shows the
		// sign-day count from the adapter.
		if(!adapter.getCurrentDaySign()){
			sign.setOnClickListener(this);
		}else{
			sign.setBackgroundResource(R.drawable.shape_radius_solid_yellow2);
			sign.setTextColor(Color.WHITE);
			sign.setText(ResourceUtil.getString(R.string.already_sign_days,adapter.getSignDays()));
		}
	}
	/**
	 * Moves to day 1, then rolls the date back by one. Rolling wraps within the same month, so a
	 * 30-day month gives 30 and the month never changes.
	 */
	public int getCurrentMonthDay() {

		Calendar a = Calendar.getInstance();
		a.set(Calendar.DATE, 1);  
		a.roll(Calendar.DATE, -1);
		int maxDate = a.get(Calendar.DATE);
		return maxDate;
	} 

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.sign:
			// The event is tracked on every tap, before the signed check.
			AnalysysAgent.track(this,"ViewSignInPage_700000");
			if(!adapter.getCurrentDaySign()) {
				mPresenter.userSign();
			}else{
                sign.setBackgroundResource(R.drawable.shape_radius_solid_yellow);
				sign.setText(ResourceUtil.getString(R.string.already_sign_days,adapter.getSignDays()));
			}
			break;

		default:
			break;
		}

	}

	/**
	 * The key is built from the member id and today's date string from DateUtils. The day, month
	 * and year fields come from the values captured in initViews.
	 */
	private void checkInDB() {
	    CheckInEntity entity = new CheckInEntity();
	    String today = DateUtils.getTimeWithDay();
		String key = entity.createPK(AccountUtils.getUser().getMemberSid(), today);
        entity.setOnlyPK(key);
        entity.setMemberSid(AccountUtils.getUser().getMemberSid());
        entity.setDay(String.valueOf(day));
        entity.setMonth(String.valueOf(month));
        entity.setYear(String.valueOf(year));
        entity.setOccurDate(today);
		DbManager.getInstance(this).insertCheckIn(entity);
	}

	/**
	 * The callbacks from here to loadWrong come with UserContract.View and have no work on this
	 * screen, so their bodies are empty.
	 */
	@Override
	public void renderUserInfo(UserEntity userEntity) {

	}

	@Override
	public void renderSignDateFaile() {

	}

	@Override
	public void renderSignDate(List<SignDateEntity> entity) {
        mSignData = entity;
		// A ColorDrawable of 0 is fully transparent, so tapping a grid cell shows no highlight.
		myDate.setSelector(new ColorDrawable(0));
		// The adapter is created on the first call. Later calls replace it with one built from the new list.
		if (adapter == null) {
			adapter = new getDayNumAdapter(getApplicationContext(), entity);
		myDate.setAdapter(adapter);
		}else{
			adapter = new getDayNumAdapter(getApplicationContext(), entity);
			myDate.setAdapter(adapter);
		}
		// Runs after the adapter is set, because it reads today's sign state from the adapter.
		checkToday();
		mPrent.setVisibility(View.VISIBLE);
	}

	@Override
	public void renderSignSuccess() {
		// The adapter is updated first, so getSignDays on the next lines reads the count after
		// today's sign.
		adapter.SignDate();
		sign.setBackgroundResource(R.drawable.shape_radius_solid_yellow);
		sign.setText(ResourceUtil.getString(R.string.already_sign_days,adapter.getSignDays()));
	}

	@Override
	public void renderCheckCodeSuccess() {

	}

	@Override
	public void renderReplaceMobileSuccess() {

	}

	@Override
	public void renderUpdateSuccess(SaveUserInfoEntity saveUserInfoEntity) {

	}

	@Override
	public void renderUserPicUrl(PersonalUploadPicEntity userPicUrl) {

	}

	@Override
	public void renderList(List<User> talentListEntity, boolean pullToRefresh) {

	}

	@Override
	public void refreshWrong() {

	}

	@Override
	public void loadWrong() {

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is only tracked here. Passing it to super keeps the normal back behavior.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			AnalysysAgent.track(this,"ViewSignInPage_700001");
		}
		return super.onKeyDown(keyCode, event);
	}
}
