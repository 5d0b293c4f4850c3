/*
 * Draws a MainItem card in the home list and opens a screen when it is tapped. onCreateViewHolder
 * inflates item_main, saves the row's Context in mContext, and builds a ViewHolder that binds
 * seven views and sets the click listener. onBindViewHolder writes the name and uses the adapter
 * position to show either two left images or one right image. It then tints the title and card
 * backgrounds with a MainFragment.colors entry chosen per group of three positions.
 */
package com.landevio.job.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.landevio.job.R;
import com.landevio.job.food.ui.FoodMainActivity;
import com.landevio.job.jobs.ui.JobsFutureActivity;
import com.landevio.job.jobs.ui.JobsMainActivity;
import com.landevio.job.main.ui.MainFragment;
import com.landevio.job.news.ui.NewsActivity;
import com.landevio.job.reporter.ui.ReporterActivity;
import com.landevio.job.test.TestActivity;
import com.landevio.job.utils.DisplayUtil;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import me.drakeet.multitype.ItemViewBinder;

public class MainItemViewProvider extends ItemViewBinder<MainItem, MainItemViewProvider.ViewHolder> {

    /**
     * Holds the Context of the latest inflated row and is used by binding, Picasso and
     * setThemeColor, so each bind relies on a row having been created first.
     */
    private Context mContext;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_main, parent, false);
        mContext = root.getContext();
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainItem mainItem) {
        holder.tvItemMainTitle.setText(mainItem.getName());
        //当position与3求余是2的情况
        switch (getPosition(holder) - 1) {
            // The switch value is the position minus one, so these cases are positions 2, 5, ...,
            // 17: position 5 gives 4 and shows the two left images. Positions in neither group,
            // such as 1 or 20, keep whatever visibility the recycled view already had.
            case 1:
            case 4:
            case 7:
            case 10:
            case 13:
            case 16:
                holder.flMainRight.setVisibility(View.GONE);
                holder.llMainLeft.setVisibility(View.VISIBLE);

                // Each drawable also serves as its own placeholder and error image. Corners get
                // radius 5 and margin 0, and fit() scales the image to the ImageView's measured
                // size.
                Picasso.with(mContext).load(R.drawable.test3).placeholder(R.drawable.test3).error(R.drawable.test3).transform(new RoundedCornersTransformation(5, 0)).centerCrop().fit().into(holder.imgItemMainLeftTop);
                Picasso.with(mContext).load(R.drawable.test4).placeholder(R.drawable.test4).error(R.drawable.test4).transform(new RoundedCornersTransformation(5, 0)).centerCrop().fit().into(holder.imgItemMainLeftBottom);
                break;
            //当position与3求余是0的情况
            case 2:
            case 5:
            case 8:
            case 11:
            case 14:
            case 17:
                // These cases are positions 3, 6, ..., 18, which show only the right image.
                holder.flMainRight.setVisibility(View.VISIBLE);
                holder.llMainLeft.setVisibility(View.GONE);

                // Only the bottom corners are rounded, using the main_radius dimension truncated
                // to int and a 2 dp margin. Control then runs into default, which just leaves the
                // switch.
                Picasso.with(mContext).load(R.drawable.test2).placeholder(R.drawable.test2).error(R.drawable.test2).transform(new RoundedCornersTransformation((int) (mContext.getResources().getDimension(R.dimen.main_radius)), DisplayUtil.dp2px(mContext, 2), RoundedCornersTransformation.CornerType.BOTTOM)).centerCrop().fit().into(holder.imgItemMainRight);

            default:
                break;
        }

        /*
        style
         */
        final int num = (getPosition(holder) - 1) / 3;
        // Rows are tinted in groups of three: position 7 gives (7 - 1) / 3 = 2, so colors[2]. Both
        // backgrounds must be GradientDrawable shapes or these casts throw. mutate() gives each
        // view its own state, so tinting one row leaves the rows sharing the resource as they are.
        GradientDrawable gdTitle = (GradientDrawable) holder.tvItemMainTitle.getBackground().mutate();
        GradientDrawable gdMain = (GradientDrawable) holder.llItemMain.getBackground().mutate();
        //设置布局主题色
        if (num >= 0 && num < MainFragment.colors.length) {
            setThemeColor(MainFragment.colors[num], gdTitle, gdMain);
        } else {
            setThemeColor(R.color.black, gdTitle, gdMain);
        }
    }

    //通过传入颜色资源id和布局背景资源对象来设置主题颜色
    private void setThemeColor(int colorId, @NonNull GradientDrawable... gradientDrawables) {
        // The 2 dp stroke and the fill get the same color. colorId must be a color resource id
        // because it goes through ContextCompat.getColor.
        for (GradientDrawable gd : gradientDrawables) {
            gd.setStroke(DisplayUtil.dp2px(mContext, 2), ContextCompat.getColor(mContext, colorId));
            gd.setColor(ContextCompat.getColor(mContext, colorId));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_main_title)
        TextView tvItemMainTitle;
        @Bind(R.id.img_item_main_left_top)
        ImageView imgItemMainLeftTop;
        @Bind(R.id.img_item_main_left_bottom)
        ImageView imgItemMainLeftBottom;
        @Bind(R.id.ll_main_left)
        LinearLayout llMainLeft;
        @Bind(R.id.img_item_main_right)
        ImageView imgItemMainRight;
        @Bind(R.id.fl_main_right)
        FrameLayout flMainRight;
        @Bind(R.id.ll_item_main)
        LinearLayout llItemMain;

        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The target depends only on the title text at click time, so it follows whichever
            // item was last bound to this recycled holder.
            llItemMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Context mContext = itemView.getContext();
                    // Titles must match these labels exactly; any other text leaves the intent
                    // without a target class.
                    switch (tvItemMainTitle.getText().toString()) {
                        //求职招聘
                        case "求职招聘":
                            intent.setClass(mContext, JobsMainActivity.class);
                            break;
                        //全名记者
                        case "全名记者":
                            intent.setClass(mContext, ReporterActivity.class);
                            break;
                        //实时热点
                        case "实时热点":
                            intent.setClass(mContext, NewsActivity.class);
                            break;
                        //就业动向
                        case "就业动向":
                            intent.setClass(mContext, JobsFutureActivity.class);
                            break;
                        //周边美食
                        case "周边美食":
                            intent.setClass(mContext, TestActivity.class);
                            break;
                        //美食推荐
                        case "美食推荐":
                            intent.setClass(mContext, FoodMainActivity.class);
                        default:
                            break;
                    }
                    // resolveActivity gives null when nothing matches, as for an intent with no
                    // class, so startActivity runs only when an activity is found.
                    if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }
}
