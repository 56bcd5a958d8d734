/*
 * Opens customer-service channels for a logged-in user. contactService sends users who are not
 * logged in to LoginActivity; otherwise it shows a single-choice dialog. The dialog's first item
 * calls openCustomerService, and its second opens the fixed serviceUri. openCustomerService
 * chooses between an external-app intent built from the ad config and an in-app web page, falling
 * back to the web page on any exception.
 */
package app.image;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.cymelix.kika.R;
import com.cymelix.kika.ads.AdConfigManager;
import com.cymelix.kika.ui.activity.HWebViewActivity;
import com.cymelix.kika.ui.activity.LoginActivity;

import app.support.DialogUtils;
import app.support.LogUtils;
import codec.StringDecoder;

public class CustomerServiceHelper {

	private static volatile CustomerServiceHelper instance;

	private CustomerServiceHelper() {
	}

	public static CustomerServiceHelper getInstance() {
		if (instance == null) {
			synchronized (CustomerServiceHelper.class) {
				if (instance == null) {
					instance = new CustomerServiceHelper();
				}
			}
		}
		return instance;

	}

	private static final String serviceUri = StringDecoder.decode("", "");

	/**
	 * 获取FaceBook Uri
	 */
	private String getServiceUrl(Context context) {
		// Both values come from separate loadConfig calls each time this runs.
		String fbServer = AdConfigManager.getInstance().loadConfig().getFbserver();
		String fbPageId = AdConfigManager.getInstance().loadConfig().getFbPageId();
		PackageManager packageManager = context.getPackageManager();
		try {
			// At or above this version code of the checked package, fbServer is returned with one
			// decoded prefix; older versions get fbPageId with another prefix. If the package is
			// not installed, fbServer is returned with no prefix.
			final int FB4_VERSION_CODE = 3002850;
			PackageInfo packageInfo = packageManager.getPackageInfo(StringDecoder.decode("", ""), 0);
			if (packageInfo.versionCode >= FB4_VERSION_CODE) {
				return StringDecoder.decode("", "") + fbServer;
			} else {
				return StringDecoder.decode("", "") + fbPageId;
			}
		} catch (PackageManager.NameNotFoundException e) {
			return fbServer;
		}
	}

	/**
	 * 构建打开FaceBook的Intent
	 */
	private Intent buildServiceIntent(Context context) {
		String facebookUri = getServiceUrl(context);
		Intent fbIntent = new Intent(StringDecoder.decode("", ""), Uri.parse(facebookUri));
		// resolveActivity checks that some activity can handle the URI; if none can, an intent on
		// the raw fbserver value is returned instead.
		if (fbIntent.resolveActivity(context.getPackageManager()) != null) {
			return fbIntent;
		} else {
			return new Intent(StringDecoder.decode("", ""), Uri
					.parse(AdConfigManager.getInstance().loadConfig().getFbserver()));
		}
	}

	public void contactService(Context context) {
		if (!UserManager2.getInstance().isLoggedIn()) {
			LoginActivity.start(context);
		} else {
			showChoiceDialog(context);
		}
	}

	private void showChoiceDialog(Context context) {
		AlertDialog.Builder choiceBuilder = new AlertDialog.Builder(context);
		// Item 0 is preselected, and choosing any item dismisses the dialog after its action runs.
		AlertDialog choiceDialog = choiceBuilder.setTitle(context.getResources().getString(R.string.txt_contact_us))
				.setSingleChoiceItems(context.getResources().getStringArray(R.array.servicer_choice), 0,
						(dialog, which) -> onChoiceSelected(context, dialog, which))
				.create();

		DialogUtils.show(choiceDialog);
	}

	private void onChoiceSelected(Context context, DialogInterface dialog, int which) {
		// Only positions 0 and 1 have actions; any other item in the string array just dismisses
		// the dialog.
		if (which == 0) {
			openCustomerService(context);
		} else if (which == 1) {
			openServiceUri(context);
		}
		DialogUtils.dismiss(dialog);
	}

	/**
	 * 打开Web客服
	 */
	private void openWebService(Context context) {
		String webUri = AdConfigManager.getInstance().loadConfig().getFbserver();
		Intent intent = new Intent(context, HWebViewActivity.class);
		// HWebViewActivity receives the online-service title and the fbserver URL under two
		// decoded extra keys.
		intent.putExtra(StringDecoder.decode("", ""), context.getResources().getString(R.string.online_service));
		intent.putExtra(StringDecoder.decode("", ""), webUri);
		context.startActivity(intent);
	}

	/**
	 * 打开客服 Facebook 或网页
	 */
	public void openCustomerService(Context context) {
		try {
			// If starting the external intent throws, for example because no activity handles it,
			// the catch opens the web page instead.
			if (AdConfigManager.getInstance().loadConfig().isUseNewCustomerService()) {
				context.startActivity(buildServiceIntent(context));
			} else {
				openWebService(context);
			}
		} catch (Exception e) {
			openWebService(context);
		}
	}

	/**
	 * 打开客服链接
	 */
	public void openServiceUri(Context context) {
		// A failure to start is only logged, so nothing appears on screen when no app handles the
		// URI.
		try {
			Intent serviceIntent = new Intent(StringDecoder.decode("", ""), Uri.parse(serviceUri));
			context.startActivity(serviceIntent);
		} catch (Exception e) {
			LogUtils.logDebug(e.toString());
		}
	}
}
