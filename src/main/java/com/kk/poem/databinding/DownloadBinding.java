/*
 * Gives typed, non-null references to the views of the download layout, whose root is a
 * LinearLayout. Either inflate overload inflates R.layout.download, may add the result to a
 * parent, and hands the root to bind; bind can also be called directly on a root inflated
 * elsewhere. bind looks up every child id in a fixed order and throws as soon as one is absent, so
 * a binding object exists only when all of its views were found. The fields are final and set once
 * by the private constructor, and getRoot returns the same root view that bind received.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private. Each object holds references into one inflated view tree and nothing else, so a new
 * tree needs a new binding.
 */
public final class DownloadBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot; it is the exact view passed to
   * bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The continue, download and upgrade images each come in PoemFull, Shangxi, Yiwen, Zhujie and
   * Zuozhe variants, found under ids such as R.id.image_continue_poem_full.
   */
  @NonNull
  public final ImageView imageContinuePoemFull;

  @NonNull
  public final ImageView imageContinueShangxi;

  @NonNull
  public final ImageView imageContinueYiwen;

  @NonNull
  public final ImageView imageContinueZhujie;

  @NonNull
  public final ImageView imageContinueZuozhe;

  /**
   * Download images use ids of the form image_download_*, with the same five suffixes as the
   * continue images above.
   */
  @NonNull
  public final ImageView imageDownloadPoemFull;

  @NonNull
  public final ImageView imageDownloadShangxi;

  @NonNull
  public final ImageView imageDownloadYiwen;

  @NonNull
  public final ImageView imageDownloadZhujie;

  @NonNull
  public final ImageView imageDownloadZuozhe;

  /**
   * Sits outside the per-suffix image groups and is found under R.id.image_sdcard_bottom_line, yet
   * it is required like every other view, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final ImageView imageSdcardBottomLine;

  @NonNull
  public final ImageView imageUpgradePoemFull;

  @NonNull
  public final ImageView imageUpgradeShangxi;

  @NonNull
  public final ImageView imageUpgradeYiwen;

  @NonNull
  public final ImageView imageUpgradeZhujie;

  @NonNull
  public final ImageView imageUpgradeZuozhe;

  /**
   * Container rows, one per package; unlike the image, progress, status and step groups, this
   * group also has a Kkdict entry, found under R.id.package_kkdict.
   */
  @NonNull
  public final LinearLayout packageKkdict;

  @NonNull
  public final LinearLayout packagePoemFull;

  @NonNull
  public final LinearLayout packageShangxi;

  @NonNull
  public final LinearLayout packageYiwen;

  @NonNull
  public final LinearLayout packageZhujie;

  @NonNull
  public final LinearLayout packageZuozhe;

  /**
   * Delete progress bars come one per suffix, PoemFull through Zuozhe, with no Kkdict variant, so
   * code that treats every package row alike cannot expect a Kkdict bar here.
   */
  @NonNull
  public final ProgressBar progressDeletePoemFull;

  @NonNull
  public final ProgressBar progressDeleteShangxi;

  @NonNull
  public final ProgressBar progressDeleteYiwen;

  @NonNull
  public final ProgressBar progressDeleteZhujie;

  @NonNull
  public final ProgressBar progressDeleteZuozhe;

  /**
   * Download progress bars follow the same suffixes, with ids of the form progress_download_*.
   */
  @NonNull
  public final ProgressBar progressDownloadPoemFull;

  @NonNull
  public final ProgressBar progressDownloadShangxi;

  @NonNull
  public final ProgressBar progressDownloadYiwen;

  @NonNull
  public final ProgressBar progressDownloadZhujie;

  @NonNull
  public final ProgressBar progressDownloadZuozhe;

  /**
   * The Author, AutoDownload, Kkdict, PackageManage, PoemFull, Shangxi, Yiwen and Zhujie text
   * views each pair with a detail view whose id adds _detail, for example R.id.text_author_detail.
   */
  @NonNull
  public final TextView textAuthor;

  @NonNull
  public final TextView textAuthorDetail;

  @NonNull
  public final TextView textAutoDownload;

  @NonNull
  public final TextView textAutoDownloadDetail;

  @NonNull
  public final TextView textDownloadPath;

  /**
   * Status text views come in the five suffix variants, matching the image and progress groups
   * rather than the package group, which also has Kkdict.
   */
  @NonNull
  public final TextView textDownloadStatusPoemFull;

  @NonNull
  public final TextView textDownloadStatusShangxi;

  @NonNull
  public final TextView textDownloadStatusYiwen;

  @NonNull
  public final TextView textDownloadStatusZhujie;

  @NonNull
  public final TextView textDownloadStatusZuozhe;

  /**
   * Step text views mirror the status views one for one, with ids of the form
   * text_download_step_*.
   */
  @NonNull
  public final TextView textDownloadStepPoemFull;

  @NonNull
  public final TextView textDownloadStepShangxi;

  @NonNull
  public final TextView textDownloadStepYiwen;

  @NonNull
  public final TextView textDownloadStepZhujie;

  @NonNull
  public final TextView textDownloadStepZuozhe;

  @NonNull
  public final TextView textKkdict;

  @NonNull
  public final TextView textKkdictDetail;

  @NonNull
  public final TextView textPackageManage;

  @NonNull
  public final TextView textPackageManageDetail;

  @NonNull
  public final TextView textPoemFull;

  @NonNull
  public final TextView textPoemFullDetail;

  /**
   * The two sdcard text views have their own ids and are not tied to any package suffix.
   */
  @NonNull
  public final TextView textSdcardUsage;

  @NonNull
  public final TextView textSdcardUsagePath;

  @NonNull
  public final TextView textShangxi;

  @NonNull
  public final TextView textShangxiDetail;

  @NonNull
  public final TextView textYiwen;

  @NonNull
  public final TextView textYiwenDetail;

  /**
   * Bound from R.id.text_yiwen_detail_bak, a separate id from text_yiwen_detail, so both views
   * must exist in the layout.
   */
  @NonNull
  public final TextView textYiwenDetailBak;

  @NonNull
  public final TextView textZhujie;

  @NonNull
  public final TextView textZhujieDetail;

  /**
   * The only ToggleButton in the binding, found under R.id.toggle_download_auto; its type is
   * checked by the cast where bind assigns it.
   */
  @NonNull
  public final ToggleButton toggleDownloadAuto;

  /**
   * Takes every view positionally; many parameters share a type, so swapping two arguments in the
   * call from bind would still compile but bind the wrong views. This order must stay in step with
   * both the field list and that call.
   */
  private DownloadBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageContinuePoemFull,
      @NonNull ImageView imageContinueShangxi, @NonNull ImageView imageContinueYiwen,
      @NonNull ImageView imageContinueZhujie, @NonNull ImageView imageContinueZuozhe,
      @NonNull ImageView imageDownloadPoemFull, @NonNull ImageView imageDownloadShangxi,
      @NonNull ImageView imageDownloadYiwen, @NonNull ImageView imageDownloadZhujie,
      @NonNull ImageView imageDownloadZuozhe, @NonNull ImageView imageSdcardBottomLine,
      @NonNull ImageView imageUpgradePoemFull, @NonNull ImageView imageUpgradeShangxi,
      @NonNull ImageView imageUpgradeYiwen, @NonNull ImageView imageUpgradeZhujie,
      @NonNull ImageView imageUpgradeZuozhe, @NonNull LinearLayout packageKkdict,
      @NonNull LinearLayout packagePoemFull, @NonNull LinearLayout packageShangxi,
      @NonNull LinearLayout packageYiwen, @NonNull LinearLayout packageZhujie,
      @NonNull LinearLayout packageZuozhe, @NonNull ProgressBar progressDeletePoemFull,
      @NonNull ProgressBar progressDeleteShangxi, @NonNull ProgressBar progressDeleteYiwen,
      @NonNull ProgressBar progressDeleteZhujie, @NonNull ProgressBar progressDeleteZuozhe,
      @NonNull ProgressBar progressDownloadPoemFull, @NonNull ProgressBar progressDownloadShangxi,
      @NonNull ProgressBar progressDownloadYiwen, @NonNull ProgressBar progressDownloadZhujie,
      @NonNull ProgressBar progressDownloadZuozhe, @NonNull TextView textAuthor,
      @NonNull TextView textAuthorDetail, @NonNull TextView textAutoDownload,
      @NonNull TextView textAutoDownloadDetail, @NonNull TextView textDownloadPath,
      @NonNull TextView textDownloadStatusPoemFull, @NonNull TextView textDownloadStatusShangxi,
      @NonNull TextView textDownloadStatusYiwen, @NonNull TextView textDownloadStatusZhujie,
      @NonNull TextView textDownloadStatusZuozhe, @NonNull TextView textDownloadStepPoemFull,
      @NonNull TextView textDownloadStepShangxi, @NonNull TextView textDownloadStepYiwen,
      @NonNull TextView textDownloadStepZhujie, @NonNull TextView textDownloadStepZuozhe,
      @NonNull TextView textKkdict, @NonNull TextView textKkdictDetail,
      @NonNull TextView textPackageManage, @NonNull TextView textPackageManageDetail,
      @NonNull TextView textPoemFull, @NonNull TextView textPoemFullDetail,
      @NonNull TextView textSdcardUsage, @NonNull TextView textSdcardUsagePath,
      @NonNull TextView textShangxi, @NonNull TextView textShangxiDetail,
      @NonNull TextView textYiwen, @NonNull TextView textYiwenDetail,
      @NonNull TextView textYiwenDetailBak, @NonNull TextView textZhujie,
      @NonNull TextView textZhujieDetail, @NonNull ToggleButton toggleDownloadAuto) {
    // Each final field is assigned exactly once here and no setter exists, so the references
    // cannot change for the life of the binding.
    this.rootView = rootView;
    this.imageContinuePoemFull = imageContinuePoemFull;
    this.imageContinueShangxi = imageContinueShangxi;
    this.imageContinueYiwen = imageContinueYiwen;
    this.imageContinueZhujie = imageContinueZhujie;
    this.imageContinueZuozhe = imageContinueZuozhe;
    this.imageDownloadPoemFull = imageDownloadPoemFull;
    this.imageDownloadShangxi = imageDownloadShangxi;
    this.imageDownloadYiwen = imageDownloadYiwen;
    this.imageDownloadZhujie = imageDownloadZhujie;
    this.imageDownloadZuozhe = imageDownloadZuozhe;
    this.imageSdcardBottomLine = imageSdcardBottomLine;
    this.imageUpgradePoemFull = imageUpgradePoemFull;
    this.imageUpgradeShangxi = imageUpgradeShangxi;
    this.imageUpgradeYiwen = imageUpgradeYiwen;
    this.imageUpgradeZhujie = imageUpgradeZhujie;
    this.imageUpgradeZuozhe = imageUpgradeZuozhe;
    this.packageKkdict = packageKkdict;
    this.packagePoemFull = packagePoemFull;
    this.packageShangxi = packageShangxi;
    this.packageYiwen = packageYiwen;
    this.packageZhujie = packageZhujie;
    this.packageZuozhe = packageZuozhe;
    this.progressDeletePoemFull = progressDeletePoemFull;
    this.progressDeleteShangxi = progressDeleteShangxi;
    this.progressDeleteYiwen = progressDeleteYiwen;
    this.progressDeleteZhujie = progressDeleteZhujie;
    this.progressDeleteZuozhe = progressDeleteZuozhe;
    this.progressDownloadPoemFull = progressDownloadPoemFull;
    this.progressDownloadShangxi = progressDownloadShangxi;
    this.progressDownloadYiwen = progressDownloadYiwen;
    this.progressDownloadZhujie = progressDownloadZhujie;
    this.progressDownloadZuozhe = progressDownloadZuozhe;
    this.textAuthor = textAuthor;
    this.textAuthorDetail = textAuthorDetail;
    this.textAutoDownload = textAutoDownload;
    this.textAutoDownloadDetail = textAutoDownloadDetail;
    this.textDownloadPath = textDownloadPath;
    this.textDownloadStatusPoemFull = textDownloadStatusPoemFull;
    this.textDownloadStatusShangxi = textDownloadStatusShangxi;
    this.textDownloadStatusYiwen = textDownloadStatusYiwen;
    this.textDownloadStatusZhujie = textDownloadStatusZhujie;
    this.textDownloadStatusZuozhe = textDownloadStatusZuozhe;
    this.textDownloadStepPoemFull = textDownloadStepPoemFull;
    this.textDownloadStepShangxi = textDownloadStepShangxi;
    this.textDownloadStepYiwen = textDownloadStepYiwen;
    this.textDownloadStepZhujie = textDownloadStepZhujie;
    this.textDownloadStepZuozhe = textDownloadStepZuozhe;
    this.textKkdict = textKkdict;
    this.textKkdictDetail = textKkdictDetail;
    this.textPackageManage = textPackageManage;
    this.textPackageManageDetail = textPackageManageDetail;
    this.textPoemFull = textPoemFull;
    this.textPoemFullDetail = textPoemFullDetail;
    this.textSdcardUsage = textSdcardUsage;
    this.textSdcardUsagePath = textSdcardUsagePath;
    this.textShangxi = textShangxi;
    this.textShangxiDetail = textShangxiDetail;
    this.textYiwen = textYiwen;
    this.textYiwenDetail = textYiwenDetail;
    this.textYiwenDetailBak = textYiwenDetailBak;
    this.textZhujie = textZhujie;
    this.textZhujieDetail = textZhujieDetail;
    this.toggleDownloadAuto = toggleDownloadAuto;
  }

  /**
   * Returns the stored root, the same object bind received; the return type is narrowed to
   * LinearLayout, so callers get the concrete type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent and is not
   * attached; the caller must place it in a view hierarchy itself.
   */
  @NonNull
  public static DownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Given a parent, the inflater can build layout parameters for the root from it even though
   * attachment is handled separately below.
   */
  @NonNull
  public static DownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater returns the parent instead of
    // the inflated root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.download, parent, false);
    // parent must be non-null when attachToParent is true; a null parent then fails in addView
    // with a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required id missing from the freshly inflated layout surfaces here as the
    // NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Works on a root inflated by any means, as long as it is a LinearLayout that contains every
   * required id; nothing is cached, so each call repeats every lookup.
   */
  @NonNull
  public static DownloadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    // The block ends in a return, so code after it runs only after a break. id is reassigned
    // before each lookup, so at that point it holds the id that failed.
    missingId: {
      // Lookups run in the same order as the fields, which is alphabetical by field name. If both
      // R.id.package_kkdict and R.id.text_author were absent, the message would name only
      // package_kkdict, because it is checked first and the break skips every later check.
      id = R.id.image_continue_poem_full;
      // findChildViewById returns null when no view with this id is found; its generic result is
      // cast at this assignment, so a view with this id but an unrelated class throws
      // ClassCastException instead of taking the break.
      ImageView imageContinuePoemFull = ViewBindings.findChildViewById(rootView, id);
      if (imageContinuePoemFull == null) {
        break missingId;
      }

      id = R.id.image_continue_shangxi;
      ImageView imageContinueShangxi = ViewBindings.findChildViewById(rootView, id);
      if (imageContinueShangxi == null) {
        break missingId;
      }

      id = R.id.image_continue_yiwen;
      ImageView imageContinueYiwen = ViewBindings.findChildViewById(rootView, id);
      if (imageContinueYiwen == null) {
        break missingId;
      }

      id = R.id.image_continue_zhujie;
      ImageView imageContinueZhujie = ViewBindings.findChildViewById(rootView, id);
      if (imageContinueZhujie == null) {
        break missingId;
      }

      id = R.id.image_continue_zuozhe;
      ImageView imageContinueZuozhe = ViewBindings.findChildViewById(rootView, id);
      if (imageContinueZuozhe == null) {
        break missingId;
      }

      id = R.id.image_download_poem_full;
      ImageView imageDownloadPoemFull = ViewBindings.findChildViewById(rootView, id);
      if (imageDownloadPoemFull == null) {
        break missingId;
      }

      id = R.id.image_download_shangxi;
      ImageView imageDownloadShangxi = ViewBindings.findChildViewById(rootView, id);
      if (imageDownloadShangxi == null) {
        break missingId;
      }

      id = R.id.image_download_yiwen;
      ImageView imageDownloadYiwen = ViewBindings.findChildViewById(rootView, id);
      if (imageDownloadYiwen == null) {
        break missingId;
      }

      id = R.id.image_download_zhujie;
      ImageView imageDownloadZhujie = ViewBindings.findChildViewById(rootView, id);
      if (imageDownloadZhujie == null) {
        break missingId;
      }

      id = R.id.image_download_zuozhe;
      ImageView imageDownloadZuozhe = ViewBindings.findChildViewById(rootView, id);
      if (imageDownloadZuozhe == null) {
        break missingId;
      }

      // The one image lookup without a package suffix; if this view is missing, binding fails here
      // before any package row is checked.
      id = R.id.image_sdcard_bottom_line;
      ImageView imageSdcardBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (imageSdcardBottomLine == null) {
        break missingId;
      }

      id = R.id.image_upgrade_poem_full;
      ImageView imageUpgradePoemFull = ViewBindings.findChildViewById(rootView, id);
      if (imageUpgradePoemFull == null) {
        break missingId;
      }

      id = R.id.image_upgrade_shangxi;
      ImageView imageUpgradeShangxi = ViewBindings.findChildViewById(rootView, id);
      if (imageUpgradeShangxi == null) {
        break missingId;
      }

      id = R.id.image_upgrade_yiwen;
      ImageView imageUpgradeYiwen = ViewBindings.findChildViewById(rootView, id);
      if (imageUpgradeYiwen == null) {
        break missingId;
      }

      id = R.id.image_upgrade_zhujie;
      ImageView imageUpgradeZhujie = ViewBindings.findChildViewById(rootView, id);
      if (imageUpgradeZhujie == null) {
        break missingId;
      }

      id = R.id.image_upgrade_zuozhe;
      ImageView imageUpgradeZuozhe = ViewBindings.findChildViewById(rootView, id);
      if (imageUpgradeZuozhe == null) {
        break missingId;
      }

      // Package rows are cast to LinearLayout by these assignments, so changing a row's element
      // type in the layout requires changing these fields as well.
      id = R.id.package_kkdict;
      LinearLayout packageKkdict = ViewBindings.findChildViewById(rootView, id);
      if (packageKkdict == null) {
        break missingId;
      }

      id = R.id.package_poem_full;
      LinearLayout packagePoemFull = ViewBindings.findChildViewById(rootView, id);
      if (packagePoemFull == null) {
        break missingId;
      }

      id = R.id.package_shangxi;
      LinearLayout packageShangxi = ViewBindings.findChildViewById(rootView, id);
      if (packageShangxi == null) {
        break missingId;
      }

      id = R.id.package_yiwen;
      LinearLayout packageYiwen = ViewBindings.findChildViewById(rootView, id);
      if (packageYiwen == null) {
        break missingId;
      }

      id = R.id.package_zhujie;
      LinearLayout packageZhujie = ViewBindings.findChildViewById(rootView, id);
      if (packageZhujie == null) {
        break missingId;
      }

      id = R.id.package_zuozhe;
      LinearLayout packageZuozhe = ViewBindings.findChildViewById(rootView, id);
      if (packageZuozhe == null) {
        break missingId;
      }

      // The five delete bars are checked first, then the five download bars; neither group has a
      // Kkdict lookup.
      id = R.id.progress_delete_poem_full;
      ProgressBar progressDeletePoemFull = ViewBindings.findChildViewById(rootView, id);
      if (progressDeletePoemFull == null) {
        break missingId;
      }

      id = R.id.progress_delete_shangxi;
      ProgressBar progressDeleteShangxi = ViewBindings.findChildViewById(rootView, id);
      if (progressDeleteShangxi == null) {
        break missingId;
      }

      id = R.id.progress_delete_yiwen;
      ProgressBar progressDeleteYiwen = ViewBindings.findChildViewById(rootView, id);
      if (progressDeleteYiwen == null) {
        break missingId;
      }

      id = R.id.progress_delete_zhujie;
      ProgressBar progressDeleteZhujie = ViewBindings.findChildViewById(rootView, id);
      if (progressDeleteZhujie == null) {
        break missingId;
      }

      id = R.id.progress_delete_zuozhe;
      ProgressBar progressDeleteZuozhe = ViewBindings.findChildViewById(rootView, id);
      if (progressDeleteZuozhe == null) {
        break missingId;
      }

      id = R.id.progress_download_poem_full;
      ProgressBar progressDownloadPoemFull = ViewBindings.findChildViewById(rootView, id);
      if (progressDownloadPoemFull == null) {
        break missingId;
      }

      id = R.id.progress_download_shangxi;
      ProgressBar progressDownloadShangxi = ViewBindings.findChildViewById(rootView, id);
      if (progressDownloadShangxi == null) {
        break missingId;
      }

      id = R.id.progress_download_yiwen;
      ProgressBar progressDownloadYiwen = ViewBindings.findChildViewById(rootView, id);
      if (progressDownloadYiwen == null) {
        break missingId;
      }

      id = R.id.progress_download_zhujie;
      ProgressBar progressDownloadZhujie = ViewBindings.findChildViewById(rootView, id);
      if (progressDownloadZhujie == null) {
        break missingId;
      }

      id = R.id.progress_download_zuozhe;
      ProgressBar progressDownloadZuozhe = ViewBindings.findChildViewById(rootView, id);
      if (progressDownloadZuozhe == null) {
        break missingId;
      }

      // Text lookups follow in the same alphabetical order, so the first missing text view in that
      // order is the one reported.
      id = R.id.text_author;
      TextView textAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textAuthor == null) {
        break missingId;
      }

      id = R.id.text_author_detail;
      TextView textAuthorDetail = ViewBindings.findChildViewById(rootView, id);
      if (textAuthorDetail == null) {
        break missingId;
      }

      id = R.id.text_auto_download;
      TextView textAutoDownload = ViewBindings.findChildViewById(rootView, id);
      if (textAutoDownload == null) {
        break missingId;
      }

      id = R.id.text_auto_download_detail;
      TextView textAutoDownloadDetail = ViewBindings.findChildViewById(rootView, id);
      if (textAutoDownloadDetail == null) {
        break missingId;
      }

      id = R.id.text_download_path;
      TextView textDownloadPath = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadPath == null) {
        break missingId;
      }

      // Status text views for the five suffixes are checked before the step text views, matching
      // the field order.
      id = R.id.text_download_status_poem_full;
      TextView textDownloadStatusPoemFull = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadStatusPoemFull == null) {
        break missingId;
      }

      id = R.id.text_download_status_shangxi;
      TextView textDownloadStatusShangxi = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadStatusShangxi == null) {
        break missingId;
      }

      id = R.id.text_download_status_yiwen;
      TextView textDownloadStatusYiwen = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadStatusYiwen == null) {
        break missingId;
      }

      id = R.id.text_download_status_zhujie;
      TextView textDownloadStatusZhujie = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadStatusZhujie == null) {
        break missingId;
      }

      id = R.id.text_download_status_zuozhe;
      TextView textDownloadStatusZuozhe = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadStatusZuozhe == null) {
        break missingId;
      }

      id = R.id.text_download_step_poem_full;
      TextView textDownloadStepPoemFull = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadStepPoemFull == null) {
        break missingId;
      }

      id = R.id.text_download_step_shangxi;
      TextView textDownloadStepShangxi = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadStepShangxi == null) {
        break missingId;
      }

      id = R.id.text_download_step_yiwen;
      TextView textDownloadStepYiwen = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadStepYiwen == null) {
        break missingId;
      }

      id = R.id.text_download_step_zhujie;
      TextView textDownloadStepZhujie = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadStepZhujie == null) {
        break missingId;
      }

      id = R.id.text_download_step_zuozhe;
      TextView textDownloadStepZuozhe = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadStepZuozhe == null) {
        break missingId;
      }

      // Kkdict has only this label and its detail text, plus the package row checked earlier; it
      // has no status or step text.
      id = R.id.text_kkdict;
      TextView textKkdict = ViewBindings.findChildViewById(rootView, id);
      if (textKkdict == null) {
        break missingId;
      }

      id = R.id.text_kkdict_detail;
      TextView textKkdictDetail = ViewBindings.findChildViewById(rootView, id);
      if (textKkdictDetail == null) {
        break missingId;
      }

      id = R.id.text_package_manage;
      TextView textPackageManage = ViewBindings.findChildViewById(rootView, id);
      if (textPackageManage == null) {
        break missingId;
      }

      id = R.id.text_package_manage_detail;
      TextView textPackageManageDetail = ViewBindings.findChildViewById(rootView, id);
      if (textPackageManageDetail == null) {
        break missingId;
      }

      id = R.id.text_poem_full;
      TextView textPoemFull = ViewBindings.findChildViewById(rootView, id);
      if (textPoemFull == null) {
        break missingId;
      }

      id = R.id.text_poem_full_detail;
      TextView textPoemFullDetail = ViewBindings.findChildViewById(rootView, id);
      if (textPoemFullDetail == null) {
        break missingId;
      }

      id = R.id.text_sdcard_usage;
      TextView textSdcardUsage = ViewBindings.findChildViewById(rootView, id);
      if (textSdcardUsage == null) {
        break missingId;
      }

      id = R.id.text_sdcard_usage_path;
      TextView textSdcardUsagePath = ViewBindings.findChildViewById(rootView, id);
      if (textSdcardUsagePath == null) {
        break missingId;
      }

      id = R.id.text_shangxi;
      TextView textShangxi = ViewBindings.findChildViewById(rootView, id);
      if (textShangxi == null) {
        break missingId;
      }

      id = R.id.text_shangxi_detail;
      TextView textShangxiDetail = ViewBindings.findChildViewById(rootView, id);
      if (textShangxiDetail == null) {
        break missingId;
      }

      id = R.id.text_yiwen;
      TextView textYiwen = ViewBindings.findChildViewById(rootView, id);
      if (textYiwen == null) {
        break missingId;
      }

      id = R.id.text_yiwen_detail;
      TextView textYiwenDetail = ViewBindings.findChildViewById(rootView, id);
      if (textYiwenDetail == null) {
        break missingId;
      }

      id = R.id.text_yiwen_detail_bak;
      TextView textYiwenDetailBak = ViewBindings.findChildViewById(rootView, id);
      if (textYiwenDetailBak == null) {
        break missingId;
      }

      id = R.id.text_zhujie;
      TextView textZhujie = ViewBindings.findChildViewById(rootView, id);
      if (textZhujie == null) {
        break missingId;
      }

      id = R.id.text_zhujie_detail;
      TextView textZhujieDetail = ViewBindings.findChildViewById(rootView, id);
      if (textZhujieDetail == null) {
        break missingId;
      }

      // The last check; passing it means every required view was found and the constructor below
      // receives only non-null references.
      id = R.id.toggle_download_auto;
      ToggleButton toggleDownloadAuto = ViewBindings.findChildViewById(rootView, id);
      if (toggleDownloadAuto == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a root of another
      // type fails here with ClassCastException rather than the NullPointerException below. The
      // argument list is positional and must match the constructor's parameter order.
      return new DownloadBinding((LinearLayout) rootView, imageContinuePoemFull, imageContinueShangxi,
          imageContinueYiwen, imageContinueZhujie, imageContinueZuozhe, imageDownloadPoemFull,
          imageDownloadShangxi, imageDownloadYiwen, imageDownloadZhujie, imageDownloadZuozhe,
          imageSdcardBottomLine, imageUpgradePoemFull, imageUpgradeShangxi, imageUpgradeYiwen,
          imageUpgradeZhujie, imageUpgradeZuozhe, packageKkdict, packagePoemFull, packageShangxi,
          packageYiwen, packageZhujie, packageZuozhe, progressDeletePoemFull,
          progressDeleteShangxi, progressDeleteYiwen, progressDeleteZhujie, progressDeleteZuozhe,
          progressDownloadPoemFull, progressDownloadShangxi, progressDownloadYiwen,
          progressDownloadZhujie, progressDownloadZuozhe, textAuthor, textAuthorDetail,
          textAutoDownload, textAutoDownloadDetail, textDownloadPath, textDownloadStatusPoemFull,
          textDownloadStatusShangxi, textDownloadStatusYiwen, textDownloadStatusZhujie,
          textDownloadStatusZuozhe, textDownloadStepPoemFull, textDownloadStepShangxi,
          textDownloadStepYiwen, textDownloadStepZhujie, textDownloadStepZuozhe, textKkdict,
          textKkdictDetail, textPackageManage, textPackageManageDetail, textPoemFull,
          textPoemFullDetail, textSdcardUsage, textSdcardUsagePath, textShangxi, textShangxiDetail,
          textYiwen, textYiwenDetail, textYiwenDetailBak, textZhujie, textZhujieDetail,
          toggleDownloadAuto);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, for example
    // <package>:id/text_author, so the message names the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers never receive a partially
    // bound object; inflate passes this exception on unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
