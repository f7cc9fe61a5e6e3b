/*
 * A full-screen popup for picking a download folder. It starts at a stored path, lists that path's
 * subdirectories, and lets the user descend by tapping a row or climb through the "up" row. The OK
 * button stores the edit-box text under "downloadpath" in the "esogosplash_downloadpath"
 * preferences and closes the popup. rootPath is the state shared by refresh, the row listener and
 * the up listener, and each of them changes it before calling refresh again. The up row is hidden
 * at the external storage root.
 */
package com.calbedor.esog.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.calbedor.esog.Adapter.FolderAdapter;
import com.calbedor.esog.R;
import com.calbedor.esog.util.LogUtil;
import com.calbedor.esog.util.SharepreferenceUtil;

import java.io.File;
import java.util.ArrayList;

public class DowndloadPathView {
	private View popupView;
	Context context;
	
	private Button okButton;
	private Button cancelButton;
	private ListView folderList;
	
	ArrayList<File> folders;
	private FolderAdapter adapter;
	private File[] files;
	

	
	SharedPreferences prefs;
	PopupWindow popup;
	String rootPath;
	
	EditText pathEdit;
	LinearLayout upLayout;
	

	public DowndloadPathView(Context context){
		this.context=context;

    	// The same file and key names that the OK button writes are passed here.
    	rootPath=SharepreferenceUtil.getString(context, "esogosplash_downloadpath", "downloadpath");
    	
    	popupView=LayoutInflater.from(this.context).inflate(R.layout.downloadpath,null);
    	
    	folderList=(ListView)popupView.findViewById(R.id.folderList);
    	pathEdit=(EditText)popupView.findViewById(R.id.pathEdit);
    	
    	okButton=(Button)popupView.findViewById(R.id.okBtn);
    	okButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				SharedPreferences prefs=DowndloadPathView.this.context.getSharedPreferences("esogosplash_downloadpath", Context.MODE_PRIVATE);
				Editor editor=prefs.edit();
				editor.putString("downloadpath", pathEdit.getText().toString());
				// The error toast appears only when the commit fails and the text differs from
				// rootPath. A failed commit whose text equals rootPath still closes the popup.
				if (!editor.commit() && !rootPath.equalsIgnoreCase(pathEdit.getText().toString())){
					Toast.makeText(DowndloadPathView.this.context, "设置下载目录失败，请重新设置",Toast.LENGTH_LONG).show();
					return;
				}
				
				popup.dismiss();
			}
		});
    	
    	cancelButton=(Button)popupView.findViewById(R.id.cancelBtn);
    	cancelButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				popup.dismiss();
			}
		});
    	LogUtil.debug("tag", "rootpath---"+rootPath);
    	pathEdit.setText(rootPath.toString());
    	upLayout=(LinearLayout)popupView.findViewById(R.id.layoutUp);
    	upLayout.setOnClickListener(pathClickListener);
    	
    	// This is an exact string match, so a path that differs only in case or by a trailing
    	// slash still shows the up row.
    	if (rootPath.equals(Environment.getExternalStorageDirectory().toString())){
    		upLayout.setVisibility(View.GONE);
    	}else{
    		upLayout.setVisibility(View.VISIBLE);
    	}
    	// refresh toggles upLayout and fills folderList, so it must run after both have been
    	// looked up.
    	refresh();
    	
    	// Passing true as the last argument makes the popup focusable, so the path EditText can
    	// receive typing.
    	popup=new PopupWindow(popupView,LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT,true);
    	popup.setBackgroundDrawable(new BitmapDrawable());
    	popup.update();
    	prefs=context.getSharedPreferences("esogosplash_downloadpath", Context.MODE_PRIVATE);
	}
	
	final void refresh(){
    	LogUtil.debug("tag", "rootpath---"+rootPath.toString());
    	if (folders!=null){
    		folders.clear();
    	}
    	// listSubDirectories returns null when rootPath does not exist or is not a directory, and
    	// that null is handed to FolderAdapter below.
    	folders=listSubDirectories();
    	// Because adapter is reset to null here, the else branch below always runs and a fresh
    	// FolderAdapter replaces the old one on every refresh.
    	if (adapter!=null){
    		adapter=null;
    	}
    	
    	if (rootPath.equals(Environment.getExternalStorageDirectory().toString())){
    		upLayout.setVisibility(View.GONE);
    	}else{
    		upLayout.setVisibility(View.VISIBLE);
    	}
    	folderList.setCacheColorHint(0);
    	if (adapter!=null){
    		adapter.notifyDataSetChanged();
    	}else{
    		adapter=new FolderAdapter(context,folders);
    		folderList.setAdapter(adapter);
    		
    	}
    	
    	// The listener is reinstalled on each refresh and reads the folders field at click time.
    	// It uses the row id as an index, so it relies on FolderAdapter reporting ids equal to
    	// positions.
    	folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (id>-1){
					rootPath=folders.get((int)id).toString();
					pathEdit.setText(rootPath.toString());
					refresh();
				}
			}
		});
    }
    
    
    /**
     * Keeps only directories, in whatever order listFiles returns them. Files are skipped. The
     * array is also stored in the files field.
     */
    private ArrayList listSubDirectories() {
       
        ArrayList<File> eFolders = new ArrayList<File>();
        
        File f = new File(rootPath);
        files = f.listFiles();
        
        
        if(files == null)    // Either dir does not exist or is not a directory
            return null;
        else {
            for (int i=0; i<files.length; i++) {
                File file = files[i];
                if (file.isDirectory())
                    eFolders.add(file);
            }
        }
        return eFolders;
    }
    
    
    public final void togglePopup(){
    	if (popup.isShowing()){
    		popup.dismiss();
    	}else{
    		// With Gravity.CENTER, the 100,100 values shift the popup away from the centre rather
    		// than placing it at an absolute point.
    		popup.showAtLocation(this.popupView, Gravity.CENTER, 100, 100);
    	}
    }
    
    private View.OnClickListener pathClickListener=new View.OnClickListener() {
		
		public void onClick(View v) {
			// Moves up one level unless rootPath is the external storage root (compared ignoring
			// case) or has no parent. In either of those cases it only hides the up row.
			if (!rootPath.equalsIgnoreCase(Environment.getExternalStorageDirectory().toString())
					&& new File(rootPath).getParent()!=null){
				File f=new File(rootPath);
				rootPath=f.getParent();
				refresh();
			}else{
				upLayout.setVisibility(View.GONE);
			}
		}
	};
    
    
	
}
