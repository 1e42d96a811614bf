/*
 * Runs the daily clock-in and clock-out screen for one of the user's projects. initStartTime
 * restores today's state from the user's today-attendance record. A tap on the check button starts
 * the location service, and mListener sends a "dowork" or "gohome" request through DDService only
 * when the fix lies within the selected project's distance. onSuccess then flips the button, whose
 * text doubles as the attendance state, and starts MyThread, which ticks workTime once a second
 * and posts it to mHandler for display. onStart must register the listener before the button is
 * used, and onStop unregisters it.
 */
package com.sydenex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.baidu.location.service.LocationService;
import com.sydenex.MyApp;
import com.sydenex.activity.CheckLogActivity;
import com.sydenex.bean.AttendInfo;
import com.sydenex.bean.Project;
import com.sydenex.bean.TodayAttend;
import com.sydenex.bean.UserInfo;
import com.sydenex.inte.IDingDingCallBack;
import com.sydenex.service.DDService;
import com.sydenex.util.ShareDataUtils;
import com.sydenex.util.StringUtil;
import com.sydenex.view.KCalendar;
import com.sydenex.view.RoundProgressBar;
import com.raldero.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.text.ParseException;
import java.util.Date;

public class CheckFragment extends Fragment implements IDingDingCallBack  {

	private static final int sweep = 0;
	private static final long workDuration = 480; // 8 * 60min
	private static final long DAY = 1440; //  24 * 60min
	public static final int UPDATE_TIME = 1000;
	/**
	 * Created in onCreate on the main thread, so its messages run there and may touch views that
	 * MyThread cannot.
	 */
	Handler mHandler;
	private long startTime;
	private AttendInfo attendInfo;
	private int status = sweep;
	private Thread mCountThread;
	/**
	 * Seconds since today's clock-in; set in initStartTime and advanced once per second by
	 * MyThread.
	 */
	private long workTime;
	public static final int WORK_TIME = 101;
	private int attendId;
	private DDService mService;
	public static final int LOCATION_ERROR = 100;
	

	TextView tvProject;
	TextView tvTime;
	TextView tvDuration;
	TextView tvCurrentTime;
	TextView tvDate;
	TextView tvCurrentDate;
	TextView tvStatus;
	TextView tvNext;
	TextView tvPre;
	RoundProgressBar mProgressBar;
	/**
	 * Counter stepped by setProgress's animation thread; reset to 0 each time an animation starts.
	 */
	int progress = 30;
	Button btnCheck;
	
	LinearLayout llChecked;
	LinearLayout llUnCheck;
	KCalendar mCalendar;
	protected UserInfo mUserInfo;
	
	TextView tvRight;
	TextView tvMonth;
	private LocationService locationService;
	protected MyApp mApp;
	
