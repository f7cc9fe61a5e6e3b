/*
 * Builds a chat thread from a JSON array of messages and derives its delivery status, its first
 * and last messages and its first label. Threads sort newest-first by the date of their last
 * message.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ChatThread implements Comparable {

	private String tag =ChatThread.class.getSimpleName();

	public ThreadStatus status = ThreadStatus.Normal;

	public List<ChatMessage> items = new ArrayList<ChatMessage>();

	public ChatMessage firstItem;

	public ChatMessage lastItem;

	public String firstLabel;


	public ChatThread(JSONArray array) {
		for(int i = 0 ; i<array.length() ; i++){
			// An entry that fails to parse is logged and skipped, so items may be shorter than the
			// array.
			try {
				ChatMessage message = new ChatMessage(array.getJSONObject(i));
				if(message.status==DeliveryStatus.Fail){
					status = ThreadStatus.HasFail;
				}
				items.add(message);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		if(!items.isEmpty()){
			firstItem = items.get(0);
			lastItem = items.get(items.size()-1);
			firstLabel = firstItem.label;

			// A single-message thread gets the stronger PureFail or PureSending status, replacing
			// HasFail.
			if(items.size()==1){
				if(items.get(0).status==DeliveryStatus.Fail){
					status = ThreadStatus.PureFail;
				} else if(items.get(0).status==DeliveryStatus.Sending){
					status = ThreadStatus.PureSending;
				}
			}
		}
	}


	public final ChatMessage getItem(int position){
		if(position < 0 || position > items.size() - 1 ){
			return null;
		} else {
			return items.get(position);
		}
	}

	@Override
	public int compareTo(Object other) {
		final ChatThread that = (ChatThread)other;
		Date date = lastItem.date;
		Date thatDate = that.lastItem.date;
		// Equal or missing dates compare as 0.
		if(thatDate!=null && date != null && !date.equals(thatDate)){
			return date.after(thatDate) ? -1 : 1;
		} else {
			return 0;
		}	 
	}
}
