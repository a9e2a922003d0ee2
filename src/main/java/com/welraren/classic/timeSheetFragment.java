/*
 * Shows a clock that updates every second and lets the user clock in and out, saving time-sheet
 * records through AppMgr. start schedules a java.util.Timer whose ticks update the time label on
 * the UI thread; stop cancels it when the sheet is closed or its view is destroyed. Clock in saves
 * a new record and keeps its id as AppMgr's currentClockInTimeSheetId. Clock out stamps the record
 * with that id, saves it and resets the id to 0. After each action, AppMgr's retrieveTimeSheet
 * runs and refreshTimeSheetStatus redraws buttons, status and history, then notifies the host
 * activity, which must implement OnFragmentInteractionListener.
 */
package com.welraren.classic;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A simple {@link Fragment} subclass showing the clock in / clock out time sheet.
 * Use the {@link timeSheetFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class timeSheetFragment extends Fragment {

    /**
     * The host activity, cast in onAttach; a host that does not implement the interface throws
     * ClassCastException there.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Null while stopped; start uses this to avoid scheduling twice, and stop resets it so start
     * can run again.
     */
    private Timer timer;
    private static final int REQUEST_LOCATION = 1;

    ImageView btnClose;
    RelativeLayout globalTS;
    TextView currentTime,repName,clockInOutTxt,timeInOut,registerTimes;
    Button btnClockIn,btnClockOut;
    Fragment timeSheetFr;
    Context context;
    public LocationManager locationManager;

    public timeSheetFragment() {
        // Required empty public constructor
    }

    /**
     * Does nothing while a timer exists. The first tick runs at once (delay 0), then one runs
     * every 1000 ms on the timer's background thread.
     */
    public void start() {
        if (timer != null) {
            return;
        }
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                timerTask.run();
            }
        }, 0, 1000);
    }
    /**
     * There is one task per fragment. java.util.Timer accepts a given TimerTask only once, so
     * start() schedules a new TimerTask that runs it.
     */
    private TimerTask timerTask = new TimerTask() {
        public void run() {
            String datetime = new SimpleDateFormat("hh:mm aa",
                    Locale.getDefault()).format(new Date());

            // getActivity is null once the fragment is detached, and the tick is then dropped.
            // Views may only be changed on the main thread, hence runOnUiThread.
            android.app.Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> currentTime.setText(datetime));
            }
        }
    };

    /**
     * Needs a running timer, since cancel on a null timer throws NullPointerException.
     * closeTimeSheet stops the timer first, so the later onDestroyView sees null and skips its own
     * call.
     */
    public void stop() {
        timer.cancel();
        timer = null;
    }

    public static timeSheetFragment newInstance(String param1, String param2) {
        timeSheetFragment fragment = new timeSheetFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        context = DashboardActivity.getContext();
        // Kept so closeTimeSheet can remove this fragment from the host's fragment manager.
        timeSheetFr = this;
        View view = inflater.inflate(R.layout.time_sheet, container, false);

        btnClose = view.findViewById(R.id.btnCloseTS);
        // A tap on the close button or on the globalTimeSheet layout closes the sheet.
        btnClose.setOnClickListener(this::closeTimeSheet);
        globalTS = view.findViewById(R.id.globalTimeSheet);
        globalTS.setOnClickListener(this::closeTimeSheet);

        btnClockIn = view.findViewById(R.id.clockInBtn);
        btnClockOut = view.findViewById(R.id.clockOutBtn);
        btnClockIn.setOnClickListener(this::clockInAction);
        btnClockOut.setOnClickListener(this::clockOutAction);

        currentTime = view.findViewById(R.id.hourTS);
        repName = view.findViewById(R.id.repTimeSheet);
        clockInOutTxt = view.findViewById(R.id.clockInOutTxt);
        timeInOut = view.findViewById(R.id.timeInOut);
        registerTimes = view.findViewById(R.id.registerTimes);
        // start and refreshTimeSheetStatus both use the views found above, so they must run after
        // these lookups.
        start();

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        refreshTimeSheetStatus();
        return view;
    }

    public void UpdateInOutBadge() {
        if (mListener != null) {
            mListener.onFragmentInteraction();
        }
    }

    /**
     * Builds a record of type 1 stamped now, with account 0 and syncFlag 0, and saves it. The
     * returned id becomes the open clock-in, and only an id above 0 triggers getLocation with code
     * 4 for that record.
     */
    private void clockInAction(View view) {
        CommonStructures.struct_timeSheet_Obj curTS = new CommonStructures.struct_timeSheet_Obj();
        curTS.cEmployeeTimeTypeId = 1;
        curTS.CheckInDate = new java.util.Date();
        curTS.cAccountId = 0;
        curTS.syncFlag = 0;
        AppMgr.getInstance().currentClockInTimeSheetId = AppMgr.getInstance().saveOrUpdateTimeSheet(curTS);

        if(AppMgr.getInstance().currentClockInTimeSheetId > 0){
            AppMgr.getInstance().getLocation(requireActivity(), 4, AppMgr.getInstance().currentClockInTimeSheetId);
        }

        AppMgr.getInstance().retrieveTimeSheet();
        refreshTimeSheetStatus();
    }

    /**
     * Finds every record whose id equals the open clock-in id, sets its CheckOutDate to now,
     * requests location with code 5 and saves it. The open id is reset to 0 whether or not a match
     * was found, so the next refresh shows no clock-in.
     */
    private void clockOutAction(View view) {

        for (int i = 0; i < AppMgr.getInstance().CommonTimeSheet.size(); i++) {
            CommonStructures.struct_timeSheet_Obj timeSheet = AppMgr.getInstance().CommonTimeSheet.get(i);
            if(timeSheet.cEmployeeTimeId == AppMgr.getInstance().currentClockInTimeSheetId){
                /* A clock in is closing. */
                timeSheet.CheckOutDate  = new java.util.Date();
                AppMgr.getInstance().getLocation(requireActivity(), 5, timeSheet.cEmployeeTimeId);
                AppMgr.getInstance().saveOrUpdateTimeSheet(timeSheet);
            }
        }

        AppMgr.getInstance().currentClockInTimeSheetId = 0;
        AppMgr.getInstance().retrieveTimeSheet();
        refreshTimeSheetStatus();
    }

    private void closeTimeSheet(View view) {
        // Hides the soft keyboard using the tapped view's window token before the sheet goes away.
        InputMethodManager inputMethodManager = (InputMethodManager)requireActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        stop();
        requireActivity().getSupportFragmentManager().beginTransaction().remove(timeSheetFr).commit();
    }

    /**
     * First resets to the not-clocked-in state, then switches the buttons if a record's id matches
     * the open id. Each type-1 record with a CheckOutDate adds one history line, for example
     * "<clock_in text>: 08:00 AM - 05:00 PM".
     */
    private void refreshTimeSheetStatus(){
        /* For default user no clock in */
        clockInOutTxt.setText(getString(R.string.clockInMessage));
        btnClockIn.setEnabled(true);
        btnClockOut.setEnabled(false);
        btnClockOut.setBackgroundResource(R.drawable.approve_button);
        btnClockIn.setBackgroundResource(R.drawable.clock_in_out);

        repName.setText(String.format(Locale.getDefault(), getString(R.string.helloRep), AppMgr.getInstance().CompanySalesRepName));

        // With an empty list, timeInOut and registerTimes keep their previous text and
        // UpdateInOutBadge is not called.
        if(AppMgr.getInstance().CommonTimeSheet.size() > 0){


            DateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());

            String timeInTxt = getString(R.string.yClockNotIn);
            String todayActivity = "";
            String historicClock = "";

            for (int i = 0; i < AppMgr.getInstance().CommonTimeSheet.size(); i++) {
                CommonStructures.struct_timeSheet_Obj curTS = AppMgr.getInstance().CommonTimeSheet.get(i);

                if (curTS.cEmployeeTimeId == AppMgr.getInstance().currentClockInTimeSheetId) {

                    todayActivity = String.format(Locale.getDefault(), getString(R.string.todayA), timeFormat.format(curTS.CheckInDate));
                    timeInTxt = getString(R.string.yClockIn);
                    btnClockIn.setEnabled(false);
                    btnClockOut.setEnabled(true);
                    btnClockOut.setBackgroundResource(R.drawable.clock_in_out);
                    btnClockIn.setBackgroundResource(R.drawable.approve_button);
                }

                if(curTS.cEmployeeTimeTypeId == 1 && curTS.CheckOutDate != null ) {
                    String curHistory = String.format(Locale.getDefault(), "%s: %s - %s", getString(R.string.clock_in), timeFormat.format(curTS.CheckInDate), timeFormat.format(curTS.CheckOutDate));
                    // Lines build up in list order, each ending in CRLF.
                    historicClock = String.format(Locale.getDefault(), "%s%s\r\n", historicClock, curHistory);
                }

            }

            clockInOutTxt.setText(timeInTxt);
            timeInOut.setText(todayActivity);
            registerTimes.setText(historicClock);
            UpdateInOutBadge();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (OnFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // closeTimeSheet may already have stopped the timer, and stop would throw on a null timer.
        if (timer != null) {
            stop();
        }
        super.onDestroyView();
    }

    /**
     * Callback for communicating interactions in this fragment to a listener.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}
