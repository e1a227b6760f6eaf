/*
 * Connects each widget field of the DNA upload screen to its view in the inflated layout, hooks
 * the upload button's clicks to the screen's handler, and later clears those references. bind
 * looks up every id under the source with the finder, casts the view to the field's declared type
 * and assigns it directly on the target. unbind nulls the same fields. Because every lookup is
 * required, bind only succeeds once the layout holding all these ids has been set.
 */
package com.raldazo.mitu.ui.activity.dna;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldazo.mitu.R;

/**
 * Handles 26 fields in all: 13 EditTexts, one Button, 11 RelativeLayouts and one TextView. The
 * type parameter lets the same binder serve subclasses of the screen.
 */
public class DnaUploadActivity$$ViewBinder<T extends DnaUploadActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes a pair of calls. The first finds the view by id and fails with the quoted
   * description when the id is absent. The second casts the view to the field's type and fails the
   * same way on a type mismatch. A missing or mistyped view therefore stops binding at that field
   * and leaves every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is only used to build the error message when the lookup or cast
    // fails.
    view = finder.findRequiredView(source, R.id.et_dna_code_ma, "field 'editTextCode'");
    target.editTextCode = finder.castView(view, R.id.et_dna_code_ma, "field 'editTextCode'");
    view = finder.findRequiredView(source, R.id.et_dna_telemum, "field 'editTextTel'");
    target.editTextTel = finder.castView(view, R.id.et_dna_telemum, "field 'editTextTel'");
    view = finder.findRequiredView(source, R.id.et_dna_name, "field 'editTextName'");
    target.editTextName = finder.castView(view, R.id.et_dna_name, "field 'editTextName'");
    view = finder.findRequiredView(source, R.id.et_dna_sex, "field 'editTextSex'");
    target.editTextSex = finder.castView(view, R.id.et_dna_sex, "field 'editTextSex'");
    view = finder.findRequiredView(source, R.id.et_dna_birth, "field 'editTextBirth'");
    target.editTextBirth = finder.castView(view, R.id.et_dna_birth, "field 'editTextBirth'");
    view = finder.findRequiredView(source, R.id.et_dna_national, "field 'editTextNation'");
    target.editTextNation = finder.castView(view, R.id.et_dna_national, "field 'editTextNation'");
    view = finder.findRequiredView(source, R.id.et_dna_collect_time, "field 'editTextCollect'");
    target.editTextCollect = finder.castView(view, R.id.et_dna_collect_time, "field 'editTextCollect'");
    view = finder.findRequiredView(source, R.id.et_dna_guard_name, "field 'editTextGuardName'");
    target.editTextGuardName = finder.castView(view, R.id.et_dna_guard_name, "field 'editTextGuardName'");
    view = finder.findRequiredView(source, R.id.et_dna_guard_id, "field 'editTextGuardId'");
    target.editTextGuardId = finder.castView(view, R.id.et_dna_guard_id, "field 'editTextGuardId'");
    view = finder.findRequiredView(source, R.id.et_dna_guard_rela, "field 'editTextRela'");
    target.editTextRela = finder.castView(view, R.id.et_dna_guard_rela, "field 'editTextRela'");
    view = finder.findRequiredView(source, R.id.et_dna_guard_province, "field 'editTextProvince'");
    target.editTextProvince = finder.castView(view, R.id.et_dna_guard_province, "field 'editTextProvince'");
    view = finder.findRequiredView(source, R.id.et_dna_address, "field 'editTextAddress'");
    target.editTextAddress = finder.castView(view, R.id.et_dna_address, "field 'editTextAddress'");
    view = finder.findRequiredView(source, R.id.et_dna_guard_tel, "field 'editTextGuardTel'");
    target.editTextGuardTel = finder.castView(view, R.id.et_dna_guard_tel, "field 'editTextGuardTel'");
    // This single lookup serves both the field and the click handler, so its description names
    // both; the cast on the next line concerns only the field.
    view = finder.findRequiredView(source, R.id.btn_dna_upload, "field 'buttonUploadDna' and method 'onDnaUploadBtnClicked'");
    target.buttonUploadDna = finder.castView(view, R.id.btn_dna_upload, "field 'buttonUploadDna'");
    // Registering the listener here means the activity never calls setOnClickListener on the
    // button itself. DebouncingOnClickListener drops a second click that arrives before the first
    // has been handled, so a double tap does not run the upload handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // Passes the clicked view through unchanged. target is final so the anonymous listener can
        // hold it, which keeps the activity reachable for as long as the button keeps this
        // listener.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDnaUploadBtnClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlay_info, "field 'relativeLayoutInfo'");
    target.relativeLayoutInfo = finder.castView(view, R.id.rlay_info, "field 'relativeLayoutInfo'");
    view = finder.findRequiredView(source, R.id.rlay_birth, "field 'relativeLayoutBirth'");
    target.relativeLayoutBirth = finder.castView(view, R.id.rlay_birth, "field 'relativeLayoutBirth'");
    view = finder.findRequiredView(source, R.id.rlay_national, "field 'relativeLayoutNational'");
    target.relativeLayoutNational = finder.castView(view, R.id.rlay_national, "field 'relativeLayoutNational'");
    view = finder.findRequiredView(source, R.id.rlay_guard_name, "field 'relativeLayoutGuardName'");
    target.relativeLayoutGuardName = finder.castView(view, R.id.rlay_guard_name, "field 'relativeLayoutGuardName'");
    view = finder.findRequiredView(source, R.id.rlay_sex, "field 'relativeLayoutSex'");
    target.relativeLayoutSex = finder.castView(view, R.id.rlay_sex, "field 'relativeLayoutSex'");
    view = finder.findRequiredView(source, R.id.rlay_guard_rela, "field 'relativeLayoutRela'");
    target.relativeLayoutRela = finder.castView(view, R.id.rlay_guard_rela, "field 'relativeLayoutRela'");
    view = finder.findRequiredView(source, R.id.rlay_address, "field 'relativeLayoutAddress'");
    target.relativeLayoutAddress = finder.castView(view, R.id.rlay_address, "field 'relativeLayoutAddress'");
    view = finder.findRequiredView(source, R.id.rlay_guard_tel, "field 'relativeLayoutGuardTel'");
    target.relativeLayoutGuardTel = finder.castView(view, R.id.rlay_guard_tel, "field 'relativeLayoutGuardTel'");
    view = finder.findRequiredView(source, R.id.rlay_guard_id, "field 'relativeLayoutGuardId'");
    target.relativeLayoutGuardId = finder.castView(view, R.id.rlay_guard_id, "field 'relativeLayoutGuardId'");
    view = finder.findRequiredView(source, R.id.rlay_collect_time, "field 'relativeLayoutCollectTime'");
    target.relativeLayoutCollectTime = finder.castView(view, R.id.rlay_collect_time, "field 'relativeLayoutCollectTime'");
    view = finder.findRequiredView(source, R.id.rlay_guard_province, "field 'relativeLayoutGuardProvince'");
    target.relativeLayoutGuardProvince = finder.castView(view, R.id.rlay_guard_province, "field 'relativeLayoutGuardProvince'");
    // The title is bound last; the activity sets its text according to the upload mode.
    view = finder.findRequiredView(source, R.id.tx_dna_upload_title, "field 'txDnaUploadTitle'");
    target.txDnaUploadTitle = finder.castView(view, R.id.tx_dna_upload_title, "field 'txDnaUploadTitle'");
  }

  /**
   * Nulls exactly the 26 fields bind assigned, in the same order. Only fields are cleared, so the
   * debouncing click listener stays attached to the button view.
   */
  @Override public void unbind(T target) {
    target.editTextCode = null;
    target.editTextTel = null;
    target.editTextName = null;
    target.editTextSex = null;
    target.editTextBirth = null;
    target.editTextNation = null;
    target.editTextCollect = null;
    target.editTextGuardName = null;
    target.editTextGuardId = null;
    target.editTextRela = null;
    target.editTextProvince = null;
    target.editTextAddress = null;
    target.editTextGuardTel = null;
    target.buttonUploadDna = null;
    target.relativeLayoutInfo = null;
    target.relativeLayoutBirth = null;
    target.relativeLayoutNational = null;
    target.relativeLayoutGuardName = null;
    target.relativeLayoutSex = null;
    target.relativeLayoutRela = null;
    target.relativeLayoutAddress = null;
    target.relativeLayoutGuardTel = null;
    target.relativeLayoutGuardId = null;
    target.relativeLayoutCollectTime = null;
    target.relativeLayoutGuardProvince = null;
    target.txDnaUploadTitle = null;
  }
}
