/*
 * Hosts a three-page pager that cannot be swiped, below a bottom bar with four tab containers:
 * home, publish, message and person. The bar's selected look follows the shown page. Taps reach
 * onViewClicked, which moves the pager and calls setChecked, and page changes call setChecked
 * through the page listener. Publish opens a popup window instead of a page. setChecked treats its
 * argument as a child index of llBottomTab, clears every tab first, and then marks one child's
 * icon and label selected.
 */
package com.landevio.job.main.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landevio.job.R;
import com.landevio.job.base.BaseActivity;
import com.landevio.job.listener.MyViewPagerChangeListener;
import com.landevio.job.main.adapter.MainViewPagerAdapter;
import com.landevio.job.widget.NoSlideViewPager;
import com.landevio.job.widget.PopupW.MoreWindow;

import me.majiajie.pagerbottomtabstrip.TabItemBuilder;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectListener;

public class MainActivity extends BaseActivity {
	static final int NUM_ITEMS = 3;
	@Bind(R.id.main_viewpager)
	NoSlideViewPager viewPager;
	@Bind(R.id.img_home)
	ImageView imgHome;
	@Bind(R.id.tv_home)
	TextView tvHome;
	@Bind(R.id.img_message)
	ImageView imgMessage;
	@Bind(R.id.tv_message)
	TextView tvMessage;
	@Bind(R.id.img_person)
	ImageView imgPerson;
	@Bind(R.id.tv_person)
	TextView tvPerson;
	MainViewPagerAdapter pagerAdapter;
	@Bind(R.id.ll_bottom_tab)
	LinearLayout llBottomTab;
	@Bind(R.id.img_publish)
	ImageView imgPublish;
	@Bind(R.id.tv_publish)
	TextView tvPublish;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The next line reads viewPager and llBottomTab, so the layout must be in place and the
		// views bound by this point.
		setInjectContentView(R.layout.activity_main);
		// The current item is read before any adapter is set, and the matching bar child is marked
		// selected.
		setChecked(viewPager.getCurrentItem());
		pagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// Each page change passes the page position straight to setChecked as a bar child index.
		viewPager.addOnPageChangeListener(new MyViewPagerChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setChecked(position);
			}
		});
		BottomTabTest();
	}

	int[] testColors = {0xFF00796B, 0xFF5B4947, 0xFF607D8B, 0xFFF57C00, 0xFFF57C00};

	/**
	 * Selecting a tab item moves the pager to that item's index. A repeat click only logs, and
	 * tag.toString() throws if the tag is null.
	 */
	OnTabItemSelectListener listener = new OnTabItemSelectListener() {
		@Override
		public void onSelected(int index, Object tag) {
			viewPager.setCurrentItem(index);
		}

		@Override
		public void onRepeatClick(int index, Object tag) {
			Log.i("asd", "onRepeatClick:" + index + "   TAG: " + tag.toString());

		}
	};

	/**
	 * Builds one tab item with a compass icon, a label, the first test colour as its selected
	 * colour, and the tag "A".
	 */
	private void BottomTabTest() {
		new TabItemBuilder(this).create()
				.setDefaultIcon(android.R.drawable.ic_menu_compass)
				.setText("首页")
				.setSelectedColor(testColors[0])
				.setTag("A")
				.build();
	}

	/**
	 * Home shows page 0 and selects bar child 0. Message shows page 1 and selects child 2. Person
	 * shows page 2 and selects child 3. Publish leaves the page and the bar unchanged.
	 */
	@OnClick({R.id.ll_home, R.id.ll_publish, R.id.ll_message, R.id.ll_person})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_home:
				viewPager.setCurrentItem(0);
				setChecked(0);
				break;
			case R.id.ll_publish:
				publishClick();
				break;
			case R.id.ll_message:
				viewPager.setCurrentItem(1);
				setChecked(2);
				break;
			case R.id.ll_person:
				viewPager.setCurrentItem(2);
				setChecked(3);
				break;
		}
	}

	/**
	 * Each tap creates a new MoreWindow. init runs before showMoreWindow, which anchors the window
	 * to tvPublish with bottom gravity.
	 */
	private void publishClick() {
		MoreWindow more = new MoreWindow(this);
		more.init();
		more.showMoreWindow(tvPublish, Gravity.BOTTOM);
	}

	/**
	 * All eight icon and label views are cleared, so after setChecked only one tab looks selected.
	 */
	private void setAllUnchecked() {
		tvPublish.setSelected(false);
		imgPublish.setSelected(false);

		tvHome.setSelected(false);
		imgHome.setSelected(false);

		tvMessage.setSelected(false);
		imgMessage.setSelected(false);

		tvPerson.setSelected(false);
		imgPerson.setSelected(false);
	}

	/**
	 * Each child of the chosen bar container is marked selected. For example, position 2 selects
	 * the message tab's icon and label if they are that container's children. A position past the
	 * last child gives a null from getChildAt, and the loop then fails.
	 */
	private void setChecked(int position) {
		setAllUnchecked();
		ViewGroup viewGroup = (ViewGroup) llBottomTab.getChildAt(position);
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			viewGroup.getChildAt(i).setSelected(true);
		}
	}

}
