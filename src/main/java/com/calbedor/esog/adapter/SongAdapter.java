/*
 * Song list adapter that lets the framework's simple adapter fill each row from its map, then
 * gives the row's file_del image a DeleteConfirmClickListener that holds this adapter and that
 * row's map.
 */
package com.calbedor.esog.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calbedor.commonframework.view.adapter.ECFSimpleAdapter;
import com.calbedor.esog.R;

import java.util.List;
import java.util.Map;

/**
 * Song list adapter.
 */
public final class SongAdapter extends ECFSimpleAdapter{

    /** Context. */
    Context context;

    /**
     * Constructor.
     */
	public SongAdapter(Context context, List<? extends Map<String, ?>> data,
			String[] from, int[] to) {
		super(context, data, R.layout.song_list_item, from, to);
		this.context = context;
	}
	
	@Override
	public final void bindItemView(View view, Object item){
		super.bindItemView(view, item);
		// Each data item must be a Map and file_del must be an ImageView in song_list_item, or
		// these casts throw.
		Map map = (Map)item;
		 ImageView delBtn =(ImageView)view.findViewById(R.id.file_del);
		 delBtn.setOnClickListener(new DeleteConfirmClickListener(this,map));
		 
	}

}
