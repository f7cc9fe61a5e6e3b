/*
 * Result callback that turns a received source string into the shared key. It creates the
 * KeyHolder instance if it is absent, digests the source together with two field values read
 * through ToolsHelper, and stores the result with KeyHolder.setKey.
 */
package com.calbedor.esog;

import com.calbedor.jtools.ToolsHelper;
import com.calbedor.tools.KeyHolder;
import com.calbedor.tools.StringDigest;
import com.calbedor.tools.android.ResultCallback;

final class ToolsCallback implements ResultCallback {

	private EsogRecommendActivity activity;
	
	ToolsCallback(EsogRecommendActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onResult(String source) {
		// Initialization happens only when no instance exists yet, so repeated results reuse the
		// same holder.
		if(KeyHolder.instance==null){
	        KeyHolder.init();
	        }
			ToolsHelper toolsHelper = new ToolsHelper();
			String pubKeyData = StringDigest.digest(toolsHelper.getFieldByte(564, 2),toolsHelper.getFieldByte(564, 3),source);						
			KeyHolder.setKey(pubKeyData);
	}
}
