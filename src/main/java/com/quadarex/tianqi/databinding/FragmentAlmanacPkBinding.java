/*
 * Abstract data-binding base for a layout that pairs a bar chart, two progress bars, a recycler
 * list and many text views inside nested frames and linear layouts. It fixes one final, non-null
 * reference per view, so callers reach widgets directly instead of through findViewById. It also
 * exposes a bindable CitySelectionViewModel. A concrete subclass locates the views, passes them to
 * the constructor in its exact parameter order, and implements the rebinding logic that copies the
 * view model's values into the views.
 */
package com.quadarex.tianqi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadarex.tianqi.viewmodel.CitySelectionViewModel;
import com.quadarex.tianqi.widget.PkBarChartView;

public abstract class FragmentAlmanacPkBinding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout firstFrameLayout;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final LinearLayout fourthLinearLayout;

  @NonNull
  public final LinearLayout fifthLinearLayout;

  @NonNull
  public final LinearLayout sixthLinearLayout;

  @NonNull
  public final PkBarChartView pkBarChartView;

  @NonNull
  public final FrameLayout secondFrameLayout;

  @NonNull
  public final LinearLayout seventhLinearLayout;

  @NonNull
  public final LinearLayout eighthLinearLayout;

  @NonNull
  public final ProgressBar firstProgressBar;

  @NonNull
  public final ProgressBar secondProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Receives the view model's city text, or a fixed fallback label when that value is null, each
   * time the implementation rebinds.
   */
  @NonNull
  public final TextView cityNameText;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  /**
   * Receives the view model's date text, or an empty string when that value is null, during each
   * rebind.
   */
  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final View dividerView;

  /**
   * Holds the view model read during each rebind. Assign it through setVariable rather than
   * directly, because only setVariable marks the binding dirty and schedules a rebind, so a direct
   * write would not reach the views until something else triggers a pass.
   */
  @Bindable
  public CitySelectionViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable sources it tracks. The
   * implementation passes 2, for the city and date LiveData. The view arguments must arrive in
   * this parameter order, because each is stored into the field of the same position.
   */
  public FragmentAlmanacPkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, CardView cardView, FrameLayout firstFrameLayout,
      ImageView firstImageView, ImageView secondImageView, LinearLayout firstLinearLayout,
      LinearLayout secondLinearLayout, LinearLayout thirdLinearLayout,
      LinearLayout fourthLinearLayout, LinearLayout fifthLinearLayout,
      LinearLayout sixthLinearLayout, PkBarChartView pkBarChartView,
      FrameLayout secondFrameLayout, LinearLayout seventhLinearLayout,
      LinearLayout eighthLinearLayout, ProgressBar firstProgressBar, ProgressBar secondProgressBar,
      RecyclerView recyclerView, TextView cityNameText, TextView textView2, TextView textView3,
      TextView textView4, TextView textView5, TextView textView6, TextView textView7,
      TextView textView8, TextView textView9, TextView textView10, TextView hintText,
      TextView textView12, TextView textView13, View dividerView) {
    // Must come first, as Java requires; the base class records the binding component, the root
    // and the observable-slot count before any view field is filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.cardView = cardView;
    this.firstFrameLayout = firstFrameLayout;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdLinearLayout = thirdLinearLayout;
    this.fourthLinearLayout = fourthLinearLayout;
    this.fifthLinearLayout = fifthLinearLayout;
    this.sixthLinearLayout = sixthLinearLayout;
    this.pkBarChartView = pkBarChartView;
    this.secondFrameLayout = secondFrameLayout;
    this.seventhLinearLayout = seventhLinearLayout;
    this.eighthLinearLayout = eighthLinearLayout;
    this.firstProgressBar = firstProgressBar;
    this.secondProgressBar = secondProgressBar;
    this.recyclerView = recyclerView;
    this.cityNameText = cityNameText;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.hintText = hintText;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.dividerView = dividerView;
  }

}
