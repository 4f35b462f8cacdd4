/*
 * Shows a full-window confirmation dialog whose title and button listeners depend on the launching
 * intent. onCreate inflates the layout, looks up the title view and the two buttons, then picks
 * one of three binders: the unavailable notice when extra_su_disabled is true, the generic enable
 * prompt when extra_pkg_uid is absent, or a prompt naming the app that owns that uid. Each binder
 * sets the same cancel/ok texts but attaches its own pair of listeners. Every listener finishes
 * the activity, and only SuAcceptListener also stores a preference.
 */
package com.zenralix.security.ui.su;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.zenralix.security.meizu.R;
import com.zenralix.security.utility.AppEntry;
import com.zenralix.security.utility.PrivacyAppEntry;

public class SuEnableDialog extends Activity {
    /**
     * Set only by bindPackageUid, and left null when the uid lookup throws or finds nothing.
     */
    private PrivacyAppEntry targetApp;
    private TextView titleView;
    private Button rejectButton;
    private Button acceptButton;

    private void bindEnableContent() {
        titleView.setText(R.string.Dashboard_Su_Enable_Content);
        rejectButton.setText(android.R.string.cancel);
        acceptButton.setText(android.R.string.ok);
        rejectButton.setOnClickListener(new SuCancelListener(this));
        acceptButton.setOnClickListener(new SuAcceptListener(this));
    }

    /**
     * Any exception from the lookup leaves targetApp null, so the activity finishes at once
     * instead of showing a prompt with no app label.
     */
    private void bindPackageUid(int uid) {
        try {
            targetApp = AppEntry.getAppEntryByUid(this, uid, true);
        } catch (Exception e) {
        }
        if (targetApp == null) {
            finish();
        } else {
            titleView.setText(getString(R.string.Su_Enable_Dialog, targetApp.getLabel()));
            rejectButton.setText(android.R.string.cancel);
            acceptButton.setText(android.R.string.ok);
            rejectButton.setOnClickListener(new PackageCancelListener(this));
            acceptButton.setOnClickListener(new PackageAcceptListener(this));
        }
    }

    private void bindUnavailable() {
        titleView.setText(R.string.Su_Unavailable);
        rejectButton.setText(android.R.string.cancel);
        acceptButton.setText(android.R.string.ok);
        rejectButton.setOnClickListener(new UnavailableCancelListener(this));
        acceptButton.setOnClickListener(new UnavailableAcceptListener(this));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.privacy_su_dialog);
        // Color value 0 is fully transparent, so only the views of the dialog layout are painted.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        titleView = (TextView) findViewById(R.id.event_title);
        rejectButton = (Button) findViewById(R.id.reject);
        acceptButton = (Button) findViewById(R.id.accept);
        // The disabled flag is checked first, so when it is true any extra_pkg_uid is ignored.
        if (getIntent().getBooleanExtra("extra_su_disabled", false)) {
            bindUnavailable();
        } else {
            // -1 is the default when the extra is missing, and it selects the generic enable
            // prompt rather than the per-app one.
            int pkgUid = getIntent().getIntExtra("extra_pkg_uid", -1);
            if (pkgUid == -1) {
                bindEnableContent();
            } else {
                bindPackageUid(pkgUid);
            }
        }
    }
}
