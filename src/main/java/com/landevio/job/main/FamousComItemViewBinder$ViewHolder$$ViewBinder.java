/*
 * Fills the three view fields of FamousComItemViewBinder.ViewHolder and clears them again.
 * ButterKnife.bind in the holder's constructor finds this class by its name and runs bind with the
 * item view as source.
 */
package com.landevio.job.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class FamousComItemViewBinder$ViewHolder$$ViewBinder<T extends com.landevio.job.main.FamousComItemViewBinder.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Any id that is missing from the layout, or that points to a view of another type, fails with
   * an error naming the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_famous_com, "field 'imgFamousCom'");
    target.imgFamousCom = finder.castView(view, R.id.img_famous_com, "field 'imgFamousCom'");
    view = finder.findRequiredView(source, R.id.tv_famous_com, "field 'tvFamousCom'");
    target.tvFamousCom = finder.castView(view, R.id.tv_famous_com, "field 'tvFamousCom'");
    view = finder.findRequiredView(source, R.id.tv_famous_com_desc, "field 'tvFamousComDesc'");
    target.tvFamousComDesc = finder.castView(view, R.id.tv_famous_com_desc, "field 'tvFamousComDesc'");
  }

  @Override public void unbind(T target) {
    target.imgFamousCom = null;
    target.tvFamousCom = null;
    target.tvFamousComDesc = null;
  }
}
