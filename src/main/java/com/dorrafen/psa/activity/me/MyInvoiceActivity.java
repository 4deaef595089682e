/*
 * Shows the company's invoice details: name, tax number, address, telephone, bank and account. On
 * start it requests <base>/app/me/companyinfo through AsyncHttpController and parses the "datas"
 * array into MyInvoiceModel objects. The first entry is shown both in the text fields and as a
 * bitmap of a text summary. Tapping that bitmap opens it in ImageActivity, and the caption views
 * take their texts from ResourceCache.
 */
package com.dorrafen.psa.activity.me;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.ImageActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.tool.BitmapCompressor;
import com.dorrafen.psa.tool.TextBitmapRenderer;
import com.dorrafen.psa.tool.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的发票
 *
 */
public class MyInvoiceActivity extends BaseActivity implements
		View.OnClickListener {

	protected TextView companyNameText, taxNoText, addressText, telephoneText,
			bankNameText, bankAccountText;

	protected TextView companyNameLabel, taxNoLabel, addressLabel, telephoneLabel,
			bankNameLabel, bankAccountLabel, invoiceShowLabel;

	protected ImageView pictureView;

	/**
	 * Path that UrlBuilder appends to the server base in loadInvoice.
	 */
	protected String companyInfoPath = "/app/me/companyinfo";

	protected AsyncHttpController networkRequester;

	/**
	 * Stays null until a reply has been rendered, and until then onClick ignores taps on the
	 * picture.
	 */
	protected Bitmap invoiceBitmap = null;

	/**
	 * Listeners and labels are set only after all views are looked up, since both use the fields
	 * assigned here.
	 */
	@Override
	protected void findViewById() {

		pictureView = (ImageView) this.findViewById(R.id.picture);
		companyNameText = (TextView) this.findViewById(R.id.tv_companyname);
		companyNameLabel = (TextView) this.findViewById(R.id.tv_companynameres);
		taxNoText = (TextView) this.findViewById(R.id.tv_taxno);
		taxNoLabel = (TextView) this.findViewById(R.id.tv_taxnores);
		addressText = (TextView) this.findViewById(R.id.tv_address);
		addressLabel = (TextView) this.findViewById(R.id.tv_addressres);
		telephoneText = (TextView) this.findViewById(R.id.tv_telephone);
		telephoneLabel = (TextView) this.findViewById(R.id.tv_telephoneres);
		bankNameText = (TextView) this.findViewById(R.id.tv_bankname);
		bankNameLabel = (TextView) this.findViewById(R.id.tv_banknameres);
		bankAccountText = (TextView) this.findViewById(R.id.tv_bankaccount);
		bankAccountLabel = (TextView) this.findViewById(R.id.tv_bankaccountres);
		invoiceShowLabel = (TextView) this.findViewById(R.id.tv_invoiceshowres);
		bindListeners();
		initLabels();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.me_myinvoice_layout;
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		loadInvoice();
	}

	@Override
	protected void initTitle(NavBarLayout navBarLayout) {
		this.navBarLayout = navBarLayout;
		this.navBarLayout.setTitle(R.string.k_faptait);
		this.navBarLayout.setHomeAsUp(this);
	}

	@Override
	protected void Destroy() {

	}

	/**
	 * Passes the rendered summary to ImageActivity as bytes under "image".
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.picture:
			if (invoiceBitmap == null)
				return;
			Intent intent = new Intent(this, ImageActivity.class);
			byte[] bitmapByte = BitmapCompressor.bitmapToBytes(invoiceBitmap);
			intent.putExtra("image", bitmapByte);
			startActivity(intent);
		default:
			break;
		}
	}

	/**
	 * Does nothing when UrlBuilder yields an empty URL. Only a reply whose "code" is "2" and whose
	 * "datas" array is non-empty updates the screen. Any other reply, and onHaiSuccessOther,
	 * leaves it unchanged.
	 */
	public void loadInvoice() {
		String requrl = UrlBuilder.getInstance().buildUrl(this, companyInfoPath);
		if (TextUtils.isEmpty(requrl))
			return;

		networkRequester = AsyncHttpController.getInstance(this);
		networkRequester.request(this, requrl,
				1, true, false,
				new HaiResponseHandler() {
					@Override
					public void onHaiSuccess(Object obj) {
						try {
							// The reply is cast to an org.json JSONObject. A missing "code" or
							// "datas" key raises JSONException, which is printed and otherwise
							// ignored.
							JSONObject obj1 = (JSONObject) obj;
							String code = obj1.getString("code");
							if ("2".equals(code)) {
								JSONArray array = obj1.getJSONArray("datas");
								if (array != null && array.length() > 0) {
									// fastjson maps each entry to MyInvoiceModel through its
									// setters, and only the first company is shown.
									List<MyInvoiceModel> models = new ArrayList<>(JSON.parseArray(array.toString(), MyInvoiceModel.class));
									if (models.size() == 0)
										return;
									showInvoice(models.get(0));
								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onHaiSuccessOther(Object obj) {
					}
				});
	}

	/**
	 * Fills the six value fields, then builds a summary of label:value pairs. A non-null value is
	 * followed by ";\n", or by ";" for the last one. A null value leaves only its label, so the
	 * next label runs on. Example: name "A" with a null tax number gives
	 * "<name>:A;\n<tax>:<address>:...".
	 */
	public void showInvoice(MyInvoiceModel model) {
		companyNameText.setText(model.getCompanyname());
		taxNoText.setText(model.getTaxno());
		addressText.setText(model.getAddress());
		telephoneText.setText(model.getTelephone());
		bankNameText.setText(model.getBankname());
		bankAccountText.setText(model.getBankaccount());

		StringBuilder builder = new StringBuilder();
		builder.append(ResourceCache.getInstance(this).getLabel(
				R.string.companyname)
				+ ":");
		builder.append(model.getCompanyname() == null ? "" : model
				.getCompanyname() + ";\n");
		builder.append(ResourceCache.getInstance(this).getLabel(
				R.string.taxno)
				+ ":");
		builder.append(model.getTaxno() == null ? "" : model.getTaxno()
				+ ";\n");
		builder.append(ResourceCache.getInstance(this).getLabel(
				R.string.customer_address)
				+ ":");
		builder.append(model.getAddress() == null ? "" : model.getAddress()
				+ ";\n");
		builder.append(ResourceCache.getInstance(this).getLabel(
				R.string.customer_dianhua)
				+ ":");
		builder.append(model.getTelephone() == null ? "" : model
				.getTelephone() + ";\n");
		builder.append(ResourceCache.getInstance(this).getLabel(
				R.string.bank)
				+ ":");
		builder.append(model.getBankname() == null ? "" : model
				.getBankname() + ";\n");
		builder.append(ResourceCache.getInstance(this).getLabel(
				R.string.customer_zhanghu)
				+ ":");
		builder.append(model.getBankaccount() == null ? "" : model
				.getBankaccount() + ";");

		// Rendered at the picture view's current width and height, and kept in invoiceBitmap for
		// onClick.
		invoiceBitmap = TextBitmapRenderer.render(builder.toString(), pictureView.getWidth(), pictureView.getHeight());
		pictureView.setImageBitmap(invoiceBitmap);

	}

	public void bindListeners() {
		pictureView.setOnClickListener(this);
	}

	/**
	 * Captions use the same ResourceCache labels as the summary text, plus one extra for
	 * invoiceShowLabel.
	 */
	public void initLabels() {
		companyNameLabel.setText(ResourceCache.getInstance(this).getLabel(
				R.string.companyname));

		taxNoLabel.setText(ResourceCache.getInstance(this).getLabel(
				R.string.taxno));

		addressLabel.setText(ResourceCache.getInstance(this).getLabel(
				R.string.customer_address));

		telephoneLabel.setText(ResourceCache.getInstance(this).getLabel(
				R.string.customer_dianhua));

		bankNameLabel.setText(ResourceCache.getInstance(this).getLabel(
				R.string.bank));
		bankAccountLabel.setText(ResourceCache.getInstance(this).getLabel(
				R.string.customer_zhanghu));

		invoiceShowLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.invoiceshow));

	}

	@Override
	protected boolean registerReceiver() {
		// No broadcasts are handled here, so the filter and receive hooks stay empty.
		return false;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
	}

	@Override
	protected void oonReceive(String action, int resultCode, Bundle results) {

	}

}
