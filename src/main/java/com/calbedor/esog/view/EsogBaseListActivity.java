/*
 * Adds a ListView to the base screen: initViews finds the list, attaches click, long-click and
 * scroll listeners that pass events to the activity, hooks up the retry button and then lets the
 * subclass fill the list through initList. Showing or hiding the content toggles the list, and the
 * handler is an ActivityHandler that passes load results to onDataLoaded.
 */
package com.calbedor.esog.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calbedor.commonframework.view.adapter.ECFSimpleAdapter;

import java.util.List;
import java.util.Map;

public abstract class EsogBaseListActivity extends EsogBaseActivity {
	private boolean loadingMore = false;

	public List<Map<String, Object>> items;
	public ECFSimpleAdapter adapter;
	public ListView listView;
	private int currentPage = 1;
	
	private AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new ListItemClickListener(this);
	private AdapterView.OnItemLongClickListener itemLongClickListener = new ListItemLongClickListener(this);
	private View.OnClickListener clickListener = new ButtonClickListener(this);
	
	/**
	 * Calls onDataLoaded once per entry with its title, or with its name if it has no title. For
	 * example, [{title:"A"}, {name:"B"}, {x:1}] gives onDataLoaded("A") and then
	 * onDataLoaded("B"), and the third entry is skipped; an entry that is not a map, or whose
	 * value is null, throws and is passed over.
	 */
	protected final void forEachTitle(List list){
		for(int i = 0;i < list.size();i++){
			try {
				Map tmp = (Map)list.get(i);
				if(tmp.containsKey("title"))
					onDataLoaded(tmp.get("title").toString());
				else if(tmp.containsKey("name"))
					onDataLoaded(tmp.get("name").toString());
			} catch (Exception e) {
				// 忽略格式不符的数据，接着处理下一项
			}
		}
	}

	/**
	 * 处理加载返回的数据。
	 */
	protected abstract void onDataLoaded(Object obj);

	protected abstract boolean onItemLongClick(int position);
	protected abstract void onItemClick(int position);
	protected abstract void initList();
	
	@Override
	protected final void initViews() {
		super.initViews();
		getLayoutInflater();
		listView = (ListView)findViewById(2131361907);
		if (listView != null) {
			listView.setOnItemClickListener(itemClickListener);
			listView.setOnItemLongClickListener(itemLongClickListener);
			listView.setOnScrollListener(scrollListener);
		}
		
		if (retryButton != null)
			retryButton.setOnClickListener(clickListener);
		
		initList();
	}
	
	@Override
	protected final void hideContent() {
		if (listView != null)
			listView.setVisibility(View.GONE);
	}
	
	@Override
	protected final void showContent() {
		if (listView != null)
			listView.setVisibility(View.VISIBLE);
	}

	@Override
	protected final void initHandler() {
		uiHandler = new ActivityHandler(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		// The list is cleared before super.onDestroy, so anything still holding this list sees it
		// empty.
		if(items != null)
		{
			items.clear();
			items = null;
		}
		
		super.onDestroy();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
}
