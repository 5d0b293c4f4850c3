/*
 * Builds a four-column home grid whose MultiTypeAdapter shows a header, then section titles, each
 * followed by two items. It also sends an ads request whose result is ignored; only a failure is
 * shown, as a toast. onInflateView calls initRecyclerView first, which creates the item list and
 * the adapter and fills the list through initData before attaching the adapter. requestData runs
 * after that. The slider and page-change callbacks do nothing.
 */
package com.landevio.job.main.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.landevio.job.R;
import com.landevio.job.base.BaseFragment;
import com.landevio.job.main.Header;
import com.landevio.job.main.HeaderViewProvider;
import com.landevio.job.main.MainItem;
import com.landevio.job.main.MainItemViewProvider;
import com.landevio.job.main.MainTitle;
import com.landevio.job.main.MainTitleViewProvider;
import com.landevio.job.main.data.MainBean;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class MainFragment extends BaseFragment implements
		BaseSliderView.OnSliderClickListener,
		ViewPagerEx.OnPageChangeListener {
	@Bind(R.id.ll_main)
	LinearLayout llMain;
	@Bind(R.id.rcv_main)
	RecyclerView rcvMain;

	public static MainFragment newInstance() {
		MainFragment fragment = new MainFragment();
		return fragment;
	}

	@Override
	protected int getRootLayoutId() {
		return R.layout.fragment_main;
	}

	@Override
	protected void onInflateView(View view) {
		initRecyclerView();
		requestData();
	}

	private void requestData() {
		// The request runs on an io thread and its emissions arrive on the main thread; a failure
		// is told with a toast.
		MyNetwork.getMyApi()
				.getAds()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(Actions.empty(), new Action1<Throwable>() {
					@Override
					public void call(Throwable e) {
						ToastUtil.showShort("数据初始化失败");
					}
				});
	}

	MultiTypeAdapter adapter;

	private void initRecyclerView() {
		GridLayoutManager layoutManager = new GridLayoutManager(mContext, SPAN_COUNT);
		// Items take one column; header and titles take the whole row
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// This runs at layout time, after items has been assigned below.
				return (items.get(position) instanceof MainItem) ? 1 : SPAN_COUNT;
			}
		});
		rcvMain.setLayoutManager(layoutManager);
		items = new ArrayList<>();
		// Every class that initData adds to items (Header, MainItem and MainTitle) has a provider
		// registered here.
		adapter = new MultiTypeAdapter(items);
		adapter.register(Header.class, new HeaderViewProvider());
		adapter.register(MainItem.class, new MainItemViewProvider());
		adapter.register(MainTitle.class, new MainTitleViewProvider());
		initData();
	}

	/**
	 * A MainItem spans one of four columns, so a section's two items fill half a row.
	 */
	static final int SPAN_COUNT = 4;
	List<MainBean> lists = new ArrayList<>();

	public static final int[] colors = {
			R.color.blue,
			R.color.green,
			R.color.yellow,
			R.color.orange,
			R.color.pink,
			R.color.red
	};

	private List<Object> items;

	/**
	 * array holds 12 names, giving 6 pairs, and the loop runs i from 0 to 5 with j = 2i. titles
	 * has 6 entries, so every pair gets a title, and the list ends with 19 entries: the header
	 * plus 6 titles plus 12 items. For example, at i = 1 and j = 2 the loop adds the second title
	 * followed by array[2] and array[3].
	 */
	private void initData() {
		String[] array = {
				"实时热点", "全名记者",
				"就业动向", "求职招聘",
				"美食推荐", "周边美食",
				"旅游指南", "团购出行",
				"旅游指南", "团购出行",
				"寻亲", "赈灾、助学、救危"
		};

		String[] titles = {
				" \"热点新闻\"",
				" \"求职招聘\"",
				" \"美食外卖\"",
				" \"潮流风向\"",
				" \"旅游住宿\"",
				" \"公益慈善\"",
		};
		items.add(new Header());
		for (int i = 0, j = 0; i < array.length / 2; i++, j += 2) {
			// If array held more pairs than there are titles, the extra pairs would be added with
			// no title before them.
			if (i < titles.length) {
				MainTitle bean = new MainTitle();
				bean.title = titles[i];
				items.add(bean);
			}
			MainItem bean = new MainItem();
			bean.setName(array[j]);
			bean.setAvatar("");
			items.add(bean);
			MainItem bean2 = new MainItem();
			bean2.setName(array[j + 1]);
			bean2.setAvatar("");
			items.add(bean2);
		}
		// The adapter is attached only after the list is filled, so the first layout already sees
		// every entry.
		rcvMain.setAdapter(adapter);
	}

	/**
	 * This is an empty callback; a slider click does nothing.
	 */
	@Override
	public void onSliderClick(BaseSliderView slider) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
