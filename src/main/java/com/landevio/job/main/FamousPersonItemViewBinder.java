/*
 * Shows each FamousPersonBean as a card with a photo, a user name and an identity line, reusing
 * the company card layout. onCreateViewHolder stores the row's Context for onBindViewHolder.
 * onBindViewHolder loads the image through the logo loader and sets the texts. Tapping the photo
 * opens the person detail screen and posts a sticky EventBus event holding the résumé id and the
 * id from LoginUtil.getUserId.
 */
package com.landevio.job.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.landevio.job.R;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.main.data.FamousPersonBean;
import com.landevio.job.main.ui.JobMainFragment;
import com.landevio.job.resume.ui.PersonDetailActivity;
import com.landevio.job.utils.ActivityUtil;
import com.landevio.job.utils.ImageLoaderUtil;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.StringUtil;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * 精英人才
 */

public class FamousPersonItemViewBinder extends ItemViewBinder<FamousPersonBean, FamousPersonItemViewBinder.ViewHolder> {

    /**
     * Set by onCreateViewHolder to the last inflated row's Context; onBindViewHolder relies on
     * that having happened first.
     */
    private Context mContext;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_famous_item, parent, false);
        mContext = root.getContext();
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final FamousPersonBean bean) {
        ImageLoaderUtil.loadLogoImage(mContext, holder.imgFamousCom, StringUtil.getImgUrl(bean.thumb));
        holder.tvFamousCom.setText(bean.user_name);
        holder.tvFamousComDesc.setText(bean.identity);

        // A fresh listener on each bind keeps a recycled holder tied to the bean it now displays.
        holder.imgFamousCom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(mContext, PersonDetailActivity.class);
                //send event
                HashMap<String, String> params = new HashMap<>();
                params.put("resume_id", bean.resume_id);
                // The user id is read when the click happens, not at bind time, so it reflects
                // LoginUtil's value at that moment.
                params.put("user_id", LoginUtil.getUserId());
                // The event is posted sticky, so the map stays available to a subscriber that
                // registers after this call.
                EventBus.getDefault().postSticky(new SendMessageEvent(JobMainFragment.SEND_ID, params));
            }
        });
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_famous_com)
        ImageView imgFamousCom;
        @Bind(R.id.tv_famous_com)
        TextView tvFamousCom;
        @Bind(R.id.tv_famous_com_desc)
        TextView tvFamousComDesc;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
