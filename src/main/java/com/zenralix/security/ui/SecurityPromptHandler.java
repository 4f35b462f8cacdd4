/*
 * Process-wide singleton that answers permission requests and shows a full-screen system-alert
 * overlay when a request needs the user's choice. postRequest sends each request as a message to a
 * main-looper handler. Requests wait in pendingRequests and are worked through one at a time by
 * processNextRequest: a stored level other than 2 is replied straight away, level 2 shows the
 * prompt while the screen is on, and everything else is replied with level 1. The overlay is
 * attached when the queue leaves the idle state and removed once it drains. applyDecision replies,
 * optionally saves the level, and can move on to the next request.
 */
package com.zenralix.security.ui;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.meizu.R;
import com.zenralix.security.service.core.HipsPermission;
import com.zenralix.security.service.core.sdk.PermissionRequest;
import com.zenralix.security.service.core.sdk.SDKFacade;
import com.zenralix.security.service.core.sdk.model.PermissionBits;
import com.zenralix.security.service.privacy.HipsManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;

public class SecurityPromptHandler implements ComponentCallbacks {
	private static SecurityPromptHandler instance;
	private PowerManager powerManager;
	private TelephonyManager telephonyManager;
	private Context context;
	private PackageManager packageManager;
	private WindowManager windowManager;
	/**
	 * FIFO of PermissionRequest objects; requests wait here behind the one on screen.
	 */
	private LinkedList pendingRequests;
	private HashMap cache;
	private View dialogView;
	private WindowManager.LayoutParams windowParams;
	private ImageView iconView;
	private TextView titleView;
	private TextView contentView;
	CheckBox rememberCheck;
	ProgressBar countdownBar;
	private Button acceptButton;
	private Button rejectButton;
	/**
	 * The current* fields describe the request being handled and are read by applyDecision. They
	 * are replaced each time a request is taken off the queue.
	 */
	private PackageInfo currentPackage;
	private PermissionRequest currentRequest;
	private PermissionBits currentPolicy;
	private HipsPermission currentPermission;
	/**
	 * True while the overlay is detached. enqueueRequest clears it before attaching, and
	 * dismissDialog sets it back.
	 */
	private boolean dialogIdle = true;
	/**
	 * Bound to the main looper, so its messages and the countdown runnable run on the main thread.
	 */
	Handler handler = new PromptMessageHandler(this, Looper.getMainLooper());
	private SDKFacade privacyService;
	private Locale locale;
	private Runnable timeoutRunnable = new CountdownRunnable(this);

