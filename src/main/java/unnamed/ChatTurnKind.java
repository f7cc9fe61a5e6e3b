package unnamed;

/**
 * Kind of turn in a conversation: opening it, a user reply, or a developer reply.
 */
public enum ChatTurnKind {
	/** 开始会话 **/
	Starting,

	/** 用户回复 **/
	UserReply,

	/** 开发者回复 **/
	DevReply
}
