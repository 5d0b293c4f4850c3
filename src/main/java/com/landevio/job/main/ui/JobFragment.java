/*
 * Fragment that returns R.layout.fragment_job as its root layout and gets six views of it bound
 * into fields by their @Bind ids. The views form two matching groups: company and employee, each
 * with a LinearLayout, a MarqueeView and an ImageView.
 */
package com.landevio.job.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.landevio.job.R;
import com.landevio.job.base.BaseFragment;
import com.landevio.job.jobs.data.HireItemBean;

import java.util.List;

public class JobFragment extends BaseFragment {

    /**
     * Each id here must exist in fragment_job, and its view must match the field's type; the view
     * binder looks it up and casts it when the fragment is bound.
     */
    @Bind(R.id.ll_company)
    LinearLayout llCompany;

    @Bind(R.id.ll_employee)
    LinearLayout llEmployee;
    @Bind(R.id.marqueeView1)
    MarqueeView marqueeView1;
    @Bind(R.id.img_company)
    ImageView imgCompany;
    @Bind(R.id.marqueeView2)
    MarqueeView marqueeView2;
    @Bind(R.id.img_employee)
    ImageView imgEmployee;

    private MarqueeFactory<LinearLayout, List<HireItemBean>> marqueeFactory;
    private MarqueeFactory<LinearLayout, List<HireItemBean>> marqueeFactory1;




    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_job;
    }

    @Override
    protected void onInflateView(View view) {



    }
}