	protected SecurityPromptHandler(Context context) {
		super();
		this.context = context;
		locale = this.context.getResources().getConfiguration().locale;
		// Registering lets onConfigurationChanged see locale changes.
		this.context.registerComponentCallbacks(this);
		powerManager = (PowerManager) this.context
				.getSystemService(Context.POWER_SERVICE);
		telephonyManager = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);
		packageManager = this.context.getPackageManager();
		windowManager = (WindowManager) this.context
				.getSystemService(Context.WINDOW_SERVICE);
		pendingRequests = new LinkedList();
		cache = new HashMap();
		privacyService = HipsManager.getController();
		setupDialog();
	}

	/**
	 * Built once, lazily, from the application instance; synchronized so concurrent first calls
	 * still share one instance.
	 */
	public static synchronized SecurityPromptHandler getInstance() {
		if (instance == null) {
			instance = new SecurityPromptHandler(
					LBEApplication.getInstance());
		}
		return instance;
	}

	void setButtonLabels(int countdown) {
		rejectButton.setText(context.getString(R.string.HIPS_Action_Reject));
		acceptButton.setText(context.getString(R.string.HIPS_Action_Accept));
	}

	final void applyDecision(int level, boolean remember, boolean next) {
		// Cancelling first stops the pending countdown from running after this request has been
		// answered.
		handler.removeCallbacks(timeoutRunnable);
		try {
			// Only a remembered choice is stored in the package policy, but the reply always
			// carries the level.
			if (remember) {
				currentPolicy.setLevel(currentRequest.getUid(), level);
				privacyService.savePackageRecord(currentPackage.packageName,
						currentPolicy);
			}
			currentRequest.onResult(level);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (next)
			processNextRequest();
	}

	final void enqueueRequest(PermissionRequest request) {
		pendingRequests.addLast(request);
		// Only the first request after idle attaches the overlay and starts processing. Later
		// requests wait in the queue until the current one is answered.
		if (dialogIdle) {
			dialogIdle = false;
			try {
				windowManager.addView(dialogView, windowParams);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			processNextRequest();
		}
	}

	private void setupDialog() {
		windowParams = new WindowManager.LayoutParams();
		// The overlay is a non-focusable, full-screen system alert window that still reports
		// touches outside it.
		windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		windowParams.format = PixelFormat.TRANSLUCENT;
		windowParams.gravity = Gravity.CENTER;
		windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
				| WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		dialogView = LayoutInflater.from(context).inflate(
				R.layout.privacy_event_dialog2, null);
		iconView = (ImageView) dialogView.findViewById(R.id.event_icon);
		titleView = (TextView) dialogView.findViewById(R.id.event_title);
		contentView = (TextView) dialogView.findViewById(R.id.event_content);
		rememberCheck = ((CheckBox) dialogView.findViewById(R.id.event_remember));
		countdownBar = (ProgressBar) dialogView
				.findViewById(R.id.event_countdown);
		acceptButton = (Button) dialogView.findViewById(R.id.accept);
		rejectButton = (Button) dialogView.findViewById(R.id.reject);
		acceptButton.setOnClickListener(new PromptAcceptClickListener(this));
		rejectButton.setOnClickListener(new PromptRejectClickListener(this));
	}

	private void showPrompt() {
		Drawable icon = null;
		CharSequence appName;
		try {
			icon = currentPackage.applicationInfo.loadIcon(packageManager);
		} catch (Throwable e) {
		}
		appName = currentPackage.applicationInfo.loadLabel(packageManager);
		if (icon == null)
			icon = context.getResources().getDrawable(
					android.R.drawable.sym_def_app_icon);
		iconView.setImageDrawable(icon);
		titleView.setText(context.getString(
				R.string.HIPS_SecurityPrompt_Title, appName,
				currentPermission.getLabel(context)));
		contentView.setVisibility(View.GONE);
		contentView.setText(currentPermission.getDescription(context));
		// The remember box is ticked again for every new prompt.
		rememberCheck.setChecked(true);
		rememberCheck.setText(context
				.getString(R.string.HIPS_SecurityPrompt_Remember));
		// The countdown restarts from 0, and the runnable first runs 100 ms later. With a bar max
		// of 100, setButtonLabels is given 10.
		countdownBar.setProgress(0);
		setButtonLabels(countdownBar.getMax() / 10);
		handler.postDelayed(timeoutRunnable, 100);
	}

	// Answers queued requests from their stored policy until one needs the prompt
	private void processNextRequest() {
		while (true) {
			if (pendingRequests.size() > 0) {
				boolean isGuarded = false;
				currentRequest = (PermissionRequest) pendingRequests
						.removeFirst();
				try {
					currentPackage = packageManager.getPackageInfo(
							currentRequest.getLabel(), 0);
					currentPolicy = privacyService
							.getPackageRecord(currentPackage.packageName);
					currentPermission = HipsPermission.getAllGroup().findItem(
							currentRequest.getUid());
					// A policy without the stored bit for this permission gets the flag applied
					// before its level is read.
					if (!currentPolicy.hasStoredBit(currentRequest
							.getUid())) {
						privacyService.applyPolicyFlag(currentPackage.packageName,
								currentPolicy, currentRequest.getUid(),
								true);
					}
					int policy = currentPolicy
							.getLevel(currentRequest.getUid());

					// Any level other than 2 is replied at once without saving, and the loop takes
					// the next request.
					if (policy != 2) {
						applyDecision(policy, false, false);
						continue;
					}
					// dialogIdle is false here because enqueueRequest cleared it, so the screen
					// state decides. With the screen off, the request gets level 1 instead of
					// waiting.
					if (isScreenOn() && !dialogIdle) {
						showPrompt();
						return;
					} else {
						applyDecision(1, false, false);
						// Marks the request as answered, so the fallback below does not reply a
						// second time.
						isGuarded = true;
					}
				} catch (Throwable ex) {
				}
				if (!isGuarded)
					applyDecision(1, false, false);
				continue;
			} else if (pendingRequests.size() == 0) {
				currentPackage = null;
				currentRequest = null;
				dismissDialog();
			}
			return;
		}
	}

	@SuppressWarnings("deprecation")
	private boolean isScreenOn() {
		// Defaults to true, so a failing power query leaves the prompt path open.
		boolean result = true;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO
					&& !powerManager.isScreenOn()) {
				result = false;
			}
		} catch (Exception ex) {
		}
		return result;
	}

	private void clearCache() {
		cache.clear();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// When the locale object differs, the application's Resources are updated with the new
		// configuration.
		if (newConfig.locale != locale && instance != null) {
			locale = newConfig.locale;
			Resources res = LBEApplication.getInstance().getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			res.updateConfiguration(newConfig, dm);
		}
	}

	@Override
	public void onLowMemory() {
	}

	public void postRequest(PermissionRequest uuid) {
		// Posts message 1 carrying the request to the main-looper handler. The queue is not
		// touched on the calling thread.
		handler.obtainMessage(1, uuid).sendToTarget();
	}

	protected void dismissDialog() {
		// Set before removal, so a failing removeView still leaves enqueueRequest ready to attach
		// again.
		dialogIdle = true;
		try {
			windowManager.removeView(dialogView);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		clearCache();
	}

}
