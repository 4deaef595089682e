package com.dorrafen.psa.activity.docapps.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.docapps.model.DocappsMainModel;

/**
 * The document review (DOCAPP) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class DocappsMainActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// List path, batch type docAppsType, row model and doc type DOCAPP all name one document
		// kind, so change them together. The list rows are read into DocappsMainModel.
		return controller("/app/tdl/docapps", BatchApproveHelper.docAppsType, DocappsMainModel.class, "DOCAPP");
	}

	@Override
	protected int getTitleRes() {
		return R.string.Doc_NavTitlePlural;
	}
}
