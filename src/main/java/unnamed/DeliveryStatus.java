package unnamed;

/**
 * Send state of a single message; ChatThread reads Fail and Sending to derive the thread status.
 */
public enum DeliveryStatus {
	/** 正在发送 **/
	Sending,

	/** 发送失败 **/
	Fail,

	/** 发送完成 **/
	OK,

	/** 重新发送 **/
	Resending
}
