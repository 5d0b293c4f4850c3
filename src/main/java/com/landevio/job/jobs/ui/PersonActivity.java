/*
 * Shows a searchable list of people, with city, work experience and education filter popups above
 * it. PersonPresenter does the network work and calls back through PersonContract.View to fill the
 * list and build the popups. User actions go the other way, as presenter calls from the search
 * box, the button clicks and EventBus results. Filter results and province choices arrive as
 * ResultMessageEvent addressed to RECEIVE_ID and are routed to presenter calls that rerun the
 * search. A tapped person is handed to PersonDetailActivity as a sticky SendMessageEvent.
 */
package com.landevio.job.jobs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.landevio.job.R;
import com.landevio.job.base.BaseActivity;
import com.landevio.job.base.ResultMessageEvent;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.jobs.data.CityCountryBean;
import com.landevio.job.jobs.data.PersonListBean;
import com.landevio.job.jobs.data.PopupEventBean;
import com.landevio.job.jobs.helper.CityPopupHelper;
import com.landevio.job.jobs.helper.GridFilterPopHelper;
import com.landevio.job.resume.ui.PersonDetailActivity;
import com.landevio.job.utils.ActivityUtil;
import com.landevio.job.utils.ImageLoaderUtil;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.RecyclerUtil;
import com.landevio.job.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonActivity extends BaseActivity implements PersonContract.View{
    /**
     * Both ids share one value. SEND_ID tags the events this screen posts, and RECEIVE_ID is what
     * onMessageEvent accepts and what the province picker is given to reply to.
     */
    public static final String SEND_ID = "PersonActivity";
    public static final String RECEIVE_ID = "PersonActivity";
    @Bind(R.id.edit)
    EditText edit;
    @Bind(R.id.btn_pop_person_city)
    Button btnPopPersonCity;
    @Bind(R.id.btn_pop_experience)
    Button btnPopExperience;
    @Bind(R.id.btn_pop_education)
    Button btnPopEducation;
    @Bind(R.id.rcv_person)
    RecyclerView rcvPerson;
    private PersonContract.Presenter mPresenter;
    private PersonAdapter adapter;

    /**
     * popupCity is made in onCreate before any request is sent; the two grid popups are built, and
     * rebuilt, only by setUpPopExperience and setUpPopEducation.
     */
    CityPopupHelper popupCity;
    GridFilterPopHelper popupEducation,popupExperience;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_person);
        mPresenter = new PersonPresenter(this);
        //:: init view
        initView();
        //:: init pop
        popupCity =new CityPopupHelper(this);
        // The four requests run concurrently and their results come back on the main thread in any
        // order. popupCity is created first because setUpPopCity writes into it without a null
        // check.
        mPresenter.requestEducationFilter();
        mPresenter.requestExperienceFilter();
        // Loads the first city list for a fixed province id; a province picked later arrives as a
        // String event and reloads the list through onMessageEvent.
        mPresenter.requestCity("6");
        mPresenter.requestSearchPerson();

        // Registered here and unregistered in onDestroy; between the two, onMessageEvent receives
        // ResultMessageEvent posts on the main thread.
        EventBus.getDefault().register(this);


        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning true marks it handled even when
                // the box is empty, but an empty key makes no presenter call, so the previous
                // search term stays in effect.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = v.getText().toString();
                    if (!TextUtils.isEmpty(key)) {
                        mPresenter.search(key);
                    }
                    handled =true;
                }
                return handled;
            }
        });
        // Dismissing the popup runs resetArrow, turning the up arrow set in onClick back to a down
        // arrow.
        popupCity.setOnDissmissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetArrow();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResultMessageEvent event) {
        // Events addressed elsewhere are ignored. A PopupEventBean is a filter pick routed by
        // eventId, and a String is taken as a province id and reloads the city popup's data.
        if(event.receiveId.equals(RECEIVE_ID)){
            if(event.result instanceof PopupEventBean){
                PopupEventBean popupEventBean = (PopupEventBean) event.result;
                onPopClickEvent(popupEventBean);
            }else if(event.result instanceof String){
                String provinceId = (String) event.result;
                mPresenter.requestCity(provinceId);
            }
        }
    }

    private void onPopClickEvent(PopupEventBean popupEventBean) {
        // Ids not listed reach default and do nothing.
        switch (popupEventBean.eventId){
            case 11:
                // pick another province
                Intent intent = new Intent(mContext,ChooseProvinceActivity.class);
                // Passing RECEIVE_ID lets a reply addressed to this screen pass the receiveId
                // check in onMessageEvent.
                intent.putExtra("receiveId", RECEIVE_ID);
                startActivity(intent);
                break;
            // The job filter (ranges and named conditions) and the company filter both change the
            // presenter's stored params and rerun the search.
            case 12:
                mPresenter.jobFilter(popupEventBean);
                break;
            case 13:
                mPresenter.companyFilter(popupEventBean);
                break;
            case 14:
                // city and area chosen
                btnPopPersonCity.setText(popupEventBean.selectCity);
                mPresenter.chooseArea(popupEventBean);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering and clearing the presenter's subscriptions before super means no event or
        // network result calls into this activity once it is being destroyed.
        EventBus.getDefault().unregister(this);
        mPresenter.unsubscribe();
        super.onDestroy();
    }

    private void fillList(){
        List<PersonListBean> list = new ArrayList<>();
    }

    private void initView(){
        // The adapter starts with no data; setupList fills it once the first search returns.
        adapter = new PersonAdapter();
        RecyclerUtil.initVerticalRecycler(rcvPerson,adapter);
        rcvPerson.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The position indexes the adapter's current data, which holds only PersonListBean
                // items.
                PersonListBean bean = (PersonListBean) baseQuickAdapter.getData().get(i);
                ActivityUtil.startActivity(mContext,PersonDetailActivity.class);
                HashMap<String,String> tran = new HashMap<>();
                tran.put("resume_id",bean.resume_id);
                tran.put("user_id", LoginUtil.getUserId());
                // The event is posted sticky after the detail screen is started, so that screen
                // still gets resume_id and the logged-in user id if it subscribes after the post.
                EventBus.getDefault().postSticky(new SendMessageEvent(SEND_ID,tran));
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.btn_pop_person_city, R.id.btn_pop_experience, R.id.btn_pop_education})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.btn_pop_person_city:
                // The popup drops 20 pixels below the button, with no horizontal shift, and the
                // arrow flips up until a dismiss listener resets it.
                popupCity.showAsDropDown(btnPopPersonCity,0,20);
                btnPopPersonCity.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.arrow_choose_up, 0);
                break;
            case R.id.btn_pop_experience:
                // The experience and education popups exist only once their filter data has arrived.
                if (popupExperience == null) break;
                popupExperience.showAsDropDown(btnPopExperience,0,20);
                btnPopExperience.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.arrow_choose_up, 0);
                break;
            case R.id.btn_pop_education:
                if (popupEducation == null) break;
                popupEducation.showAsDropDown(btnPopEducation,0,20);
                btnPopEducation.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.arrow_choose_up, 0);
                break;
        }
    }

    /**
     * Each call builds a new popup from the lists given, replacing any earlier one, and gives it
     * the same arrow-reset dismiss listener.
     */
    @Override
    public void setUpPopExperience(List<String> parents, List<List<String>> childrenList) {
        //:: 经验
        popupExperience = new GridFilterPopHelper(mContext,parents,childrenList);
        popupExperience.setOnDissmissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetArrow();
            }
        });
    }

    @Override
    public void setUpPopEducation(List<String> parents, List<List<String>> childrenList) {
        //:: 学历
        popupEducation = new GridFilterPopHelper(mContext,parents,childrenList);
        popupEducation.setOnDissmissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetArrow();
            }
        });
    }

    /**
     * Resets all three arrows, not only the one whose popup closed; an arrow that is already down
     * is unchanged.
     */
    private void resetArrow(){
        btnPopExperience.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_choose_down, 0);
        btnPopPersonCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_choose_down, 0);
        btnPopEducation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_choose_down, 0);
    }

    /**
     * The list passed is the presenter's own cityLists, which is refilled on each city response.
     */
    @Override
    public void setUpPopCity(List<CityCountryBean> citys) {
        //:: 选择城市
        popupCity.setUpData(citys);
    }

    /**
     * setNewData replaces the whole list, so each search result replaces the earlier one instead
     * of adding to it.
     */
    @Override
    public void setupList(List<PersonListBean> listBeen) {
        adapter.setNewData(listBeen);
    }

    @Override
    public void setPresenter(PersonContract.Presenter presenter) {

    }

    /**
     * Binds one PersonListBean to each row of item_person. It is created with null data and filled
     * through setupList.
     */
    private class PersonAdapter extends BaseQuickAdapter<PersonListBean,BaseViewHolder>{

        public PersonAdapter() {
            super(R.layout.item_person,null);
        }

        @Override
        protected void convert(BaseViewHolder holder, PersonListBean personListBean) {
            holder.setText(R.id.tv_item_person_name,personListBean.name);
            holder.setText(R.id.tv_item_person_place,personListBean.city);
            holder.setText(R.id.tv_item_person_experience,personListBean.education);
            holder.setText(R.id.tv_item_person_experience,personListBean.life);
            holder.setText(R.id.tv_item_person_education,personListBean.education);
            // The looking-for line joins the expected position and the expected salary into one
            // text.
            holder.setText(R.id.tv_item_looking_for,"在找 "+ personListBean.expect_name + " | 期望薪资 " + personListBean.salary);
            ImageView imgPerson = holder.getView(R.id.img_item_person);
            // thump_img goes through StringUtil.getImgUrl before it is loaded into the row's image
            // view.
            ImageLoaderUtil.loadImage(mContext,imgPerson, StringUtil.getImgUrl(personListBean.thump_img));
        }

    }
}