	private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Server, network and criteria errors are ignored, so the service keeps running until
            // a usable fix arrives. After one, it is stopped so a single tap sends at most one
            // request.
            if (null != location && location.getLocType() != BDLocation.TypeServerError
            		&& location.getLocType() != BDLocation.TypeNetWorkException
            		&& location.getLocType() != BDLocation.TypeCriteriaException) {

            	Log.e("===定位结果====", location.getLongitude() + "===" +location.getLatitude());
            	locationService.stop();
            	// The project under position is the one checked; its coordinate strings must parse
            	// as doubles or Double.valueOf throws NumberFormatException.
            	Project project = mUserInfo.getProjects().get(position);
            	double distance = StringUtil.GetDistance(location.getLongitude(), location.getLatitude(), Double.valueOf(project.projectLongitude), Double.valueOf(project.projectLatitude));
                if(distance > project.distance){
                	Toast.makeText(getActivity(), "不在工地范围内", Toast.LENGTH_SHORT).show();
                	return;
                }
            	//下班操作
                if(mUserInfo.mTodayAttend != null){
                	mService.startWork("gohome", mUserInfo.mTodayAttend.projectId + "", location.getLongitude() + "" , location.getLatitude() + "", mUserInfo.mTodayAttend.id);
                }else{
                	mService.startWork("dowork", project.getProjectId(), location.getLongitude() + "", location.getLatitude() + "", 0);
    				mProgressBar.status = 1;
        			mProgressBar.startWork();
                }
            }
        }
    };
    
	/**
	 * Loop flag for every MyThread; cleared on clock-out and in onDestroy, and never set back to
	 * true in this class.
	 */
	public  boolean isCount = true;

    /**
     * Index into mUserInfo.getProjects() moved by the left and right arrows; kept within
     * 0..size-1, it picks the project used for the distance check and for clock-in.
     */
    private int position;
    /**
     * Inflated once and kept, so the same view tree and its state are returned when the fragment's
     * view is created again.
     */
    private View rootView;
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
    	Log.e("===oncreateView====","====");
    	// A view can have only one parent, so the kept root is detached from its old container
    	// first; adding it again while attached would throw IllegalStateException.
    	if(rootView != null){
    		ViewGroup parent = (ViewGroup) rootView.getParent();
    		if (parent != null) {  
    			parent.removeView(rootView);  
    		}
    	} else {
    		rootView = inflater.inflate(getLayoutID(), null);
    		initView(rootView);
    	}  
        
        return rootView;  
    } 
    
    /**
     * Finds every view before initStartTime uses them; mUserInfo must already be set, which
     * onCreate does before onCreateView runs.
     */
    public void initView(View view) {
    	mCalendar = (KCalendar)view.findViewById(R.id.popupwindow_calendar);
		tvMonth = (TextView)view.findViewById(R.id.popupwindow_calendar_month);
		tvProject = (TextView)view.findViewById(R.id.tv_project_name);
		tvTime = (TextView)view.findViewById(R.id.tv_time);
		tvCurrentTime = (TextView)view.findViewById(R.id.tv_current_time);
		tvDate = (TextView)view.findViewById(R.id.tv_date);
		tvCurrentDate = (TextView)view.findViewById(R.id.tv_check_date);
		tvStatus = (TextView)view.findViewById(R.id.tv_status);
		llUnCheck = (LinearLayout)view.findViewById(R.id.ll_unchecked);
		llChecked = (LinearLayout)view.findViewById(R.id.ll_checked);
		tvDuration = (TextView)view.findViewById(R.id.tv_duration);
		mProgressBar = (RoundProgressBar)view.findViewById(R.id.progress);
		btnCheck = (Button)view.findViewById(R.id.btn_check);
		tvRight = (TextView)view.findViewById(R.id.tv_right);
		tvRight.setClickable(true);
		tvRight.setOnClickListener(new View.OnClickListener() {
	    	
			@Override
			public void onClick(View arg0) {
				goActivity(CheckLogActivity.class);				
			}
		});
		initStartTime();
		// A null or empty project list shows "无项目"; the check button then only shows a toast.
		if(mUserInfo.getProjects() == null || mUserInfo.getProjects().size() == 0){
			tvProject.setText("无项目");
		}else{
			tvProject.setText(mUserInfo.getProjects().get(position).getProjectName());
		}
		// The first two dash-separated parts are parsed as year and month for the calendar, so
		// both must be numeric.
		String[] ArrStr = StringUtil.getYearAndMonth().split("-");
		mCalendar.showCalendar(Integer.valueOf(ArrStr[0]), Integer.valueOf(ArrStr[1]), mUserInfo.attendInfos);

		// 打卡按按钮事件
		btnCheck.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 Log.e("onClick", "======");
				 if(mUserInfo.getProjects() == null || mUserInfo.getProjects().size() == 0){
					 Toast.makeText(getActivity(), "没有项目可签到", Toast.LENGTH_SHORT).show();
					 return;
				 }
				// Only starts locating; the attendance request is sent from mListener once a
				// usable fix arrives.
				locationService.start();
				
			}
		});
		
		ImageView ivLeft = (ImageView)view.findViewById(R.id.iv_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The bounds check keeps position in range; the pre-decrement moves the index
				// before the name is read.
				if(position > 0){
					tvProject.setText(mUserInfo.getProjects().get(--position).getProjectName());
				}
			}
		});
		
		ImageView ivRight = (ImageView)view.findViewById(R.id.iv_right);
		ivRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same bound at the top end: position stops at the last project.
				if(position < mUserInfo.getProjects().size() - 1){
					tvProject.setText(mUserInfo.getProjects().get(++position).getProjectName());
				}
				
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		attendInfo = new AttendInfo();
        mApp = (MyApp)getActivity().getApplicationContext();
        mUserInfo = mApp.getUserInfo();
        mService = new DDService(getActivity(), this);
        // The login user id string must parse as an int, or Integer.valueOf throws
        // NumberFormatException.
        attendInfo.userId = Integer.valueOf(mUserInfo.getLoginInfo().getUserId());
        // Date.getDate gives the day of the month, 1 to 31, in local time.
        attendInfo.day = new Date().getDate();
        mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case LOCATION_ERROR:
					Toast.makeText(getActivity(), "不在工地范围内", Toast.LENGTH_LONG).show();
					break;
					
				case WORK_TIME:
					tvDuration.setText(getDisplayTime(StringUtil.getDisplayWorkTime(workTime)));
					break;
				}
			}
        };
		super.onCreate(savedInstanceState);
	}
	
	protected int getLayoutID() {
		return R.layout.fragment_check;
	}
	
	/**
	 * Puts the button and dial in one of three states: no record today (unchecked panel shown), a
	 * record without endTime (shift open, with a live counter), or a record with endTime (shift
	 * closed, button disabled).
	 */
	private void initStartTime(){
		btnCheck.setText("上班打卡");
		tvTime.setText(StringUtil.getCurrentTime());
		tvCurrentTime.setText(StringUtil.getCurrentTime());
		tvDate.setText(StringUtil.getCurrentDay());
		tvCurrentDate.setText(StringUtil.getCurrentDay());
		tvMonth.setText(StringUtil.getYearAndMonth());
		if(mUserInfo.mTodayAttend == null){
			llUnCheck.setVisibility(View.VISIBLE);
			llChecked.setVisibility(View.INVISIBLE);
		}else {
			if(mUserInfo.mTodayAttend.endTime == null){
				tvStatus.setText("您已上班");
                btnCheck.setText("下班打卡");
                try {
                	// Elapsed whole seconds since the recorded start; a start 30 min 15 s ago
                	// gives 1815.
                	workTime = System.currentTimeMillis()/1000 - StringUtil.getTimeStamp(mUserInfo.mTodayAttend.startTime)/1000;
					String displayWorkTime = StringUtil.getDisplayWorkTime(workTime);
					tvDuration.setText(displayWorkTime);
					mCountThread = new Thread(new MyThread());
                	mCountThread.start();
					long timeStamp = StringUtil.getTimeStamp(mUserInfo.mTodayAttend.startTime);
					Date startDate = new Date(timeStamp);
					// Start angle: minutes since midnight mapped onto 360 degrees per day, less
					// 90; a 09:00 start is 540 min, 540*360/1440 = 135, 135 - 90 = 45.
					int startProgress = (int)(getCurrentMinutes(startDate)*360/DAY) - 90;
					mProgressBar.status = 2;
					mProgressBar.setStartProgress(startProgress);
					// Sweep in degrees for the elapsed seconds, never below 1; 28800 s gives
					// 10368000 / 86400 = 120.
					int endProgress = Math.max((int) (1.0 * workTime * 360) / 86400, 1);
					setProgress(endProgress);
				} catch (ParseException e) {
					e.printStackTrace();
				}
                
            }
            // endTime is either null or set, so this block and the open-shift block never both
            // run.
            if(mUserInfo.mTodayAttend.endTime != null){
                btnCheck.setText("已下班");
                btnCheck.setEnabled(false);
                btnCheck.setBackgroundResource(R.drawable.btn_unclick_gray);
                llUnCheck.setVisibility(View.INVISIBLE);
                llChecked.setVisibility(View.VISIBLE);
    			try {
    				long endTimeStamp = StringUtil.getTimeStamp(mUserInfo.mTodayAttend.endTime);
    				long startTimeStamp = StringUtil.getTimeStamp(mUserInfo.mTodayAttend.startTime);
    				// Both stamps are in milliseconds; the /1000 below turns the difference into
    				// seconds for display.
    				long endWork =  endTimeStamp - startTimeStamp;
    				String displayEndWorkTime = StringUtil.getDisplayWorkTime(endWork/1000);
    				tvDuration.setText(getDisplayTime(displayEndWorkTime));
    				
    				long timeStamp = StringUtil.getTimeStamp(mUserInfo.mTodayAttend.startTime);
					Date startDate = new Date(timeStamp);
					int startProgress = (int)(getCurrentMinutes(startDate)*360/DAY) - 90;
					mProgressBar.status = 2;
					mProgressBar.setStartProgress(startProgress);
					int endProgress = Math.max((int) (1.0 * endWork * 360 / 1000) / 86400, 1);
					setProgress(endProgress);
				} catch (ParseException e) {
					e.printStackTrace();
				}
                tvStatus.setText("您已下班");
            }
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.e("====onResume====", "====onResume====");
	}
	
	@OnClick(R.id.tv_right)
    private void getCheckLog(View view){
		goActivity(CheckLogActivity.class);
	}
	
	protected void goActivity(Class cls){
		Intent intent = new Intent(getActivity(),  cls);
		getActivity().startActivity(intent);
	}
	
	protected void goActivity(Intent intent){
		getActivity().startActivity(intent);
	}

	/**
	 * Animates the dial from 0, one step every 50 ms on a background thread, until the bar reports
	 * endProgress; an end of 120 takes about 6 s.
	 */
	private void setProgress(final int endProgress){
		progress = 0;
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				while(mProgressBar.getProgress() < endProgress){
					progress++;
					mProgressBar.setProgress(progress);
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
			}
		}).start();
		
	}
	
	@OnClick(R.id.iv_left)
	private void getPreProject(View view){
		// Same bounds as the arrow listeners set up in initView.
		if(position > 0){
			tvProject.setText(mUserInfo.getProjects().get(--position).getProjectName());
		}
	}
	
	@OnClick(R.id.iv_right)
	private void getNextProject(View view){
		if(position < mUserInfo.getProjects().size() - 1){
			tvProject.setText(mUserInfo.getProjects().get(++position).getProjectName());
		}
	}

	@Override
	public void onStart() {
		// Uses the app-wide location service, and the options are applied here before any start()
		// from the check button.
		locationService = ((MyApp)getActivity().getApplication()).locationService;
		locationService.registerListener(mListener);
	    LocationClientOption option = new LocationClientOption();
	    option.setScanSpan(100);
	    
        locationService.setLocationOption(option);
        
		super.onStart();
	}
	
	@Override
	public void onDestroy() {
		// Ends the working-time counter with the fragment.
		isCount = false;
		super.onDestroy();
	}

	@Override
	public void onStop() {
		// Unregistering and stopping here keeps any later fix from reaching this fragment once it
		// is no longer visible.
		locationService.unregisterListener(mListener);
        locationService.stop();
		super.onStop();
	}
	
	/**
	 * Posts the current workTime, then adds one second and sleeps UPDATE_TIME ms, so the display
	 * advances once a second until isCount is false. Exceptions, interrupts included, are
	 * swallowed and the loop keeps going.
	 */
	public class MyThread implements Runnable{  
        @Override  
        public void run() {     
            while(isCount){  
                try {  
                	Message msg = new Message();
                	msg.what = WORK_TIME;
                	// arg1 carries the value, but the handler formats the workTime field itself.
                	msg.arg1 = (int) workTime;
                	mHandler.sendMessage(msg);
                	workTime++;
                	Thread.sleep(UPDATE_TIME);
                } catch (Exception e) {  
                }  
            }  
        }  
    }

	@Override
	public void onSuccess(Object obj, int requestCode) {
		// The button text is the state: "上班打卡" marks a clock-in reply and "下班打卡" a clock-out
		// reply; with any other text the reply is ignored.
		if(btnCheck.getText().toString().equals("上班打卡")){
			// The reply object must be an Integer attendance id, or the cast throws
			// ClassCastException.
			attendId =  (Integer) obj;
			btnCheck.setText("下班打卡");
			btnCheck.setEnabled(true);
			// Stores the clock-in time in seconds, keyed by the attendance id as a string.
			ShareDataUtils.setSharedlongData(getActivity(),attendId+"",  System.currentTimeMillis()/1000);
			llUnCheck.setVisibility(View.INVISIBLE);
			llChecked.setVisibility(View.VISIBLE);
			Thread th = new Thread(new MyThread());
			th.start();
			// Records today's attendance, so the next location fix sends "gohome" with this id.
			mUserInfo.mTodayAttend = new TodayAttend(attendId);
			mCalendar.setTodayStatus(1);
		}else if(btnCheck.getText().toString().equals("下班打卡")){
			btnCheck.setText("已下班");
			btnCheck.setEnabled(false);
			btnCheck.setBackgroundResource(R.drawable.btn_unclick_gray);
			llUnCheck.setVisibility(View.INVISIBLE);
			llChecked.setVisibility(View.VISIBLE);
			tvStatus.setText("您已下班");
			// Stops every running counter thread at its next loop check.
			isCount = false;
			mCalendar.setTodayStatus(2);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg, int requestCode) {
		// An HTTP failure goes through the same toast and reset path, with exception code 0.
		onException("打卡失败", 0, requestCode);
	}

	@Override
	public void onNetError() {
		
	}

	/**
	 * A refused or failed clock-in takes back the dial's start; the button still reads "上班打卡".
	 */
	@Override
	public void onException(String errInfo, int exceptionCode, int requestCode) {
		Toast.makeText(getActivity(), errInfo, Toast.LENGTH_SHORT).show();
		if(btnCheck.getText().toString().equals("上班打卡")){
			mProgressBar.setProgress(0);
		}
	}
	
	/**
	 * Minutes since local midnight, 0 to 1439; 13:05 gives 785.
	 */
	private int getCurrentMinutes(Date date){
		return date.getHours()*60 + date.getMinutes();
	}
	
	/**
	 * Sizes the formatted duration: two-character groups at 58 px (0–2, 3–5, 6–8) alternate with
	 * single characters at 20 px (2, 5, 8). A string shorter than nine characters makes setSpan
	 * throw IndexOutOfBoundsException.
	 */
	private Spannable getDisplayTime(String workTime) {

        Spannable ss = new SpannableString(workTime);

        int width = 58;  
        int start=0;  
        int end=2;
        // 设置绝对大小  
        ss.setSpan(new AbsoluteSizeSpan(width), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        start = end;
        end=3;
        width = 20;  
        // 设置绝对大小  
        ss.setSpan(new AbsoluteSizeSpan(width), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        start = end;
        end=5;
        width = 58;  
        // 设置绝对大小  
        ss.setSpan(new AbsoluteSizeSpan(width), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        start = end;
        end=6;
        width = 20;  
        // 设置绝对大小  
        ss.setSpan(new AbsoluteSizeSpan(width), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        start = end;
        end=8;
        width = 58;  
        // 设置绝对大小  
        ss.setSpan(new AbsoluteSizeSpan(width), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        start = end;
        end=9;
        width = 20;  
        // 设置绝对大小  
        ss.setSpan(new AbsoluteSizeSpan(width), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        return ss;

    }


}
