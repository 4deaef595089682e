/*
 * Holds one approval-list row as observable string fields plus a selected flag, and supplies the
 * static binding adapters its row layout uses for labels, visibility, background and header views.
 * Setters fill the fields from list data, the list's item click toggles selection through
 * setSelected, and openDetail launches the detail screen with this row's reqId, title and type,
 * then marks the row read. Selection and read-state changes are announced both by the
 * ObservableField and by notifyPropertyChanged on this object, so bindings on either side
 * re-evaluate.
 */
package com.dorrafen.psa.activity.mvvm_util;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.tool.UserInfoHelper;
import com.tencent.chatuidemo.utils.TelePhoneUtils;

public class ApproveItemViewModel extends BaseObservable {
  private final ObservableField<String> reqId = new ObservableField<>();          // 对应 reqid
  private final ObservableField<String> empName = new ObservableField<>();       // 对应 empname
  private final ObservableField<String> reqDate = new ObservableField<>();       // 对应 reqdate
  private final ObservableField<String> gainsType = new ObservableField<>();     // 对应 gainstype
  private final ObservableField<String> gainsCode = new ObservableField<>();     // 对应 gainscode
  private final ObservableField<String> gainsName = new ObservableField<>();     // 对应 gainsname
  private final ObservableField<String> projDesc = new ObservableField<>();      // 对应 projdesc
  private final ObservableField<String> tid = new ObservableField<>();           // 对应 tid
  private final ObservableField<String> title = new ObservableField<>();         // 对应 title
  private final ObservableField<String> notes = new ObservableField<>();         // 对应 notes
  private final ObservableField<String> readFlag = new ObservableField<>();      // 对应 readflag
  private final ObservableField<String> empId = new ObservableField<>();         // 对应 empid
  private final ObservableField<String> approver = new ObservableField<>();

  private final ObservableField<String> type = new ObservableField<>();


  /**
   * Starts out unset, and getSelect unboxes it, so setSelected has to run before the first
   * getSelect call.
   */
  private final ObservableField<Boolean> selected = new ObservableField<>();

  public String getEmpId() {
    return empId.get();
  }

  public String getEmpName() {
    return empName.get();
  }

  public String getGainsCode() {
    return gainsCode.get();
  }

  public String getGainsName() {
    return gainsName.get();
  }

  public String getGainsType() {
    return gainsType.get();
  }

  public String getNotes() {
    return notes.get();
  }

  public String getProjDesc() {
    return projDesc.get();
  }

  public boolean getSelect() {
    return selected.get();
  }

  public String getReadFlag() {
    return readFlag.get();
  }

  public String getReqDate() {
    return reqDate.get();
  }

  public void setReqId(String reqId) {
    this.reqId.set(reqId);
  }

  public String getApprover() {
    return approver.get();
  }

  public String getTid() {
    return tid.get();
  }

  public void setApprover(String approver) {
    this.approver.set(approver);
  }

  public void setTid(String tid) {
    this.tid.set(tid);
  }

  public void setTitle(String title) {
    this.title.set(title);
  }

  /**
   * Stores the report type code that openDetail forwards to the detail screen, which picks its
   * page path and title from it.
   */
  public void setType(String status) {
    this.type.set(status);
  }


  @Override
  public String toString() {
    // Prints twelve of the backing fields; approver, type and selected are left out.
    return "ReportedApplicationBean{" +
            "reqid=" + reqId.get() +
            ", empname=" + empName.get() +
            ", reqdate=" + reqDate.get() +
            ", gainstype=" + gainsType.get() +
            ", gainscode=" + gainsCode.get() +
            ", gainsname=" + gainsName.get() +
            ", projdesc=" + projDesc.get() +
            ", tid=" + tid.get() +
            ", title=" + title.get() +
            ", readflag=" + readFlag.get() +
            ", empid=" + empId.get() +
            ", notes=" + notes.get() +
            '}';
  }

  public void setEmpId(String empId) {
    this.empId.set(empId);
  }

  public void setEmpName(String empName) {
    this.empName.set(empName);
  }

  public void setGainsCode(String gainsCode) {
    this.gainsCode.set(gainsCode);
  }

  public void setGainsName(String gainsName) {
    this.gainsName.set(gainsName);
  }

  public void setGainsType(String gainsType) {
    this.gainsType.set(gainsType);
  }

  public void setNotes(String notes) {
    this.notes.set(notes);
  }

  public void setProjDesc(String projDesc) {
    this.projDesc.set(projDesc);
  }

  public void setReadFlag(String readFlag) {
    this.readFlag.set(readFlag);
  }

  public void setReqDate(String reqDate) {
    this.reqDate.set(reqDate);
  }

  @BindingAdapter("processor")
  public static void bindProcessors(TextView textView, String process) {
    // Prefixes the value with the localized Processors label, a colon and two spaces, so a process
    // of "Li" shows as "<label>:  Li"; the label is looked up again on every bind.
    String processors = ResourceCache.getInstance(PSAApplication.getInstance()).getLabel(R.string.Processors) + ":  ";
    textView.setText(processors + process);
  }

  @BindingAdapter("app:typeText")
  public static void setVisibleIfZero(TextView textView, String type) {
    // Only the exact string "0", the same code as ReportType.GAINS_TYPE, shows the text; null or
    // any other code hides it with INVISIBLE, which keeps its layout space, unlike GONE.
    if ("0".equals(type)) {
      textView.setVisibility(View.VISIBLE);
    } else {
      textView.setVisibility(View.INVISIBLE);
    }
  }

  public void setSelected(boolean b) { //设置绑定值
    this.selected.set(b);
    // Besides the field's own notification, fires a change on this view model for the given
    // property id, so bindings that read getSelect from the object re-evaluate.
    notifyPropertyChanged(9);
  }
  public void openDetail(View view) {
    // The view's context must be an Activity for this cast; isMqtt is always false from here, so
    // the detail screen's back handling takes the refresh-broadcast path rather than mqttBackBtn.
    MvvmDetailActivity.start((Activity) view.getContext(), reqId.get(), title.get(),false, type.get());
    //首次打开时标记为已读
    if ("0".equals(readFlag.get())) {
      readFlag.set("1");
      notifyPropertyChanged(7);
    }
  }

  @BindingAdapter("app:background")//绑定适配器
  public static void setSelectedBackground(ImageView imageView, boolean b) {
    // True selects drawable selproj02 and false selproj01.
    if (b) {
      imageView.setBackgroundResource(R.drawable.selproj02);
    } else {
      imageView.setBackgroundResource(R.drawable.selproj01);
    }
  }


  @BindingAdapter("textLabel")
  public static void bindTranslated(TextView textView, String label) {
    // Shows the label after passing it through UserInfoHelper's translate rather than setting it
    // directly.
    textView.setText(UserInfoHelper.getInstance().translate(label));
  }

  @BindingAdapter("headerImg")
  public static void bindHeaderImage(ImageView imageView, ApproveItemViewModel viewModel) {
    // Takes the whole view model rather than one field, so the helper receives both the employee
    // id and name from a single binding attribute.
    TelePhoneUtils.getIntance().showApproveHeaderImg(viewModel.getEmpId(), viewModel.getEmpName(), imageView);
  }

  @BindingAdapter("headerTxt")
  public static void bindHeaderText(TextView textView, ApproveItemViewModel viewModel) {
    TelePhoneUtils.getIntance().showApproveHeaderTxt(viewModel.getEmpId(), viewModel.getEmpName(), textView);
  }


}
