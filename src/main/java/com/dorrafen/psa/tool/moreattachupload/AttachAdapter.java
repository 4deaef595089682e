package com.dorrafen.psa.tool.moreattachupload;

import android.content.Context;
import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.model.MoreAttachModel;

import java.util.List;

import q.b.a.c.a.b_2;
import q.b.a.c.a.c_2;

/**
 * Rows of MoreAttachLayout. The list holds a header row (isViewSign "0"), the attachments ("1")
 * and, in modes "0"/"3", an add row ("2"); each row shows the part of more_attach_item that fits
 * its sign. Clicks on name, link, delete and add reach the listener set with a(f_2).
 * attachMode: 0 new/with attachments, 1 edit, 2 view only (no delete), 3 add allowed.
 */
public class AttachAdapter extends b_2<MoreAttachModel, c_2> {
	private final Context context;
	private String attachMode;

	public AttachAdapter(List<MoreAttachModel> data, Context context, String attachMode) {
		super(R.layout.more_attach_item, data);
		this.context = context;
		this.attachMode = attachMode;
	}

	public void setAttachMode(String attachMode) {
		this.attachMode = attachMode;
		notifyDataSetChanged();
	}

	public void setAttachModeWithRefresh(String attachMode, boolean isRef) {
		this.attachMode = attachMode;
		if (isRef) {
			notifyDataSetChanged();
		}
	}

	public void refreshAttachMode(String attachMode, boolean isRef) {
		setAttachModeWithRefresh(attachMode, isRef);
	}

	@Override
	protected void a(c_2 helper, MoreAttachModel item) {
		String sign = item.getIsViewSign();
		boolean header = "0".equals(sign);
		boolean add = "2".equals(sign);
		boolean attach = !header && !add;
		helper.a(R.id.tv_attach_header, header);
		helper.a(R.id.ll_add, add);
		helper.a(R.id.ll_attach_row, attach);
		if (header) {
			helper.a(R.id.tv_attach_header, ResourceCache.getInstance(context).getLabel(R.string.uib2_attachments));
		}
		if (attach) {
			boolean link = "1".equals(item.getIsnetworklink());
			helper.a(R.id.tv_attach_name, item.getAttachname() == null ? "" : item.getAttachname());
			helper.a(R.id.tv_attach_size, TextUtils.isEmpty(item.getAttachsize()) ? "" : item.getAttachsize());
			helper.a(R.id.ll_link, link);
			helper.a(R.id.ll_delete, !"2".equals(attachMode));
			helper.d(R.id.ll_name);
			helper.d(R.id.ll_link);
			helper.d(R.id.ll_delete);
		}
		if (add) {
			helper.d(R.id.ll_add);
		}
	}
}
