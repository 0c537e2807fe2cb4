/*
 * Shows one system message. The id that the list screen puts in the "id" extra is posted to the
 * detail endpoint, and the "content" field of the response is rendered in a web view with a
 * progress bar. A loading dialog covers the request and is dismissed on success, on error and on
 * network failure.
 */
package com.ixvera.guluclub.ui.home;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.widget.TopProgressWebView;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;

import java.io.IOException;

import okhttp3.Call;

/**
 * @Description: 系统消息详情
 */
public class SystemMessageDetailsActivity extends BaseActivity {


	@BindView(R.id.webVi_message_details)
	TopProgressWebView mWebViMessageDetails;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_system_message_details;
	}

	@Override
	protected void initData() {

		initTitle("消息详情");
		StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
		// If the extra is absent this is null, and it is still sent as the id parameter.
		String id = getIntent().getStringExtra("id");
		getSystemDetails(id);
	}

	private void getSystemDetails(String id) {
		dialogShow(true);
		BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_SYSTEM_DETAIL)
				.addParam("id", id)
				.post()
				.build()
				.enqueue(mContext, new BaseCallBack<String>() {
					@Override
					public void onSuccess(String data, String msg) {
						try {
							// The dialog is dismissed before parsing, so a parsing exception does
							// not leave it showing.
							dialogDismiss(true);
							String content = JSONUtils.getNoteJson(data, "content");
							mWebViMessageDetails.loadTextContent(content);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(int code, String msg) {
						dialogDismiss(true);
						toast(msg);
					}

					@Override
					public void onFailure(Call call, IOException e) {
						dialogDismiss(true);
						toast(getString(R.string.toast_service_error));
					}
				});
	}
}
