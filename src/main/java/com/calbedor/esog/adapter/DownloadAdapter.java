package com.calbedor.esog.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calbedor.commonframework.view.adapter.ECFSimpleAdapter;
import com.calbedor.esog.R;

import java.util.List;
import java.util.Map;

/**
 * Download list adapter.
 */
public final class DownloadAdapter extends ECFSimpleAdapter{

    /** Context. */
    Context context;

    /**
     * Constructor.
     */
	public DownloadAdapter(Context context, List<? extends Map<String, ?>> data,
			String[] from, int[] to) {
		// Every row is inflated from song_list_item, the same layout SongAdapter uses, so that
		// layout must keep a file_del view.
		super(context, data, R.layout.song_list_item, from, to);
		this.context = context;
	}
	
	@Override
	public final void bindItemView(View view, Object item){
		super.bindItemView(view, item);
		Map map = (Map)item;
		 ImageView delBtn =(ImageView)view.findViewById(R.id.file_del);
		 // Set on every bind, so a recycled row's icon acts on the map of the item the row now
		 // shows.
		 delBtn.setOnClickListener(new SetDefaultPathClickListener(this,map));
		 
	}

}
